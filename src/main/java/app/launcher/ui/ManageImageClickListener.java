/*
 * Forwards a debounced click on a managed image tile to the adapter's imageActionListener, if one
 * is set.
 */
package app.launcher.ui;

import android.view.View;

import app.launcher.DebouncedClickListener;

import java.io.File;

public final class ManageImageClickListener extends DebouncedClickListener {
    public final ManageImageAdapter manageAdapter;
    public final ManageImageAdapter.ManageImageViewHolder manageHolder;
    public final File imageFile;

    public ManageImageClickListener(ManageImageAdapter manageAdapter, ManageImageAdapter.ManageImageViewHolder manageHolder, File imageFile) {
        this.manageAdapter = manageAdapter;
        this.manageHolder = manageHolder;
        this.imageFile = imageFile;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (manageAdapter.imageActionListener != null) {
            // The position is read at click time, while the file was captured at bind.
            manageAdapter.imageActionListener.onImageAction(manageHolder.getBindingAdapterPosition(), imageFile);
        }
    }
}
