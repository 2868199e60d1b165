/*
 * Full-screen callback for the rewarded ad that AdLoader holds. It keeps the game clock from
 * running while the ad covers the board. On dismissal or a failed show it empties the holder and
 * asks for a new ad, so one is ready for the next offer.
 */
package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * The current side's clock is paused in onAdShowedFullScreenContent and restarted in
 * onAdDismissedFullScreenContent, both only when isPlayable is TRUE. Both
 * onAdDismissedFullScreenContent and onAdFailedToShowFullScreenContent reload the rewarded ad.
 */
public final class RewardedAdCallback extends FullScreenContentCallback {
    public final AdLoader adLoader;

    public RewardedAdCallback(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        CDCTextProtocol protocol = adLoader.activity.getProtocol();
        // isPlayable must already hold a value, or checkNotNull throws. The same holds in
        // onAdShowedFullScreenContent.
        Boolean playable = protocol.isPlayable().getValue();
        Intrinsics.checkNotNull(playable);
        if (playable.booleanValue()) {
            protocol.startClock();
        }
        AdLoader adLoader = this.adLoader;
        // Null is stored first, because loadRewarded returns early while an ad is still held.
        adLoader.rewardedAd.setValue(null);
        adLoader.loadRewarded();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        AdLoader adLoader = this.adLoader;
        // This is the same reset as on dismissal but leaves the clock alone, because the ad was
        // never shown and nothing was paused.
        adLoader.rewardedAd.setValue(null);
        adLoader.loadRewarded();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        CDCTextProtocol protocol = adLoader.activity.getProtocol();
        Boolean playable = protocol.isPlayable().getValue();
        Intrinsics.checkNotNull(playable);
        if (playable.booleanValue()) {
            // Only the clock at currentPlayer() is stopped; this index must be 0 or 1 to fit the
            // clocks array.
            protocol.getClocks()[protocol.currentPlayer()].stop();
        }
    }
}
