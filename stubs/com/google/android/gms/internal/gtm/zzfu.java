package com.google.android.gms.internal.gtm;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for a Google Analytics (play-services-analytics-impl, not served) utility, gtm zzfu:
 * zzi checks for real whether a receiver of this app is declared and enabled and, when asked,
 * exported.
 */
public final class zzfu
{
    private zzfu()
    {
    }

    public static boolean zzi(Context context, String className, boolean mustBeExported)
    {
        try
        {
            ActivityInfo info = context.getPackageManager().getReceiverInfo(new ComponentName(context, className), 0);
            if (info != null && info.enabled && (!mustBeExported || info.exported))
                return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Not declared (or disabled): not enabled.
        }
        return false;
    }
}
