// Stand-in for the host app's a device's jid (the host is not rebuilt).
package com.whatsapp.jid;

public class DeviceJid extends Jid {
    public DeviceJid(String rawString) {
        super(rawString);
    }
}
