/*
 * Robolectric tests of the TH1 theme list, run against a local ThemeSite that serves files written
 * into a temporary folder. setUp clears earlier downloads from the app's files directory, starts
 * the site and routes plain HTTP through it as a proxy; tearDown undoes both. Each test writes a
 * TN1.thm file and any theme, thumbnail or wallpaper files it needs, then opens TH1 through
 * openThemes. Where a row must be picked, chooseTheme confirms the dialog and waits for background
 * work through drainTasks. The checks then read the list rows, both preference files, the files
 * directory and the latest toast.
 */
package com.lorrinia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sb.sb;
import com.sbwhatsapp4.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import themesite.ThemeSite;

@RunWith(RobolectricTestRunner.class)
public class TH1Test {
    /**
     * The app's private files directory on the Robolectric device; downloaded theme files are
     * checked here.
     */
    private static final File FILES = new File("/data/data/com.sbwhatsapp4/files");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ThemeSite site;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        sb.ctx = app;
        FILES.mkdirs(); // the device's part
        // Deleted up front because the tests assert that these two files are absent, and a
        // leftover from an earlier test would break that.
        new File(FILES, "TD.thm").delete();
        new File(FILES, "wallpaper.jpg").delete();
        // The site is handed the same temporary folder that put and putImage write into.
        site = new ThemeSite(folder.getRoot());
        // The JDK's default proxy selector reads these properties, so plain http connections made
        // during the test go to the site on loopback, whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.port()));
    }

    @After
    public void tearDown() {
        // Cleared so later tests in the same JVM don't send http to a site that is already closed.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        site.close();
    }

    private void put(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        // Parent folders are created so nested paths such as D2/TD1000.thm can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private void putImage(String path) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        // Thumbnails are written as a real 4x4 JPEG so they can be decoded into a drawable, while
        // wallpaper files are only compared byte for byte and are written with put.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    // Waits for the AsyncTasks started so far, which run one after another, then for their results.
    private static void drainTasks() throws Exception {
        // The countdown queues behind every task already on the serial executor, so it runs only
        // after their background work ends.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // A wait that runs out fails the assertion instead of hanging; idling the main looper
        // afterwards delivers the tasks' results on the UI thread.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView openThemes() throws Exception {
        // setup takes the activity through create, start, resume and becoming visible; any tasks
        // it started are then drained.
        TH1 th1 = Robolectric.buildActivity(TH1.class).setup().get();
        drainTasks();
        return th1.findViewById(R.id.listView0);
    }

    private void chooseTheme(ListView list, int position, int button) throws Exception {
        // With a null view, the position and the id passed are both the row index.
        list.performItemClick(null, position, position);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Every pick is expected to ask for confirmation with the th4 message first.
        assertEquals(app.getString(R.string.th4), shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        // Idling runs the button's click handler before draining, so any task it starts is already
        // queued when drainTasks adds its latch.
        shadowOf(Looper.getMainLooper()).idle();
        drainTasks();
    }

    @Test
    public void showsOneRowPerComputedThemeAndItsThumbnail() throws Exception {
        // The first field sets the rows: 1002 gives three rows counting down to 1000, as the
        // expected URLs show; the other two fields are not checked here.
        put("TN1.thm", "1002,7,999\n");
        // Only row 0's thumbnail exists, so only that row is waited on.
        putImage("D2/TF1002.jpg");
        ListView list = openThemes();
        ListAdapter adapter = list.getAdapter();
        String[] rows = new String[adapter.getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (String) adapter.getItem(i);
        }
        assertArrayEquals(new String[] {"http://themes.example/D2/TF1002.jpg", "http://themes.example/D2/TF1001.jpg",
                "http://themes.example/D2/TF1000.jpg"}, rows);

        shadowOf(Looper.getMainLooper()).idle();
        ImageView row = (ImageView) list.getChildAt(0);
        // Thumbnail loading finishes off the main thread, so this polls up to 200 times with 50 ms
        // sleeps, about 10 seconds, idling the looper each round until row 0 has a drawable.
        for (int i = 0; i < 200 && row.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(row.getDrawable());
    }

    @Test
    public void yesDownloadsAndAppliesTheThemeAndNoDownloadsNothing() throws Exception {
        // 1001 gives rows for 1001 and 1000, so row 1 is theme 1000, whose settings and wallpaper
        // files are written next.
        put("TN1.thm", "1001,0,999\n");
        // -16777216 and -16711936 are the signed ints 0xff000000 and 0xff00ff00 that the
        // assertions below expect.
        put("D2/TD1000.thm", "SBIma01=-16777216\nSBIma21=-16711936\nLS=3\n");
        put("D2/TP1000.jpg", "wallpaper");
        ListView list = openThemes();

        // Answering No must leave nothing downloaded.
        chooseTheme(list, 1, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(new File(FILES, "wallpaper.jpg").exists());

        chooseTheme(list, 1, DialogInterface.BUTTON_POSITIVE);
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(app);
        SharedPreferences mirror = app.getSharedPreferences("WhatsApp", 0);
        // Applied values are expected in both preference files: SBIma01 is read from the defaults
        // and SBIma21 from the second file.
        assertEquals(0xff000000, defaults.getInt("SBIma01", 0));
        assertEquals(0xff00ff00, mirror.getInt("SBIma21", 0));
        // LS is in the theme file but must not reach the default preferences.
        assertFalse(defaults.contains("LS"));
        // TD.thm is expected to be gone once applying ends, while the wallpaper is kept with the
        // bytes the site served.
        assertFalse(new File(FILES, "TD.thm").exists());
        assertEquals("wallpaper", new String(Files.readAllBytes(new File(FILES, "wallpaper.jpg").toPath()), "UTF-8"));
        assertEquals(app.getString(R.string.th3), ShadowToast.getTextOfLatestToast());
        // SBIma30 does not appear in the theme file, yet this value is expected after applying.
        assertEquals(0xff007f00, mirror.getInt("SBIma30", 0));
    }

    private void assertDownloadFailed() {
        // The latest dialog must already be closed when a download fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.th5), ShadowToast.getTextOfLatestToast());
        // Reset so that a later assertDownloadFailed cannot pass on this same toast.
        ShadowToast.reset();
    }

    @Test
    public void aFailedDownloadClosesTheDialogSaysSoAndAppliesNothing() throws Exception {
        // Three rows: themes 1002, 1001 and 1000 at positions 0, 1 and 2.
        put("TN1.thm", "1002,0,999\n");
        ListView list = openThemes();
        // Written after the list is open, for row 1 (theme 1001); with no TP1001.jpg beside it,
        // the download is expected to fail.
        put("D2/TD1001.thm", "SBIma01=-16777216\n");
        chooseTheme(list, 1, DialogInterface.BUTTON_POSITIVE);
        assertDownloadFailed();

        // The reverse case is a wallpaper for row 0 (theme 1002) with no TD1002.thm, which must
        // fail too.
        put("D2/TP1002.jpg", "wallpaper");
        chooseTheme(list, 0, DialogInterface.BUTTON_POSITIVE);
        assertDownloadFailed();
        // The SBIma01 written for theme 1001 must not have been applied by its failed attempt.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("SBIma01"));

        new File(folder.getRoot(), "TN1.thm").delete();
        // Without TN1.thm no adapter is set on the list at all.
        assertNull(openThemes().getAdapter());
    }
}
