package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

import kotlin.jvm.internal.Intrinsics;
import com.galvaria.master.myapplication.HistoryList;

/**
 * Publishes true only when the game version is at least 4, the AI level is at least 1 and the
 * history holds two or more scores. It recomputes on every posted HistoryList.
 */
public final class ChoiceAvailabilityObserver implements androidx.lifecycle.Observer {
    public final androidx.lifecycle.MediatorLiveData result;
    public final CDCTextProtocol protocol;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        androidx.lifecycle.MutableLiveData data = this.result;
        CDCTextProtocol textProtocol = this.protocol;
        HistoryList historyList = (HistoryList) obj;
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(textProtocol, "this$0");
        Object aiLevel = textProtocol.getAiLevel().getValue();
        Intrinsics.checkNotNull(aiLevel);
        Object gameVersion = textProtocol.getGameVersion().getValue();
        Intrinsics.checkNotNull(gameVersion);
        Intrinsics.checkNotNullExpressionValue(historyList, "it");
        int level = ((Number) aiLevel).intValue();
        int version = ((Number) gameVersion).intValue();
        // The non-short-circuit & evaluates all three conditions every time. All of them must
        // hold.
        data.setValue(version >= 4 & level >= 1 & historyList.scores.length >= 2);
    }

    public ChoiceAvailabilityObserver(androidx.lifecycle.MediatorLiveData result, CDCTextProtocol protocol) {
        this.result = result;
        this.protocol = protocol;
    }
}
