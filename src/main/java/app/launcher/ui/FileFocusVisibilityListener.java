/*
 * Shows a managed image tile's focus overlay while the tile has focus and hides it otherwise.
 */
package app.launcher.ui;

import android.view.View;

public final class FileFocusVisibilityListener implements View.OnFocusChangeListener {
    public final ManageImageAdapter.ManageImageViewHolder holder;

    public FileFocusVisibilityListener(ManageImageAdapter.ManageImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.holder.focusView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the overlay's space in the layout, so the tile does not resize when
            // focus changes.
            this.holder.focusView.setVisibility(View.INVISIBLE);
        }
    }
}
