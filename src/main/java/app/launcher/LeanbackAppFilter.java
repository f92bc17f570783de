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
        String packageName = ((ApplicationInfo)item).packageName;
        return (boolean) (this.packageManager.getLeanbackLaunchIntentForPackage(packageName) != null);
    }
}
