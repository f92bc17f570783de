package app.launcher;

import android.content.pm.ApplicationInfo;

import java.util.function.Predicate;

public final class NonSystemAppFilter implements Predicate<ApplicationInfo>
{
    /**
     * Rejects system apps: those whose flags have the FLAG_SYSTEM bit set.
     */
    @Override
    public final boolean test(ApplicationInfo item) {
        return (item.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

}
