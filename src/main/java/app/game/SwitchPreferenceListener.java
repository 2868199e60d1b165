package app.game;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps two preferences in step with a switch: cpuStrengthPref takes the new value and player2Pref
 * takes its opposite.
 */
public final class SwitchPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment settingsFragment;

    public SwitchPreferenceListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean b(Preference preference, Serializable newValue) {
        boolean booleanValue;
        SettingsFragment settingsFragment = this.settingsFragment;
        String[] strengthValues = SettingsFragment.STRENGTH_VALUES;
        Intrinsics.e("this$0", settingsFragment);
        Intrinsics.e("preference", preference);
        // Returning false turns the change down when the source is not a switch or the new value
        // is not a Boolean.
        if (!(preference instanceof SwitchPreferenceCompat) || (!(newValue instanceof Boolean))) {
            return false;
        }
        Preference preference2 = settingsFragment.cpuStrengthPref;
        if (preference2 != null) {
            boolean booleanValue2 = ((Boolean) newValue).booleanValue();
            // Nothing is updated or posted unless the stored flag actually changes, so setting the
            // same value again does nothing.
            if (preference2.O != booleanValue2) {
                preference2.O = booleanValue2;
                Preference.c_2 listener = preference2.Y;
                if (listener != null) {
                    androidx.preference.d adapter = (androidx.preference.d) listener;
                    // Removing the callback before posting it leaves a single pending run when
                    // several changes arrive close together.
                    adapter.h.removeCallbacks(adapter.i);
                    adapter.h.post(adapter.i);
                }
            }
        }
        Preference preference3 = settingsFragment.player2Pref;
        // Either preference may be null. A null one is skipped and the change is still accepted.
        if (preference3 == null) {
            return true;
        }
        booleanValue = !((Boolean) newValue).booleanValue();
        if (preference3.O == booleanValue) {
            return true;
        }
        preference3.O = booleanValue;
        Preference.c_2 listener2 = preference3.Y;
        if (listener2 == null) {
            return true;
        }
        androidx.preference.d adapter2 = (androidx.preference.d) listener2;
        adapter2.h.removeCallbacks(adapter2.i);
        adapter2.h.post(adapter2.i);
        return true;
    }
}
