package app.game;

import android.view.View;

/**
 * Click handler for the single visible button of AlertDialogFragment2; the tapped view is ignored
 * and only the held fragment is used.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialogFragment2 fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialogFragment2 alertDialogFragment2 = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertDialogFragment2, "this$0");
        alertDialogFragment2.getParentFragmentManager().popBackStack();
    }

    public DialogDismissListener(AlertDialogFragment2 alertDialogFragment2) {
        this.fragment = alertDialogFragment2;
    }
}
