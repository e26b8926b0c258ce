// Stand-in for the host app's contacts switch row (the host is not rebuilt).
package app.lookup;

public class ContactsSwitchHolder {
    public interface Owner {
        void applySelection(boolean selected);
    }

    public Owner owner;
}
