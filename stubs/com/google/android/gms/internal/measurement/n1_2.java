package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play services measurement SDK task behind MeasurementProxy.h(); it answers as
 * with the service absent (ServiceTaskStandIn).
 */
public final class n1_2 extends ServiceTaskStandIn {
    public n1_2(z1_2 client, p0_2 receiver) {
        super(receiver);
    }
}
