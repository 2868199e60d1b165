package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the target to true only when the incoming value and isPsychic's current value are both
 * true.
 */
public final class ChoiceEnabledObserver implements androidx.lifecycle.Observer {
    public final androidx.lifecycle.MediatorLiveData liveData;
    public final CDCTextProtocol viewModel;

    public ChoiceEnabledObserver(androidx.lifecycle.MediatorLiveData liveData, CDCTextProtocol viewModel) {
        this.liveData = liveData;
        this.viewModel = viewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        androidx.lifecycle.MutableLiveData data = this.liveData;
        CDCTextProtocol protocol = this.viewModel;
        Boolean incoming = (Boolean) obj;
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(protocol, "this$0");
        Intrinsics.checkNotNullExpressionValue(incoming, "it");
        boolean value = incoming.booleanValue();
        // isPsychic is read only when the input is true, so at that point it must hold a non-null
        // Boolean or unboxing throws.
        if (value) {
            Object isPsychic = protocol.isPsychic().getValue();
            Intrinsics.checkNotNull(isPsychic);
            value = ((Boolean) isPsychic).booleanValue();
        }
        data.setValue(Boolean.valueOf(value));
    }
}
