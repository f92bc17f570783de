/*
 * Clears the shared repository's lists, starts MainActivity, waits past the click guard and clicks
 * the dock's all-apps button, then keeps the pager fragment it shows. Tests call open to focus a
 * tab and wait until its grid has tiles and the pager has stopped scrolling, then use key and menu
 * to drive tiles; close tears the activity down.
 */
package id.prinovia.launcher.apps;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.internal.view.menu.MenuItemImpl;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import app.home.AppListFragment;
import app.home.AppPagerFragment;
import app.repository.ItemRepository;
import id.prinovia.launcher.MainActivity;
import id.prinovia.launcher.R;
import id.prinovia.launcher.TvHost;
import model.AppItem;

/**
 * The all-apps screen opened as a user opens it: apps installed with a leanback launcher activity
 * before the launcher starts (tests use @LazyApplication), MainActivity started, the dock's
 * all-apps button clicked.
 */
final class AllAppsScreen implements AutoCloseable {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final AppPagerFragment pager;

    /** Installs apps pkg.a, pkg.b, ... each with a MAIN / LEANBACK_LAUNCHER activity. */
    static void install(int count) {
        // Names follow the letters, e.g. 3 gives pkg.a, pkg.b, pkg.c; past 26 the characters leave
        // the alphabet.
        for (int i = 0; i < count; i++) {
            TvHost.installLeanbackApp("pkg." + (char) ('a' + i), null);
        }
    }

    AllAppsScreen() {
        // The repository is one static instance; a new launcher process starts with none loaded.
        ItemRepository repository = ItemRepository.INSTANCE;
        // Without this, lists loaded by an earlier test in the same process would be returned
        // without a fetch.
        repository.frequentItems = repository.favoriteItems = repository.allItems = null;
        repository.homeItems = repository.recentItems = null;
        // setup drives the activity through create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Clicks within 500 ms of the clock's start are taken as repeats.
        TvHost.idleFor(1000);
        // A remote's key press leaves touch mode with the focus on the button; centre clicks it.
        activity.findViewById(R.id.dock_all_apps).requestFocusFromTouch();
        activity.findViewById(R.id.dock_all_apps).performClick();
        TvHost.idleFor(100);
        pager = (AppPagerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("FRAGMENT_APPLICATION");
    }

    List<String> tabs() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pager.tabLayout.getTabCount(); i++) {
            names.add(pager.tabLayout.getTabAt(i).getText().toString());
        }
        return names;
    }

    /** Focuses the tab of that type, which shows its page, and returns the page's grid. */
    RecyclerView open(String type) {
        // A tab exists only once its list has items, so it may arrive after the screen opens.
        TvHost.waitUntil(() -> tabs().contains(type));
        int index = tabs().indexOf(type);
        pager.tabLayout.getTabAt(index).view.requestFocus();
        // The pager scrolls to the page; its grid is filled once the page is laid out.
        TvHost.waitUntil(() -> page(index).appsRecycler != null && page(index).appsRecycler.getChildCount() > 0
                && pager.viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        return page(index).appsRecycler;
    }

    AppListFragment page(int index) {
        // Assumes fragments are held in tab order, so a tab index picks its page.
        return (AppListFragment) pager.fragments.get(index);
    }

    static List<String> names(List<AppItem> items) {
        List<String> names = new ArrayList<>();
        for (AppItem item : items) {
            names.add(item.packageName);
        }
        return names;
    }

    /** Sends a D-pad key to the view as the focused one. */
    static boolean key(View view, int action, int keyCode) {
        // requestFocus is false for a view that cannot take focus; the assert stops the test there
        // instead of sending the key from elsewhere.
        assertTrue(view.requestFocus());
        // True when the view or a listener consumed the key, which the grid tests use to tell an
        // edge from an inner move.
        return view.dispatchKeyEvent(new KeyEvent(action, keyCode));
    }

    /** Long-presses the tile and picks the menu entry with that title. */
    static void menu(View tile, String title) {
        tile.performLongClick();
        // The long press shows a PopupMenu; the shadow records the latest one shown.
        android.view.Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                ((MenuItemImpl) menu.getItem(i)).invoke();
                TvHost.idleFor(100);
                return;
            }
        }
        // Reached when no entry matched, e.g. a misspelt title or a menu that lacks that entry.
        throw new AssertionError("no menu entry " + title);
    }

    @Override
    public void close() {
        controller.close();
    }
}
