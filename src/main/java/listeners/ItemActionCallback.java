package listeners;

import java.util.List;

/**
 * Told when a move in the app grid is confirmed: taskType 2 stores the favourite order, 3 the
 * order of all apps; focusIndex is the position to focus after the refresh.
 */
public interface ItemActionCallback {
    void onTaskStateChanged(int taskType, List items, int focusIndex);
}
