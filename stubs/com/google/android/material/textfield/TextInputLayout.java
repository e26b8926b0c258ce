// Stand-in for the host app's own copy of the text field layout (not rebuilt; A0E is no member of the
// published library): A0E is plain.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context) {
        super(context);
    }

    public void A0E(boolean enabled) {
    }
}
