/*
 * Recomputes a MediatorLiveData flag from an incoming Boolean: the flag is true only when the
 * input is false and the view model reports the game over.
 */
package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

import kotlin.jvm.internal.Intrinsics;

public final class ResignGuardObserver implements androidx.lifecycle.Observer {
    public final androidx.lifecycle.MediatorLiveData liveData;
    public final CDCTextProtocol viewModel;

    public ResignGuardObserver(androidx.lifecycle.MediatorLiveData liveData, CDCTextProtocol viewModel) {
        this.liveData = liveData;
        this.viewModel = viewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        androidx.lifecycle.MutableLiveData data = this.liveData;
        CDCTextProtocol protocol = this.viewModel;
        Boolean busy = (Boolean) obj;
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(protocol, "this$0");
        // Input false after the game has ended gives true; true input, or a game still running,
        // gives false. A null input throws when unboxed.
        data.setValue(Boolean.valueOf(!busy && protocol.isGameOver()));
    }
}
