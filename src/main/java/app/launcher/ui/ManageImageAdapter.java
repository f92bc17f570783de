/*
 * Shows a list of image files as centre-cropped Glide thumbnails. Each tile gets a focus listener
 * for its overlay and a key listener that keeps D-pad focus within the list. It also gets a click
 * listener that passes the tile's position and file to imageActionListener. When no listener is
 * set, clicks do nothing.
 */
package app.launcher.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import id.prinovia.launcher.R;

import java.io.File;
import java.util.ArrayList;

public final class ManageImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Read at bind and by the key listener for its end check; the adapter gets no notice when this
     * list changes, so whoever edits it must notify the adapter.
     */
    public final ArrayList<File> imageFiles;
    public ImageActionListener imageActionListener;

    public ManageImageAdapter(Context context, ArrayList<File> imageFiles) {
        super();
        this.context = context;
        this.imageFiles = imageFiles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.manage_image_item, parent, false);
        return new ManageImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ManageImageViewHolder manageHolder = (ManageImageViewHolder) holder;
        File image = imageFiles.get(position);
        Uri imageUri = Uri.fromFile(image);

        Glide.with(context)
                .load(imageUri)
                .centerCrop()
                .into(manageHolder.imageView);

        manageHolder.itemView.setOnFocusChangeListener(new FileFocusVisibilityListener(manageHolder));
        manageHolder.itemView.setOnClickListener(new ManageImageClickListener(this, manageHolder, image));
        manageHolder.itemView.setOnKeyListener(new ManageImageKeyListener(this, manageHolder));
    }

    @Override
    public int getItemCount() {
        return imageFiles.size();
    }

    public static final class ManageImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final View focusView;

        public ManageImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_image);
            focusView = itemView.findViewById(R.id.view_focused);
        }
    }

    public interface ImageActionListener {
        /**
         * The position is the tile's binding position at click time and may be
         * RecyclerView.NO_POSITION if the tile is being removed; the image is the file bound to
         * that tile.
         */
        void onImageAction(int position, File image);
    }
}
