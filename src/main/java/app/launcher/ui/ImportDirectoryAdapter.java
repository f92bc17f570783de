/*
 * Lists image directories as rows, each with the directory name and a horizontal list of its
 * images drawn by a new ImportImageAdapter. Each row's image adapter gets a
 * DirectoryFolderCallback holding this adapter and the row's name. The image click listener uses
 * it to write selections back into the directories map and then on to the activity held by
 * folderCallback.
 */
package app.launcher.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.prinovia.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;

import model.ImageItem;

public final class ImportDirectoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final HashMap<String, ArrayList<ImageItem>> directories;
    /**
     * A snapshot of the map's keys taken once at construction, so row i is the i-th key in HashMap
     * iteration order; replacing the value under an existing key keeps the snapshot aligned with
     * the map.
     */
    public final Object[] directoryNames;
    /**
     * Read by ImportImageClickListener, which casts it to ActivityCallback to reach the activity.
     */
    public DirectoryCallback folderCallback;

    public ImportDirectoryAdapter(Context context, HashMap<String, ArrayList<ImageItem>> directories) {
        super();
        this.context = context;
        this.directories = directories;
        this.directoryNames = directories.keySet().toArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.import_image_directory_item, parent, false);
        return new DirectoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DirectoryViewHolder directoryViewHolder = (DirectoryViewHolder) holder;
        String directoryName = (String) directoryNames[position];
        directoryViewHolder.directoryNameView.setText(directoryName);
        ArrayList<ImageItem> images = directories.get(directoryName);
        ImportImageAdapter imageAdapter = new ImportImageAdapter(context, images, new ImportImageDiffCallback());
        DirectoryFolderCallback callback = new DirectoryFolderCallback(this, directoryName);
        imageAdapter.folderCallback = callback;
        // With no item animator, rebinding a tile after a selection toggle does not play the
        // default change fade.
        directoryViewHolder.imagesRecyclerView.setItemAnimator(null);
        directoryViewHolder.imagesRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        directoryViewHolder.imagesRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    public int getItemCount() {
        return directories.size();
    }

    public static final class DirectoryViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView imagesRecyclerView;
        public final TextView directoryNameView;

        public DirectoryViewHolder(View itemView) {
            super(itemView);
            directoryNameView = itemView.findViewById(R.id.tv_directory_name);
            imagesRecyclerView = itemView.findViewById(R.id.rv_import_images);
        }
    }

    /**
     * Has no methods; it only types folderCallback.
     */
    public interface DirectoryCallback {
    }
}
