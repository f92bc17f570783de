package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play services measurement SDK client on a device without the measurement
 * service: b(task) runs the task at once, and every task answers the way it does when the service
 * is absent (see ServiceTaskStandIn).
 */
public final class z1_2 {
    /**
     * Counter that MeasurementProxy mixes into the event ids it makes without the service.
     */
    public long e;

    /**
     * Runs a task; the real client queues it for the service.
     */
    public void b(Runnable task) {
        task.run();
    }
}
