/*
 * Static helpers every settings test shares: the application context, a click that first waits out
 * the debounce and then drains posted work, and reads of the launcher's preferences file.
 */
package id.prinovia.launcher.settings;

import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import id.prinovia.launcher.TvHost;

/** Shared steps of the settings tests: clicks past the 500 ms debounce, preference reads. */
final class SettingsTestSupport {
    private SettingsTestSupport() {
    }

    static Context app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Lets more than the debounce time pass, clicks like a user and runs what the click posted. */
    static void click(View view) {
        // 1000 ms is twice the debounce, so two clicks in a row within one test both count.
        TvHost.idleFor(1000);
        view.performClick();
        TvHost.idle();
    }

    static int pref(String key, int defaultValue) {
        return app().getSharedPreferences("PRINOVIA_SHARED_PREFS", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    static boolean hasPref(String key) {
        return app().getSharedPreferences("PRINOVIA_SHARED_PREFS", Context.MODE_PRIVATE).contains(key);
    }
}
