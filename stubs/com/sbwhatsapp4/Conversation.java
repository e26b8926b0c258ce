// Stand-in for the host app's chat screen (the host is not rebuilt): it holds the open chat's jid.
package com.sbwhatsapp4;

import android.app.Activity;

import com.whatsapp.jid.Jid;

public class Conversation extends Activity {
    public Jid chatJid;
}
