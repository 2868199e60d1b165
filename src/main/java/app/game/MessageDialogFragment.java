/*
 * Fragment showing one message with a single OK button, using the fragment_alert layout with its
 * second and third text lines and second button hidden. The caller puts the text in the arguments
 * under textKey. onCreate copies it into text, and onViewCreated, which runs later, writes it into
 * the first line and hands the button to DialogDismissListener.
 */
package app.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.style.StyleUtils;

import com.galvaria.master.myapplication.R;

/**
 * One-button message dialog whose text comes from its arguments.
 */
public final class MessageDialogFragment extends androidx.fragment.app.Fragment {
    /**
     * MainActivity also uses this key as the fragment tag for the refused-draw message, so a
     * second refusal finds the message that is already open instead of adding another.
     */
    public static final String declineDrawKey;
    public static final String textKey;
    /**
     * This stays empty until onCreate runs. onViewCreated always comes after onCreate, so the view
     * shows the final value.
     */
    public String text = new String();

    public static final class Companion {
    }

    static {
        // The argument keys are derived once, when the class loads. Any code that fills the
        // arguments must read these constants and not the plain names.
        new Companion();
        // The class must have a qualified name or checkNotNull throws; the name itself is not
        // kept.
        kotlin.jvm.internal.Intrinsics.checkNotNull(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MessageDialogFragment.class).getQualifiedName());
        declineDrawKey = StyleUtils.md5Hex("declineDraw");
        textKey = StyleUtils.md5Hex("text");
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String text = arguments.getString(textKey);
            // A missing text argument falls back to the easterEgg string. If there are no
            // arguments at all, text stays empty.
            if (text == null) {
                text = getString(R.string.easterEgg);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.easterEgg)");
            }
            this.text = text;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_alert, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        ((TextView) view.findViewById(R.id.dialog1)).setText(this.text);
        ((TextView) view.findViewById(R.id.dialog2)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.dialog3)).setVisibility(View.GONE);
        Button button = (Button) view.findViewById(R.id.ynOption1);
        button.setOnClickListener(new DialogDismissListener(this));
        // The label is set here in code, replacing whatever text the shared layout gives the
        // button.
        button.setText(getString(R.string.dialog_ok_I_get_it));
        ((Button) view.findViewById(R.id.ynOption2)).setVisibility(View.GONE);
    }
}
