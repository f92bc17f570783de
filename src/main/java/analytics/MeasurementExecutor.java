/*
 * Runs measurement jobs one at a time on a single background worker thread. Each Runnable passed
 * to submit is wrapped in a MeasurementTask, so a failed job is reported to the owning manager.
 */
package analytics;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MeasurementExecutor extends ThreadPoolExecutor
{
    public final MeasurementManager manager;

    public MeasurementExecutor(MeasurementManager manager)
    {
        // One core and one maximum thread with an unbounded queue means queued jobs run in
        // submission order; the worker may exit after one idle minute.
        super(1, 1, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
        this.manager = manager;
        // Every worker is a MeasurementThread, which is what MeasurementManager.assertWorkerThread
        // tests for.
        setThreadFactory(new MeasurementThreadFactory());
        allowCoreThreadTimeOut(true);
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object value)
    {
        return new MeasurementTask(this, runnable, value);
    }
}
