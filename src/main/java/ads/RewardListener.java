/*
 * Connects the rewarded ad SDK to the coin balance, reaching the GamePreferences store through the
 * AdLoader's activity.
 */
package ads;

import app.game.AdLoader;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Adds the amount of an earned reward to the player's coins.
 */
public final class RewardListener implements OnUserEarnedRewardListener {
    public final AdLoader adLoader;

    public RewardListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The pair that addCoins returns is not read here, so the credit has no follow-up step.
        adLoader.activity.getSettingsStore().addCoins(rewardItem.getAmount());
    }
}
