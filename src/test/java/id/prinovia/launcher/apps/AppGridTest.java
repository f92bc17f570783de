/*
 * Checks the ALL grid: clicking a tile starts that app's leanback activity and records its open
 * time, which moves it to the top of FREQUENT; and D-pad keys at the grid's edges are consumed so
 * focus stays inside four columns.
 */
package id.prinovia.launcher.apps;

import static android.view.KeyEvent.ACTION_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static id.prinovia.launcher.apps.AllAppsScreen.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import id.prinovia.launcher.R;
import id.prinovia.launcher.TvHost;
import model.AppItem;

/** The app grid. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppGridTest {

    @Test
    public void clickLaunchesTheLeanbackActivityAndStampsLastOpened() {
        AllAppsScreen.install(3);
        try (AllAppsScreen screen = new AllAppsScreen()) {
            RecyclerView grid = screen.open("ALL");
            assertNotNull(((ImageView) grid.getChildAt(1).findViewById(R.id.iv_banner)).getDrawable());
            // Tile 1 is pkg.b, the second installed app in stored order.
            grid.getChildAt(1).performClick();

            Intent started = shadowOf(screen.activity).getNextStartedActivity();
            assertEquals("pkg.b", started.getComponent().getPackageName());
            assertTrue(started.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER));
            // FREQUENT lists the apps by last_opened, newest first
            TvHost.waitUntil(() -> {
                List<AppItem> frequent = screen.pager.viewModel.getFrequentApps().getValue();
                // The stamp is stored by background work, so the test waits until FREQUENT shows
                // pkg.b first with a positive lastOpened.
                return frequent.get(0).packageName.equals("pkg.b") && frequent.get(0).lastOpened > 0;
            });
        }
    }

    @Test
    public void dpadStaysInsideTheFourColumnGrid() {
        AllAppsScreen.install(6);
        try (AllAppsScreen screen = new AllAppsScreen()) {
            RecyclerView grid = screen.open("ALL");
            // 6 tiles: row 0 holds 0-3, row 1 holds 4-5
            assertTrue(key(grid.getChildAt(0), ACTION_DOWN, KEYCODE_DPAD_LEFT));
            assertFalse(key(grid.getChildAt(1), ACTION_DOWN, KEYCODE_DPAD_LEFT));
            assertTrue(key(grid.getChildAt(3), ACTION_DOWN, KEYCODE_DPAD_RIGHT));
            assertFalse(key(grid.getChildAt(2), ACTION_DOWN, KEYCODE_DPAD_RIGHT));
            // Tile 1 has tile 5 below it, so down is not consumed; tile 4 is in the last row, so
            // down is.
            assertFalse(key(grid.getChildAt(1), ACTION_DOWN, KEYCODE_DPAD_DOWN));
            assertTrue(key(grid.getChildAt(4), ACTION_DOWN, KEYCODE_DPAD_DOWN));
        }
    }
}
