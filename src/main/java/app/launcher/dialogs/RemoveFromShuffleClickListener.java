package app.launcher.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
            ManageBackgroundActivity.ShuffleImageItemListener.ImageActions actions =
                    (ManageBackgroundActivity.ShuffleImageItemListener.ImageActions) listener;
            // The file is deleted before its list entry. Position must still index this image in
            // images.
            actions.image.delete();
            ManageBackgroundActivity activity = actions.itemListener.activity;
            ManageImageAdapter adapter = activity.shuffleImageAdapter;
            ArrayList<File> images = adapter.images;
            int position = actions.position;
            // Removing position 0 of 3 leaves 2, so the calls below get 0 and 2.
            images.remove(position);
            RecyclerView.f_2 observable = adapter.a;
            observable.f(position);
            observable.d(position, images.size());
            if (activity.shuffleImageAdapter.c() <= 0) {
                activity.shuffleEmptyView.setVisibility(View.VISIBLE);
            }
            // Dismissed on every click once a listener is set.
            actions.dialog.dismiss();
        }
    }
}
