/*
 * Shared helpers for the home-screen tests: they start MainActivity through the HOME intent, drain
 * background and main-thread work, and stage the files, preferences and media sessions the
 * features read. Callers stage things first, such as installed apps or playingSession, then call
 * start. They call settle after broadcasts or clicks so loads and their UI updates finish before
 * assertions. The media helpers act on Robolectric's application and its shadowed system services,
 * so their effects last for the rest of the test.
 */
package id.prinovia.launcher.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.AsyncTask;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.home.HomeFragment;
import app.launcher.SharedPrefs;
import app.launcher.ui.DockAdapter;
import id.prinovia.launcher.MainActivity;
import id.prinovia.launcher.TvHost;
import id.prinovia.launcher.service.NotificationService;
import model.AppItem;

/** The host's part for the home-screen tests: images, start and waiting. */
final class Home {
    private Home() {
    }

    /** Writes count small images into <dataDir>/shuffle; bytes come from the given painter. */
    static void shuffleImages(Context context, int count, Painter painter) throws Exception {
        // The folder sits under the app's data root; mkdirs returns false when it already exists,
        // and that result is ignored because the files are then overwritten.
        File dir = new File(context.getDataDir(), "shuffle");
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            // Names run from image0.png upward, so a count of 2 writes image0.png and image1.png;
            // try-with-resources closes each stream before the next one opens.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "image" + i + ".png"))) {
                out.write(painter.paint(i));
            }
        }
    }

    /**
     * Lets a test choose the bytes: HomeRulesTest writes one raw byte per file, and HomeScreenTest
     * writes real 8x8 PNGs.
     */
    interface Painter {
        byte[] paint(int index) throws Exception;
    }

    /** Starts MainActivity the way the HOME intent does and lets its first loads finish. */
    static ActivityController<MainActivity> start() throws Exception {
        // Robolectric registers manifest receivers without their <data> scheme; put it back.
        for (ShadowApplication.Wrapper receiver
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Only receivers with no scheme get one, so a filter that already has a scheme is left
            // alone and calling start again adds no duplicate.
            if (receiver.intentFilter.hasAction(Intent.ACTION_PACKAGE_REMOVED)
                    && receiver.intentFilter.countDataSchemes() == 0) {
                receiver.intentFilter.addDataScheme("package");
            }
        }
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // setup takes the activity through create, start, resume and visible before returning.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, home).setup();
        // Lets the work the launch queued on AsyncTask's executor and the main looper finish
        // before the caller reads views.
        settle();
        return controller;
    }

    static HomeFragment home(MainActivity activity) {
        // The cast assumes the fragment under that tag is a HomeFragment; findFragmentByTag
        // returns null when none is attached.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HOME");
    }

    /** Waits for queued AsyncTask work, then runs the main looper, a few rounds. */
    static void settle() throws Exception {
        // Four rounds cover chains where one result starts another load: each round drains one
        // step of background work and then its main-thread follow-up.
        for (int round = 0; round < 4; round++) {
            CountDownLatch done = new CountDownLatch(1);
            // SERIAL_EXECUTOR runs work in submission order, so the countdown runs only after
            // everything queued before it.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            // The await result is ignored, so a stuck task delays settle by at most ten seconds
            // instead of failing it.
            done.await(10, TimeUnit.SECONDS);
            // Advancing the clock 20 ms also runs callbacks that were posted with a short delay.
            TvHost.idleFor(20);
        }
    }

    /** Moves the clock past the 500 ms click debounce. */
    static void pastDebounce() {
        // 600 ms leaves a 100 ms margin over the debounce.
        TvHost.idleFor(600);
    }

    static List<String> packages(DockAdapter adapter) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's backing list, so the names come out in adapter order.
        for (AppItem item : adapter.dockApps) {
            names.add(item.packageName);
        }
        return names;
    }

    /** Now playing switched on, listener access given, and a session playing "Song" at 5 s. */
    static MediaController playingSession() {
        Context app = RuntimeEnvironment.getApplication();
        // A value of 1 switches the feature on; HomeRulesTest reads 0 back after the app switches
        // it off.
        SharedPrefs.putIntPref(1, app, "SHOW_CURRENT_PLAYING_MEDIA");
        listenerAccess(true);
        // A controller for a new local session; the shadow values set below supply what the home
        // screen reads.
        MediaController player = new MediaController(app, new MediaSession(app, "player").getSessionToken());
        shadowOf(player).setMetadata(metadata("Song"));
        shadowOf(player).setPlaybackState(state(PlaybackState.STATE_PLAYING, 5000));
        // Registering the controller with the session manager shadow makes it an active session
        // the app can find.
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(player);
        return player;
    }

    static void listenerAccess(boolean granted) {
        Context app = RuntimeEnvironment.getApplication();
        // Grants or revokes access for the launcher's NotificationService, the flag
        // ListenerAccessSessionManager checks before returning sessions.
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationService.class), granted);
    }

    static MediaMetadata metadata(String title) {
        // Artist Band and a 200000 ms duration match the "Band - Song" text and progress maximum
        // that HomeScreenTest expects; a null title is accepted.
        return new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 200000).build();
    }

    static PlaybackState state(int state, long position) {
        // Playback speed is 1, and position is in milliseconds.
        return new PlaybackState.Builder().setState(state, position, 1f).build();
    }

    static int resId(Drawable drawable) {
        // Returns 0 when there is no drawable, so a missing image never equals an R.drawable id.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }
}
