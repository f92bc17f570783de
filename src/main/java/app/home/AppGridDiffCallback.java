/*
 * Gives the app grid adapter DiffCallback's equals-based item comparison, built with kind 0.
 */
package app.home;

/**
 * The item callback the app grid's AppAdapter is built with; it adds nothing to DiffCallback.
 */
public final class AppGridDiffCallback extends diff.DiffCallback {
    public AppGridDiffCallback() {
        super(0);
    }
}
