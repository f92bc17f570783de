/*
 * Drives the tile long-press menu and checks what each entry stores. Favourite toggling adds or
 * removes the FAVORITE tab; Move swaps tiles in the adapter with arrow keys, Back restores the
 * order and centre stores it, both in ALL and in FAVORITE; Uninstall starts the system's uninstall
 * request. Results that go through storage are awaited with waitUntil because the repository
 * delivers them from background work.
 */
package id.prinovia.launcher.apps;

import static android.view.KeyEvent.ACTION_UP;
import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static id.prinovia.launcher.apps.AllAppsScreen.key;
import static id.prinovia.launcher.apps.AllAppsScreen.menu;
import static id.prinovia.launcher.apps.AllAppsScreen.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.List;

import app.home.AppPagerFragment;
import app.launcher.ui.AppAdapter;
import id.prinovia.launcher.TvHost;
import model.AppItem;

/** The long-press menu of a tile. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppMenuTest {

    @Test
    public void favouriteFlagIsStoredAndTheFavoriteTabFollowsIt() {
        AllAppsScreen.install(3);
        try (AllAppsScreen screen = new AllAppsScreen()) {
            RecyclerView grid = screen.open("ALL");
            // Tile 0 is pkg.a; the FAVORITE tab appears only once the favourite list has an item.
            menu(grid.getChildAt(0), "Add to Favorite");
            TvHost.waitUntil(() -> screen.tabs().contains("FAVORITE"));
            List<AppItem> favourites = screen.pager.viewModel.getFavoriteApps().getValue();
            assertEquals(Arrays.asList("pkg.a"), names(favourites));
            assertTrue(favourites.get(0).isFavorite);

            RecyclerView favouriteGrid = screen.open("FAVORITE");
            menu(favouriteGrid.getChildAt(0), "Remove from Favorite");
            // With the list empty again the tab goes away, and ALL's copy of pkg.a loses its flag
            // once that list is refreshed.
            TvHost.waitUntil(() -> !screen.tabs().contains("FAVORITE"));
            assertTrue(screen.pager.viewModel.getFavoriteApps().getValue().isEmpty());
            TvHost.waitUntil(() -> !screen.pager.viewModel.getAllApps().getValue().get(0).isFavorite);
        }
    }

    @Test
    public void moveSwapsBackRestoresCentreStoresPosition() {
        AllAppsScreen.install(6);
        try (AllAppsScreen screen = new AllAppsScreen()) {
            RecyclerView grid = screen.open("ALL");
            AppAdapter adapter = (AppAdapter) grid.getAdapter();
            menu(grid.getChildAt(0), "Move");
            // In move mode the arrow acts on key up and swaps the moving tile with its right
            // neighbour in the adapter's list.
            assertTrue(key(grid.getChildAt(0), ACTION_UP, KEYCODE_DPAD_RIGHT));
            TvHost.idleFor(100);
            assertEquals(Arrays.asList("pkg.b", "pkg.a", "pkg.c"), names(adapter.apps).subList(0, 3));
            // Back ends the move and puts the adapter's list back as it was.
            assertTrue(key(grid.getChildAt(1), ACTION_UP, KEYCODE_BACK));
            TvHost.idleFor(100);
            assertEquals(Arrays.asList("pkg.a", "pkg.b", "pkg.c"), names(adapter.apps).subList(0, 3));

            menu(grid.getChildAt(0), "Move");
            key(grid.getChildAt(0), ACTION_UP, KEYCODE_DPAD_RIGHT);
            TvHost.idleFor(100);
            // Centre ends the move and stores the new order.
            key(grid.getChildAt(1), ACTION_UP, KEYCODE_DPAD_CENTER);
            // ALL is ordered by the stored position; the refreshed grid focuses the moved tile
            TvHost.waitUntil(() -> names(screen.pager.viewModel.getAllApps().getValue())
                    .equals(Arrays.asList("pkg.b", "pkg.a", "pkg.c", "pkg.d", "pkg.e", "pkg.f")));
            // ALL is page 1 because without favourites the tabs are FREQUENT and ALL; the moved
            // tile, now at index 1, holds focus.
            assertTrue(screen.page(1).appsRecycler.getChildAt(1).isFocused());
        }
    }

    @Test
    @Config(shadows = TvHost.TvResources.class)
    public void moveCancelledWithBackLeavesTheStoredListsForTheNextVisit() {
        AllAppsScreen.install(6);
        // The shadow and this call together keep the run out of touch mode, so key presses move
        // focus the way they do on a TV.
        TvHost.leaveTouchMode();
        try (AllAppsScreen screen = new AllAppsScreen()) {
            screen.controller.windowFocusChanged(true);
            menu(screen.open("ALL").getChildAt(0), "Move");
            TvHost.press(screen.activity, KEYCODE_DPAD_RIGHT);
            // The first Back cancels the move.
            TvHost.press(screen.activity, KEYCODE_BACK);
            // The second Back leaves all apps; OK on the focused dock button opens it again
            TvHost.press(screen.activity, KEYCODE_BACK);
            // Waits out the 500 ms click-repeat window before OK.
            TvHost.idleFor(500);
            TvHost.press(screen.activity, KEYCODE_DPAD_CENTER);
            AppPagerFragment pager = (AppPagerFragment) screen.activity.getSupportFragmentManager()
                    .findFragmentByTag("FRAGMENT_APPLICATION");
            TvHost.waitUntil(() -> pager.tabLayout.getTabCount() > 0);
            // Storage still holds the install order and there is still no FAVORITE tab, so the
            // cancelled move stored nothing.
            assertEquals(Arrays.asList("pkg.a", "pkg.b", "pkg.c", "pkg.d", "pkg.e", "pkg.f"),
                    names(pager.viewModel.getAllApps().getValue()));
            assertEquals(2, pager.tabLayout.getTabCount());
        }
    }

    @Test
    public void moveOnFavoriteStoresFavoritePosition() {
        AllAppsScreen.install(3);
        try (AllAppsScreen screen = new AllAppsScreen()) {
            RecyclerView grid = screen.open("ALL");
            // Two favourites, pkg.a and pkg.b.
            menu(grid.getChildAt(0), "Add to Favorite");
            menu(grid.getChildAt(1), "Add to Favorite");
            TvHost.waitUntil(() -> screen.pager.viewModel.getFavoriteApps().getValue().size() == 2);
            // The favourite order is read back rather than assumed, then expected reversed after
            // the swap.
            List<String> before = names(screen.pager.viewModel.getFavoriteApps().getValue());

            RecyclerView favouriteGrid = screen.open("FAVORITE");
            menu(favouriteGrid.getChildAt(0), "Move");
            key(favouriteGrid.getChildAt(0), ACTION_UP, KEYCODE_DPAD_RIGHT);
            TvHost.idleFor(100);
            // Centre stores the swapped order for the FAVORITE list.
            key(favouriteGrid.getChildAt(1), ACTION_UP, KEYCODE_DPAD_CENTER);
            TvHost.waitUntil(() -> names(screen.pager.viewModel.getFavoriteApps().getValue())
                    .equals(Arrays.asList(before.get(1), before.get(0))));
        }
    }

    @Test
    public void uninstallAsksTheSystemToUninstallThatPackage() {
        AllAppsScreen.install(3);
        try (AllAppsScreen screen = new AllAppsScreen()) {
            RecyclerView grid = screen.open("ALL");
            // Tile 2 is pkg.c, so the request carries package:pkg.c.
            menu(grid.getChildAt(2), "Uninstall");
            Intent started = shadowOf(screen.activity).getNextStartedActivity();
            assertEquals("android.intent.action.UNINSTALL_PACKAGE", started.getAction());
            assertEquals("package:pkg.c", started.getDataString());
        }
    }
}
