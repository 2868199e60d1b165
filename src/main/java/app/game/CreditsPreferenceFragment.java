package app.game;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galvaria.master.myapplication.R;

public final class CreditsPreferenceFragment extends androidx.preference.c_2 {
	public static final int defaultValue;

	static {
		defaultValue = 0;
	}

	@Override
	public final void N(View v, Bundle instanceState) {
		x8.j_2.e("view", v);
		super.N(v, instanceState);
		View findViewById = v.findViewById(R.id.top_toolbar);

		Toolbar toolbar = (Toolbar) findViewById;
		toolbar.setTitle(r(R.string.pref_credit_screen_title));
		// Reuses DialogClickListener from AlertDialogFragment, passing 1 there instead of 0, with
		// this fragment as owner.
		toolbar.setNavigationOnClickListener(new DialogClickListener(1, this));
	}

	@Override
	public final void Y(String key) {
		// The screen is built from R.xml.credit, rooted at the requested key.
		Z(key, R.xml.credit);
	}
}
