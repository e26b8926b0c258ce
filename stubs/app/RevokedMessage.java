// Stand-in for the host app's "message deleted" message (the host is not rebuilt).
package app;

public class RevokedMessage extends ChatMessage {
    public String revokedMessageId;
}
