/*
 * Its constructor takes a TrackerBase and a Clock, and Preconditions.checkNotNull throws at once
 * if either is null.
 */
package analytics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

import java.util.ArrayList;
import java.util.HashMap;

import tracking.TrackerBase;

public final class ClientConfig
{
    public ClientConfig(TrackerBase tracker, Clock clock)
    {
        Preconditions.checkNotNull(tracker);
        Preconditions.checkNotNull(clock);
        new HashMap();
        new ArrayList();
    }
}
