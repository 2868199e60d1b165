package app.game;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.galvaria.master.myapplication.CDCTextProtocol;

import java.util.Objects;

public final class ToggleObserver implements Observer {
    public final MediatorLiveData data;
    public final CDCTextProtocol owner;

    public ToggleObserver(MediatorLiveData data, CDCTextProtocol owner) {
        this.data = data;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        MutableLiveData data = this.data;
        CDCTextProtocol owner = this.owner;
        Boolean isPsychic = (Boolean) o;
        boolean aiIsPsychic;
        // hasAiOpponent is read only when the new value is true. Only then does a missing
        // hasAiOpponent throw.
        if (isPsychic) {
            Boolean hasAiOpponent = owner.getHasAiOpponent().getValue();
            Objects.requireNonNull(hasAiOpponent);
            if (hasAiOpponent) {
                aiIsPsychic = true;
            } else {
                aiIsPsychic = false;
            }
        } else {
            aiIsPsychic = false;
        }
        // True only when both the new value and hasAiOpponent are true.
        data.setValue(aiIsPsychic);
    }
}
