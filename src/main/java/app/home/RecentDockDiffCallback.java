/*
 * Gives the recent-apps dock adapter DiffCallback's equals-based item comparison, built with kind
 * 0.
 */
package app.home;

import diff.DiffCallback;

/**
 * The item callback the recent apps row's DockAdapter is built with; it adds nothing to
 * DiffCallback.
 */
public final class RecentDockDiffCallback extends DiffCallback {
    public RecentDockDiffCallback() {
        super(0);
    }
}
