package analytics;

import java.util.ArrayList;
import java.util.HashMap;

import common.Checks;
import timing.TimeSource;
import tracking.TrackerBase;

public final class ClientConfig
{
    public ClientConfig(TrackerBase tracker, TimeSource clock)
    {
        // Both must be non-null, but neither reference is stored.
        Checks.checkNotNull(tracker);
        Checks.checkNotNull(clock);
        new HashMap();
        new ArrayList();
    }
}
