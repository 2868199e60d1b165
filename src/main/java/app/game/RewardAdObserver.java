/*
 * An observer for the rewarded-ad LiveData that switches the alert's texts and buttons, counting
 * any non-null value as an available ad.
 */
package app.game;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.galvaria.master.myapplication.R;

import kotlin.jvm.internal.Intrinsics;

public final class RewardAdObserver implements Observer {
	public final TextView statusView;

	public final AlertDialogFragment fragment;
	public final Button primaryButton;
	public final Button secondaryButton;

	public RewardAdObserver(TextView statusView, AlertDialogFragment fragment, Button primaryButton, Button secondaryButton) {
		this.statusView = statusView;
		this.fragment = fragment;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
	}

	@Override
	public final void onChanged(Object obj) {
		TextView statusView = this.statusView;
		Fragment fragment = this.fragment;
		Button primaryButton = this.primaryButton;
		Button secondaryButton = this.secondaryButton;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// With an ad, the status reads watchRewardAd, the primary button reads dialog_no and the
		// secondary button becomes visible. With null, the no-ad texts return and the secondary
		// button is hidden but keeps its layout space.
		boolean rewardAvailable = obj != null;
		statusView.setText(fragment.getString(rewardAvailable ? R.string.watchRewardAd : R.string.noRewardAd));
		primaryButton.setText(fragment.getString(rewardAvailable ? R.string.dialog_no : R.string.dialog_ok_I_get_it));
		secondaryButton.setVisibility(!rewardAvailable ? View.INVISIBLE : View.VISIBLE);
	}
}
