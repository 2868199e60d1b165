/*
 * Handles a tap on one row of a FlipChoiceFragment: it sends the fragment's action type and the
 * row packed together with actionData to the view model, then calls the fragment's back handler
 * with false.
 */
package app.game;

import android.view.View;

import com.galvaria.master.myapplication.CDCTextProtocol;

public final class CellClickListener implements View.OnClickListener {
    public final FlipChoiceFragment fragment;
    public final int row;

    public CellClickListener(FlipChoiceFragment flipChoiceFragment, int row) {
        this.fragment = flipChoiceFragment;
        this.row = row;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FlipChoiceFragment flipChoiceFragment = this.fragment;
        // The row is shifted 10 bits above actionData, so row 3 with actionData 5 sends 3*1024+5 =
        // 3077; the two parts only stay separable while actionData is below 1024.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flipChoiceFragment, "this$0");
        ((CDCTextProtocol) flipChoiceFragment.viewModel.getValue()).performAction(flipChoiceFragment.actionType, (row << 10) + flipChoiceFragment.actionData);
        flipChoiceFragment.handleBackPressed(false);
    }
}
