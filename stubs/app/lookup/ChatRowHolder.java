// Stand-in for the host app's chat row (the host is not rebuilt).
package app.lookup;

import android.view.View;

public class ChatRowHolder {
    public View hintView;
    public ActionCallback actionCallback;
}
