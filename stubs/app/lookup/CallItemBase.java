// Stand-in for the host app's call list item (the host is not rebuilt).
package app.lookup;

public class CallItemBase {
    public Object callInfo;
    public Object contactInfo;
}
