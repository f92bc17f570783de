/*
 * Worker thread for the measurement executor that drops to background priority before running its
 * task.
 */
package analytics;

public final class MeasurementThread extends Thread
{
    public MeasurementThread(Runnable target, String name)
    {
        super(target, name);
    }

    @Override
    public final void run()
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
