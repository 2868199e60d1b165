/*
 * Recomputes an enabled flag in a MediatorLiveData whenever a watched Boolean changes, combining
 * it with snapshots of the protocol's evaluation availability and the second element of its
 * evaluation pair.
 */
package app.game;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.galvaria.master.myapplication.CDCTextProtocol;

import java.util.Objects;

import kotlin.Pair;

public final class ButtonEnabledObserver implements Observer {
    public final MediatorLiveData data;
    public final CDCTextProtocol owner;

    @Override
    public final void onChanged(Object o) {
        MutableLiveData data = this.data;
        CDCTextProtocol protocol = owner;
        Boolean newValue = (Boolean) o;
        Object available = protocol.isEvaluationAvailable().getValue();
        Pair pair = protocol.getEvaluation().getValue();
        Boolean scoreShown = pair == null ? null : (Boolean) pair.getSecond();
        Boolean canAct = (Boolean) available;
        // Example: availability TRUE, pair second TRUE, new value FALSE gives false. A null or
        // non-TRUE availability always gives false.
        data.setValue(Objects.equals(canAct, Boolean.TRUE) && (Objects.equals(scoreShown, Boolean.FALSE) || Objects.equals(newValue, Boolean.TRUE)));
    }

    public ButtonEnabledObserver(MediatorLiveData data, CDCTextProtocol owner) {
        this.data = data;
        this.owner = owner;
    }
}
