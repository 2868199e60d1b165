package app.game;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.galvaria.master.myapplication.CDCTextProtocol;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

/**
 * Publishes the action's result from each new index together with the current bestMoveShown value.
 */
public final class ActionObserver implements Observer {
    public final MediatorLiveData data;
    public final Function2 action;
    public final CDCTextProtocol owner;

    public ActionObserver(MediatorLiveData data, Function2 action, CDCTextProtocol owner) {
        this.data = data;
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        MutableLiveData data = this.data;
        Function2 action = this.action;
        CDCTextProtocol owner = this.owner;
        Integer index = (Integer) o;
        Object bestMoveShown = owner.getBestMoveShown().getValue();
        // Throws if bestMoveShown has no value yet, so it must be initialised before this observer
        // fires.
        Objects.requireNonNull(bestMoveShown);
        data.setValue(action.invoke(index, bestMoveShown));
    }
}
