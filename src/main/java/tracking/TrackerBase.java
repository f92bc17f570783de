package tracking;

import com.google.android.gms.internal.gtm.zzbx;

import common.Checks;

/**
 * Base of the analytics pieces that belong to one analytics context.
 */
public abstract class TrackerBase
{
    /**
     * The analytics context this piece belongs to; never null.
     */
    public final zzbx context;

    protected TrackerBase(zzbx context)
    {
        this.context = Checks.checkNotNull(context);
    }
}
