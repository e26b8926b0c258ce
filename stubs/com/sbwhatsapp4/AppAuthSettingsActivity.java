// Stand-in for the host app's screen lock settings (the host is not rebuilt): its click handlers do nothing.
package com.sbwhatsapp4;

import android.view.View;

public class AppAuthSettingsActivity {
    public void _lambda$onCreate$0$AppAuthSettingsActivity(View view) {
    }

    public void _lambda$onCreate$1$AppAuthSettingsActivity(View view) {
    }
}
