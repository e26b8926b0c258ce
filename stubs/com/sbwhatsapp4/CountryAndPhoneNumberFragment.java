// Stand-in for the host app's phone number form (the host is not rebuilt): it launches through its activity.
package com.sbwhatsapp4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class CountryAndPhoneNumberFragment {
    public Activity context;
    public TextView countryField;

    public void launchForResult(Intent intent, int requestCode, Bundle options) {
        context.startActivityForResult(intent, requestCode, options);
    }
}
