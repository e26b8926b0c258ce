// Stand-in for the host app's signed-in account (the host is not rebuilt): the host sets its jid.
package core.account;

public class CurrentAccount {
    public static class Me {
        public String jabber_id;
    }

    private static final CurrentAccount current = new CurrentAccount();
    public final Me me = new Me();

    public static CurrentAccount get() {
        return current;
    }
}
