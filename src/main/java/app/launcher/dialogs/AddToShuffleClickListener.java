/*
 * Copies a saved background image into the "shuffle" folder of the app data directory when the
 * add-to-shuffle entry of a SavedImageDialog is clicked. It then appends the copy to the
 * activity's shuffled adapter. The dialog's listener supplies the image file, the owning activity
 * and the dialog to close, and nothing happens while that listener is null. A file of the same
 * name already in the folder blocks the copy and shows a toast instead, and the dialog is
 * dismissed in both cases.
 */
package app.launcher.dialogs;

import android.view.View;
import android.widget.Toast;

import app.launcher.ui.ManageImageAdapter;
import app.launcher.DebouncedClickListener;

import id.prinovia.launcher.ManageBackgroundActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

public final class AddToShuffleClickListener extends DebouncedClickListener {
    public final SavedImageDialog dialog;

    public AddToShuffleClickListener(SavedImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick(View view) {
        SavedImageDialog.SavedImageListener listener = dialog.listener;
        if (listener != null) {
            // The cast requires the listener to be this ImageActions type; any other
            // implementation makes this line throw ClassCastException.
            ManageBackgroundActivity.SavedImageItemListener.ImageActions actions =
                    (ManageBackgroundActivity.SavedImageItemListener.ImageActions) listener;
            ManageBackgroundActivity activity = actions.itemListener.activity;
            String separator = File.separator;
            String shufflePath = activity.getDataDir() + separator + "shuffle";
            File shuffleDir = new File(shufflePath);
            File image = actions.image;
            // The copy keeps the source file name, so two saved images with equal names would map
            // to the same shuffle path.
            File target = new File(shufflePath + separator + image.getName());

            // An image with the same name must not be added to the shuffle twice
            boolean exists = false;
            for (File file : shuffleDir.listFiles()) {
                if (file.getName().equals(image.getName())) {
                    Toast.makeText(activity, "Image exist in shuffles", Toast.LENGTH_SHORT).show();
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                try {
                    // Without copy options Files.copy refuses to overwrite an existing target. Any
                    // IOException is rethrown unchecked before the adapter is touched, so the list
                    // never gains an entry for a failed copy.
                    Files.copy(image.toPath(), target.toPath());
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                ManageImageAdapter adapter = activity.shuffledAdapter;
                ArrayList<File> images = adapter.imageFiles;
                images.add(target);
                // The new file was added at the end, so the inserted position is the last index.
                adapter.notifyItemInserted(images.size() - 1);
                activity.noShuffledText.setVisibility(View.GONE);
            }
            actions.dialog.dismiss();
        }
    }
}
