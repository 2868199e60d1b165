package app.game;

import androidx.preference.Preference;

import app.style.CoroutineRunner;
import app.style.PlaybackItem;

import com.galvaria.master.myapplication.CDCTextProtocol;

import java.io.Serializable;

/**
 * Serves two roles through untyped fields: a preference-change handler and a LiveData observer.
 * Each role casts the fields to its own types, so an instance built for one role throws
 * ClassCastException if used in the other.
 */
public final class SettingsBinding implements androidx.lifecycle.w_2, Preference.d {
    public final Object aiHumanDescriptions;
    public final Object aiHumanStrings;
    public final Object fragment;

    public SettingsBinding(Object fragment, Serializable serializable, Object aiHumanDescriptions) {
        this.fragment = fragment;
        this.aiHumanStrings = serializable;
        this.aiHumanDescriptions = aiHumanDescriptions;
    }

    @Override // androidx.preference.Preference.d
    public final boolean b(Preference preference, Serializable serializable) {
        SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
        String[] aiHumanStrings = (String[]) this.aiHumanStrings;
        String[] aiHumanDescriptions = (String[]) this.aiHumanDescriptions;
        String[] strengthValues = SettingsFragment.STRENGTH_VALUES;
        x8.j_2.e("this$0", settingsFragment);
        x8.j_2.e("$aiHumanStrings", aiHumanStrings);
        x8.j_2.e("$aiHumanDescriptions", aiHumanDescriptions);
        x8.j_2.e("preference", preference);
        boolean accepted = false;
        // Only String values that player2Listener also accepts start the background job. Any other
        // value makes this return false and launches nothing.
        if ((serializable instanceof String) && settingsFragment.player2Listener.b(preference, serializable)) {
            CoroutineRunner.launch(PlaybackItem.lifecycleScope(settingsFragment), null, new SettingsFragmentJob(settingsFragment, serializable, aiHumanStrings, aiHumanDescriptions, null), 3);
            accepted = true;
        }
        return accepted;
    }

    @Override // androidx.lifecycle.w_2
    public final void d(Object obj) {
        androidx.lifecycle.v_2 data = (androidx.lifecycle.t_2) this.fragment;
        w8.p_2 action = (w8.p_2) this.aiHumanStrings;
        CDCTextProtocol protocol = (CDCTextProtocol) this.aiHumanDescriptions;
        Boolean bool = (Boolean) obj;
        int[] idTable = CDCTextProtocol.idTable;
        x8.j_2.e("$data", data);
        x8.j_2.e("$action", action);
        x8.j_2.e("this$0", protocol);
        // The current move count and the incoming Boolean are passed to the action, and the
        // action's result becomes the new value of the target.
        Integer moveCount = protocol.getMoveCount();
        x8.j_2.d("it", bool);
        data.j(action.m(moveCount, bool));
    }
}
