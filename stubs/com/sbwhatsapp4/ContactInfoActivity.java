// Stand-in for the host app's contact info screen (the host is not rebuilt): its click handlers do nothing.
package com.sbwhatsapp4;

import android.view.View;

public class ContactInfoActivity {
    public void _lambda$updateContact$15$ContactInfoActivity(View view) {
    }

    public void _lambda$updatePhones$18$ContactInfoActivity(View view) {
    }

    public void _lambda$onCreate$5$ContactInfoActivity(View view) {
    }

    public void _lambda$updateContact$12$ContactInfoActivity(View view) {
    }

    public void _lambda$onCreate$7$ContactInfoActivity(View view) {
    }

    public void _lambda$onCreate$6$ContactInfoActivity(View view) {
    }

    public void _lambda$onCreate$3$ContactInfoActivity(View view) {
    }

    public void _lambda$onCreate$4$ContactInfoActivity(View view) {
    }

    public void _lambda$updateContact$14$ContactInfoActivity(View view) {
    }
}
