package com.google.android.gms.internal.measurement;

/**
 * Base of the stand-ins for the Play services measurement SDK's tasks. Without the measurement
 * service a task that carries a receiver hands it an empty answer (null) at once, as the SDK's
 * failure path does, so no reader waits out its time limit; any other task does nothing.
 */
public abstract class ServiceTaskStandIn implements Runnable {
    private final p0_2 receiver;

    protected ServiceTaskStandIn(p0_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        if (receiver != null) {
            receiver.c(null);
        }
    }
}
