/*
 * Restarts the game through the fragment's protocol view model, then dismisses the end-of-game
 * dialog.
 */
package app.game;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
	public final GameEndFragment owner;

	public ConfirmClickListener(GameEndFragment resultFragment) {
		owner = resultFragment;
	}

	@Override
	public final void onClick(View view) {
		GameEndFragment owner = this.owner;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
		// Made unclickable before restarting, so further taps on this view are ignored.
		view.setClickable(false);
		owner.getProtocolViewModel().restartGame();
		owner.dismiss();
	}
}
