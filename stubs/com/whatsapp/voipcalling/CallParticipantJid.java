// Stand-in for the calling engine's call participant (the host is not rebuilt): a user and its devices.
package com.whatsapp.voipcalling;

import com.whatsapp.jid.DeviceJid;
import com.whatsapp.jid.UserJid;

public class CallParticipantJid {
    public final UserJid userJid;
    public final DeviceJid[] devices;

    public CallParticipantJid(UserJid userJid, DeviceJid[] devices) {
        this.userJid = userJid;
        this.devices = devices;
    }
}
