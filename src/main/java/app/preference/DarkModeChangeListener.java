/*
 * Preference listener for the dark mode list. It casts the new value to String, so the list must
 * hold string entries, and it returns true so the new value is saved.
 */
package app.preference;

import androidx.preference.Preference;

import app.game.GamePreferences;

/**
 * Applies the dark mode picked in the settings list at once; the list stores the value itself.
 */
public final class DarkModeChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        GamePreferences.NightModeSetter.setNightMode((String) newValue);
        return true;
    }
}
