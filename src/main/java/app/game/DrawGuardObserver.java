package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

/**
 * Sets the target to true only when the incoming value is false and the game is not over. A null
 * input throws when it is unboxed.
 */
public final class DrawGuardObserver implements androidx.lifecycle.w_2 {
    public final androidx.lifecycle.t_2 liveData;
    public final CDCTextProtocol viewModel;

    public DrawGuardObserver(androidx.lifecycle.t_2 liveData, CDCTextProtocol viewModel) {
        this.liveData = liveData;
        this.viewModel = viewModel;
    }

    @Override // androidx.lifecycle.w_2
    public final void d(Object obj) {
        androidx.lifecycle.v_2 data = this.liveData;
        CDCTextProtocol protocol = this.viewModel;
        Boolean bool = (Boolean) obj;
        int[] idTable = CDCTextProtocol.idTable;
        x8.j_2.e("$data", data);
        x8.j_2.e("this$0", protocol);
        data.j(Boolean.valueOf(!bool && !protocol.isGameOver()));
    }
}
