package listeners;

/**
 * Told by HomeKeyWatcher: onConfirm for a home press, onCancel for a recent-apps press.
 */
public interface HomeKeyListener {
    void onConfirm();

    void onCancel();
}
