/*
 * Keeps the application context and the single-thread MeasurementExecutor that runs measurement
 * work. It also holds an optional uncaught-exception handler, which MeasurementTask calls when a
 * job fails. assertWorkerThread lets code require that it runs on one of the executor's workers.
 */
package analytics;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.zzax;

import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint({
    "StaticFieldLeak"
})
public final class MeasurementManager
{
    public static volatile MeasurementManager instance;
    public final Context appContext;
    // Read by MeasurementTask.setException; while it is null, job failures are only logged.
    public Thread.UncaughtExceptionHandler uncaughtHandler;
    public final MeasurementExecutor executor;
    public volatile zzax config;

    public MeasurementManager(Context context)
    {
        // Stores the application context, not the caller's context; checkNotNull throws if
        // getApplicationContext returns null.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        appContext = applicationContext;
        executor = new MeasurementExecutor(this);
        new CopyOnWriteArrayList();
        new MeasurementState();
    }

    // Passes only on MeasurementThread instances, which the executor's factory creates; the main
    // thread and any other thread get IllegalStateException.
    public static void assertWorkerThread()
    {
        if (!(Thread.currentThread() instanceof MeasurementThread))
            throw new IllegalStateException("Call expected from worker thread");
        else
            return;
    }
}
