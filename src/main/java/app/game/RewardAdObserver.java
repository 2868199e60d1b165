package app.game;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvaria.master.myapplication.R;

public final class RewardAdObserver implements androidx.lifecycle.w_2 {
	public final TextView statusView;

	public final AlertDialogFragment fragment;
	public final Button primaryButton;
	public final Button secondaryButton;

	public RewardAdObserver(TextView textView, AlertDialogFragment alertDialogFragment, Button button, Button button2) {
		this.statusView = textView;
		this.fragment = alertDialogFragment;
		this.primaryButton = button;
		this.secondaryButton = button2;
	}

	/**
	 * Any non-null value counts as an available ad. With one, the primary button reads "no" and
	 * the secondary is shown (0, VISIBLE). With null, the no-ad text comes back and the secondary
	 * goes INVISIBLE (4).
	 */
	@Override
	public final void d(Object obj) {
		TextView statusView = this.statusView;
		androidx.fragment.app.o fragment = this.fragment;
		Button primaryButton = this.primaryButton;
		Button button2 = this.secondaryButton;
		String str = AlertDialogFragment.TAG;
		x8.j_2.e("this$0", fragment);
		boolean rewardAvailable = obj != null;
		statusView.setText(fragment.r(rewardAvailable ? R.string.watchRewardAd : R.string.noRewardAd));
		primaryButton.setText(fragment.r(rewardAvailable ? R.string.dialog_no : R.string.dialog_ok_I_get_it));
		button2.setVisibility(!rewardAvailable ? 4 : 0);
	}
}
