package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.HistoryList;

/**
 * Sets the target to true only when the input is at least 1, depth is at least 4 and the score
 * history has at least 2 entries.
 */
public final class UndoEnabledObserver implements androidx.lifecycle.w_2 {
    public final androidx.lifecycle.t_2 liveData;
    public final CDCTextProtocol viewModel;

    public UndoEnabledObserver(androidx.lifecycle.t_2 liveData, CDCTextProtocol viewModel) {
        this.liveData = liveData;
        this.viewModel = viewModel;
    }

    @Override // androidx.lifecycle.w_2
    public final void d(Object obj) {
        androidx.lifecycle.v_2 data = this.liveData;
        CDCTextProtocol protocol = this.viewModel;
        Integer num = (Integer) obj;
        int[] idTable = CDCTextProtocol.idTable;
        x8.j_2.e("$data", data);
        x8.j_2.e("this$0", protocol);
        x8.j_2.d("it", num);
        // depth must hold a non-null number, or the unboxing below throws.
        Object depth = protocol.depth.d();
        x8.j_2.b(depth);
        HistoryList history = protocol.currentHistory();
        // non-short-circuit: all three conditions are always evaluated
        data.j(Boolean.valueOf(num.intValue() >= 1 & ((Number) depth).intValue() >= 4 & history.scoreHistory.length >= 2));
    }
}
