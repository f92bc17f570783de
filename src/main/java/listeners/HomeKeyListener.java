/*
 * Two callbacks, one per key, so every implementation must provide both.
 */
package listeners;

/**
 * Told by HomeKeyWatcher: onHomePressed for a home press, onRecentAppsPressed for a recent-apps
 * press.
 */
public interface HomeKeyListener {
    void onHomePressed();

    void onRecentAppsPressed();
}
