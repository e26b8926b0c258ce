// Stand-in for the host app's account report screen (the host is not rebuilt): its click handlers do nothing.
package com.sbwhatsapp4;

import android.view.View;

public class GdprReportActivity {
    public void _lambda$onCreate$0$GdprReportActivity(View view) {
    }
}
