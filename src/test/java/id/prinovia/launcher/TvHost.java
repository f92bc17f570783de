/*
 * Gives tests a simulated TV host: it registers fake leanback apps with Robolectric's package
 * manager, drives the main looper's clock, sends remote key presses through the window's input
 * path, and supplies a Resources shadow for a TV's touch-mode default. The looper helpers advance
 * simulated time only, so waitUntil mixes them with real sleeps for work on other threads.
 */
package id.prinovia.launcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewRootImpl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part that the tests share: apps on the device and the passing of time. */
public final class TvHost {
    /**
     * Each install takes the current value and increments it, so apps installed in one run never
     * share a uid.
     */
    private static int nextUid = 10050;

    private TvHost() {
    }

    /**
     * Installs an app with a MAIN / LEANBACK_LAUNCHER activity packageName.Main under a uid of its
     * own, which it returns; a null label shows the package name. Goes through the system context,
     * so it works before the application exists (tests with @LazyApplication).
     */
    public static int installLeanbackApp(String packageName, String label) {
        // The system context's package manager is reachable before any Application is created.
        Context system = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
        ShadowPackageManager packages = shadowOf(system.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = nextUid++;
        packages.installPackage(info);
        // Maps the uid back to the package name, so lookups by uid find this app.
        packages.setNameForUid(info.applicationInfo.uid, packageName);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        // Only activities with this MAIN plus LEANBACK_LAUNCHER filter match queries for that
        // intent.
        packages.addIntentFilterForActivity(main, filter);
        return info.applicationInfo.uid;
    }

    /** Runs what the main looper holds now, without moving the clock. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper's fake clock by millis and runs every task that falls due, e.g. 800
     * lets a 750 ms animation finish.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (background work posts its results). */
    public static void waitUntil(BooleanSupplier condition) {
        // Fifteen seconds of wall-clock time; each round runs 20 ms of looper time, then sleeps 10
        // ms so other threads can post.
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idleFor(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last 100 ms runs follow-up tasks the condition's change may have posted; the assert
        // then fails if the deadline passed first.
        idleFor(100);
        assertTrue(condition.getAsBoolean());
    }

    /** A TV starts out of touch mode (Robolectric starts in it); call before the activity starts. */
    public static void leaveTouchMode() {
        ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(false);
    }

    /** The remote: press and release reach the window's input a frame apart, so arrows move focus. */
    public static void press(Activity activity, int keyCode) {
        ViewRootImpl window = activity.getWindow().getDecorView().getViewRootImpl();
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // The 100 ms gap lets the tasks posted while handling the down event run before the up
        // arrives.
        idleFor(100);
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idleFor(100);
    }

    /**
     * A TV's config_defaultInTouchMode is false, so a view out of the window (a tile being rebound)
     * can take focus; Robolectric's framework resources hold a phone's true.
     */
    @Implements(Resources.class)
    public static class TvResources extends ShadowResources {
        @RealObject private Resources resources;

        @Implementation
        protected boolean getBoolean(int id) {
            // Returns false for config_defaultInTouchMode; any other id goes to the real
            // getBoolean through the @Direct reflector, which skips this shadow and so does not
            // recurse.
            return id != com.android.internal.R.bool.config_defaultInTouchMode
                    && reflector(ResourcesDirect.class, resources).getBoolean(id);
        }
    }

    @ForType(Resources.class)
    interface ResourcesDirect {
        @Direct
        boolean getBoolean(int id);
    }
}
