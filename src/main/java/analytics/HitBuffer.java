/*
 * A TrackerBase subclass built on a zzbx delegate, with a static hits list created once when the
 * class loads.
 */
package analytics;

import com.google.android.gms.internal.gtm.zzbx;

import java.util.ArrayList;
import java.util.HashSet;

import tracking.TrackerBase;

public final class HitBuffer extends TrackerBase
{
    public static ArrayList hits;

    static
    {
        hits = new ArrayList();
    }

    public HitBuffer(zzbx trackerDelegate)
    {
        super(trackerDelegate);
        new HashSet();
    }
}
