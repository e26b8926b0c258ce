// Stand-in for the host app's view click handler (the host is not rebuilt).
package app.lookup;

import android.view.View;

public interface ViewClickHandler {
    void handleClick(View view);
}
