/*
 * A click handler that calls submitGame(false) on its ContinueGameFragment.
 */
package app.game;

import android.view.View;

public final class HideDialogClickListener implements View.OnClickListener {
	public final ContinueGameFragment owner;

	public HideDialogClickListener(ContinueGameFragment continueGameFragment) {
		owner = continueGameFragment;
	}

	@Override
	public final void onClick(View view) {
		// The owner is checked when the click happens, and the check throws if the owner is null.
		ContinueGameFragment owner = this.owner;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
		owner.submitGame(false);
	}
}
