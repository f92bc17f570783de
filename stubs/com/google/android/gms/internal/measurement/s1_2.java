package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play services measurement SDK task behind MeasurementProxy.k(String); it answers
 * as with the service absent (ServiceTaskStandIn).
 */
public final class s1_2 extends ServiceTaskStandIn {
    public s1_2(z1_2 client, String value, p0_2 receiver) {
        super(receiver);
    }
}
