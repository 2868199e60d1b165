/*
 * An observer with two roles chosen by kind. Kind 0 formats the alert dialog's text from its
 * string resource id, its amount and the label for the observed AI level. Any other kind publishes
 * to a MediatorLiveData whether the observed step lies before the end of the protocol's move
 * history.
 */
package app.game;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.galvaria.master.myapplication.CDCTextProtocol;

public final class LabelObserver implements Observer {
    public final int kind;
    public final Object target;
    public final Object owner;

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                {
                    TextView textView = (TextView) target;
                    AlertDialogFragment fragment = (AlertDialogFragment) owner;
                    Integer aiLevel = (Integer) value;
                    int dialogId = fragment.dialogId;
                    Object[] formatArgs = new Object[2];
                    formatArgs[0] = fragment.amount;
                    Resources resources = fragment.getResources();
                    // humanLabel gives null for an index outside the label array, and that null
                    // becomes the second format argument.
                    formatArgs[1] = CostLevel.CostLookup.humanLabel(aiLevel, resources);
                    textView.setText(fragment.getResources().getString(dialogId, formatArgs));
                    return;
                }
            default:
                {
                    MutableLiveData data = (MediatorLiveData) target;
                    CDCTextProtocol protocol = (CDCTextProtocol) owner;
                    Integer step = (Integer) value;
                    // With 10 moves, step 9 gives true and step 10 gives false.
                    data.setValue(step.intValue() < protocol.history().moves.length);
                    return;
                }
        }
    }

    public LabelObserver(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }
}
