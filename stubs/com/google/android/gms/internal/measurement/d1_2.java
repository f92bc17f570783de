package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play services measurement SDK task behind both MeasurementProxy.i() (kind 1, the
 * argument is the receiver) and MeasurementProxy.l(Bundle) (kind 0, the argument is the bundle); it
 * answers as with the service absent (ServiceTaskStandIn).
 */
public final class d1_2 extends ServiceTaskStandIn {
    public d1_2(z1_2 client, Object argument, int kind) {
        super(kind == 1 ? (p0_2) argument : null);
    }
}
