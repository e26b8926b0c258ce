// Stand-in for the host app's text entry sheet (the host is not rebuilt): fields and plain handlers.
package com.sbwhatsapp4;

import android.widget.TextView;

public class EmojiEditTextBottomSheetDialogFragment {
    public interface Listener {
        void onRejected(String text);

        void onTextEntered(int requestCode, String text);
    }

    public interface GlobalUi {
        void showMessage(int resId, int duration);
    }

    public TextView editText;
    public String[] rejectedValues;
    public int emptyErrorResId;
    public int requestCode;
    public Listener listener;
    public GlobalUi globalUi;

    public void dismissSheet(boolean animate, boolean byUser) {
    }
}
