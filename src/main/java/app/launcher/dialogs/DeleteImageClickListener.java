/*
 * Deletes a saved background image when the delete entry of a SavedImageDialog is clicked. If a
 * file with the same name sits in the app's "shuffle" folder, it shows a toast and deletes
 * nothing. After a delete it removes the entry at the recorded position from the activity's saved
 * adapter, and shows the empty-list text once no entries remain. The dialog is dismissed in both
 * cases.
 */
package app.launcher.dialogs;

import android.view.View;
import android.widget.Toast;

import app.launcher.ui.ManageImageAdapter;
import app.launcher.DebouncedClickListener;

import id.prinovia.launcher.ManageBackgroundActivity;

import java.io.File;
import java.util.ArrayList;

public final class DeleteImageClickListener extends DebouncedClickListener {
    public final SavedImageDialog dialog;

    public DeleteImageClickListener(SavedImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick(View view) {
        SavedImageDialog.SavedImageListener listener = dialog.listener;
        if (listener != null) {
            ManageBackgroundActivity.SavedImageItemListener.ImageActions actions =
                    (ManageBackgroundActivity.SavedImageItemListener.ImageActions) listener;
            ManageBackgroundActivity activity = actions.itemListener.activity;
            String shufflePath = activity.getDataDir() + File.separator + "shuffle";
            File image = actions.image;

            // A saved image that is still in the shuffle must not be deleted
            boolean inShuffle = false;
            for (File file : new File(shufflePath).listFiles()) {
                if (file.getName().equals(image.getName())) {
                    Toast.makeText(activity, "Image is used in shuffle", Toast.LENGTH_SHORT).show();
                    inShuffle = true;
                    break;
                }
            }

            if (!inShuffle) {
                image.delete();
                ManageImageAdapter adapter = activity.savedAdapter;
                ArrayList<File> images = adapter.imageFiles;
                int position = actions.position;
                // position must still be the list index the dialog was opened for; removing by int
                // index shifts every later entry down by one.
                images.remove(position);
                adapter.notifyItemRemoved(position);
                // Later rows are marked changed so they rebind with their shifted positions.
                adapter.notifyItemRangeChanged(position, images.size());
                // The count is read after the removal, so deleting the only remaining image brings
                // back noSavedText.
                if (activity.savedAdapter.getItemCount() <= 0) {
                    activity.noSavedText.setVisibility(View.VISIBLE);
                }
            }
            actions.dialog.dismiss();
        }
    }
}
