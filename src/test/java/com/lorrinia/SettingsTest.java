/*
 * Drives Settings under Robolectric against two stores: the default preferences its entries write,
 * and the second file that sb reads. Each test opens an activity, acts through preference clicks
 * and dialogs, idles the main looper so posted work and change listeners finish, then checks both
 * stores, the package manager or the started intents.
 */
package com.lorrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.sb.sb;
import com.sbwhatsapp4.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;
    private SharedPreferences mirror;
    private SharedPreferences defaults;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // sb reads and writes through ctx, so it must be set before any activity opens.
        sb.ctx = app;
        mirror = app.getSharedPreferences("WhatsApp", 0);
        defaults = PreferenceManager.getDefaultSharedPreferences(app);
    }

    private static ActivityController<Settings> open() {
        // setup takes the activity through create, start and resume, so its preference screen is
        // built when this returns.
        return Robolectric.buildActivity(Settings.class).setup();
    }

    private static void click(Settings settings, String key) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        // performClick runs the entry's click handling, and idling then runs whatever it posted
        // before the caller checks the result.
        screen.findPreference(key).performClick(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String summary(Settings settings, String key) {
        // A missing summary yields the text "null" rather than an exception.
        return String.valueOf(settings.findPreference(key).getSummary());
    }

    @Test
    public void opensWithEveryEntryFromTheBuiltResources() {
        Settings settings = open().get();
        PreferenceScreen screen = settings.getPreferenceScreen();
        String[] keys = {"SBBHideSeen", "SBBMsgRevoke", "SBBchatsonline", "SBBchatsonline3", "appicon", "nicon",
                "SBScon13", "SBScon14", "info2", "info4", "thm", "rst"};
        // Exactly twelve entries, in this order, each with a title.
        assertEquals(keys.length, screen.getPreferenceCount());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], screen.getPreference(i).getKey());
            assertNotNull(keys[i], screen.getPreference(i).getTitle());
        }
        // Entry 7, SBScon14, takes its title from the ticks string; before any visit the last-seen
        // summary reads "---".
        assertEquals(settings.getString(R.string.ticks), screen.getPreference(7).getTitle());
        assertEquals("---", summary(settings, "SBBHideSeen"));
    }

    @Test
    public void lastSeenSummaryShowsWhatLeavingTheScreenRecorded() {
        // Pausing records the last-seen summary, so a second open shows it: LS2 while SBBHideSeen
        // is false.
        open().pause();
        assertEquals(app.getString(R.string.LS2), summary(open().get(), "SBBHideSeen"));

        mirror.edit().putBoolean("SBBHideSeen", true).commit();
        open().pause();
        String hidden = summary(open().get(), "SBBHideSeen");
        // When true the summary is LS1, spaces, a 12-hour time with AM or PM, spaces, a
        // year/month/day date and trailing spaces; LS1 is used inside the regex, so it must hold
        // no regex metacharacters.
        assertTrue(hidden, hidden.matches(app.getString(R.string.LS1) + " +\\d+:\\d\\d [AP]M +\\d{4}/\\d\\d/\\d\\d +"));
    }

    @Test
    public void resetAsksAndOnlyYesRestoresTheDefaults() {
        Settings settings = open().get();
        mirror.edit().putInt("SBIma01", 5).commit();
        defaults.edit().putString("nicon", "1").putString("SBScon13", "1").putString("SBScon14", "1").commit();

        // Reset first asks through a dialog titled rds1 with message rds2; the negative button
        // changes nothing.
        click(settings, "rst");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.rds1), shadowOf(dialog).getTitle());
        assertEquals(app.getString(R.string.rds2), shadowOf(dialog).getMessage());
        assertEquals(app.getString(R.string.no1), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, mirror.getInt("SBIma01", 0));
        assertEquals("1", defaults.getString("nicon", null));

        click(settings, "rst");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.yes1), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // Yes writes back the default colours and "0" for every image choice, and the second file
        // then holds each list's first drawable, so the image hooks ran again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xff075e54, mirror.getInt("SBIma01", 0));
        assertEquals(0xffe1ffc7, defaults.getInt("SBIcon06", 0));
        assertEquals("0", defaults.getString("nicon", null));
        assertEquals(R.drawable.nicon0, mirror.getInt("nicon", 0));
        assertEquals(R.drawable.balloon0, mirror.getInt("SBScon13", 0));
        assertEquals(R.drawable.tick0, mirror.getInt("SBScon14", 0));
    }

    @Test
    public void rs3ResetsOnlyOnTheFirstStart() {
        // The first call sets "fv" and stores the gradient middle; with both ends at the same
        // default, each byte's (b+b)/2 is b, so the middle equals that colour.
        Settings.rs3();
        assertTrue(mirror.getBoolean("fv", false));
        assertEquals(0xff075e54, mirror.getInt("SBIma30", 0));
        mirror.edit().putInt("SBIma30", 7).commit();
        // With "fv" already set, the second call changes nothing, so the 7 written by hand stays.
        Settings.rs3();
        assertEquals(7, mirror.getInt("SBIma30", 0));
    }

    @Test
    public void aSwitchLandsInTheMirrorPreferences() {
        Settings settings = open().get();
        assertFalse(sb.MsgRevoke());
        // The switch writes the default preferences, yet sb.MsgRevoke reads the second file, so a
        // true result shows the value was copied across.
        click(settings, "SBBMsgRevoke");
        assertTrue(defaults.getBoolean("SBBMsgRevoke", false));
        assertTrue(sb.MsgRevoke());
    }

    @Test
    public void anImageListShowsItsImagesAndItsChoiceRunsTheHook() {
        Settings settings = open().get();
        click(settings, "nicon");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter adapter = dialog.getListView().getAdapter();
        // The nicon dialog lists two images; row i shows drawable nicon i, and only row 0 is
        // checked because the stored choice defaults to "0".
        assertEquals(2, adapter.getCount());
        for (int i = 0; i < 2; i++) {
            android.view.View row = adapter.getView(i, null, dialog.getListView());
            ImageView image = row.findViewById(R.id.image);
            assertEquals(i == 0 ? R.drawable.nicon0 : R.drawable.nicon1, shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals(i == 0, ((CheckedTextView) row.findViewById(R.id.check)).isChecked());
        }
        // Choosing row 1 stores "1" as the choice and the nicon1 drawable id in the second file.
        shadowOf(dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", defaults.getString("nicon", null));
        assertEquals(R.drawable.nicon1, mirror.getInt("nicon", 0));
    }

    @Test
    public void theAppIconChoiceSwitchesTheLauncherAlias() {
        Settings settings = open().get();
        click(settings, "appicon");
        // Choosing icon 1 disables the appicon0 alias and enables appicon1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        PackageManager pm = app.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, "com.sbwhatsapp4.appicon0")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, "com.sbwhatsapp4.appicon1")));
    }

    @Test
    public void aHeaderColourChangeStoresTheGradientMiddle() {
        // Only opening the activity is needed, since its change listener then reacts to writes
        // made directly to the default preferences.
        open();
        defaults.edit().putInt("SBIma01", 0xff204060).commit();
        defaults.edit().putInt("SBIma21", 0x01a0c0e0).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0x01a0c0e0, mirror.getInt("SBIma21", 0));
        // Both colours are copied before the middle is taken: per byte (ff+01)/2=80, (20+a0)/2=60,
        // (40+c0)/2=80, (60+e0)/2=a0, giving 0x806080a0, which would differ had SBIma01 stayed at
        // its default.
        assertEquals(0x806080a0, mirror.getInt("SBIma30", 0));
    }

    @Test
    public void leavingRestartsTheAppUnlessBlogOrThemesWasOpened() {
        ActivityController<Settings> controller = open();
        // Leaving the screen restarts the app: the launch intent resolves to the enabled alias
        // appicon0, carries NEW_TASK and CLEAR_TASK, and the process is killed.
        controller.pause();
        Intent restart = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.sbwhatsapp4.appicon0", restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        for (String key : new String[] {"info4", "thm"}) {
            // The killed list is cleared so each pass checks only its own pause.
            ShadowProcess.clearKilledProcesses();
            controller = open().resume();
            click(controller.get(), key);
            // info4 opens a view intent for the blog address and thm opens TH1; after either,
            // pausing starts nothing and kills nothing.
            Intent opened = shadowOf(controller.get()).getNextStartedActivity();
            if (key.equals("info4")) {
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals("http://blog.example/", opened.getDataString());
            } else {
                assertEquals(TH1.class.getName(), opened.getComponent().getClassName());
            }
            controller.pause();
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        }
    }
}
