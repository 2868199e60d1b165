package app.game;

import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

public final class EditTextInputConfigurer implements EditTextPreference.OnBindEditTextListener {
    @Override
    public void onBindEditText(EditText editText) {
        // Replaces the field's whole input type with TYPE_TEXT_VARIATION_PERSON_NAME rather than
        // combining it with the existing flags.
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    }
}
