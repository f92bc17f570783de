/*
 * Maps each ApplicationInfo to its package name, as when collecting installed packages into a set.
 */
package app.launcher;

import android.content.pm.ApplicationInfo;

import java.util.function.Function;

public final class PackageNameMapper implements Function<ApplicationInfo, String>
{

    @Override
    public final String apply(ApplicationInfo item) {
        return item.packageName;
    }

}
