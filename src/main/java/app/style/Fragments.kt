/*
 * Fragment manager helper that MainActivity uses for every overlay screen. The tag serves both as
 * the lookup key and as the back stack entry name.
 */
package app.style

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the fragment that [factory] builds under [tag] over the activity's content, on the back
 * stack, so popBackStack closes it. When a fragment with that tag is shown already, [action] is
 * applied to it instead and nothing new is built.
 */
fun FragmentManager.showFragment(tag: String, action: (Fragment) -> Unit, factory: () -> Fragment) {
    val shown = findFragmentByTag(tag)
    if (shown != null) {
        action(shown)
        return
    }
    // commit schedules the transaction, so the new fragment can be found by its tag only after the
    // transaction runs.
    beginTransaction()
        .add(android.R.id.content, factory(), tag)
        .addToBackStack(tag)
        .commit()
}
