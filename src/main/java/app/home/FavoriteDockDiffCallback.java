/*
 * Gives the favourite dock's DockAdapter DiffCallback's equals-based item comparison, built with
 * kind 0.
 */
package app.home;

import diff.DiffCallback;

/**
 * The item callback the favourite apps row's DockAdapter is built with; it adds nothing to
 * DiffCallback.
 */
public final class FavoriteDockDiffCallback extends DiffCallback {
    public FavoriteDockDiffCallback() {
        super(0);
    }
}
