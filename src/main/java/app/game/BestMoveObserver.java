/*
 * Reflects the engine's best-move value in the activity by toggling a menu item and filling the
 * bestMoveText view. The integer is either a sentinel (-1, -2 or -3) or a packed move. In a packed
 * move, bits 24 to 28 hold the from-square and bits 16 to 20 hold the to-square, each from 0 to
 * 31. Each square is printed as a column letter (square / 8) followed by a row digit (square % 8).
 */
package app.game;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.MainActivity;

import java.util.Arrays;

/**
 * -1 hides the text and shows the item only if isPlayable is TRUE. -3 hides the text, -2 shows
 * "N/A", and any other value is decoded into squares.
 */
public final class BestMoveObserver implements androidx.lifecycle.Observer {
    public final MenuItem menuItem;
    public final CDCTextProtocol protocol;
    public final MainActivity activity;

    public BestMoveObserver(MenuItem menuItem, CDCTextProtocol textProtocol, MainActivity mainActivity) {
        this.menuItem = menuItem;
        this.protocol = textProtocol;
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CDCTextProtocol textProtocol = this.protocol;
        MainActivity mainActivity = this.activity;
        Integer bestMove = (Integer) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textProtocol, "$it");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // The item shows only for -1, and only while isPlayable is exactly TRUE; a null playable
        // state hides it.
        menuItem.setVisible(bestMove != null && bestMove.intValue() == -1 && kotlin.jvm.internal.Intrinsics.areEqual(textProtocol.isPlayable().getValue(), Boolean.TRUE));
        View view = mainActivity.bestMoveText;
        String text = "";
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bestMoveText");
            throw null;
        }
        // Visibility 4 is INVISIBLE and 0 is VISIBLE, so for -1 and -3 the text keeps its layout
        // space but is not drawn.
        view.setVisibility(kotlin.collections.ArraysKt.contains(new Integer[]{-1, -3}, bestMove) ? 4 : 0);
        TextView textView = mainActivity.bestMoveText;
        if (textView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bestMoveText");
            throw null;
        }
        if ((bestMove != null && bestMove.intValue() == -1) || (bestMove != null && bestMove.intValue() == -3)) {
            text = "";
        } else if (bestMove == null || bestMove.intValue() != -2) {
            // Example: 0x0B030000 gives from 11 and to 3, so the text is "b4-a4" (11/8=1 gives
            // 'b', 11%8=3 gives '4'; 3/8=0 gives 'a', 3%8=3 gives '4').
            int from = (bestMove.intValue() >> 24) & 31;
            int to = (bestMove.intValue() >> 16) & 31;
            if (from != to) {
                char fromColumn = (char) (from / 8);
                text = String.format("%c%c-%c%c", Arrays.copyOf(new Object[]{(char) (fromColumn + 'a'), (char) ((from % 8) + '1'), (char) ((to / 8) + 'a'), (char) ((to % 8) + '1')}, 4));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            } else {
                text = String.format("%c%c", Arrays.copyOf(new Object[]{(char) (((char) (from / 8)) + 'a'), (char) ((from % 8) + '1')}, 2));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            }
        } else {
            // For -2 the text stays visible and reads N/A.
            text = "N/A";
        }
        textView.setText(text);
    }
}
