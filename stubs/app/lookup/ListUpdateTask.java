// Stand-in for the host app's list update task; taking the update is plain (the host is not rebuilt).
package app.lookup;

import java.util.ArrayList;

public class ListUpdateTask {
    public interface ListStore {
        void update(ArrayList list);
    }

    public ListStore listStore;
    public UiHandlerHolder handlerHolder;

    public void onListUpdated() {
    }
}
