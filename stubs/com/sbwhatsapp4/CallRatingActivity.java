// Stand-in for the host app's call rating screen (the host is not rebuilt): its click handlers do nothing.
package com.sbwhatsapp4;

import android.view.View;

public class CallRatingActivity {
    public void _lambda$onCreate$2$CallRatingActivity(View view) {
    }

    public void _lambda$onCreate$1$CallRatingActivity(View view) {
    }
}
