// Stand-in for the host app's dismiss guard (the host is not rebuilt).
package app.lookup;

public interface DismissGuard {
    boolean isActive();

    void cancel();
}
