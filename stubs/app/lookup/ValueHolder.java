// Stand-in for the host app's request value holder with its cancellation token (the host is not rebuilt).
package app.lookup;

import java.util.concurrent.CompletableFuture;

public class ValueHolder {
    public final Object value;
    public final CompletableFuture<Object> token = new CompletableFuture<>();

    public ValueHolder(Object value) {
        this.value = value;
    }
}
