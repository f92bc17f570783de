package app.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.function.Predicate;

public final class NotSelfFilter implements Predicate
{
    public final Context context;

    public NotSelfFilter(Context context)
    {
        this.context = context;
    }

    /**
     * Drops this app's own package, so it never lists itself.
     */
    @Override
    public final boolean test(Object item) {
        return (boolean) (!((ApplicationInfo)item).packageName.equals(this.context.getPackageName()));
    }
}
