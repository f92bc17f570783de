/*
 * A FutureTask that reports a job's failure before recording it. The exception goes to the
 * manager's uncaught-exception handler when one is set, otherwise to an error log line under the
 * GAv4 tag.
 */
package analytics;

import android.util.Log;

import java.util.concurrent.FutureTask;

public final class MeasurementTask extends FutureTask
{
    public final MeasurementExecutor owner;

    public MeasurementTask(MeasurementExecutor owner, Runnable runnable, Object object) {
        super(runnable, object);
        this.owner = owner;
    }

    @Override
    public final void setException(Throwable asyncException)
    {
        Thread.UncaughtExceptionHandler exceptionHandler = owner.manager.uncaughtHandler;
        if (exceptionHandler != null)
            exceptionHandler.uncaughtException(Thread.currentThread(), asyncException);
        else if (Log.isLoggable("GAv4", Log.ERROR))
            Log.e("GAv4", "MeasurementExecutor: job failed with " + asyncException);
        // The exception is still stored, so get() on the future throws ExecutionException after
        // the report.
        super.setException(asyncException);
    }
}
