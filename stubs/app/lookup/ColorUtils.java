// Stand-in for the host app's resource helper (the host is not rebuilt).
package app.lookup;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ColorUtils {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
