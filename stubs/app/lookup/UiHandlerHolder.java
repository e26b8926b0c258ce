// Stand-in for the host app's UI handler holder (the host is not rebuilt).
package app.lookup;

import android.os.Handler;

public class UiHandlerHolder {
    public Handler handler;
}
