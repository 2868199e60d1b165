package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

import kotlin.jvm.internal.Intrinsics;
import com.galvaria.master.myapplication.HistoryList;

/**
 * Sets the target to true only when the input is at least 1, gameVersion is at least 4 and the score
 * history has at least 2 entries.
 */
public final class UndoEnabledObserver implements androidx.lifecycle.Observer {
    public final androidx.lifecycle.MediatorLiveData liveData;
    public final CDCTextProtocol viewModel;

    public UndoEnabledObserver(androidx.lifecycle.MediatorLiveData liveData, CDCTextProtocol viewModel) {
        this.liveData = liveData;
        this.viewModel = viewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        androidx.lifecycle.MutableLiveData data = this.liveData;
        CDCTextProtocol protocol = this.viewModel;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(protocol, "this$0");
        Intrinsics.checkNotNullExpressionValue(num, "it");
        // gameVersion must hold a non-null number, or the unboxing below throws.
        Integer gameVersion = protocol.getGameVersion().getValue();
        Intrinsics.checkNotNull(gameVersion);
        HistoryList history = protocol.history();
        // non-short-circuit: all three conditions are always evaluated
        data.setValue(Boolean.valueOf(num.intValue() >= 1 & gameVersion.intValue() >= 4 & history.scores.length >= 2));
    }
}
