/*
 * Gives each import image row's adapter DiffCallback's equals-based comparison, built with kind 0.
 */
package app.launcher.ui;

/**
 * The item callback each import image row's adapter is built with; it adds nothing to
 * DiffCallback.
 */
public final class ImportImageDiffCallback extends diff.DiffCallback {
    public ImportImageDiffCallback() {
        super(0);
    }
}
