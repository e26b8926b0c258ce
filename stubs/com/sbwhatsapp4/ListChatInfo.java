// Stand-in for the host app's broadcast list info screen (the host is not rebuilt).
package com.sbwhatsapp4;

import android.app.Activity;

public class ListChatInfo extends Activity {
    public void openParticipantPicker() {
    }
}
