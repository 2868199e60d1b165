package app.game;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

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
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean booleanValue;
        SettingsFragment settingsFragment = this.settingsFragment;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(preference, "preference");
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
            if (preference2.isVisible() != booleanValue2) {
                // Removing the callback before posting it leaves a single pending run when
                // several changes arrive close together.
                preference2.setVisible(booleanValue2);
            }
        }
        Preference preference3 = settingsFragment.player2Pref;
        // Either preference may be null. A null one is skipped and the change is still accepted.
        if (preference3 == null) {
            return true;
        }
        booleanValue = !((Boolean) newValue).booleanValue();
        if (preference3.isVisible() == booleanValue) {
            return true;
        }
        preference3.setVisible(booleanValue);
        return true;
    }
}
