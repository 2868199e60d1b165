package app.game;

import android.view.View;

import com.galvaria.master.myapplication.MainActivity;

/**
 * Does nothing on tap. It only reads a static field.
 */
public final class ColorRefClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int[] gridButtonIds = MainActivity.gridButtonIds;
    }
}
