// Stand-in for the host app's calls list row (the host is not rebuilt).
package app.lookup;

public class CallsAdapterItem extends CallItemBase {
    public Object host;
    public Object callRecords;
}
