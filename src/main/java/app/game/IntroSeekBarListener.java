/*
 * Moves the intro pager to the seek bar's progress on every change, whether from the user or from
 * code. The inequality check keeps a setProgress issued by the page callback from setting the same
 * page again. Touch start and stop are ignored.
 */
package app.game;

import android.widget.SeekBar;

public final class IntroSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final IntroViews views;

    public IntroSeekBarListener(IntroViews introViews) {
        this.views = introViews;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.views.pager.getCurrentItem() != progress) {
            this.views.pager.setCurrentItem(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
