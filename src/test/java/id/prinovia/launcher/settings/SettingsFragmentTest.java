/*
 * Drives the launcher settings screen under Robolectric on a landscape television configuration.
 * Each test builds MainActivity, opens the settings fragment through the dock button and clicks
 * its rows. It then checks the launcher's shared preferences, the underline paint flag that marks
 * the chosen option, and the intents or ConfirmDialog a click starts. Every click goes through
 * SettingsTestSupport.click, so it lands past the debounce and its posted work has run before the
 * assertions. tearDown closes the activity and restores AppCompat's static default night mode, so
 * the night test cannot leak into later tests.
 */
package id.prinovia.launcher.settings;

import static id.prinovia.launcher.TvHost.idle;
import static id.prinovia.launcher.settings.SettingsTestSupport.app;
import static id.prinovia.launcher.settings.SettingsTestSupport.click;
import static id.prinovia.launcher.settings.SettingsTestSupport.hasPref;
import static id.prinovia.launcher.settings.SettingsTestSupport.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.home.SettingsFragment;
import app.launcher.dialogs.ConfirmDialog;
import id.prinovia.launcher.MainActivity;
import id.prinovia.launcher.ManageBackgroundActivity;
import id.prinovia.launcher.R;

/** The launcher settings, opened from the home screen's dock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class SettingsFragmentTest {
    /**
     * Set by openSettings and closed in tearDown; it is null there only if building the activity
     * threw.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.close();
        }
        // The default night mode is static AppCompat state that outlives the activity, so it is
        // reset for the next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Starts the HOME activity and presses the dock's launcher-settings button. */
    private SettingsFragment openSettings() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work that start-up posted, so the dock and its listeners are in place before
        // the click.
        idle();
        click(controller.get().findViewById(R.id.dock_settings));
        return (SettingsFragment) controller.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_SETTING");
    }

    private static boolean underlined(TextView text) {
        // Only the underline bit is tested, so other paint flags such as anti-aliasing do not
        // matter.
        return (text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0;
    }

    @Test
    public void dockButtonOpensSettingsWhoseManageBackgroundStartsItsActivity() {
        SettingsFragment settings = openSettings();

        assertTrue(settings.isVisible());
        assertEquals("release - 1.2.2", settings.appVersionText.getText().toString());
        // Nothing stored yet: day and "no" are the chosen options.
        assertTrue(underlined(settings.themeDayText));
        assertFalse(underlined(settings.themeNightText));
        assertTrue(underlined(settings.nowPlayingNoText));

        click(settings.manageBackgroundLayout);
        Intent started = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(ManageBackgroundActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void nightStoresTheThemeClearsTheBackStackAndSwitchesNightMode() {
        SettingsFragment settings = openSettings();
        MainActivity before = controller.get();
        // Opening settings pushed one back-stack entry; the later check for zero shows that the
        // recreation dropped it.
        assertEquals(1, before.getSupportFragmentManager().getBackStackEntryCount());

        // AppCompat recreates the activity itself; the click helper idles, which runs it.
        click(settings.themeNightLayout);

        // Night is stored as 2 under LAUNCHER_THEME; the default 0 passed here keeps a missing key
        // from matching.
        assertEquals(2, pref("LAUNCHER_THEME", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        MainActivity after = controller.get();
        // The recreation replaced the activity, and controller.get() now returns the new instance.
        assertNotSame(before, after);
        // Masking keeps only the night bits, since uiMode also carries the television type bits.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                after.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(0, after.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(after.getSupportFragmentManager().findFragmentByTag("FRAGMENT_SETTING"));
    }

    @Test
    public void yesFirstAsksForNotificationAccessWhosePositiveButtonOpensItsSettings() {
        SettingsFragment settings = openSettings();

        click(settings.nowPlayingYesLayout);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app().getString(R.string.request_media_permission_title), dialog.titleView.getText().toString());
        // The dialog comes first: nothing is stored until its positive button is pressed.
        assertFalse(hasPref("SHOW_CURRENT_PLAYING_MEDIA"));

        click(dialog.positiveButton);
        Intent started = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", started.getAction());
        assertEquals(app().getPackageName(), started.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // This flag records that access was asked, which is why the last yes below skips the
        // dialog.
        assertEquals(1, pref("SHOW_MEDIA_PERMISSION_FLAG", 0));
        assertEquals(1, pref("SHOW_CURRENT_PLAYING_MEDIA", 0));
        assertTrue(underlined(settings.nowPlayingYesText));
        assertFalse(dialog.isShowing());

        click(settings.nowPlayingNoLayout);
        // A default of -1 keeps a missing key from passing as the stored 0.
        assertEquals(0, pref("SHOW_CURRENT_PLAYING_MEDIA", -1));
        assertTrue(underlined(settings.nowPlayingNoText));
        assertFalse(underlined(settings.nowPlayingYesText));

        // Access was asked once: yes now stores 1 without a new dialog.
        click(settings.nowPlayingYesLayout);
        assertEquals(1, pref("SHOW_CURRENT_PLAYING_MEDIA", 0));
        // The same dialog is still the latest, so the last click opened no new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsScreenThatCannotOpenShowsTheFailureText() {
        SettingsFragment settings = openSettings();
        // No activity answers the notification listener settings intent.
        shadowOf((Application) app()).checkActivities(true);

        // With activity checking on, Robolectric throws ActivityNotFoundException from
        // startActivity when nothing resolves the intent, which drives the positive button's
        // failure branch.
        click(settings.nowPlayingYesLayout);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        click(dialog.positiveButton);

        // On failure the dialog stays open as a notice, with the failure description and an OK
        // button.
        assertTrue(dialog.isShowing());
        assertEquals(app().getString(R.string.fail_open_setting_permission_notif), dialog.descriptionView.getText().toString());
        assertEquals(app().getString(R.string.ok), dialog.positiveButton.getText().toString());
    }
}
