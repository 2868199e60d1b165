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
        Boolean b = (Boolean) o;
        Object canAct = protocol.isEvaluationAvailable().getValue();
        Pair pair = protocol.getEvaluation().getValue();
        Boolean b1 = pair == null ? null : (Boolean) pair.getSecond();
        Boolean b2 = (Boolean) canAct;
        Boolean b3 = Boolean.TRUE;
        // Enabled only when canAct is TRUE and, in addition, the score pair's flag is FALSE or the
        // new value is TRUE. A missing pair or a null flag counts as not FALSE.
        data.setValue(Objects.equals(b2, b3) && (Objects.equals(b1, Boolean.FALSE) || Objects.equals(b, b3)));
    }

    public ButtonEnabledObserver(MediatorLiveData data, CDCTextProtocol owner) {
        this.data = data;
        this.owner = owner;
    }
}
