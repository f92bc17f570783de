package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play services measurement SDK task behind MeasurementProxy.j(String); it answers
 * as with the service absent (ServiceTaskStandIn).
 */
public final class j1_2 extends ServiceTaskStandIn {
    public j1_2(z1_2 client, String value) {
        super(null);
    }
}
