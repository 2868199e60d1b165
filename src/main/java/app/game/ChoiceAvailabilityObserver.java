package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.HistoryList;

/**
 * Publishes true only when depth is at least 4, repRule is at least 1 and the history holds two or
 * more scores. It recomputes on every posted HistoryList.
 */
public final class ChoiceAvailabilityObserver implements androidx.lifecycle.w_2 {
    public final androidx.lifecycle.t_2 result;
    public final CDCTextProtocol protocol;

    @Override // androidx.lifecycle.w_2
    public final void d(Object obj) {
        androidx.lifecycle.v_2 data = this.result;
        CDCTextProtocol textProtocol = this.protocol;
        HistoryList historyList = (HistoryList) obj;
        int[] table = CDCTextProtocol.codeTable;
        x8.j_2.e("$data", data);
        x8.j_2.e("this$0", textProtocol);
        Object repRule = textProtocol.repRule.d();
        x8.j_2.b(repRule);
        Object depth = textProtocol.depth.d();
        x8.j_2.b(depth);
        x8.j_2.d("it", historyList);
        int intValue = ((Number) repRule).intValue();
        int intValue2 = ((Number) depth).intValue();
        // The non-short-circuit & evaluates all three conditions every time. All of them must
        // hold.
        data.j(intValue2 >= 4 & intValue >= 1 & historyList.scoreHistory.length >= 2);
    }

    public ChoiceAvailabilityObserver(androidx.lifecycle.t_2 result, CDCTextProtocol protocol) {
        this.result = result;
        this.protocol = protocol;
    }
}
