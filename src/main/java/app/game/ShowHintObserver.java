/*
 * Recomputes a Boolean in the mediator whenever evaluation availability changes. It is true only
 * when evaluation is available and either the evaluation pair's second flag is FALSE or the game
 * is over.
 */
package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ShowHintObserver implements androidx.lifecycle.Observer {
    public final androidx.lifecycle.MediatorLiveData result;
    public final CDCTextProtocol protocol;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        androidx.lifecycle.MutableLiveData data = this.result;
        CDCTextProtocol textProtocol = this.protocol;
        Boolean evaluationAvailable = (Boolean) obj;
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(textProtocol, "this$0");
        Pair scoreInfo = textProtocol.getEvaluation().getValue();
        Boolean scoreShown = scoreInfo == null ? null : (Boolean) scoreInfo.getSecond();
        Boolean gameEnded = textProtocol.getGameOver().getValue();
        // The comparisons treat null as neither TRUE nor FALSE, so a missing evaluation pair
        // blocks the FALSE branch and only a TRUE game-over can satisfy it.
        data.setValue(Intrinsics.areEqual(evaluationAvailable, Boolean.TRUE) && (Intrinsics.areEqual(scoreShown, Boolean.FALSE) || Intrinsics.areEqual(gameEnded, Boolean.TRUE)));
    }

    public ShowHintObserver(androidx.lifecycle.MediatorLiveData result, CDCTextProtocol protocol) {
        this.result = result;
        this.protocol = protocol;
    }
}
