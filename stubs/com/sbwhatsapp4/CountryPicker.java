// Stand-in for the host app's country picker screen (the host is not rebuilt).
package com.sbwhatsapp4;

import android.app.Activity;

public class CountryPicker extends Activity {
    public static final String EXTRA_COUNTRY = "country";

    public void onUpClicked() {
    }
}
