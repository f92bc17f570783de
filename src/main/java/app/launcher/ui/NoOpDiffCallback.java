package app.launcher.ui;

/**
 * Passes 0 to DiffCallback and adds no behaviour of its own.
 */
public final class NoOpDiffCallback extends diff.DiffCallback {
    public NoOpDiffCallback() {
        super(0);
    }
}
