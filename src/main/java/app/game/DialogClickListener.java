/*
 * Handles a dialog button in one of two modes picked by kind: kind 0 treats the owner as an alert
 * dialog, shows a rewarded ad when its ad loader has one loaded, then pops the back stack; any
 * other kind treats the owner as a credits preference fragment and only pops the back stack.
 */
package app.game;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.RewardListener;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment owner;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    AlertDialogFragment owner = (AlertDialogFragment) this.owner;
                    AdLoader adLoader = owner.findAdLoader();
                    if (adLoader != null) {
                        RewardedAd ad = adLoader.rewardedAd.getValue();
                        if (ad != null) {
                            // The callback is attached before show so that this showing's
                            // full-screen events reach the ad loader.
                            ad.setFullScreenContentCallback(new RewardedAdCallback(adLoader));
                            ad.show(adLoader.activity, new RewardListener(adLoader));
                        }
                    }
                    owner.getParentFragmentManager().popBackStack();
                    return;
                }
            default:
                {
                    Fragment owner = (CreditsPreferenceFragment) this.owner;
                    owner.getParentFragmentManager().popBackStack();
                    return;
                }
        }
    }

    public DialogClickListener(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
