/*
 * Exercises each home-screen feature end to end through MainActivity: install and removal
 * broadcasts updating the dock, the HOME intent and home key, shuffled background images, clock
 * and network broadcasts, the top menu buttons and focus label, dock launches stamping
 * last-opened, and now-playing controls. Every test launches through Home.start and then acts by
 * sending broadcasts or clicking views. After each action, Home.settle or TvHost.idleFor moves
 * background and main-thread work forward before views and adapters are read. Clicks first wait
 * out the debounce with Home.pastDebounce.
 */
package id.prinovia.launcher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import app.home.HomeFragment;
import id.prinovia.launcher.MainActivity;
import id.prinovia.launcher.R;
import id.prinovia.launcher.TvHost;

/** One test per home-screen feature, each through MainActivity as the manifest starts it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "en-rUS-w960dp-h540dp-land-television")
public class HomeScreenTest {
    /**
     * Assigned by start and closed in close after each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomeFragment home;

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
    public void installedAppIsStoredAndRemovedAppLeaves() throws Exception {
        start();
        // Installed after start, so the dock only learns of the app through the broadcast below,
        // which carries its uid in EXTRA_UID.
        int uid = TvHost.installLeanbackApp("com.example.news", "News");
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.news"))
                .putExtra(Intent.EXTRA_UID, uid));
        Home.settle();
        // The toast text is the app's label followed by "installed".
        assertEquals("News installed", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("com.example.news"), Home.packages(home.favoriteAdapter));

        // The system's broadcast reaches the manifest's sender, which tells PackageReceiver.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.news")));
        Home.settle();
        assertEquals(List.of(), Home.packages(home.favoriteAdapter));
    }

    @Test
    public void homeIntentShowsHomeAndHomeKeyReturnsToIt() throws Exception {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // The manifest's HOME filter must resolve to MainActivity, the activity Home.start then
        // builds.
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(homeIntent, 0).activityInfo.name);
        start();
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertTrue(home.isVisible());
        // Back on the home screen must not finish the launcher.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        Home.pastDebounce();
        // Opening All Apps pushes one back-stack entry.
        home.dockAllAppsButton.performClick();
        Home.settle();
        assertEquals(1, fragments.getBackStackEntryCount());
        // Closing system dialogs with reason "homekey" is the signal under test: it must pop the
        // back stack to 0 and show home again.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Home.settle();
        assertEquals(0, fragments.getBackStackEntryCount());
        assertTrue(Home.home(activity).isVisible());
    }

    @Test
    public void shuffleImagesShowInsteadOfTheIcon() throws Exception {
        start();
        assertEquals(View.VISIBLE, activity.appIconView.getVisibility());
        assertEquals(View.GONE, activity.backgroundView.getVisibility());

        // Images are written while the activity is paused so resume finds them; before that only
        // the app icon shows.
        controller.pause();
        Home.shuffleImages(activity, 2, i -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A blank 8x8 RGB image encoded as a real PNG, so the image loader can decode it.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            return png.toByteArray();
        });
        controller.resume();
        assertEquals(View.GONE, activity.appIconView.getVisibility());
        assertEquals(View.VISIBLE, activity.backgroundView.getVisibility());
        // shuffledCount counts both files written.
        assertEquals(2, activity.shuffledCount);
        // Glide decodes off the main thread and sets the image on it.
        for (int wait = 0; wait < 100 && activity.backgroundView.getDrawable() == null; wait++) {
            // A real sleep lets the loader's thread finish, and idling runs what it posted; at
            // most 100 rounds, about 5 s of waiting.
            Thread.sleep(50);
            TvHost.idleFor(50);
        }
        assertTrue(activity.backgroundView.getDrawable() != null);
    }

    @Test
    public void timeTickSetsClockAndConnectivityBroadcastSetsNetworkIcon() throws Exception {
        start();
        // Both fields are blanked first so the assertions prove the tick wrote them.
        home.clockText.setText("");
        home.dateText.setText("");
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Home.settle();
        // The clock shows two-digit hours and minutes; the date shows a two-digit day, a
        // capitalised month name and a four-digit year.
        assertTrue(home.clockText.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(home.dateText.getText().toString().matches("\\d\\d [A-Z][a-z]+ \\d{4}"));

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Marks a connected Wi-Fi network as active, and later null for no network; after each
        // broadcast the icon must follow.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        Home.settle();
        assertEquals(R.drawable.ic_wifi, Home.resId(home.networkIcon.getBackground()));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        Home.settle();
        assertEquals(R.drawable.ic_wifi_off, Home.resId(home.networkIcon.getBackground()));
    }

    @Test
    public void topMenuOpensSettingsAndFocusShowsFadingLabel() throws Exception {
        start();
        home.settingsButton.requestFocus();
        assertEquals(View.VISIBLE, home.labelContainer.getVisibility());
        assertEquals("Android Settings", home.labelText.getText().toString());
        // The label is still shown at 1400 ms and gone by 2200 ms, so it fades out somewhere
        // between them.
        TvHost.idleFor(1400);
        assertEquals(View.VISIBLE, home.labelContainer.getVisibility());
        TvHost.idleFor(800);
        assertEquals(View.GONE, home.labelContainer.getVisibility());

        home.settingsButton.performClick();
        // getNextStartedActivity removes the recorded intent, so the second check sees only the
        // network button's.
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        home.networkButton.performClick();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void dockShowsStoredAppsAndClickLaunchesAndStampsLastOpened() throws Exception {
        TvHost.installLeanbackApp("com.example.news", "News");
        TvHost.installLeanbackApp("com.example.music", "Music");
        start();
        // Both apps are docked in whatever order the store returns them; the test then uses the
        // first one.
        List<String> docked = Home.packages(home.favoriteAdapter);
        assertEquals(2, docked.size());
        assertTrue(docked.containsAll(List.of("com.example.news", "com.example.music")));
        // No app has been opened yet, so the recent row is hidden.
        assertEquals(View.GONE, home.recentAppsList.getVisibility());

        Home.pastDebounce();
        home.favoriteAppsList.getChildAt(0).performClick();
        Intent launched = shadowOf(activity).getNextStartedActivity();
        // The expected component is the package name followed by ".Main".
        assertEquals(new ComponentName(docked.get(0), docked.get(0) + ".Main"), launched.getComponent());
        // Settling lets the last-opened write and the refetch finish, which reveals the recent row
        // holding that app.
        Home.settle();
        assertEquals(View.VISIBLE, home.recentAppsList.getVisibility());
        assertEquals(List.of(docked.get(0)), Home.packages(home.recentAdapter));
        assertTrue(home.recentAdapter.dockApps.get(0).lastOpened > 0);
    }

    @Test
    public void nowPlayingShowsFirstSessionAndTogglesPlayPause() throws Exception {
        MediaController player = Home.playingSession();
        start();
        assertEquals(View.VISIBLE, home.nowPlayingLayout.getVisibility());
        // Artist and title are joined with " - ", and the maximum and progress come from the
        // 200000 ms duration and the 5000 ms position.
        assertEquals("Band - Song", home.mediaInfoText.getText().toString());
        assertEquals(200000, home.nowPlayingProgress.getMax());
        assertEquals(5000, home.nowPlayingProgress.getProgress());
        assertEquals(R.drawable.ic_pause, Home.resId(home.songPlayPauseButton.getDrawable()));

        shadowOf(player).setPlaybackState(Home.state(PlaybackState.STATE_PLAYING, 6000));
        // One 500 ms poll picks up the new position.
        TvHost.idleFor(500);
        assertEquals(6000, home.nowPlayingProgress.getProgress());

        Home.pastDebounce();
        // The icon flips to play at once, before the player reports the paused state that is set
        // next.
        home.songPlayPauseButton.performClick();
        assertEquals(R.drawable.ic_play, Home.resId(home.songPlayPauseButton.getDrawable()));
        shadowOf(player).setPlaybackState(Home.state(PlaybackState.STATE_PAUSED, 6000));
        Home.pastDebounce();
        // From paused, the click shows the pause icon again.
        home.songPlayPauseButton.performClick();
        assertEquals(R.drawable.ic_pause, Home.resId(home.songPlayPauseButton.getDrawable()));
    }
}
