// Stand-in for the host app's delete account screen (the host is not rebuilt): its click handlers do nothing.
package com.sbwhatsapp4;

import android.view.View;

public class DeleteAccountActivity {
    public void _lambda$onCreate$0$DeleteAccountActivity(View view) {
    }
}
