package app.game;

import android.view.View;

/**
 * Closes the list with the same n().S() call handleBackPressed ends with, but sends no button.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final PlaybackListFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        androidx.fragment.app.o fragment = this.fragment;
        String str = PlaybackListFragment.TAG;
        x8.j_2.e("this$0", fragment);
        fragment.n().S();
    }

    public DismissClickListener(PlaybackListFragment playbackListFragment) {
        this.fragment = playbackListFragment;
    }
}
