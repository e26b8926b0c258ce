// Stand-in for the host app's storage usage view model; refresh is plain (the host is not rebuilt).
package app.lookup;

public class StorageUsageViewModel {
    public StorageUsageSummary primarySummary;
    public StorageUsageSummary secondarySummary;

    public void refresh() {
    }
}
