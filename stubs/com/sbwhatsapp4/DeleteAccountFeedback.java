// Stand-in for the host app's delete account feedback screen (the host is not rebuilt): its click handlers do nothing.
package com.sbwhatsapp4;

import android.view.View;

public class DeleteAccountFeedback {
    public void _lambda$onCreate$3$DeleteAccountFeedback(View view) {
    }

    public void _lambda$onCreate$2$DeleteAccountFeedback(View view) {
    }
}
