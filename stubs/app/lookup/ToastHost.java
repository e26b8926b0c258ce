// Stand-in for the host app's toast-showing base of its dialogs (the host is not rebuilt).
package app.lookup;

public class ToastHost {
    public interface ToastHelper {
        void showToast(int resId, int duration);
    }

    public ToastHelper toastHelper;
}
