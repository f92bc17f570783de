package app.launcher;

import android.content.pm.ApplicationInfo;

import java.util.function.Predicate;

public final class NonSystemAppFilter implements Predicate<ApplicationInfo>
{
    /**
     * Rejects only items whose whole flags value is exactly 1.
     */
    @Override
    public final boolean test(ApplicationInfo item) {
        return  ((ApplicationInfo)item).flags != 1;
    }

}
