/*
 * Back button handler for SettingsFragment, which MainActivity opens through showFragment with
 * back stack support.
 */
package app.game;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bound to a single SettingsFragment; the clicked view is ignored.
 */
public final class SettingsBackClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public SettingsBackClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.settingsFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // popBackStack removes the topmost entry, which is the settings screen only while nothing
        // else has been shown over it.
        fragment.getParentFragmentManager().popBackStack();
    }
}
