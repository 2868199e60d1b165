package app.game;

import android.widget.EditText;

import androidx.preference.EditTextPreference;

public final class EditTextInputConfigurer implements EditTextPreference.OnBindEditTextListener {
    @Override
    public void onBindEditText(EditText editText) {
        // Replaces the field's whole input type with 96 rather than combining it with the existing
        // flags.
        editText.setInputType(96);
    }
}
