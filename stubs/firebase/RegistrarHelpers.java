package firebase;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for two private helpers of Firebase (firebase-common), named apart from the real
 * classes: FirebaseCommonRegistrar's safeValue and ExecutorsRegistrar's lazily made scheduler.
 */
public final class RegistrarHelpers {
    private static ScheduledExecutorService scheduler;

    private RegistrarHelpers() {
    }

    /**
     * The value with spaces and slashes, which a library version value may not hold, turned into
     * underscores.
     */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }

    /**
     * The one shared scheduler (a daemon thread "Firebase Scheduler"), made on first use.
     */
    public static synchronized ScheduledExecutorService scheduler() {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "Firebase Scheduler");
                thread.setDaemon(true);
                return thread;
            });
        }
        return scheduler;
    }
}
