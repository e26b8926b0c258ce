// Stand-in for the host app's low storage screen (the host is not rebuilt): its click handlers do nothing.
package com.sbwhatsapp4;

import android.view.View;

public class InsufficientStorageSpaceActivity {
    public void _lambda$onCreate$1$InsufficientStorageSpaceActivity(View view) {
    }

    public void _lambda$onCreate$0$InsufficientStorageSpaceActivity(View view) {
    }
}
