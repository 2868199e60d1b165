/*
 * Loads one interstitial and one rewarded ad for the activity and keeps them ready to show later.
 * The constructor sets a global request configuration and then starts both loads. Each load method
 * returns early while its ad is still held, so a new load happens only after the holder clears the
 * ad, as AdDismissCallback does for the interstitial. The rewarded ad is published through
 * LiveData so observers see each load result. The interstitial sits in a plain field, and adState
 * tracks it as 0 for idle or failed, 1 for loading and 2 for loaded.
 */
package app.game;

import com.galvaria.master.myapplication.MainActivity;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AdLoader {
    public static final class Constants {}

    public static final int DEFAULT_AD_STATE = 0;
    public int adState;
    public final MainActivity activity;
    public final MutableLiveData<RewardedAd> rewardedAd;
    public InterstitialAd interstitialAd; // Loaded interstitial ad, or null

    static {
        new Constants();
        Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(AdLoader.class).getQualifiedName());
    }

    public AdLoader(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        this.activity = mainActivity;
        this.rewardedAd = new MutableLiveData<>();

        final ArrayList testDeviceIds = new ArrayList();

        // Hand the ads singleton a configuration built from an empty list
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // MobileAds.setRequestConfiguration applies process-wide, so this configuration affects
        // later ad requests, not only this loader's.
        MobileAds.setRequestConfiguration(configuration);
        
        // Both loads start here, so ads begin fetching as soon as the activity builds the loader.
        loadInterstitial();
        loadRewarded();
    }

    public final void loadInterstitial() {
        // Only proceed if we don't already have a loaded interstitial ad.
        if (interstitialAd != null) {
            return;
        }

        // Mark the interstitial as loading.
        adState = 1;

        AdRequest.Builder builder = new AdRequest.Builder();
        // The callbacks fire asynchronously, and each one updates interstitialAd and adState
        // together.
        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", builder.build(), new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
                adState = 0;
            }

            @Override
            public final void onAdLoaded(InterstitialAd ad) {
                AdLoader.this.interstitialAd = ad;
                adState = 2;
            }
        });
    }

    public final void loadRewarded() {
        if (rewardedAd.getValue() != null) {
            return;
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        RewardedAd.load(activity, "YOUR_REWARDED_AD_UNIT_ID", builder.build(), new RewardedAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                // A failed load posts null, which lets the next loadRewarded call try again.
                rewardedAd.setValue(null);
            }

            @Override
            public final void onAdLoaded(RewardedAd ad) {
                AdLoader.this.rewardedAd.setValue(ad);
            }
        });
    }
}
