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
public final class AlertDialogFragment2 extends androidx.fragment.app.o {
    public static final String declineDrawKey;
    public static final String textKey;
    public String text = new String();

    public static final class Companion {
    }

    static {
        // The argument keys are derived once, when the class loads. Any code that fills the
        // arguments must read these constants and not the plain names.
        new Companion();
        x8.j_2.b(x8.q_2.a(AlertDialogFragment2.class).c());
        declineDrawKey = StyleUtils.md5Hex("declineDraw");
        textKey = StyleUtils.md5Hex("text");
    }

    @Override // androidx.fragment.app.o
    public final void D(Bundle bundle) {
        super.D(bundle);
        Bundle arguments = this.x;
        if (arguments != null) {
            String string = arguments.getString(textKey);
            // A missing text argument falls back to the easterEgg string. If there are no
            // arguments at all, text stays empty.
            if (string == null) {
                string = r(R.string.easterEgg);
                x8.j_2.d("getString(R.string.easterEgg)", string);
            }
            this.text = string;
        }
    }

    @Override // androidx.fragment.app.o
    public final View E(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        x8.j_2.e("inflater", layoutInflater);
        return layoutInflater.inflate(R.layout.fragment_alert, viewGroup, false);
    }

    @Override // androidx.fragment.app.o
    public final void N(View view, Bundle bundle) {
        x8.j_2.e("v", view);
        ((TextView) view.findViewById(R.id.dialog1)).setText(this.text);
        ((TextView) view.findViewById(R.id.dialog2)).setVisibility(8);
        ((TextView) view.findViewById(R.id.dialog3)).setVisibility(8);
        Button button = (Button) view.findViewById(R.id.ynOption1);
        button.setOnClickListener(new DialogDismissListener(this));
        button.setText(r(R.string.dialog_ok_I_get_it));
        ((Button) view.findViewById(R.id.ynOption2)).setVisibility(8);
    }
}
