// Stand-in for the host app's status text item (the host is not rebuilt).
package app;

public class TextItem {
    private final String text;

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
