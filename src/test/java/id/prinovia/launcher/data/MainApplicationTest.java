/*
 * Restarts MainApplication on the same data and package manager and reads the TvApp table directly
 * after each start. The first test checks which installed apps get stored, with positions, and
 * that a removed app's row goes while the others keep theirs; the second checks that a stored
 * theme preference sets AppCompat's default night mode on start.
 */
package id.prinovia.launcher.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.content.pm.PackageInfoBuilder;

import app.launcher.SharedPrefs;
import id.prinovia.launcher.MainApplication;
import id.prinovia.launcher.TvHost;
import id.prinovia.launcher.database.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Each start of MainApplication stores the installed leanback apps with their list
 * positions and drops the rows of apps that are gone.
 */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packageManager = shadowOf(app.getPackageManager());

    @Test
    public void startStoresLeanbackAppsAndDropsUninstalledOnes() {
        TvHost.installLeanbackApp("com.example.alpha", null);
        TvHost.installLeanbackApp("com.example.beta", null);
        TvHost.installLeanbackApp("com.example.gamma", null);
        // An app without a leanback launcher activity is not listed.
        packageManager.installPackage(PackageInfoBuilder.newBuilder().setPackageName("com.example.phone").build());
        // Nor is a system app, whatever other flags it has.
        TvHost.installLeanbackApp("com.example.system", null);
        // The package is installed like the others first, so only the system flag keeps it out.
        packageManager.getInternalMutablePackageInfo("com.example.system").applicationInfo.flags |=
                ApplicationInfo.FLAG_SYSTEM;

        start();
        // Three rows at positions 0, 1 and 2; the phone and system apps get none.
        assertEquals(Arrays.asList("com.example.alpha@0", "com.example.beta@1", "com.example.gamma@2"),
                storedRows());

        packageManager.removePackage("com.example.beta");
        start();
        // gamma keeps position 2: removing beta leaves a gap rather than renumbering.
        assertEquals(Arrays.asList("com.example.alpha@0", "com.example.gamma@2"), storedRows());
    }

    @Test
    public void startAppliesTheStoredTheme() {
        start();
        // With no stored preference the start sets MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        // Stored value 2 under LAUNCHER_THEME leads to MODE_NIGHT_YES on the next start.
        SharedPrefs.putIntPref(2, app, "LAUNCHER_THEME");
        start();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is static, so it is set back for later tests in the same process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** A fresh MainApplication on the same files and package manager, as after a process restart. */
    private void start() {
        MainApplication fresh = new MainApplication();
        // attach is hidden from apps; calling it through reflection with the running app's base
        // context gives the fresh instance the same files and services.
        ReflectionHelpers.callInstanceMethod(Application.class, fresh, "attach",
                ClassParameter.from(Context.class, app.getBaseContext()));
        fresh.onCreate();
    }

    /** "packageName@position" of every stored row, by package name. */
    private static List<String> storedRows() {
        List<String> rows = new ArrayList<>();
        // Queries through AppDatabase's shared instance, so it sees what the last start wrote.
        try (Cursor cursor = AppDatabase.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT packageName, position FROM TvApp ORDER BY packageName")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "@" + cursor.getInt(1));
            }
        }
        return rows;
    }
}
