/*
 * Drives each repository write task the way the app does: it is queued on a paused executor, runs
 * only when the test calls runAll, and then the main looper is idled so the fetches it started can
 * deliver their values. Before every task, run gives all five lists fresh, empty MutableLiveData,
 * so a non-null value afterwards means that task refreshed the list. refreshed collects those list
 * names, and each test compares them with the set the task should touch. setUp seeds rows a, b and
 * c, and rows renders a list as name@position to check the stored order.
 */
package id.prinovia.launcher.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import app.repository.ItemRepository;
import app.repository.RemoveItemTask;
import app.repository.SaveAllOrderTask;
import app.repository.SaveFavoriteOrderTask;
import app.repository.SaveItemTask;
import app.repository.UpdateFlagTask;
import app.repository.UpdateTimestampTask;
import id.prinovia.launcher.TvHost;
import model.AppItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The repository's write tasks change the stored rows and refresh the lists their code names.
 * The database is the one MainApplication opened for the test's application.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTasksTest {
    /**
     * Holds submitted work until runAll; setUp installs it as the AsyncTask executor, so work
     * started through AsyncTask also waits here.
     */
    private final PausedExecutorService executor = new PausedExecutorService();
    /**
     * One repository serves every step of a test; run replaces its LiveData fields, so assertions
     * only see what the latest run produced.
     */
    private final ItemRepository repository = new ItemRepository();

    @Before
    public void setUp() {
        // Must come before the seeding runs so the work those saves start goes through the same
        // paused executor that runAll drains.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // a@0, b@1, c@2 in the order they were saved.
        for (String name : Arrays.asList("a", "b", "c")) {
            // Each save is flushed before the next one is queued, which keeps the stored order
            // deterministic.
            run(new SaveItemTask(repository, item(name)));
        }
    }

    @After
    public void tearDown() {
        executor.shutdown();
    }

    @Test
    public void saveAndRemoveRefreshEveryList() {
        // Reads the value left by the last setUp save; the next run clears it, so this check must
        // come first.
        assertEquals("[a@0, b@1, c@2]", rows(repository.allItems));

        run(new SaveItemTask(repository, item("d")));
        // Adding a row refreshes all five lists, and the new row takes the next position, 3.
        assertEquals(all(), refreshed());
        assertEquals("[a@0, b@1, c@2, d@3]", rows(repository.allItems));

        // Deleting b leaves a gap: c and d keep positions 2 and 3 rather than being renumbered.
        run(new RemoveItemTask(repository, "b"));
        assertEquals(all(), refreshed());
        assertEquals("[a@0, c@2, d@3]", rows(repository.allItems));

        // An unknown key deletes nothing and refreshes nothing.
        run(new RemoveItemTask(repository, "gone"));
        assertEquals(new TreeSet<String>(), refreshed());
    }

    @Test
    public void favoriteFlagRefreshesAllButTheListItsTabShows() {
        // The expected sets show that the int argument picks the one list left out: 2 skips recent
        // here, 1 skips frequent below, and 3 skips all, while favorite and home refresh every
        // time.
        run(new UpdateFlagTask(repository, item("c"), true, 2));
        assertEquals(names("favorite", "frequent", "all", "home"), refreshed());
        assertEquals("[c@2]", rows(repository.favoriteItems));
        // The home dock puts favorites first.
        assertEquals("c", repository.homeItems.getValue().get(0).packageName);

        run(new UpdateFlagTask(repository, item("a"), true, 1));
        assertEquals(names("favorite", "all", "home"), refreshed());
        // Favorites keep the order in which they were flagged, c before a, not the order of their
        // positions.
        assertEquals("[c@2, a@0]", rows(repository.favoriteItems));

        run(new UpdateFlagTask(repository, item("c"), false, 3));
        assertEquals(names("favorite", "frequent", "home"), refreshed());
        // Unflagging c drops it from the favorites and leaves a.
        assertEquals("[a@0]", rows(repository.favoriteItems));
    }

    @Test
    public void lastOpenedRefreshesRecentAndFrequentLists() {
        // Stamping a last-opened time touches only recent and frequent; b keeps position 1.
        run(new UpdateTimestampTask(repository, item("b")));
        assertEquals(names("recent", "frequent"), refreshed());
        assertEquals("[b@1]", rows(repository.recentItems));
        // A positive value shows the task stored a time for b.
        assertTrue(repository.recentItems.getValue().get(0).lastOpened > 0);
        assertEquals("b", repository.frequentItems.getValue().get(0).packageName);
    }

    @Test
    public void reorderTasksStoreTheGivenOrder() {
        // Builds c then a as favorites with favoritePosition 0 and 1, keeping each one's stored
        // position (c 2, a 0) so the favorites save does not move them in the all list.
        List<AppItem> favorites = new ArrayList<>();
        for (String name : Arrays.asList("c", "a")) {
            AppItem favorite = item(name);
            favorite.isFavorite = true;
            favorite.favoritePosition = favorites.size();
            favorite.position = name.equals("a") ? 0 : 2;
            favorites.add(favorite);
        }
        run(new SaveFavoriteOrderTask(repository, favorites));
        // Saving the favorite order refreshes only the favorite and home lists.
        assertEquals(names("favorite", "home"), refreshed());
        // Favorites come back in favoritePosition order, with the positions that were passed in.
        assertEquals("[c@2, a@0]", rows(repository.favoriteItems));

        // b, c and a receive positions 0, 1 and 2 in that order, and the all list comes back
        // sorted by them.
        List<AppItem> reordered = new ArrayList<>();
        for (String name : Arrays.asList("b", "c", "a")) {
            AppItem moved = item(name);
            moved.position = reordered.size();
            reordered.add(moved);
        }
        run(new SaveAllOrderTask(repository, reordered));
        // Reordering all apps refreshes only the all list.
        assertEquals(names("all"), refreshed());
        assertEquals("[b@0, c@1, a@2]", rows(repository.allItems));
    }

    /** Runs a write task off the main thread as the app does, then the fetches it started. */
    private void run(Runnable task) {
        // Empty holders let refreshed tell which lists this task alone set; the old holders would
        // still carry earlier values.
        repository.allItems = new MutableLiveData<>();
        repository.homeItems = new MutableLiveData<>();
        repository.recentItems = new MutableLiveData<>();
        repository.favoriteItems = new MutableLiveData<>();
        repository.frequentItems = new MutableLiveData<>();
        // Only queued here: the task waits on the paused executor like work the app posts off the
        // main thread.
        executor.execute(task);
        // Runs the task and any background fetch it queued meanwhile, in submission order.
        executor.runAll();
        // LiveData values posted from background work are set only when the main looper runs, so
        // this must happen before any assertion reads them.
        TvHost.idle();
    }

    /** The lists that received a new value since the last run. */
    private Set<String> refreshed() {
        // A sorted set, so a failing assertion prints the names in a stable order.
        Set<String> names = new TreeSet<>();
        if (repository.allItems.getValue() != null) names.add("all");
        if (repository.homeItems.getValue() != null) names.add("home");
        if (repository.recentItems.getValue() != null) names.add("recent");
        if (repository.favoriteItems.getValue() != null) names.add("favorite");
        if (repository.frequentItems.getValue() != null) names.add("frequent");
        return names;
    }

    private static Set<String> all() {
        return names("all", "home", "recent", "favorite", "frequent");
    }

    private static Set<String> names(String... names) {
        return new TreeSet<>(Arrays.asList(names));
    }

    private static String rows(MutableLiveData<List<AppItem>> list) {
        List<String> rows = new ArrayList<>();
        // Throws NullPointerException if the last run did not refresh this list, because run left
        // its value empty.
        for (AppItem item : list.getValue()) {
            rows.add(item.packageName + "@" + item.position);
        }
        return rows.toString();
    }

    private static AppItem item(String packageName) {
        AppItem item = new AppItem();
        item.packageName = packageName;
        return item;
    }
}
