/*
 * Calls ServiceRegistrar's members directly. These are the create factory, which hands out one
 * shared scheduler, the installer-name extractor, the mappings between pager types, status codes,
 * task codes and their names, and the non-null parameter check.
 */
package id.prinovia.launcher.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.launcher.ServiceRegistrar;

import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The registrar's names, null check, scheduler and installer value. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRegistrarTest {
    /**
     * create(null) returns the same scheduler each time and leaves it running. With no installer
     * recorded, the name is empty. "store app/beta" comes back as "store_app_beta", with the space
     * and the slash replaced by underscores.
     */
    @Test
    public void registrarGivesTheSharedSchedulerAndASafeInstallerName() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceRegistrar registrar = new ServiceRegistrar();
        ScheduledExecutorService scheduler = (ScheduledExecutorService) registrar.create(null);

        assertSame(scheduler, registrar.create(null));
        assertFalse(scheduler.isShutdown());
        assertEquals("", registrar.extract(app));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "store app/beta");
        assertEquals("store_app_beta", registrar.extract(app));
    }

    /**
     * Every listed name survives a round trip through its code. The unknown code 4 throws a
     * NullPointerException, and a null name throws one with its own message. An unknown name fails
     * the way an enum lookup does, naming the missing constant.
     */
    @Test
    public void pagerTypesMapBothWays() {
        for (String name : new String[] {"FREQUENT", "FAVORITE", "ALL"}) {
            assertEquals(name, ServiceRegistrar.pagerTypeName(ServiceRegistrar.pagerTypeFromName(name)));
        }
        assertThrows(NullPointerException.class, () -> ServiceRegistrar.pagerTypeName(4));
        assertEquals("Name is null",
                assertThrows(NullPointerException.class, () -> ServiceRegistrar.pagerTypeFromName(null)).getMessage());
        assertEquals("No enum constant id.prinovia.launcher.util.PrinoviaConstants.PagerType.RECENT",
                assertThrows(IllegalArgumentException.class, () -> ServiceRegistrar.pagerTypeFromName("RECENT")).getMessage());
    }

    /**
     * Codes that have no name, 0 for status and 4 for task type, give the four-letter string
     * "null", not a null reference.
     */
    @Test
    public void unknownStatusAndTaskCodesGiveTheStringNull() {
        assertEquals("AUTH_ERROR", ServiceRegistrar.statusName(3));
        assertEquals("null", ServiceRegistrar.statusName(0));
        assertEquals("DECODE_DATA", ServiceRegistrar.taskTypeName(3));
        assertEquals("null", ServiceRegistrar.taskTypeName(4));
    }

    /**
     * A flag of 1 passes and 0 throws. The message names the method and the parameter. The top
     * stack frame is not the registrar's, so the trace starts at the caller.
     */
    @Test
    public void missingParameterThrowsFromTheCaller() {
        ServiceRegistrar.checkNotNullParameter("name", 1);
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> ServiceRegistrar.checkNotNullParameter("name", 0));

        assertTrue(e.getMessage(), e.getMessage().startsWith("Parameter specified as non-null is null: method "));
        assertTrue(e.getMessage(), e.getMessage().endsWith(", parameter name"));
        assertFalse(e.getStackTrace()[0].getClassName().equals(ServiceRegistrar.class.getName()));
    }
}
