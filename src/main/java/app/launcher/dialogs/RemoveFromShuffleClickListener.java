/*
 * Deletes a shuffle image file when the remove entry of a ShuffleImageDialog is clicked. It drops
 * the entry at the recorded position from the activity's shuffled adapter and shows the
 * empty-shuffle text once the list is empty. No name check runs before the delete, and nothing
 * happens while the dialog has no listener.
 */
package app.launcher.dialogs;

import android.view.View;

import app.launcher.ui.ManageImageAdapter;
import app.launcher.DebouncedClickListener;

import id.prinovia.launcher.ManageBackgroundActivity;

import java.io.File;
import java.util.ArrayList;

public final class RemoveFromShuffleClickListener extends DebouncedClickListener {
    public final ShuffleImageDialog dialog;

    public RemoveFromShuffleClickListener(ShuffleImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick(View view) {
        ShuffleImageDialog.ShuffleImageListener listener = dialog.listener;
        if (listener != null) {
            // The listener must be this ImageActions type, which carries the file, list position,
            // activity and dialog.
            ManageBackgroundActivity.ShuffleImageItemListener.ImageActions actions =
                    (ManageBackgroundActivity.ShuffleImageItemListener.ImageActions) listener;
            actions.image.delete();
            ManageBackgroundActivity activity = actions.itemListener.activity;
            ManageImageAdapter adapter = activity.shuffledAdapter;
            ArrayList<File> images = adapter.imageFiles;
            int position = actions.position;
            images.remove(position);
            adapter.notifyItemRemoved(position);
            // Rows after the removed one are marked changed so they rebind with their shifted
            // positions.
            adapter.notifyItemRangeChanged(position, images.size());
            if (activity.shuffledAdapter.getItemCount() <= 0) {
                activity.noShuffledText.setVisibility(View.VISIBLE);
            }
            actions.dialog.dismiss();
        }
    }
}
