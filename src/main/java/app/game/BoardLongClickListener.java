/*
 * Handles a long press on a board button. It acts only when the protocol is playable, the
 * selection is 65, and the last recorded move has the same square in both of its fields. A press
 * on that square's own button is then forwarded as button code 32 plus the square.
 */
package app.game;

import android.view.View;

import com.galvaria.master.myapplication.MainActivity;

public final class BoardLongClickListener implements View.OnLongClickListener {
	public final MainActivity activity;

	public BoardLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) {
		MainActivity activity = this.activity;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
		// A recently triggered press is consumed with no action.
		if (!activity.isRecentlyTriggered()) {
			if (Boolean.TRUE.equals(activity.getProtocol().isPlayable().getValue())) {
				Object selection = activity.getProtocol().getSelection().getValue();
				kotlin.jvm.internal.Intrinsics.checkNotNull(selection);
				// Any other selection returns false, so the long press is not consumed.
				if (((Number) selection).intValue() == 65) {
					int[] moves = activity.getProtocol().history().moves;
					kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moves, "<this>");
					Integer lastMove;
					boolean isEmpty = moves.length == 0;
					if (isEmpty) {
						lastMove = null;
					} else {
						lastMove = moves[moves.length - 1];
					}
					if (lastMove != null) {
						int move = lastMove.intValue();
						// bits 16-20 and 24-28 hold the two square indices of the last move
						int square = (move >> 24) & 31;
						// Example: move 0x03030000 gives 3 in both fields, and a press on
						// gridButtonIds[3] sends pressButton(35).
						if ((move >> 16 & 31) == square) {
							if (MainActivity.gridButtonIds[square] == v.getId()) {
								activity.getProtocol().pressButton(32 + square);
							}
						}
					}
				} else {
					return false;
				}
			} else {
				// When not playable, a message is shown and the press is still consumed.
				activity.showBlockedActionMessage();
			}
			return true;
		}
		return true;
	}
}
