package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play services measurement SDK task behind MeasurementProxy.g(String, String,
 * boolean); it answers as with the service absent (ServiceTaskStandIn).
 */
public final class p1 extends ServiceTaskStandIn {
    public p1(z1_2 client, String first, String second, boolean flag,
            p0_2 receiver) {
        super(receiver);
    }
}
