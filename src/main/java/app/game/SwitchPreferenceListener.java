/*
 * Reacts to a switch in SettingsFragment by toggling two other preferences: the CPU strength
 * preference shows while the switch is on, and the second player preference shows while it is off.
 */
package app.game;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment settingsFragment;

    public SwitchPreferenceListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean showPlayer2;
        SettingsFragment settingsFragment = this.settingsFragment;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(preference, "preference");
        // Returning false rejects the change, so a non-switch preference or a non-Boolean value is
        // not stored.
        if (!(preference instanceof SwitchPreferenceCompat) || (!(newValue instanceof Boolean))) {
            return false;
        }
        Preference cpuStrengthPref = settingsFragment.cpuStrengthPref;
        if (cpuStrengthPref != null) {
            boolean showCpuStrength = ((Boolean) newValue).booleanValue();
            // Visibility is set only when it differs, and a null preference is skipped.
            if (cpuStrengthPref.isVisible() != showCpuStrength) {
                cpuStrengthPref.setVisible(showCpuStrength);
            }
        }
        Preference player2Pref = settingsFragment.player2Pref;
        if (player2Pref == null) {
            return true;
        }
        // This is the opposite of the switch: switching on hides the second player, and switching
        // off shows it.
        showPlayer2 = !((Boolean) newValue).booleanValue();
        if (player2Pref.isVisible() == showPlayer2) {
            return true;
        }
        player2Pref.setVisible(showPlayer2);
        return true;
    }
}
