// Stand-in for the host app's fingerprint sheet (the host is not rebuilt): its click handlers do nothing.
package com.sbwhatsapp4;

public class FingerprintBottomSheet {
    public void onCancelClicked() {
    }

    public void onRetryClicked() {
    }
}
