// Stand-in for the host app's shared preview dialog (the host is not rebuilt): its click handlers do nothing.
package com.sbwhatsapp4;

public class BaseSharedPreviewDialogFragment {
    public void dismissPreview(boolean animate, boolean byUser) {
    }
}
