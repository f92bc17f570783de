/*
 * Reports whether the campaign tracking receiver is enabled for the app. It computes the answer
 * once through zzfu.zzi and serves later calls from a static cache. onReceive does nothing with
 * the broadcast.
 */
package analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.zzfu;

public final class CampaignReceiverCheck extends BroadcastReceiver
{
    /**
     * Null means the answer has not been computed yet; isReceiverEnabled fills it on first use.
     */
    static Boolean cachedEnabled;

    @Override
    public void onReceive(Context context, Intent intent)
    {
    }

    public static boolean isReceiverEnabled(Context context)
    {
        Preconditions.checkNotNull(context);
        // Read once into a local, so the null check and the return see the same value.
        Boolean cached = cachedEnabled;

        if (cached != null)
        {
            return cached.booleanValue();
        }
        else
        {
            boolean enabled = zzfu.zzi(context, "com.google.android.gms.analytics.CampaignTrackingReceiver", true);
            cachedEnabled = Boolean.valueOf(enabled);
            return enabled;
        }
    }
}
