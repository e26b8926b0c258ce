// Stand-in for the host app's storage list item (the host is not rebuilt).
package app.lookup;

public class StorageItem {
}
