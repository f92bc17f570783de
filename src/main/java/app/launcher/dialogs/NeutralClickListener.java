/*
 * Forwards a click on the neutral button of a ConfirmDialog to onNeutralClick of the dialog's
 * callback, which must already be set.
 */
package app.launcher.dialogs;

import android.view.View;

import app.launcher.DebouncedClickListener;

public final class NeutralClickListener extends DebouncedClickListener {
    public final ConfirmDialog dialog;

    public NeutralClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick(View view) {
        dialog.listener.onNeutralClick();
    }
}
