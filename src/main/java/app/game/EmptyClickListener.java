package app.game;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Clicks only read STRENGTH_VALUES, which initializes SettingsFragment if it has not been
        // initialized yet.
        String[] strengthValues = SettingsFragment.STRENGTH_VALUES;
    }
}
