/*
 * Preference screen loaded from the license XML resource, with a top toolbar titled from a string
 * resource whose navigation button pops back through a NavigationClickListener.
 */
package app.game;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galvaria.master.myapplication.R;

public final class LicensePreferenceFragment extends androidx.preference.PreferenceFragmentCompat {
    public static final int INITIAL_INDEX = 0;

    @Override // androidx.preference.PreferenceFragmentCompat, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View toolbarView = view.findViewById(R.id.top_toolbar);
        // The cast assumes the view with id top_toolbar is an appcompat Toolbar; if no such view
        // exists, findViewById gives null and setTitle throws.
        Toolbar toolbar = (Toolbar) toolbarView;
        toolbar.setTitle(getString(R.string.pref_license_screen_title));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    @Override // androidx.preference.PreferenceFragmentCompat
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // A non-null rootKey starts the screen at that nested preference; null loads the whole
        // hierarchy.
        setPreferencesFromResource(R.xml.license, rootKey);
    }
}
