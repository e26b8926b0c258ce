// Stand-in for the host app's storage detail screen (the host is not rebuilt): plain handlers.
package com.sbwhatsapp4.storage;

import app.lookup.StorageItem;

import android.view.View;

public class StorageUsageDetailActivity {
    public View rootView;

    public void showItem(StorageItem item) {
    }

    public void updateActionBar(int visibility, boolean animate, int color) {
    }
}
