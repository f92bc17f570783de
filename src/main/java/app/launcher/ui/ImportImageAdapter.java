package app.launcher.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import id.prinovia.launcher.R;

import java.io.File;
import java.util.ArrayList;

import images.ImageItem;

/**
 * One horizontal row of importable images for a directory. folderCallback links selection changes
 * back to the directory adapter.
 */
public final class ImportImageAdapter extends androidx.recyclerview.widget.o_2 {
    public final Context context;
    public final ArrayList<ImageItem> images;
    public ImportFolderCallback folderCallback;

    public ImportImageAdapter(Context context, ArrayList<ImageItem> images, NoOpDiffCallback diffCallback) {
        super(diffCallback);
        this.context = context;
        this.images = images;
    }

    @Override
    public ImportImageViewHolder g(RecyclerView parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.import_image_item, parent, false);
        return new ImportImageViewHolder(view);
    }

    @Override
    public void f(RecyclerView.b0_2 viewHolder, int position) {
        ImportImageViewHolder holder = (ImportImageViewHolder) viewHolder;

        ImageItem image = images.get(position);
        Uri imageUri = Uri.fromFile(new File(image.path));

        ((com.bumptech.glide.m) com.bumptech.glide.b_2.b(context)
                .b(context)
                .m(imageUri)
                .p(c2.k_2.c, new c2.h_2()))
                .x(holder.imageView);
        // Visibility is set on every bind so a recycled view never shows a stale checkmark.
        int selectedVisibility = image.selected ? View.VISIBLE : View.GONE;
        holder.selectedIconView.setVisibility(selectedVisibility);

        // Listeners are recreated on each bind so they capture this position's ImageItem and
        // holder.
        holder.a.setOnFocusChangeListener(new ImageFocusVisibilityListener(holder));
        holder.a.setOnClickListener(new ImportImageClickListener(this, image, holder));
        holder.a.setOnKeyListener(new ImportImageKeyListener(this, holder));
    }

    @Override
    public int c() {
        return images.size();
    }
    
    public final class ImportImageViewHolder extends RecyclerView.b0_2 {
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
     * Marker interface with no methods. Users cast an implementation to its concrete type.
     */
    public interface ImportFolderCallback {
    }
}
