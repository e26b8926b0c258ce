// Stand-in for the calling engine's current call (the host is not rebuilt).
package com.whatsapp.voipcalling;

import com.whatsapp.jid.UserJid;

public class CallInfo {
    public boolean isGroupCall;
    public UserJid peerJid;
}
