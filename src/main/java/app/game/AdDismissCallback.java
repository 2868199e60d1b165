/*
 * Resets the loader after an interstitial closes or fails to show, so that a new one can be
 * requested.
 */
package app.game;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdDismissCallback extends FullScreenContentCallback {
    public final AdLoader adLoader;

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The field is cleared first because loadInterstitial returns at once while an ad is still
        // held.
        adLoader.interstitialAd = null;
        adLoader.loadInterstitial();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        adLoader.interstitialAd = null;
        adLoader.loadInterstitial();
    }

    public AdDismissCallback(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
}
