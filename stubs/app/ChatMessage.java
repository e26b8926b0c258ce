// Stand-in for the host app's message (the host is not rebuilt): its key.
package app;

import com.whatsapp.jid.Jid;

public class ChatMessage {
    public static class Key {
        public Jid remoteJid;
        public String id;
    }

    public final Key key = new Key();
}
