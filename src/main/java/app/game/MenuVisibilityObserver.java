/*
 * A LiveData observer that shows the restart, settings and playback menu items when the emitted
 * Boolean is true, and hides them when it is false.
 */
package app.game;

import android.view.Menu;

import com.galvaria.master.myapplication.R;

public final class MenuVisibilityObserver implements androidx.lifecycle.Observer {
	public final Menu menu;

	public MenuVisibilityObserver(Menu menu) {
		this.menu = menu;
	}

	@Override
	public final void onChanged(Object obj) {
		Menu menu = this.menu;
		// A null value throws when it is unboxed for setVisible.
		Boolean isIntermission = (Boolean) obj;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menu, "$menu");
		menu.findItem(R.id.action_restart).setVisible(isIntermission);
		menu.findItem(R.id.action_settings).setVisible(isIntermission);
		menu.findItem(R.id.action_playback).setVisible(isIntermission);
	}
}
