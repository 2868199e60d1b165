package app.game;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.MainActivity;

import java.util.Arrays;

/**
 * -1 hides the text and shows the item only if canAct is TRUE. -3 hides the text, -2 shows "N/A",
 * and any other value is decoded into squares.
 */
public final class BestMoveObserver implements androidx.lifecycle.w_2 {
    public final MenuItem menuItem;
    public final CDCTextProtocol protocol;
    public final MainActivity activity;

    public BestMoveObserver(MenuItem menuItem, CDCTextProtocol textProtocol, MainActivity mainActivity) {
        this.menuItem = menuItem;
        this.protocol = textProtocol;
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.w_2
    public final void d(Object obj) {
        MenuItem menuItem = this.menuItem;
        CDCTextProtocol textProtocol = this.protocol;
        MainActivity mainActivity = this.activity;
        Integer num = (Integer) obj;
        int[] buttonIds = MainActivity.gridButtonIds;
        x8.j_2.e("$it", textProtocol);
        x8.j_2.e("this$0", mainActivity);
        menuItem.setVisible(num != null && num.intValue() == -1 && x8.j_2.a(textProtocol.canAct.d(), Boolean.TRUE));
        View view = mainActivity.bestMoveText;
        String str = "";
        if (view == null) {
            x8.j_2.g("bestMoveText");
            throw null;
        }
        // -1 and -3 use INVISIBLE (4), so the text keeps its layout space.
        view.setVisibility(p8.h_2.q(new Integer[]{-1, -3}, num) ? 4 : 0);
        TextView textView = mainActivity.bestMoveText;
        if (textView == null) {
            x8.j_2.g("bestMoveText");
            throw null;
        }
        if ((num != null && num.intValue() == -1) || (num != null && num.intValue() == -3)) {
            str = "";
        } else if (num == null || num.intValue() != -2) {
            // Bits 24 to 28 hold the from-square and bits 16 to 20 the to-square. Square s prints
            // as letter s/8 and row s%8+1, so 10 is "b3".
            int intValue = (num.intValue() >> 24) & 31;
            int intValue2 = (num.intValue() >> 16) & 31;
            // Equal squares print once. Otherwise the result is "from-to", so 10 and 16 give
            // "b3-c1".
            if (intValue != intValue2) {
                char c = (char) (intValue / 8);
                str = String.format("%c%c-%c%c", Arrays.copyOf(new Object[]{(char) (c + 'a'), (char) ((intValue % 8) + '1'), (char) ((intValue2 / 8) + 'a'), (char) ((intValue2 % 8) + '1')}, 4));
                x8.j_2.d("format(format, *args)", str);
            } else {
                String format = String.format("%c%c", Arrays.copyOf(new Object[]{(char) (((char) (intValue / 8)) + 'a'), (char) ((intValue % 8) + '1')}, 2));
                x8.j_2.d("format(format, *args)", format);
                str = format;
            }
        } else {
            str = "N/A";
        }
        textView.setText(str);
    }
}
