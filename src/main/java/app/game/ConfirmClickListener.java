package app.game;

import android.view.View;

import com.galvaria.master.myapplication.CDCTextProtocol;

public final class ConfirmClickListener implements View.OnClickListener {
	public final ResultFragment owner;

	public ConfirmClickListener(ResultFragment resultFragment) {
		owner = resultFragment;
	}

	@Override
	public final void onClick(View view) {
		ResultFragment owner = this.owner;
		String str = ResultFragment.TAG;
		x8.j_2.e("this$0", owner);
		// Disabled before the restart so further taps cannot restart again; nothing here enables
		// it again.
		view.setClickable(false);
		((CDCTextProtocol) owner.viewModel.a()).restartGame();
		owner.updateResult();
	}
}
