// Stand-in for the host app's jid (the host is not rebuilt): "user@server", user being the part before '@'.
package com.whatsapp.jid;

public class Jid {
    public final String user;
    private final String rawString;

    public Jid(String rawString) {
        this.rawString = rawString;
        int at = rawString.indexOf('@');
        this.user = at < 0 ? rawString : rawString.substring(0, at);
    }

    public String getRawString() {
        return rawString;
    }
}
