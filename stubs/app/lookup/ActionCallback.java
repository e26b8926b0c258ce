// Stand-in for the host app's chat row action (the host is not rebuilt).
package app.lookup;

public interface ActionCallback {
    void onAction();
}
