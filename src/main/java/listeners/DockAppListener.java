package listeners;

/**
 * The dock's link back to the home screen; DockKeyListener reaches the screen through it.
 */
public interface DockAppListener {
}
