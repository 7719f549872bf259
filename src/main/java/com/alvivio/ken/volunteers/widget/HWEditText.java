/*
 * AppCompatEditText subclass that adds nothing beyond the two inflation constructors, so layouts
 * can name it as its own type.
 */
package com.alvivio.ken.volunteers.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/** The edit box of the app's forms. */
public class HWEditText extends AppCompatEditText {
    public HWEditText(Context context) {
        super(context);
    }

    public HWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
