// Stand-in for the host app's contact jid (the host is not rebuilt): its toString() is the raw jid.
package data.model.jid;

import com.whatsapp.jid.Jid;

public class ContactJid extends Jid {
    public ContactJid(String rawString) {
        super(rawString);
    }

    @Override
    public String toString() {
        return getRawString();
    }
}
