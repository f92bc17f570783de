/*
 * Rejects the launcher's own package by comparing each app's package name with the context's, so
 * the launcher does not list itself.
 */
package app.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.function.Predicate;

public final class NotSelfFilter implements Predicate<ApplicationInfo>
{
    public final Context context;

    public NotSelfFilter(Context context)
    {
        this.context = context;
    }

    @Override
    public final boolean test(ApplicationInfo item) {
        return !item.packageName.equals(this.context.getPackageName());
    }
}
