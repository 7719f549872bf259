package com.alvivio.ken.volunteers.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class ITextUtils {
    /** Shows the password as text (show) or masks it, keeping the cursor at the end. */
    public static void setEdtTransformationMethod(EditText editText, boolean show) {
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }
}
