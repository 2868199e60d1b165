package app.game;

import com.galvaria.master.myapplication.MainActivity;

import java.util.ArrayList;

public final class AdLoader {
    public static final class Constants {}

    public static final int DEFAULT_AD_STATE = 0;
    /**
     * 0 means none or failed, 1 means loading and 2 means loaded. It is set only by
     * loadInterstitial and its callbacks.
     */
    public int adState;
    public final MainActivity activity;
    public final androidx.lifecycle.v_2<b4.a_2> rewardedAd;
    public t3.a_2 interstitialAd; // Loaded interstitial ad, or null

    static {
        new Constants();
        x8.j_2.b(x8.q_2.a(AdLoader.class).c());
    }

    public AdLoader(MainActivity mainActivity) {
        x8.j_2.e("activity", mainActivity);
        this.activity = mainActivity;
        this.rewardedAd = new androidx.lifecycle.v_2<>();

        final ArrayList pendingIds = new ArrayList();

        // Hand the ads singleton a configuration built from an empty list
        k3.n_2 configuration = new k3.n_2(pendingIds);
        // The configuration is stored inside a block synchronized on the singleton's monitor.
        q3.f2_2 adMobInstance = q3.f2_2.a();
        adMobInstance.getClass();
        synchronized (adMobInstance.a) {
            adMobInstance.b = configuration;
        }
        
        final AdLoader adLoader = this;
        // Both ad kinds start loading as soon as the loader is built.
        adLoader.loadInterstitial();
        adLoader.loadRewarded();
    }

    public final void loadInterstitial() {
        // Only proceed if we don't already have a loaded interstitial ad.
        if (interstitialAd != null) {
            return;
        }

        // Mark the interstitial as loading.
        adState = 1;
        MainActivity mainActivity = activity;

        k3.e_2.a_2 builder = new k3.e_2.a_2();
        // Success stores the ad and sets state 2. Failure clears it and sets state 0, so a later
        // call loads again.
        t3.a_2.b(mainActivity, "YOUR_INTERSTITIAL_AD_UNIT_ID", new k3.e_2(builder), new b4.b_2() {
            @Override
            public final void e(k3.j_2 error) {
                int i = AdLoader.DEFAULT_AD_STATE;
                interstitialAd = null;
                adState = 0;
            }

            @Override
            public final void f(Object obj) {
                t3.a_2 interstitialAd = (t3.a_2) obj;
                int i = AdLoader.DEFAULT_AD_STATE;
                AdLoader.this.interstitialAd = interstitialAd;
                adState = 2;
            }
        });
    }

    public final void loadRewarded() {
        // A held rewarded ad is kept. A failure stores null, so the next call retries.
        if (rewardedAd.d() != null) {
            return;
        }

        MainActivity mainActivity = activity;
        k3.e_2.a_2 builder = new k3.e_2.a_2();
        b4.a_2.b(mainActivity, "YOUR_REWARDED_AD_UNIT_ID", new k3.e_2(builder), new b4.b_2() {
            @Override
            public final void e(k3.j_2 error) {
                int i = AdLoader.DEFAULT_AD_STATE;
                rewardedAd.j(null);
            }

            @Override
            public final void f(Object obj) {
                b4.a_2 rewardAd = (b4.a_2) obj;
                int i = AdLoader.DEFAULT_AD_STATE;
                AdLoader.this.rewardedAd.j(rewardAd);
            }
        });
    }
}
