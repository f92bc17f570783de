/*
 * At process start, applies the day or night mode chosen in LAUNCHER_THEME and opens AppDatabase.
 * It then collects the installed applications that pass LeanbackAppFilter, NotSelfFilter and
 * NonSystemAppFilter. That list goes to SyncAppsTask, and onCreate waits for the task before
 * returning.
 */
package id.prinovia.launcher;

import app.launcher.LeanbackAppFilter;
import app.launcher.NonSystemAppFilter;
import app.launcher.NotSelfFilter;
import app.launcher.SharedPrefs;
import app.launcher.SyncAppsTask;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatDelegate;

import id.prinovia.launcher.database.AppDatabase;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

public class MainApplication extends Application {
    @Override
    public final void onCreate() {
       super.onCreate();

        // LAUNCHER_THEME defaults to MODE_NIGHT_NO (day). Only that value takes the first branch.
        if (SharedPrefs.getIntPref(AppCompatDelegate.MODE_NIGHT_NO, getApplicationContext(), "LAUNCHER_THEME") == AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
       // The database is opened before the sync task starts; the task runs with this application
       // as its context.
       AppDatabase.open(this);

       PackageManager pm = getPackageManager();
       // Flag 0 asks for the default application info, and an app is kept only if all three
       // filters accept it.
       List<ApplicationInfo> packages = pm.getInstalledApplications(0).stream().filter(new LeanbackAppFilter(pm)).filter(new NotSelfFilter(this)).filter(new NonSystemAppFilter()).collect(Collectors.toList());
        try {
            // get() blocks until the task ends; a failure is only printed, and startup continues.
            new SyncAppsTask(this, packages).execute().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
