// Stand-in for the host app's bottom dialog; its handlers are plain (the host is not rebuilt).
package app.lookup;

import android.view.View;

public class BottomDialog {
    public View hideTarget;
    public DismissGuard dismissGuard;
    public Runnable closeRunnable;

    public boolean isShowing() {
        return false;
    }

    public void hideWith(View target) {
    }

    public void onClosed() {
    }
}
