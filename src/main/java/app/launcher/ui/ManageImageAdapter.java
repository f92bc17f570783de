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

/**
 * Horizontal list of image files. Clicks go out only through imageActionListener, which may be
 * null.
 */
public final class ManageImageAdapter extends RecyclerView.e_2 {
    public final Context context;
    public final ArrayList<File> imageFiles;
    public ImageActionListener imageActionListener;

    public ManageImageAdapter(Context context, ArrayList<File> imageFiles) {
        super();
        this.context = context;
        this.imageFiles = imageFiles;
    }

    @Override
    public RecyclerView.b0_2 g(RecyclerView parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.manage_image_item, parent, false);
        return new ManageImageViewHolder(view);
    }

    @Override
    public void f(RecyclerView.b0_2 holder, int position) {
        ManageImageViewHolder manageHolder = (ManageImageViewHolder) holder;
        // The file is read by bind position and handed to the click listener, so the listener acts
        // on the file this tile shows.
        File image = imageFiles.get(position);
        Uri imageUri = Uri.fromFile(image);

        ((com.bumptech.glide.m) com.bumptech.glide.b_2.b(context)
                .b(context)
                .m(imageUri)
                .p(c2.k_2.c, new c2.h_2()))
                .x(manageHolder.imageView);

        // Listeners are replaced on every bind, so a recycled view never keeps a previous file.
        manageHolder.a.setOnFocusChangeListener(new FileFocusVisibilityListener(manageHolder));
        manageHolder.a.setOnClickListener(new ManageImageClickListener(this, manageHolder, image));
        manageHolder.a.setOnKeyListener(new ManageImageKeyListener(this, manageHolder));
    }

    @Override
    public int c() {
        return imageFiles.size();
    }

    public static final class ManageImageViewHolder extends RecyclerView.b0_2 {
        public final ImageView imageView;
        public final View focusView;

        public ManageImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_image);
            focusView = itemView.findViewById(R.id.view_focused);
        }
    }

    /**
     * Receives a position and the file bound to the clicked tile.
     */
    public interface ImageActionListener {
        void onImageAction(int position, File image);
    }
}
