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
        Boolean b = (Boolean) o;
        boolean z;
        // repValid is read only when the new value is true. Only then does a missing repValid
        // throw.
        if (b) {
            Object repValid = owner.getHasAiOpponent().getValue();
            Objects.requireNonNull(repValid);
            if ((Boolean) repValid) {
                z = true;
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        // True only when both the new value and repValid are true.
        data.setValue(z);
    }
}
