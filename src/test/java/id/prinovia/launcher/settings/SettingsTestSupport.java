package id.prinovia.launcher.settings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;

/** Shared steps of the settings tests: clicks past the 500 ms debounce, preference reads. */
final class SettingsTestSupport {
    private SettingsTestSupport() {
    }

    static Context app() {
        return ApplicationProvider.getApplicationContext();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets more than the debounce time pass, clicks like a user and runs what the click posted. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    static int pref(String key, int defaultValue) {
        return app().getSharedPreferences("PRINOVIA_SHARED_PREFS", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    static boolean hasPref(String key) {
        return app().getSharedPreferences("PRINOVIA_SHARED_PREFS", Context.MODE_PRIVATE).contains(key);
    }

    /** Idles the main looper until the condition holds, for work done on a background thread. */
    static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long wallDeadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < wallDeadline) {
            idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
