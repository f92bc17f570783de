/*
 * Base that ties each subclass to one zzbx context and rejects null at construction through
 * Preconditions.checkNotNull, which throws NullPointerException.
 */
package tracking;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.zzbx;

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
        this.context = Preconditions.checkNotNull(context);
    }
}
