package listeners;

/**
 * Listener an AppAdapter holds for its items; callers cast it to the bridge that holds the list
 * fragment.
 */
public interface AppItemListener {
}
