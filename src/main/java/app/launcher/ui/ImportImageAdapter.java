/*
 * Shows one directory's images as centre-cropped thumbnails loaded by Glide, with a selected icon
 * on the images that are selected. Each tile gets a focus listener for its overlay, a click
 * listener that toggles the image's selection and passes it on, and a key listener that keeps
 * D-pad focus within the row. The images list is the same one ImportDirectoryAdapter took from its
 * map, so toggling an item here also shows in that map.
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

import model.ImageItem;

public final class ImportImageAdapter extends androidx.recyclerview.widget.ListAdapter<Object, RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<ImageItem> images;
    /**
     * Set by ImportDirectoryAdapter to a DirectoryFolderCallback; the click listener casts it to
     * that type.
     */
    public ImportFolderCallback folderCallback;

    public ImportImageAdapter(Context context, ArrayList<ImageItem> images, ImportImageDiffCallback diffCallback) {
        super(diffCallback);
        this.context = context;
        this.images = images;
    }

    @Override
    public ImportImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.import_image_item, parent, false);
        return new ImportImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImportImageViewHolder holder = (ImportImageViewHolder) viewHolder;

        ImageItem image = images.get(position);
        Uri imageUri = Uri.fromFile(new File(image.path));

        Glide.with(context)
                .load(imageUri)
                .centerCrop()
                .into(holder.imageView);
        // Set on every bind, both ways, because a recycled view may still show the icon of an
        // image that was selected earlier.
        int selectedVisibility = image.selected ? View.VISIBLE : View.GONE;
        holder.selectedIconView.setVisibility(selectedVisibility);

        holder.itemView.setOnFocusChangeListener(new ImageFocusVisibilityListener(holder));
        holder.itemView.setOnClickListener(new ImportImageClickListener(this, image, holder));
        holder.itemView.setOnKeyListener(new ImportImageKeyListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
    
    public final class ImportImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView selectedIconView;
        public final View focusView;
        public ImportImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            selectedIconView = itemView.findViewById(R.id.iv_image_selected);
            focusView = itemView.findViewById(R.id.view_focused);
        }
    }

    /**
     * Has no methods; it only types folderCallback.
     */
    public interface ImportFolderCallback {
    }
}
