package app.game;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Each call builds a new MessageDialogFragment that carries the draw refutation message.
 */
public final class DrawRefutationDialogFactory extends Lambda implements Function0 {
    public final MainActivity activity;

    public DrawRefutationDialogFactory(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The text is looked up from the activity each time the factory is called, not cached.
        String message = this.activity.getString(R.string.dialog_draw_refutation);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.dialog_draw_refutation)");
        Fragment fragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        // The message goes in under MessageDialogFragment.textKey, the key that class defines.
        bundle.putString(MessageDialogFragment.textKey, message);
        fragment.setArguments(bundle);
        return fragment;
    }
}
