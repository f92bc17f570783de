/*
 * Gathers the selected images from every directory of an ImportImageActivity and, once the user
 * confirms, copies them into the app's private image folder as WebP files. The click handler
 * builds the list and sets up a ConfirmDialog. ImportConfirmCallback then locks the dialog, shows
 * a progress bar and starts ImageCopyRunnable off the main thread. That runnable decodes and
 * re-encodes one file at a time and posts ProgressRunnable updates to the UI thread. Finally
 * FinishImportRunnable closes the dialog and the activity.
 */
package launcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import app.launcher.dialogs.ConfirmDialog;
import id.prinovia.launcher.ImportImageActivity;
import model.ImageItem;
import app.launcher.DebouncedClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.stream.Collectors;

public final class ImportClickListener extends DebouncedClickListener {
    public final ImportImageActivity activity;

    public ImportClickListener(ImportImageActivity importImageActivity) {
        this.activity = importImageActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // Import order follows the iteration order of imagesByDirectory; an item listed under two
        // directories is added twice.
        ArrayList<ImageItem> selectedImages = new ArrayList<>();
        for (ArrayList<ImageItem> directoryImages : this.activity.imagesByDirectory.values()) {
            selectedImages.addAll(directoryImages.stream().filter(new SelectedImageFilter()).collect(Collectors.toList()));
        }
        // With nothing selected, the click is ignored and no dialog appears.
        if (selectedImages.size() <= 0) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this.activity);
        confirmDialog.listener = new ImportConfirmCallback(selectedImages, confirmDialog);
        // Text and visibility are set after show(); the count is not pluralised, so 3 reads as
        // "import 3 image".
        confirmDialog.show();
        confirmDialog.titleView.setText("Confirm Import Image");
        confirmDialog.descriptionView.setText("Are you sure to import " + selectedImages.size() + " image into launcher app?");
        confirmDialog.neutralButton.setVisibility(View.GONE);
    }

    /**
     * Ties the selection list to the dialog, so the copy job can read the images and drive the
     * dialog's progress display.
     */
    public final class ImportConfirmCallback implements ConfirmDialog.ConfirmCallback {
        public final ConfirmDialog dialog;
        public final ArrayList<ImageItem> selected;

        public ImportConfirmCallback(ArrayList<ImageItem> selectedImages, ConfirmDialog confirmDialog) {
            this.selected = selectedImages;
            this.dialog = confirmDialog;
        }

        @Override
        public final void onNeutralClick() { }

        @Override
        public final void onPositiveClick() {
            // The count is fixed here; the runnable processes exactly this many items from
            // selected.
            int size = selected.size();
            // The dialog cannot be cancelled and both buttons are disabled, so it stays up and the
            // import cannot start twice while copying runs.
            dialog.setCancelable(false);
            dialog.positiveButton.setEnabled(false);
            dialog.negativeButton.setEnabled(false);
            dialog.titleView.setText("Importing Image");
            dialog.progressBar.setMax(size);
            dialog.progressBar.setVisibility(View.VISIBLE);
            // The target folder is image inside the app's data directory; getDataDir needs API 24
            // or higher, and mkdir creates only that last level.
            String directory = ImportClickListener.this.activity.getApplicationContext().getDataDir() + File.separator + "image";
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdir();
            }
            // Runs on AsyncTask's default executor, so decoding and writing stay off the main
            // thread.
            AsyncTask.execute(new ImageCopyRunnable(size, directory));
        }

        @Override
        public final void onNegativeClick() {
            // Cancelling only closes the dialog; nothing has been copied at this point.
            this.dialog.dismiss();
        }

        // Re-encodes every selected image as WebP into the target directory.
        public final class ImageCopyRunnable implements Runnable {
            /**
             * Number of items to take from selected; it is also the total shown in the progress
             * text.
             */
            public final int count;
            public final String directory;

            public ImageCopyRunnable(int count, String directory) {
                this.count = count;
                this.directory = directory;
            }

            @Override
            public final void run() {
                int index = 0;
                while (true) {
                    // The finish step is posted only after all count items have been handled.
                    if (index >= this.count) {
                        ImportClickListener.this.activity.runOnUiThread(new FinishImportRunnable());
                        return;
                    }
                    int next = index + 1;
                    // Progress is posted before an item is handled, so the first of four shows 1/4
                    // while it decodes, and skipped files still move the bar.
                    ImportClickListener.this.activity.runOnUiThread(new ProgressRunnable(next));
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(ImportConfirmCallback.this.selected.get(index).path);
                        // A file that does not decode as an image is skipped; nothing is written.
                        if (bitmap == null) {
                            index = next;
                            continue;
                        }
                        // Written under the item's own name; an existing file with that name in
                        // the folder is overwritten.
                        FileOutputStream fileOutputStream = new FileOutputStream(this.directory + File.separator + ImportConfirmCallback.this.selected.get(index).name);
                        // API 30 and up use WEBP_LOSSY at quality 90; older versions use WEBP at
                        // quality 75.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 90, fileOutputStream);
                        } else {
                            bitmap.compress(Bitmap.CompressFormat.WEBP, 75, fileOutputStream);
                        }
                        fileOutputStream.close();
                        index = next;
                    } catch (IOException e) {
                        // An I/O failure ends the loop by throwing on the worker thread, and in
                        // that case FinishImportRunnable is not posted.
                        throw new RuntimeException(e);
                    }
                }
            }

            public final class ProgressRunnable implements Runnable {
                public final int progress;

                public ProgressRunnable(int progress) {
                    this.progress = progress;
                }

                @Override
                public final void run() {
                    // Uses the enclosing runnable's total, giving text such as "Importing 2/5
                    // images".
                    ImportConfirmCallback.this.dialog.descriptionView.setText("Importing " + this.progress + "/" + count + " images");
                    ImportConfirmCallback.this.dialog.progressBar.setProgress(this.progress);
                }
            }

            public final class FinishImportRunnable implements Runnable {
                @Override
                public final void run() {
                    // Runs on the UI thread once every item has been handled, closing the dialog
                    // and then the import screen.
                    ImportConfirmCallback.this.dialog.dismiss();
                    ImportClickListener.this.activity.finish();
                }
            }
        }
    }
}
