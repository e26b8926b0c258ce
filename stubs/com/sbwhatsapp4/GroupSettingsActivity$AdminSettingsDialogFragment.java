// Stand-in for the host app's group admin settings dialog (the host is not rebuilt): the admin choices, set by its clicks.
package com.sbwhatsapp4;

public class GroupSettingsActivity$AdminSettingsDialogFragment {
    public boolean[] checkedItems;
}
