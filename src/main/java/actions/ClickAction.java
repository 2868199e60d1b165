/*
 * Click handler for a fragment's button. A click pops the back stack of the manager that holds the
 * target fragment, which removes the topmost entry that showFragment added.
 */
package actions;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A fragment's button action by kind. Kind 1 (AnalysisFragment's back button) closes the fragment
 * the way the back key does.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    /**
     * This must be a Fragment, because onClick casts it and a different type throws
     * ClassCastException.
     */
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((Fragment) this.target).getParentFragmentManager().popBackStack();
    }
}
