/*
 * Implemented by AppListListener, which starts the matching save task and stores focusIndex for
 * every tab type.
 */
package listeners;

import java.util.List;

/**
 * Told when a move in the app grid is confirmed: tabType 2 (FAVORITE) stores the favourite order,
 * 3 (ALL) the order of all apps; focusIndex is the position to focus after the refresh.
 */
public interface ItemActionCallback {
    void onMoveConfirmed(int tabType, List items, int focusIndex);
}
