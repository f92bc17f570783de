package app.launcher;

import android.content.pm.ApplicationInfo;

import java.util.function.Function;

public final class PackageNameMapper implements Function
{

    /**
     * Reduces an ApplicationInfo to its package name; SyncAppsTask uses it to build its set of
     * installed packages.
     */
    @Override
    public final Object apply(Object item) {
        return ((ApplicationInfo)item).packageName;
    }

}
