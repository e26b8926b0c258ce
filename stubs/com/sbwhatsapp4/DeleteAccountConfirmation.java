// Stand-in for the host app's delete account confirmation (the host is not rebuilt): its click handlers do nothing.
package com.sbwhatsapp4;

import android.view.View;

public class DeleteAccountConfirmation {
    public void _lambda$onCreate$0$DeleteAccountConfirmation(View view) {
    }
}
