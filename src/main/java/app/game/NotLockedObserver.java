package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the target to true only when isBusy is not exactly TRUE and the incoming value is false. A
 * null isBusy value counts as not busy.
 */
public final class NotLockedObserver implements androidx.lifecycle.Observer {
    public final androidx.lifecycle.MediatorLiveData liveData;
    public final CDCTextProtocol viewModel;

    public NotLockedObserver(androidx.lifecycle.MediatorLiveData liveData, CDCTextProtocol viewModel) {
        this.liveData = liveData;
        this.viewModel = viewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        androidx.lifecycle.MutableLiveData data = this.liveData;
        CDCTextProtocol protocol = this.viewModel;
        Boolean gameOver = (Boolean) obj;
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(protocol, "this$0");
        data.setValue(Boolean.valueOf(!Intrinsics.areEqual(protocol.isBusy().getValue(), Boolean.TRUE) && !gameOver));
    }
}
