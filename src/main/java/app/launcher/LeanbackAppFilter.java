/*
 * Keeps only apps for which the package manager returns a leanback launch intent, that is, apps
 * that can be started from a TV launcher.
 */
package app.launcher;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.function.Predicate;

public final class LeanbackAppFilter implements Predicate<ApplicationInfo>
{
    public final PackageManager packageManager;

    public LeanbackAppFilter(PackageManager packageManager)
    {
        this.packageManager = packageManager;
    }

    @Override
    public final boolean test(ApplicationInfo item) {
        // A null intent means the package declares no leanback launch entry.
        return this.packageManager.getLeanbackLaunchIntentForPackage(item.packageName) != null;
    }
}
