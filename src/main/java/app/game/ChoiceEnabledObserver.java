package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

/**
 * Sets the target to true only when the incoming value and sideToMove's current value are both
 * true.
 */
public final class ChoiceEnabledObserver implements androidx.lifecycle.w_2 {
    public final androidx.lifecycle.t_2 liveData;
    public final CDCTextProtocol viewModel;

    public ChoiceEnabledObserver(androidx.lifecycle.t_2 liveData, CDCTextProtocol viewModel) {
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
        x8.j_2.d("it", bool);
        boolean value = bool.booleanValue();
        // sideToMove is read only when the input is true, so at that point it must hold a non-null
        // Boolean or unboxing throws.
        if (value) {
            Object sideToMove = protocol.sideToMove.d();
            x8.j_2.b(sideToMove);
            value = ((Boolean) sideToMove).booleanValue();
        }
        data.j(Boolean.valueOf(value));
    }
}
