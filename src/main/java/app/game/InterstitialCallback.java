package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

/**
 * The current side's clock is paused in y and restarted in w, both only when canStartNew is TRUE.
 * Both w and x reload the rewarded ad.
 */
public final class InterstitialCallback extends androidx.fragment.app.w_2 {
    public final AdLoader adLoader;

    public InterstitialCallback(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override // androidx.fragment.app.w_2
    public final void w() {
        int i = AdLoader.DEFAULT_AD_STATE;
        CDCTextProtocol protocol = adLoader.activity.getProtocol();
        Object canStart = protocol.canStartNew.d();
        x8.j_2.b(canStart);
        if (((Boolean) canStart).booleanValue()) {
            protocol.startClock();
        }
        AdLoader adLoader = this.adLoader;
        // Null is stored first, because loadRewarded returns early while an ad is still held.
        adLoader.rewardedAd.j(null);
        adLoader.loadRewarded();
    }

    @Override // androidx.fragment.app.w_2
    public final void x(k3.a_2 error) {
        int i = AdLoader.DEFAULT_AD_STATE;
        AdLoader adLoader = this.adLoader;
        adLoader.rewardedAd.j(null);
        adLoader.loadRewarded();
    }

    @Override // androidx.fragment.app.w_2
    public final void y() {
        int i = AdLoader.DEFAULT_AD_STATE;
        CDCTextProtocol protocol = adLoader.activity.getProtocol();
        Object canStart = protocol.canStartNew.d();
        x8.j_2.b(canStart);
        if (((Boolean) canStart).booleanValue()) {
            protocol.clocks[protocol.currentSide()].pause();
        }
    }
}
