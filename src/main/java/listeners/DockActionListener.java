/*
 * Single-method callback, so it can be written as a lambda that takes the launched AppItem.
 */
package listeners;

import model.AppItem;

/**
 * Told when a dock app was launched, so its last-opened time can be stamped.
 */
public interface DockActionListener {
    void onAppLaunched(AppItem app);
}
