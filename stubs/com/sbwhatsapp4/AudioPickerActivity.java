// Stand-in for the host app's audio picker (the host is not rebuilt): its click handlers do nothing.
package com.sbwhatsapp4;

import android.view.View;

public class AudioPickerActivity {
    public void _lambda$onSearchRequested$2$AudioPickerActivity(View view) {
    }

    public void _lambda$onCreate$1$AudioPickerActivity(View view) {
    }
}
