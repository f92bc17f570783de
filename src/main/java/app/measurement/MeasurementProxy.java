/*
 * Implements r5_2 by forwarding each call to a z1_2 delegate. Each method builds a request object
 * holding the delegate and its arguments and hands it to delegate.b. Query methods also pass a
 * fresh p0_2 and read the result back from it with g or h and a numeric argument: 50, 500, 5000 or
 * 10000. When the value read back is null, the methods substitute a random id, an empty list, an
 * empty map or 25.
 */
package app.measurement;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.o1_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.p1;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.gms.internal.measurement.t1_2;
import com.google.android.gms.internal.measurement.z1_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import m3.r5_2;

public final class MeasurementProxy implements r5_2 {

    public final z1_2 delegate;

    public MeasurementProxy(z1_2 service) {
        this.delegate = service;
    }

    @Override
    public final long a() {
        p0_2 receiver = new p0_2();
        delegate.b(new m1_2(delegate, receiver));
        // p0_2.G types the result as a Long; null takes the fallback branch.
        Long eventId = p0_2.G(receiver.g(500L), Long.class);
        if (eventId == null) {
            // No answer in time: derive an id from the clocks and a local counter
            long seed = System.nanoTime() ^ System.currentTimeMillis();
            // delegate.e is pre-incremented on each fallback, so a counter of 0 makes the result
            // the random value plus 1; the long sum wraps on overflow.
            return new Random(seed).nextLong() + ++delegate.e;
        }
        return eventId;
    }

    @Override
    public final void b(String value) {
        delegate.b(new i1_2(delegate, value));
    }

    @Override
    public final void c(String first, String second, Bundle bundle) {
        delegate.b(new e1_2(delegate, first, second, bundle));
    }

    @Override
    public final List d(String first, String second) {
        p0_2 receiver = new p0_2();
        delegate.b(new f1_2(delegate, first, second, receiver));
        List list = p0_2.G(receiver.g(5000L), List.class);
        // A null list becomes an immutable empty list, so callers need no null check.
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public final String e() {
        p0_2 receiver = new p0_2();
        delegate.b(new l1_2(delegate, receiver));
        // This query reads with 50 where the other string queries use 500.
        return receiver.h(50L);
    }

    @Override
    public final String f() {
        p0_2 receiver = new p0_2();
        delegate.b(new o1_2(delegate, receiver));
        return receiver.h(500L);
    }

    @Override
    public final Map g(String first, String second, boolean flag) {
        p0_2 receiver = new p0_2();
        delegate.b(new p1(delegate, first, second, flag, receiver));
        BaseBundle bundle = receiver.g(5000L);
        // A null or empty bundle yields an immutable empty map.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        // The map holds at most bundle.size() entries, and fewer when values of other types are
        // skipped.
        HashMap result = new HashMap<>(bundle.size());
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only double, long and string values are passed on
            if (value instanceof Double || value instanceof Long || value instanceof String) {
                result.put(key, value);
            }
        }
        return result;
    }

    @Override
    public final String h() {
        p0_2 receiver = new p0_2();
        delegate.b(new n1_2(delegate, receiver));
        return receiver.h(500L);
    }

    @Override
    public final String i() {
        p0_2 receiver = new p0_2();
        // The same d1_2 class is built in l with a Bundle and 0; here it takes the receiver and 1.
        delegate.b(new d1_2(delegate, receiver, 1));
        return receiver.h(500L);
    }

    @Override
    public final void j(String value) {
        delegate.b(new j1_2(delegate, value));
    }

    @Override
    public final int k(String value) {
        p0_2 receiver = new p0_2();
        delegate.b(new s1_2(delegate, value, receiver));
        Integer result = p0_2.G(receiver.g(10000L), Integer.class);
        // When no integer comes back, 25 is returned as the default.
        return result == null ? 25 : result.intValue();
    }

    @Override
    public final void l(Bundle bundle) {
        delegate.b(new d1_2(delegate, bundle, 0));
    }

    @Override
    public final void m(String first, String second, Bundle bundle) {
        delegate.b(new t1_2(delegate, first, second, bundle));
    }

}
