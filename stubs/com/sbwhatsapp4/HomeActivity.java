// Stand-in for the host app's home screen (the host is not rebuilt): the launcher activity.
package com.sbwhatsapp4;

import android.app.Activity;

public class HomeActivity extends Activity {
}
