// Stand-in for the host app's calls tab (the host is not rebuilt): opening a call item does nothing.
package com.sbwhatsapp4;

public class CallsFragment {
    public static void onCallItemClick(Object host, Object callInfo, Object contactInfo, Object callRecords) {
    }
}
