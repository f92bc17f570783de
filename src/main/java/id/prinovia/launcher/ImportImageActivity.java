/*
 * Loads every image row from the device's external MediaStore collection, turns each into an
 * ImageItem with its name and path, and groups the items into imagesByDirectory, keyed by the
 * folder part of each path. The grouped map feeds ImportDirectoryAdapter. updateSelectedCount
 * reports how many of the grouped images pass SelectedImageFilter, out of imageCount. A
 * HomeKeyWatcher is built and registered in onResume and unregistered in onPause, so those two
 * calls must stay paired.
 */
package id.prinovia.launcher;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.ui.ImportDirectoryAdapter;
import launcher.ActivityCallback;
import launcher.BackgroundFocusListener;
import launcher.ImportClickListener;
import launcher.ImportNavigationCallback;
import launcher.SelectedImageFilter;
import model.ImageItem;
import app.launcher.HomeKeyWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.stream.Collectors;

public class ImportImageActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;
    public int imageCount = 0;
    public ArrayList<ImageItem> images;
    public HashMap<String, ArrayList<ImageItem>> imagesByDirectory;
    public RecyclerView directoryList;
    public TextView importText;
    public TextView selectedText;
    public ImportDirectoryAdapter directoryAdapter;
    public HomeKeyWatcher homeKeyWatcher;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_import_image);

        // List all the images first
        images = new ArrayList<>();
        // _ID is requested, but only DISPLAY_NAME and DATA are read below.
        String[] imageProjection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
        };

        // Rows come back ordered by bucket display name; the HashMap built below does not keep
        // that order.
        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imageProjection,
                null,
                null,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        );

        // finish() does not stop this method, so with no rows the code below still runs and sets
        // up the screen with an empty map before the activity closes.
        if (cursor.getCount() <= 0) {
            Toast.makeText(getApplicationContext(), "No Image Found", Toast.LENGTH_LONG).show();
            finish();
        }

        if (cursor.moveToFirst()) {
            do {
                // The column indices are looked up again for every row, although they are the same
                // each time.
                int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int nameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                ImageItem image = new ImageItem();
                image.name = cursor.getString(nameColumn);
                image.path = cursor.getString(pathColumn);
                images.add(image);
            } while (cursor.moveToNext());
        }

        cursor.close();

        imagesByDirectory = new HashMap<String, ArrayList<ImageItem>>();
        // imageCount is captured before images is cleared, and it stays the denominator that
        // updateSelectedCount shows.
        imageCount = images.size();

        // Sort the images by the directory
        for (int j = 0; j < imageCount; j++) {
            // Get the image directory first
            String dir = images.get(j).path.substring(0, images.get(j).path.lastIndexOf("/") + 1);

            // Add it on if it's not yet exist on the map
            if (imagesByDirectory.get(dir) == null) {
                // The key is the path up to and including its last slash, so /sdcard/DCIM/a.jpg
                // and /sdcard/DCIM/b.jpg both land in the list under /sdcard/DCIM/.
                ArrayList<ImageItem> directoryImages = new ArrayList<>();
                directoryImages.add(images.get(j));
                imagesByDirectory.put(dir, directoryImages);
            } else {
                // Add it on if it's already exist on the map
                imagesByDirectory.get(dir).add(images.get(j));
            }
        }

        // After the flat list is cleared, the ImageItem objects are reachable only through the
        // per-directory lists in imagesByDirectory.
        images.clear();

        selectedText = findViewById(R.id.tv_import_image_selected);
        importText = findViewById(R.id.tv_import_image);
        directoryList = findViewById(R.id.rv_directories);

        importText.setOnFocusChangeListener(new BackgroundFocusListener(this));
        // This call must come after both the map build and the lookup of selectedText, since it
        // reads both.
        updateSelectedCount();

        directoryAdapter = new ImportDirectoryAdapter(this, imagesByDirectory);

        directoryAdapter.folderCallback = new ActivityCallback(this);
        directoryList.setLayoutManager(new LinearLayoutManager(this));
        directoryList.setAdapter(directoryAdapter);
        importText.setOnClickListener(new ImportClickListener(this));
    }

    /**
     * Sums, over every directory list, the items that SelectedImageFilter accepts, then writes
     * that total and imageCount into the import_image_selected string. With 3 accepted items out
     * of 40 loaded images, the format receives (3, 40).
     */
    public final void updateSelectedCount() {
        int total = 0;
        for (ArrayList<ImageItem> directoryImages : imagesByDirectory.values()) {
            total = total + directoryImages.stream().filter(new SelectedImageFilter()).collect(Collectors.toList()).size();
        }
        selectedText.setText(getResources().getString(R.string.import_image_selected, total, imageCount));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // homeKeyWatcher is only created in onResume, which always runs before onPause, so it is
        // not null here.
        if (homeKeyWatcher.receiver != null) {
            homeKeyWatcher.context.unregisterReceiver(homeKeyWatcher.receiver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new watcher is made on every resume, so the one unregistered in onPause is the one
        // registered here.
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.listener = new ImportNavigationCallback(this);
        homeKeyWatcher.receiver = homeKeyWatcher.new InnerReceiver();
        if (homeKeyWatcher.receiver != null) {
            homeKeyWatcher.context.registerReceiver(homeKeyWatcher.receiver, homeKeyWatcher.filter);
        }
    }
}
