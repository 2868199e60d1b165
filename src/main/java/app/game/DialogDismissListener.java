package app.game;

import android.view.View;

/**
 * Click handler for the single visible button of MessageDialogFragment; the tapped view is ignored
 * and only the held fragment is used.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final MessageDialogFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MessageDialogFragment messageDialogFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageDialogFragment, "this$0");
        messageDialogFragment.getParentFragmentManager().popBackStack();
    }

    public DialogDismissListener(MessageDialogFragment messageDialogFragment) {
        this.fragment = messageDialogFragment;
    }
}
