// Stand-in for the host app's text and UI helpers (the host is not rebuilt).
package app.lookup;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.Normalizer;
import java.util.Arrays;

public class StringUtils {
    public static String normalizeText(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFC);
    }

    public static boolean containsValue(String value, String[] values) {
        return Arrays.asList(values).contains(value);
    }

    public static void hideKeyboard(InputMethodManager inputMethodManager, View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showDialog(Activity activity, int id) {
        activity.showDialog(id);
    }
}
