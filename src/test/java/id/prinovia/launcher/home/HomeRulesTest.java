/*
 * Checks the edge rules of home-screen features: background shuffle intervals and wrap-around, the
 * network callback's icon, D-pad focus, package broadcasts that must not change the dock, and
 * now-playing when a session loses its state, its title or listener access. Each test stages
 * preferences, apps or sessions and then calls start, which launches MainActivity through
 * Home.start and caches the activity and its HomeFragment. close tears the activity down
 * afterwards. Timing is driven with TvHost.idleFor, so each assertion sees the state at an exact
 * simulated moment.
 */
package id.prinovia.launcher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.home.HomeFragment;
import app.launcher.NetworkStateCallback;
import app.launcher.SharedPrefs;
import id.prinovia.launcher.MainActivity;
import id.prinovia.launcher.R;
import id.prinovia.launcher.TvHost;

/** The rules the home-screen features rest on. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "en-rUS-w960dp-h540dp-land-television")
public class HomeRulesTest {
    /**
     * Set by start; stays null in a test that fails before launching, which close checks.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomeFragment home;

    /**
     * Tests stage apps, preferences and sessions before calling this so the launch sees them.
     */
    private void start() throws Exception {
        controller = Home.start();
        activity = controller.get();
        home = Home.home(activity);
    }

    @After
    public void close() {
        if (controller != null) controller.close();
    }

    @Test
    public void eachIntervalAdvancesAtItsPaceAndWraps() throws Exception {
        start();
        // Two files give indexes 0 and 1, so a wrap shows as a return to 0.
        Home.shuffleImages(activity, 2, i -> new byte[] {(byte) i});
        // Positions 0 to 4 map to these seconds; position 5 has no entry and is the "never" case.
        long[] seconds = {15, 30, 60, 300, 900};
        for (int position = 0; position <= 5; position++) {
            // Pausing, changing the preference and resuming applies the new position. Clearing the
            // index and shuffleTask first makes each position start from image 0 with a new timer.
            controller.pause();
            SharedPrefs.putIntPref(position, activity, "PRINOVIA_BACKGROUND_INTERVAL_POSITION");
            activity.backgroundIndex = 0;
            activity.shuffleTask = null;
            controller.resume();
            if (position == 5) {
                // Never: one image is shown and no timer runs.
                assertNull(activity.shuffleTask);
                // Even an hour of clock time leaves the index at 0.
                TvHost.idleFor(3_600_000);
                assertEquals(0, activity.backgroundIndex);
                assertEquals(View.VISIBLE, activity.backgroundView.getVisibility());
                continue;
            }
            // While an animation runs each frame moves Robolectric's clock 15 ms (at most the
            // 750 ms cross-fade), so the pace is checked a second either side.
            long interval = seconds[position] * 1000;
            // Example for 15 s: at 14 s the index is still 0, at 16 s it is 1, and 15 s later it
            // is back at 0.
            TvHost.idleFor(interval - 1000);
            assertEquals(0, activity.backgroundIndex);
            TvHost.idleFor(2000);
            assertEquals(1, activity.backgroundIndex);
            TvHost.idleFor(interval);
            assertEquals("wraps after the last image at " + seconds[position] + " s", 0, activity.backgroundIndex);
        }
    }

    @Test
    public void networkCallbackShowsWifiOnAvailableAndWifiOffOnLostOrUnavailable() throws Exception {
        start();
        // This is the callback the fragment's receiver holds, and it is checked to be the one
        // registered with ConnectivityManager, so the test calls the same object the system would.
        NetworkStateCallback callback = home.networkReceiver.connectionHelper;
        assertTrue(shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()
                .contains(callback));
        Network wifi = ShadowNetwork.newInstance(1);
        callback.onAvailable(wifi);
        // Idling 1 ms runs whatever the callback posted to the main thread before the icon is
        // read.
        TvHost.idleFor(1);
        assertEquals(R.drawable.ic_wifi, Home.resId(home.networkIcon.getBackground()));
        callback.onLost(wifi);
        TvHost.idleFor(1);
        assertEquals(R.drawable.ic_wifi_off, Home.resId(home.networkIcon.getBackground()));
        // Available followed by unavailable with no idle between them: the later call must win and
        // leave Wi-Fi off.
        callback.onAvailable(wifi);
        callback.onUnavailable();
        TvHost.idleFor(1);
        assertEquals(R.drawable.ic_wifi_off, Home.resId(home.networkIcon.getBackground()));
    }

    @Test
    public void dpadMovesBetweenAllAppsAndFirstAppAndSettingsReturnsFocusOnBack() throws Exception {
        // Installed before start so the dock's first child is News.
        TvHost.installLeanbackApp("com.example.news", "News");
        start();
        View firstApp = home.favoriteAppsList.getChildAt(0);
        // Pressing right from All Apps must land on the first app and show its label.
        home.dockAllAppsButton.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(firstApp.hasFocus());
        assertEquals("News", home.labelText.getText().toString());
        firstApp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(home.dockAllAppsButton.hasFocus());

        // Clicks within 500 ms of earlier ones are ignored, so the clock moves on first.
        Home.pastDebounce();
        home.dockSettingsButton.performClick();
        Home.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_SETTING").isVisible());
        // Looks HomeFragment up again after back rather than using the cached one, then checks
        // that focus returned to the settings button.
        activity.onBackPressed();
        Home.settle();
        assertTrue(Home.home(activity).dockSettingsButton.hasFocus());
    }

    @Test
    public void updatesAndBroadcastsWithoutAppKeepTheRows() throws Exception {
        TvHost.installLeanbackApp("com.example.news", "News");
        start();
        // A removal flagged EXTRA_REPLACING is an update, so News must stay.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.news"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        // The app's own uninstall action is sent with no package, and an add names a package that
        // is not installed; neither may change the dock or raise a toast.
        activity.sendBroadcast(new Intent(activity.getPackageName() + ".APP_UNINSTALLED"));
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.x")));
        Home.settle();
        assertEquals(List.of("com.example.news"), Home.packages(home.favoriteAdapter));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    @Config(shadows = ListenerAccessSessionManager.class)
    public void nowPlayingIsHiddenAndSwitchedOffWithoutListenerAccess() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both flags are on before launch, so the test can see start turn them off.
        SharedPrefs.putIntPref(1, app, "SHOW_CURRENT_PLAYING_MEDIA");
        SharedPrefs.putIntPref(1, app, "SHOW_MEDIA_PERMISSION_FLAG");
        start();
        // The shadow throws SecurityException because access was never granted; the layout must
        // stay hidden and both preferences must be written back as 0.
        assertEquals(View.GONE, home.nowPlayingLayout.getVisibility());
        assertEquals(0, SharedPrefs.getIntPref(1, app, "SHOW_CURRENT_PLAYING_MEDIA"));
        assertEquals(0, SharedPrefs.getIntPref(1, app, "SHOW_MEDIA_PERMISSION_FLAG"));
    }

    @Test
    public void playRightAfterPauseLeavesOnePollAndLeavingHomeStopsIt() throws Exception {
        // A session playing at 5 s, with access granted.
        MediaController player = Home.playingSession();
        start();
        Home.pastDebounce();
        // First click pauses, while the reported state still says playing until it is set below.
        home.songPlayPauseButton.performClick();
        Home.pastDebounce();
        // The player reports the pause only now, and play comes while the last poll still waits
        shadowOf(player).setPlaybackState(Home.state(PlaybackState.STATE_PAUSED, 6000));
        home.songPlayPauseButton.performClick();
        shadowOf(player).setPlaybackState(Home.state(PlaybackState.STATE_PLAYING, 9000));
        // Pausing the activity must stop polling: a second later the bar still shows 6000 from the
        // paused state, whereas a leftover poll would have read 9000.
        controller.pause();
        TvHost.idleFor(1000);
        assertEquals(6000, home.nowPlayingProgress.getProgress());
    }

    @Test
    @Config(shadows = ListenerAccessSessionManager.class)
    public void nowPlayingOutlivesASessionWithoutStateOrTitleAndLostAccess() throws Exception {
        MediaController player = Home.playingSession();
        start();
        // No playback state: polling stops, and the buttons still answer
        shadowOf(player).setPlaybackState(null);
        Home.pastDebounce();
        home.songPlayPauseButton.performClick();
        assertEquals(R.drawable.ic_pause, Home.resId(home.songPlayPauseButton.getDrawable()));
        home.songForwardButton.performClick();
        assertEquals(0, home.nowPlayingProgress.getProgress());

        // A track without a title, polled twice
        shadowOf(player).setMetadata(Home.metadata(null));
        shadowOf(player).setPlaybackState(Home.state(PlaybackState.STATE_PLAYING, 7000));
        // The back click sets polling going again; one second later the bar shows 7000 and the
        // layout stays visible even though the track has no title.
        home.songBackButton.performClick();
        TvHost.idleFor(1000);
        assertEquals(7000, home.nowPlayingProgress.getProgress());
        assertEquals(View.VISIBLE, home.nowPlayingLayout.getVisibility());

        // Access taken away while polling, then a click
        Home.listenerAccess(false);
        // The next poll hits the shadow's SecurityException and hides the layout within 500 ms.
        TvHost.idleFor(500);
        assertEquals(View.GONE, home.nowPlayingLayout.getVisibility());
        Home.pastDebounce();
        home.songPlayPauseButton.performClick();
        // A click after access is lost must not bring the layout back.
        assertEquals(View.GONE, home.nowPlayingLayout.getVisibility());
    }

    /** Like the platform: sessions only for a notification listener the user has allowed. */
    @Implements(MediaSessionManager.class)
    public static class ListenerAccessSessionManager extends ShadowMediaSessionManager {
        @Implementation
        @Override
        protected List<MediaController> getActiveSessions(ComponentName listener) {
            NotificationManager notifications =
                    RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            // Reads the grant that Home.listenerAccess writes, so revoking it in the middle of a
            // test makes the next lookup throw.
            if (!notifications.isNotificationListenerAccessGranted(listener)) {
                throw new SecurityException("Missing permission to control media.");
            }
            // With access granted, returns the stock shadow's sessions, which include the
            // controller added by playingSession.
            return super.getActiveSessions(listener);
        }
    }
}
