// Stand-in for the Google Mobile Ads SDK's RewardedAd (not served here): no ad service is reached.
// A load succeeds on the main looper after the call; show() reports showed, grants the reward, then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    /** The amount every stand-in ad grants. */
    public static final int REWARD_AMOUNT = 10;

    private FullScreenContentCallback callback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        // The reward is granted on every show, inside this call and before dismissal, while the
        // SDK grants it only once the user has earned it.
        listener.onUserEarnedReward(() -> REWARD_AMOUNT);
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
