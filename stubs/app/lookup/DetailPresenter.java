// Stand-in for the host app's storage detail presenter (the host is not rebuilt).
package app.lookup;

import com.sbwhatsapp4.storage.StorageUsageDetailActivity;

public class DetailPresenter {
    public StorageUsageDetailActivity activity;
}
