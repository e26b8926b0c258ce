// Stand-in for the host app's request runner (the host is not rebuilt).
package app.lookup;

public class RequestRunner {
    public interface Task {
        Object execute(ValueHolder holder);
    }

    public interface ResultHolder {
        void publish(Object value);
    }

    public Task task;
    public ResultHolder resultHolder;
}
