package app.game;

/**
 * Clears the interstitial before loading, because loadInterstitial returns early while one is
 * still held.
 */
public final class AdDismissCallback extends androidx.fragment.app.w_2 {
    public final AdLoader adLoader;

    @Override
    public final void w() {
        int i = AdLoader.DEFAULT_AD_STATE;
        adLoader.interstitialAd = null;
        adLoader.loadInterstitial();
    }

    @Override
    public final void x(k3.a_2 error) {
        int i = AdLoader.DEFAULT_AD_STATE;
        adLoader.interstitialAd = null;
        adLoader.loadInterstitial();
    }

    public AdDismissCallback(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
}
