package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play services measurement SDK task behind MeasurementProxy.d(String, String); it
 * answers as with the service absent (ServiceTaskStandIn).
 */
public final class f1_2 extends ServiceTaskStandIn {
    public f1_2(z1_2 client, String first, String second, p0_2 receiver) {
        super(receiver);
    }
}
