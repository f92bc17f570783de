/*
 * Toggles an image's selected flag, pushes the directory map to the activity, refreshes the
 * selected count and rebinds the tile.
 */
package app.launcher.ui;

import android.view.View;

import app.launcher.DebouncedClickListener;

import launcher.ActivityCallback;

import id.prinovia.launcher.ImportImageActivity;

import model.ImageItem;

public final class ImportImageClickListener extends DebouncedClickListener {
    public final ImportImageAdapter imageAdapter;
    public final ImageItem image;
    public final ImportImageAdapter.ImportImageViewHolder imageHolder;

    public ImportImageClickListener(ImportImageAdapter imageAdapter, ImageItem image, ImportImageAdapter.ImportImageViewHolder imageHolder) {
        this.imageAdapter = imageAdapter;
        this.image = image;
        this.imageHolder = imageHolder;
    }

    @Override
    public void onDebouncedClick(View view) {
        image.selected = !image.selected;
        if (imageAdapter.folderCallback != null) {
            // The callback must be a DirectoryFolderCallback; any other type throws
            // ClassCastException here.
            DirectoryFolderCallback callback = (DirectoryFolderCallback) imageAdapter.folderCallback;
            ImportDirectoryAdapter directoryAdapter = callback.directoryAdapter;

            // Puts the adapter's list back under its own key, so the key set stays unchanged and
            // so does the directory adapter's name snapshot.
            directoryAdapter.directories.put(callback.directoryName, imageAdapter.images);
            if (directoryAdapter.folderCallback != null) {
                ImportDirectoryAdapter.DirectoryCallback directoryCallback = directoryAdapter.folderCallback;
                ((ActivityCallback) directoryCallback).activity.imagesByDirectory = directoryAdapter.directories;
                ((ActivityCallback) directoryCallback).activity.updateSelectedCount();
            }
        }
        // Rebinds the tile so the selected icon follows the new flag.
        imageAdapter.notifyItemChanged(imageHolder.getBindingAdapterPosition());

        // The adapter's context must be an ImportImageActivity; the count is refreshed here
        // whether or not the callback chain above ran.
        ImportImageActivity activity = (ImportImageActivity) imageAdapter.context;
        activity.updateSelectedCount();
    }
}
