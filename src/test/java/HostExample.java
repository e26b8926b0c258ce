/*
 * Sets the context first because sb's helpers and Settings read preferences through it, then runs
 * the two start-up hooks before building the activity, so the screen opens on the values they
 * wrote.
 */
import android.app.Application;
import android.preference.Preference;
import android.preference.PreferenceGroup;

import com.lorrinia.Settings;
import com.lorrinia.Status;
import com.sb.sb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host's part, as the messenger app does at start-up: hands the mod its context, runs its
 * start-up hooks, then opens the mod's Settings screen and prints each entry. An example, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void openSettings() {
        Application app = RuntimeEnvironment.getApplication();
        sb.ctx = app;
        Status.init();
        // On a first start this writes the default values and sets the "fv" flag; later calls
        // leave stored values alone.
        Settings.rs3();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        print(settings.getPreferenceScreen());
    }

    private static void print(PreferenceGroup group) {
        // Only direct children of the screen are printed; entries nested in a sub-group are not
        // walked.
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            System.out.println(preference.getKey() + " | " + preference.getTitle() + " | " + preference.getSummary());
        }
    }
}
