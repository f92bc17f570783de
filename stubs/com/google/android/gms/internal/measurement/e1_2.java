package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Stand-in for the Play services measurement SDK task behind MeasurementProxy.c(String, String,
 * Bundle); it answers as with the service absent (ServiceTaskStandIn).
 */
public final class e1_2 extends ServiceTaskStandIn {
    public e1_2(z1_2 client, String first, String second, Bundle bundle) {
        super(null);
    }
}
