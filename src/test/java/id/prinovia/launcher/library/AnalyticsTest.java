/*
 * Exercises the analytics helpers directly under Robolectric, with no tracker between them and the
 * test. MeasurementManager owns an executor whose jobs run on MeasurementThread workers made by
 * MeasurementThreadFactory, and assertWorkerThread checks the calling thread against those
 * workers. When a job fails, its throwable goes to the manager's uncaughtHandler if one is set and
 * is otherwise logged under the "GAv4" tag; either way the job's future still fails.
 * ObjectToString.toSafeString is checked for how it drops empty values, sorts maps and brackets
 * nested values, and CampaignReceiverCheck is checked against a receiver registered in the shadow
 * package manager.
 */
package id.prinovia.launcher.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;

import analytics.CampaignReceiverCheck;
import analytics.MeasurementManager;
import analytics.MeasurementThread;
import analytics.MeasurementThreadFactory;
import analytics.ObjectToString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The analytics pieces, called directly. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * The Robolectric application. The manager must keep it as its appContext, and the receiver
     * check reads its package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The job is given at most five seconds, so a worker that never runs fails the test instead of
     * hanging it. Inside the job, assertWorkerThread must pass, and the thread's name is captured
     * for the pattern check.
     */
    @Test
    public void managerRunsJobsOnItsMeasurementWorker() throws Exception {
        MeasurementManager manager = new MeasurementManager(app);
        AtomicReference<String> worker = new AtomicReference<>();
        manager.executor.submit(() -> {
            MeasurementManager.assertWorkerThread();
            worker.set(Thread.currentThread().getName());
        }).get(5, TimeUnit.SECONDS);

        assertTrue(worker.get(), worker.get().matches("measurement-\\d+"));
        assertSame(app, manager.appContext);
    }

    /**
     * Called on the JUnit thread, which is not a measurement worker, the check throws with exactly
     * this message.
     */
    @Test
    public void assertWorkerThreadRefusesOtherThreads() {
        IllegalStateException e = assertThrows(IllegalStateException.class, MeasurementManager::assertWorkerThread);
        assertEquals("Call expected from worker thread", e.getMessage());
    }

    /**
     * Two separate factory instances still number their threads one after the other, so the
     * counter is shared by all factories. The first thread's number is read back from its name:
     * "measurement-4" means the second must be "measurement-5".
     */
    @Test
    public void threadNumbersAreSharedByAllFactories() {
        Thread first = new MeasurementThreadFactory().newThread(() -> { });
        Thread second = new MeasurementThreadFactory().newThread(() -> { });

        assertTrue(first instanceof MeasurementThread);
        int n = Integer.parseInt(first.getName().substring("measurement-".length()));
        assertEquals("measurement-" + (n + 1), second.getName());
    }

    /**
     * With a handler set, the failure reaches the handler once, and the future's
     * ExecutionException carries that very exception as its cause. With the handler cleared, the
     * failure is logged instead and the handled list stays at one entry. Reading this message at
     * index 0 shows the earlier, handled failure wrote no GAv4 log entry.
     */
    @Test
    public void failedJobGoesToTheHandlerElseToTheLogAndStillFailsItsFuture() throws Exception {
        MeasurementManager manager = new MeasurementManager(app);
        List<Throwable> handled = new ArrayList<>();
        manager.uncaughtHandler = (thread, e) -> handled.add(e);
        RuntimeException failure = new RuntimeException("boom");
        Runnable failing = () -> { throw failure; };

        Future<?> job = manager.executor.submit(failing);
        ExecutionException e = assertThrows(ExecutionException.class, () -> job.get(5, TimeUnit.SECONDS));
        assertSame(failure, e.getCause());
        assertEquals(Arrays.asList(failure), handled);

        manager.uncaughtHandler = null;
        Future<?> logged = manager.executor.submit(failing);
        assertThrows(ExecutionException.class, () -> logged.get(5, TimeUnit.SECONDS));
        assertEquals("MeasurementExecutor: job failed with java.lang.RuntimeException: boom",
                ShadowLog.getLogsForTag("GAv4").get(0).msg);
        assertEquals(1, handled.size());
    }

    /**
     * null, the empty string, zero of each number type and false all render as "". true and
     * nonzero numbers print normally.
     */
    @Test
    public void toSafeStringLeavesEmptyValuesOut() {
        for (Object empty : new Object[] {null, "", 0, 0L, 0.0, false}) {
            assertEquals("", ObjectToString.toSafeString(empty));
        }
        assertEquals("true", ObjectToString.toSafeString(true));
        assertEquals("7", ObjectToString.toSafeString(7L));
    }

    /**
     * Map entries come out sorted by key with zero-valued entries dropped, so {b=2, a=1, c=0}
     * gives "a=1, b=2". The top-level list gets no brackets. A nested list keeps an empty slot
     * where its zero was ("[1, , 2]"), and a nested map gets braces. A map holding only empty
     * values adds nothing, which leaves the trailing ", ".
     */
    @Test
    public void toSafeStringBracketsOnlyNestedListsAndMaps() {
        Map<String, Object> map = new HashMap<>();
        map.put("b", 2);
        map.put("a", 1);
        map.put("c", 0);
        Map<String, Object> allEmpty = new HashMap<>();
        allEmpty.put("x", "");

        assertEquals("a=1, b=2", ObjectToString.toSafeString(map));
        assertEquals("1, [1, , 2], {a=1, b=2}, ",
                ObjectToString.toSafeString(Arrays.asList(1, Arrays.asList(1, 0, 2), map, allEmpty)));
    }

    /**
     * A list that contains itself is expanded ten bracketed levels deep and then replaced by the
     * error marker, instead of recursing without end.
     */
    @Test
    public void toSafeStringStopsSelfContainingListsWithTheMarker() {
        List<Object> self = new ArrayList<>();
        self.add(self);

        assertEquals("[[[[[[[[[[ERROR: Recursive toString calls]]]]]]]]]]", ObjectToString.toSafeString(self));
    }

    /**
     * The receiver carries the app's own package name and is exported, and it is added through the
     * shadow package manager. Only then does the check report it enabled.
     */
    @Test
    public void campaignReceiverCheckFindsADeclaredExportedReceiver() {
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = app.getPackageName();
        receiver.name = "com.google.android.gms.analytics.CampaignTrackingReceiver";
        receiver.exported = true;
        shadowOf(app.getPackageManager()).addOrUpdateReceiver(receiver);

        assertTrue(CampaignReceiverCheck.isReceiverEnabled(app));
    }
}
