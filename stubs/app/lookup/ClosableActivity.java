// Stand-in for the host app's base of its preference screens (the host is not rebuilt).
package app.lookup;

import android.preference.PreferenceActivity;

public class ClosableActivity extends PreferenceActivity {
}
