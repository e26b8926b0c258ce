// Stand-in for the host app's scheduled task completer (the host is not rebuilt).
package app.lookup;

import java.util.concurrent.ScheduledFuture;

public interface TaskCompleter {
    void complete(ScheduledFuture future);
}
