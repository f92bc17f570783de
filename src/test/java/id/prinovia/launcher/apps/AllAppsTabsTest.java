/*
 * Opens the all-apps screen and checks that only lists with items get tabs, that focusing a tab
 * shows its page, and that D-pad keys move focus between tab and grid while remembering the tile.
 * A second test leaves for the dock and comes back with real key input, checking that focus lands
 * in the screen and that no second entry is pushed.
 */
package id.prinovia.launcher.apps;

import static android.view.KeyEvent.ACTION_DOWN;
import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static id.prinovia.launcher.apps.AllAppsScreen.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;

import androidx.fragment.app.FragmentManager;

import id.prinovia.launcher.R;
import id.prinovia.launcher.TvHost;

/** The all-apps screen from the dock, one page per tab, focus between tabs and grid. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AllAppsTabsTest {

    @Test
    public void tabsForListsWithItemsAndFocusedTabShowsItsPage() {
        AllAppsScreen.install(6);
        try (AllAppsScreen screen = new AllAppsScreen()) {
            // No favourites yet: only FREQUENT and ALL have items.
            TvHost.waitUntil(() -> screen.tabs().size() == 2);
            assertEquals(Arrays.asList("FREQUENT", "ALL"), screen.tabs());

            // With tabs FREQUENT and ALL, ALL is index 1 for both the pager and the tab layout.
            RecyclerView grid = screen.open("ALL");
            assertEquals(1, screen.pager.viewPager.getCurrentItem());
            assertEquals(1, screen.pager.tabLayout.getSelectedTabPosition());
            assertEquals(6, grid.getAdapter().getItemCount());
            assertEquals("ALL", screen.page(1).requireArguments().getString("TYPE"));

            View tab = screen.pager.tabLayout.getTabAt(1).view;
            // Down from the tab moves focus into its page's grid.
            assertTrue(key(tab, ACTION_DOWN, KEYCODE_DPAD_DOWN));
            assertTrue(grid.hasFocus());
            grid.getChildAt(2).requestFocus();
            // Up from the top row returns to the tab and remembers the tile
            assertTrue(key(grid.getChildAt(2), ACTION_DOWN, KEYCODE_DPAD_UP));
            assertTrue(tab.isFocused());
            // Down again returns to the remembered third tile, not the first.
            assertTrue(key(tab, ACTION_DOWN, KEYCODE_DPAD_DOWN));
            assertTrue(grid.getChildAt(2).isFocused());
        }
    }

    @Test
    public void secondVisitFromTheDockFocusesTheAppsScreen() {
        AllAppsScreen.install(6);
        // Done before the activity starts so the window never enters touch mode.
        TvHost.leaveTouchMode();
        try (AllAppsScreen screen = new AllAppsScreen()) {
            // Gives the window focus, as a shown window on a TV has.
            screen.controller.windowFocusChanged(true);
            screen.open("ALL");
            TvHost.press(screen.activity, KEYCODE_BACK);
            assertTrue(screen.activity.findViewById(R.id.dock_all_apps).isFocused());
            // Waits out the 500 ms within which another click is taken as a repeat.
            TvHost.idleFor(500);
            TvHost.press(screen.activity, KEYCODE_DPAD_CENTER);
            FragmentManager fragments = screen.activity.getSupportFragmentManager();
            TvHost.waitUntil(() -> fragments.findFragmentByTag("FRAGMENT_APPLICATION").isResumed());
            assertTrue(fragments.findFragmentByTag("FRAGMENT_APPLICATION").requireView().hasFocus());
            TvHost.press(screen.activity, KEYCODE_DPAD_CENTER);
            // Still one back-stack entry after a further centre press inside the screen.
            assertEquals(1, fragments.getBackStackEntryCount());
        }
    }
}
