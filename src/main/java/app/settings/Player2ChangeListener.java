/*
 * Veto listener for the second player's name. Returning false rejects the edit, so the stored name
 * stays as it was.
 */
package app.settings;

import androidx.preference.Preference;

import app.game.SettingsFragment;

import kotlin.collections.ArraysKt;

/**
 * Checks a new player name. A game whose second name is a CPU strength is played against the AI,
 * so a name equal to one of the strength values is turned down.
 */
public final class Player2ChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment settingsFragment;

    public Player2ChangeListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // ArraysKt.contains compares with equals, so only an exact match of a STRENGTH_VALUES
        // entry is refused.
        return !ArraysKt.contains(SettingsFragment.STRENGTH_VALUES, newValue);
    }
}
