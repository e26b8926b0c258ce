// Stand-in for the host app's group info screen (the host is not rebuilt): its click handlers do nothing.
package com.sbwhatsapp4;

import android.view.View;

public class GroupChatInfo {
    public void _lambda$updateEphemeralMessagesSetting$12$GroupChatInfo(View view) {
    }

    public void _lambda$onCreate$5$GroupChatInfo(View view) {
    }

    public void _lambda$onCreate$3$GroupChatInfo(View view) {
    }

    public void _lambda$onCreate$6$GroupChatInfo(View view) {
    }
}
