/*
 * Single-method callback that takes only the focused app's label, not the AppItem itself.
 */
package listeners;

/**
 * Told when a dock app gains focus, with the app's label to show.
 */
public interface DockFocusListener {
    void onAppFocused(String appName);
}
