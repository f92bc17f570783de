/*
 * Creates the executor's workers as MeasurementThreads named measurement-1, measurement-2 and so
 * on, numbered from one counter that all factories share.
 */
package analytics;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class MeasurementThreadFactory implements ThreadFactory {
    public static final AtomicInteger threadNumber = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable target) {
        return new MeasurementThread(target, "measurement-" + threadNumber.incrementAndGet());
    }
}
