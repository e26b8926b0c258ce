// Stand-in for the host app's text input dialog; dismiss is plain (the host is not rebuilt).
package app.lookup;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class TextInputDialog extends ToastHost {
    public interface ResultListener {
        void onTextSubmitted(String text);
    }

    public TextView inputField;
    public int emptyMessageResId;
    public ResultListener resultListener;
    public InputMethodManager inputMethodManager;
    public View focusView;

    public void dismiss() {
    }
}
