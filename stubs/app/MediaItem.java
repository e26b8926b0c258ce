// Stand-in for the host app's status media item (the host is not rebuilt).
package app;

import java.io.File;

public class MediaItem {
    public static class Media {
        public File file;
    }

    public Media media;
}
