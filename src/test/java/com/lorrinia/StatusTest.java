/*
 * Robolectric tests that feed one status item at a time through Status.cacheMessageList and
 * Status.copyStatusContent, then check what lands on the device. setUp runs Status.init and
 * registers a mock media-store provider before each test. Each test then calls show, which caches
 * a one-item list under the fixed STATUS jid and copies that jid's content into a real activity.
 * Media results are read back from the SBStatus folder through saved and from the insert
 * statements the shadow content resolver recorded. Text results are read from the clipboard, and
 * every path is also checked by its latest toast.
 */
package com.lorrinia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.os.Environment;
import android.provider.MediaStore;

import app.MediaItem;
import app.TextItem;

import com.sb.sb;
import com.sbwhatsapp4.R;
import com.whatsapp.jid.Jid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    /**
     * Every call in show passes this one jid to both the cache step and the copy step.
     */
    private static final Jid STATUS = new Jid("966500000001@s.whatsapp.net");
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sb.ctx = app;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Status.init();
        // The device's media store, as one that takes a file's path (the code's Android versions).
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Mockito.mock(ContentProvider.class));
    }

    private void show(Object item) {
        // Each call caches a list holding only the item passed in, then copies under the same jid,
        // so two calls in one test act on two separate items.
        Status.cacheMessageList(Collections.singletonList(item), STATUS);
        Status.copyStatusContent(activity, STATUS);
    }

    private static MediaItem media(File file) {
        // The Media holder is filled in here; a bare new MediaItem() leaves media null, which the
        // missing-file test uses as its empty item.
        MediaItem item = new MediaItem();
        item.media = new MediaItem.Media();
        item.media.file = file;
        return item;
    }

    private File saved(String prefix, String suffix, byte[] content) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "SBStatus");
        // Returns the first name carrying both the prefix and the suffix, in whatever order
        // listFiles gives; images use IMG- and videos use VID-, so one saved file of each kind
        // can't be mistaken for the other.
        for (File file : folder.listFiles()) {
            if (file.getName().startsWith(prefix) && file.getName().endsWith(suffix)) {
                // A matching name with different bytes fails here rather than moving on to another
                // file.
                assertArrayEquals(content, Files.readAllBytes(file.toPath()));
                return file;
            }
        }
        // Reached when no name matches, for example when a .jpg was saved without the IMG- prefix.
        throw new AssertionError("no " + prefix + "*" + suffix + " in " + folder);
    }

    @Test
    public void mediaIsCopiedIntoSBStatusAndTheMediaStoreIsTold() throws Exception {
        // A temporary .jpg holding the bytes 1, 2, 3; after show, saved expects an IMG-*.jpg copy
        // with exactly those three bytes.
        File picture = File.createTempFile("status", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        show(media(picture));
        File image = saved("IMG-", ".jpg", new byte[] {1, 2, 3});
        // Besides the copy, the Media folder under external storage must exist as a directory once
        // the first media item is shown.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media").isDirectory());
        // The sst1 toast is expected after a successful media copy.
        assertEquals(app.getString(R.string.sst1), ShadowToast.getTextOfLatestToast());

        File clip = File.createTempFile("status", ".mp4");
        Files.write(clip.toPath(), new byte[] {4, 5});
        show(media(clip));
        File video = saved("VID-", ".mp4", new byte[] {4, 5});

        // The shadow resolver records each insert made through the activity's resolver, in order:
        // index 0 must be the image and index 1 the video, each with its DATA column set to the
        // absolute path of the file saved found.
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(2, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals(image.getAbsolutePath(), inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts.get(1).getUri());
        assertEquals(video.getAbsolutePath(), inserts.get(1).getContentValues().getAsString(MediaStore.Video.Media.DATA));
    }

    @Test
    public void aMissingMediaFileIsReportedAndAnEmptyMediaItemIsSkipped() {
        // A MediaItem whose media is null shows no toast at all; Robolectric resets toasts between
        // tests, so null here means nothing was shown.
        show(new MediaItem());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A path that does not exist gives the sst2 toast instead of a copy.
        show(media(new File("/nonexistent/status.jpg")));
        assertEquals(app.getString(R.string.sst2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textGoesToTheClipboard() {
        show(new TextItem("hello status"));
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The text is copied verbatim as the first item of the primary clip, and the Copy1 toast
        // follows.
        assertEquals("hello status", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.Copy1), ShadowToast.getTextOfLatestToast());
    }
}
