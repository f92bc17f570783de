/*
 * Lets the user manage background images through an interval spinner backed by
 * array_background_interval, an import button, and two horizontal lists built from the image and
 * shuffle folders under the app's data directory. Each list gets a new ManageImageAdapter, whose
 * tile clicks open a SavedImageDialog or a ShuffleImageDialog. Each dialog carries an ImageActions
 * object holding the item listener, file, position and dialog. Both lists are rebuilt in onCreate
 * and again in every onResume, so files changed elsewhere show up on return. A HomeKeyWatcher with
 * a FinishCallback is registered in onResume and unregistered in onPause.
 */
package id.prinovia.launcher;

import app.launcher.ui.ManageImageAdapter;
import app.launcher.dialogs.SavedImageDialog;
import app.launcher.dialogs.ShuffleImageDialog;
import launcher.CenteredSpinnerAdapter;
import launcher.FinishCallback;
import launcher.ImportImageClickListener;
import launcher.IntervalSelectedListener;
import launcher.ManageBackgroundFocusListener;
import permissions.PermissionResultCallback;
import app.launcher.HomeKeyWatcher;
import app.launcher.SharedPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ManageBackgroundActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;
    public Spinner intervalSpinner;
    public TextView importButton, noSavedText, noShuffledText;
    public HomeKeyWatcher homeKeyWatcher;

    public ManageImageAdapter savedAdapter;
    public ManageImageAdapter shuffledAdapter;
    public RecyclerView savedList, shuffledList;

    public final ActivityResultLauncher<Intent> pickImageLauncher;

    public final ActivityResultLauncher<String> permissionLauncher;

    /**
     * Both result launchers are assigned here in the constructor, which registers them before the
     * activity reaches the started state, as registerForActivityResult requires.
     */
    public ManageBackgroundActivity() {
        pickImageLauncher = registerForActivityResult(new StartActivityForResult(), new PickResultCallback());
        permissionLauncher = registerForActivityResult(new RequestPermission(), new PermissionResultCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_background);

        intervalSpinner = findViewById(R.id.tv_spinner_background_interval);
        importButton = findViewById(R.id.tv_import_image);
        noSavedText = findViewById(R.id.text_no_saved_image);
        noShuffledText = findViewById(R.id.text_no_shuffled_image);
        savedList = findViewById(R.id.rv_saved_background);
        shuffledList = findViewById(R.id.rv_shuffled_background);

        importButton.setOnFocusChangeListener(new ManageBackgroundFocusListener(this));
        importButton.setOnClickListener(new ImportImageClickListener(this));

        String[] backgroundInterval = getResources().getStringArray(R.array.array_background_interval);
        // The adapter shows the same interval labels that MainActivity matches in its switch.
        ArrayAdapter<String> intervalAdapter = new CenteredSpinnerAdapter(this, backgroundInterval);
        intervalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        intervalSpinner.setAdapter(intervalAdapter);

        // Uses the same preference key and default as MainActivity, so the spinner position and
        // the running slideshow refer to the same array index.
        int selectedInterval = SharedPrefs.getIntPref(0, this, "PRINOVIA_BACKGROUND_INTERVAL_POSITION");
        intervalSpinner.setSelected(false);
        // Passing false restores the stored position without animation; the item-selected listener
        // is attached only afterwards, on the next line.
        intervalSpinner.setSelection(selectedInterval, false);
        intervalSpinner.setOnItemSelectedListener(new IntervalSelectedListener(this, backgroundInterval));

        // On first launch these run here and again in onResume, which follows onCreate.
        loadSavedImages();
        loadShuffledImages();

    }

    /**
     * Creates the image folder if it is absent and shows the empty message when the folder holds
     * no files. It then installs a new adapter over a fresh copy of the listing; calling it again
     * replaces the adapter and layout manager rather than updating them.
     */
    public final void loadSavedImages() {
        String savedDir = getApplicationContext().getDataDir() + File.separator + "image";
        File dir = new File(savedDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        noSavedText.setVisibility(dir.listFiles().length == 0 ? View.VISIBLE : View.GONE);

        ArrayList<File> files = new ArrayList<>(Arrays.asList(dir.listFiles()));
        savedAdapter = new ManageImageAdapter(this, files);
        savedAdapter.imageActionListener = new SavedImageItemListener();
        savedList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        savedList.setAdapter(savedAdapter);
    }

    /**
     * Follows the same steps as loadSavedImages for the shuffle folder, which is the folder
     * MainActivity.showBackgroundImage reads, and uses ShuffleImageItemListener for tile clicks.
     */
    public final void loadShuffledImages() {
        String shuffleDir = getApplicationContext().getDataDir() + File.separator + "shuffle";
        File dir = new File(shuffleDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        noShuffledText.setVisibility(dir.listFiles().length == 0 ? View.VISIBLE : View.GONE);
        ArrayList<File> files = new ArrayList<>(Arrays.asList(dir.listFiles()));
        shuffledAdapter = new ManageImageAdapter(this, files);
        shuffledAdapter.imageActionListener = new ShuffleImageItemListener();
        shuffledList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        shuffledList.setAdapter(shuffledAdapter);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // homeKeyWatcher is created in onResume, which runs before any onPause.
        if (homeKeyWatcher.receiver != null) {
            homeKeyWatcher.context.unregisterReceiver(homeKeyWatcher.receiver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new watcher on each resume matches each register with the unregister in onPause.
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.listener = new FinishCallback(this);
        homeKeyWatcher.receiver = homeKeyWatcher.new InnerReceiver();
        if (homeKeyWatcher.receiver != null) {
            homeKeyWatcher.context.registerReceiver(homeKeyWatcher.receiver, homeKeyWatcher.filter);
        }

        // Reloading here picks up files that were added or removed while another screen was in
        // front.
        loadSavedImages();
        loadShuffledImages();
    }

    /**
     * Opens the saved-image dialog for a clicked tile, handing it the image, its position and the
     * dialog itself.
     */
    public final class SavedImageItemListener implements ManageImageAdapter.ImageActionListener {
        /**
         * Exposes the enclosing activity so that holders of this listener, such as ImageActions
         * through itemListener, can reach it.
         */
        public final ManageBackgroundActivity activity = ManageBackgroundActivity.this;

        @Override
        public final void onImageAction(int position, File file) {
            // A new dialog is made for each click, and its listener is set before show() so the
            // dialog has the image and position from the start.
            SavedImageDialog dialog = new SavedImageDialog(ManageBackgroundActivity.this);
            dialog.listener = new ImageActions(this, file, position, dialog);
            dialog.show();
        }

        /**
         * The saved image AddToShuffleClickListener and DeleteImageClickListener act on.
         */
        public static final class ImageActions implements SavedImageDialog.SavedImageListener {
            public final SavedImageItemListener itemListener;
            public final File image;
            /**
             * The tile's index in the adapter list at the time of the click.
             */
            public final int position;
            /**
             * Holding the dialog lets the actions work on the same dialog that was shown.
             */
            public final SavedImageDialog dialog;

            public ImageActions(SavedImageItemListener itemListener, File image, int position, SavedImageDialog dialog) {
                this.itemListener = itemListener;
                this.image = image;
                this.position = position;
                this.dialog = dialog;
            }
        }
    }

    /**
     * Opens the shuffle-image dialog for a clicked tile, handing it the image, its position and the
     * dialog itself.
     */
    public final class ShuffleImageItemListener implements ManageImageAdapter.ImageActionListener {
        /**
         * Exposes the enclosing activity in the same way as SavedImageItemListener.activity.
         */
        public final ManageBackgroundActivity activity = ManageBackgroundActivity.this;

        @Override
        public final void onImageAction(int position, File file) {
            // Follows the same pattern as the saved list, using the shuffle dialog.
            ShuffleImageDialog dialog = new ShuffleImageDialog(ManageBackgroundActivity.this);
            dialog.listener = new ImageActions(this, file, position, dialog);
            dialog.show();
        }

        /**
         * The shuffle image RemoveFromShuffleClickListener acts on.
         */
        public static final class ImageActions implements ShuffleImageDialog.ShuffleImageListener {
            public final ShuffleImageItemListener itemListener;
            public final File image;
            /**
             * The index of the clicked tile in the shuffled adapter's list.
             */
            public final int position;
            public final ShuffleImageDialog dialog;

            public ImageActions(ShuffleImageItemListener itemListener, File image, int position, ShuffleImageDialog dialog) {
                this.itemListener = itemListener;
                this.image = image;
                this.position = position;
                this.dialog = dialog;
            }
        }
    }
}
