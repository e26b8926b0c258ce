// Stand-in for the host app's a user's jid (the host is not rebuilt).
package com.whatsapp.jid;

public class UserJid extends Jid {
    public UserJid(String rawString) {
        super(rawString);
    }
}
