// Stand-in for the host app's storage usage summary (the host is not rebuilt).
package app.lookup;

import java.util.List;

public class StorageUsageSummary {
    public long totalSize;
    public List<?> items;
}
