// Stand-in for the host app's group admin picker (the host is not rebuilt): its click handlers do nothing.
package com.sbwhatsapp4;

import android.view.View;

public class GroupAdminPickerActivity {
    public void _lambda$new$1$GroupAdminPickerActivity(View view) {
    }

    public void closeSearch() {
    }
}
