/*
 * Wraps a fresh z1_2 in a MeasurementProxy and checks that, with nothing answering, each query
 * returns its fallback value.
 */
package id.prinovia.launcher.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.measurement.MeasurementProxy;
import com.google.android.gms.internal.measurement.z1_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With no measurement service answering, every query falls back to its default. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementProxyTest {
    /**
     * Two calls to a() leave the service's e at 2. d and g give empty results, k gives 25, and e,
     * f, h and i give null.
     */
    @Test
    public void queriesGiveTheirDefaultsWhenTheServiceDoesNotAnswer() {
        z1_2 service = new z1_2();
        MeasurementProxy proxy = new MeasurementProxy(service);

        proxy.a();
        proxy.a();
        assertEquals(2, service.e);
        assertTrue(proxy.d("origin", "prefix").isEmpty());
        assertTrue(proxy.g("origin", "prefix", true).isEmpty());
        assertEquals(25, proxy.k("origin"));
        assertNull(proxy.e());
        assertNull(proxy.f());
        assertNull(proxy.h());
        assertNull(proxy.i());
    }
}
