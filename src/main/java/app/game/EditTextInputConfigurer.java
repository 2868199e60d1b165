package app.game;

import android.os.Parcel;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

import r4.cd;

public final class EditTextInputConfigurer implements EditTextPreference.a_2 {
    public static p4.a_2 unmarshalBinder(Parcel data, Parcel reply) {
        p4.a_2 iface = p4.a_2.a_3.m0(data.readStrongBinder());
        cd.b(reply);
        return iface;
    }

    @Override
    public void c(EditText mEditText) {
        // Replaces the field's whole input type with 96 rather than combining it with the existing
        // flags.
        mEditText.setInputType(96);
    }
}
