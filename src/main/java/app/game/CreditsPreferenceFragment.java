/*
 * A preference screen inflated from the credit XML resource. Its toolbar gets a title from a
 * string resource and sends navigation clicks to DialogClickListener with code 1.
 */
package app.game;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galvaria.master.myapplication.R;

public final class CreditsPreferenceFragment extends androidx.preference.PreferenceFragmentCompat {
	public static final int defaultValue;

	static {
		defaultValue = 0;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		View toolbarView = view.findViewById(R.id.top_toolbar);

		Toolbar toolbar = (Toolbar) toolbarView;
		toolbar.setTitle(getString(R.string.pref_credit_screen_title));
		// The same listener class as the alert's hidden button, here chosen by the first argument
		// 1.
		toolbar.setNavigationOnClickListener(new DialogClickListener(1, this));
	}

	@Override
	public final void onCreatePreferences(Bundle savedInstanceState, String key) {
		// The root key is passed through; a null key inflates the whole hierarchy.
		setPreferencesFromResource(R.xml.credit, key);
	}
}
