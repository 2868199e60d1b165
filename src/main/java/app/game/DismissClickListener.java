package app.game;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the list with the same popBackStack() call handleBackPressed ends with, but sends no button.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final PlaybackListFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getParentFragmentManager().popBackStack();
    }

    public DismissClickListener(PlaybackListFragment playbackListFragment) {
        this.fragment = playbackListFragment;
    }
}
