/*
 * Drives ManageBackgroundActivity, which lists the files in the data directory's image folder as
 * saved images and those in its shuffle folder as the shuffle set. Helpers write small placeholder
 * files into those folders before start() launches the activity. openDialog clicks a file's tile
 * and returns the dialog it opens. Through SavedImageDialog and ShuffleImageDialog the tests copy,
 * delete and remove files, checking the disk, the adapter counts and the empty-list texts after
 * each step. The interval spinner is checked against a shared preference, and the import button
 * against the permission to read images.
 */
package id.prinovia.launcher.settings;

import static id.prinovia.launcher.TvHost.idle;
import static id.prinovia.launcher.settings.SettingsTestSupport.app;
import static id.prinovia.launcher.settings.SettingsTestSupport.click;
import static id.prinovia.launcher.settings.SettingsTestSupport.pref;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.launcher.dialogs.SavedImageDialog;
import app.launcher.dialogs.ShuffleImageDialog;
import id.prinovia.launcher.ImportImageActivity;
import id.prinovia.launcher.ManageBackgroundActivity;

/** The background interval, the saved and shuffle images and the import button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class ManageBackgroundActivityTest {
    /**
     * Closed in tearDown, so each test's activity is destroyed.
     */
    private ActivityController<ManageBackgroundActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.close();
        }
    }

    /**
     * Creates the folder under the data directory if needed. It is also used to open the shuffle
     * folder that the activity creates itself.
     */
    private static File dir(String name) {
        File dir = new File(app().getDataDir(), name);
        dir.mkdirs();
        return dir;
    }

    /**
     * The content is text, not an image. It only has to differ per name so that copies can be
     * compared byte for byte.
     */
    private static File write(String dirName, String fileName) throws Exception {
        File file = new File(dir(dirName), fileName);
        Files.write(file.toPath(), ("image " + fileName).getBytes());
        return file;
    }

    private ManageBackgroundActivity start() {
        Context context = app();
        // Files must be written before this call, since the lists already reflect them once setup
        // returns.
        controller = Robolectric.buildActivity(ManageBackgroundActivity.class,
                new Intent(context, ManageBackgroundActivity.class)).setup();
        idle();
        return controller.get();
    }

    /** Clicks the tile that shows the file and returns the dialog it opens. */
    private static Object openDialog(RecyclerView list, File file) {
        // The tile's adapter position is the file's index in the adapter's own list, so the file
        // must be one the adapter loaded.
        java.util.List<File> files = ((app.launcher.ui.ManageImageAdapter) list.getAdapter()).imageFiles;
        click(list.findViewHolderForAdapterPosition(files.indexOf(file)).itemView);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Two saved files fill the saved list. The shuffle folder did not exist, yet starting the
     * screen creates it and shows the empty text. The home-key broadcast finishes this screen
     * rather than starting another.
     */
    @Test
    public void listsSavedAndShuffleImagesWithEmptyTextsAndTheHomeKeyFinishes() throws Exception {
        write("image", "a.webp");
        write("image", "b.webp");

        ManageBackgroundActivity activity = start();

        assertEquals(2, activity.savedAdapter.getItemCount());
        assertEquals(View.GONE, activity.noSavedText.getVisibility());
        assertTrue(new File(activity.getDataDir(), "shuffle").isDirectory());
        assertEquals(0, activity.shuffledAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.noShuffledText.getVisibility());

        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * The spinner opens at the stored position 4. Choosing position 1 writes 1 back, and the toast
     * reports 30s for it.
     */
    @Test
    public void intervalSpinnerShowsAndStoresItsPosition() {
        app().getSharedPreferences("PRINOVIA_SHARED_PREFS", Context.MODE_PRIVATE).edit()
                .putInt("PRINOVIA_BACKGROUND_INTERVAL_POSITION", 4).commit();
        ManageBackgroundActivity activity = start();
        assertEquals(4, activity.intervalSpinner.getSelectedItemPosition());

        activity.intervalSpinner.setSelection(1);
        idle();

        assertEquals(1, pref("PRINOVIA_BACKGROUND_INTERVAL_POSITION", -1));
        assertEquals("Background interval changed into 30s", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The first add copies a.webp byte for byte into the shuffle folder, updates the shuffle list
     * and closes the dialog. A second add under the same name is refused with a toast, leaves one
     * file and still closes the dialog.
     */
    @Test
    public void addToShuffleCopiesTheImageAndRefusesADuplicateName() throws Exception {
        File saved = write("image", "a.webp");
        ManageBackgroundActivity activity = start();

        SavedImageDialog dialog = (SavedImageDialog) openDialog(activity.savedList, saved);
        click(dialog.addToShuffleView);

        File copy = new File(dir("shuffle"), "a.webp");
        assertArrayEquals(Files.readAllBytes(saved.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals(1, activity.shuffledAdapter.getItemCount());
        assertEquals(View.GONE, activity.noShuffledText.getVisibility());
        assertFalse(dialog.isShowing());

        dialog = (SavedImageDialog) openDialog(activity.savedList, saved);
        click(dialog.addToShuffleView);

        assertEquals("Image exist in shuffles", ShadowToast.getTextOfLatestToast());
        assertEquals(1, dir("shuffle").list().length);
        assertEquals(1, activity.shuffledAdapter.getItemCount());
        assertFalse(dialog.isShowing());
    }

    /**
     * A saved file whose name is also in the shuffle folder is kept, and a toast explains why.
     * Another file is deleted, the count drops to 1 and the empty text stays hidden.
     */
    @Test
    public void deleteRemovesASavedImageButNotOneThatIsInTheShuffle() throws Exception {
        File inShuffle = write("image", "a.webp");
        File other = write("image", "b.webp");
        write("shuffle", "a.webp");
        ManageBackgroundActivity activity = start();

        SavedImageDialog dialog = (SavedImageDialog) openDialog(activity.savedList, inShuffle);
        click(dialog.deleteImageView);
        assertEquals("Image is used in shuffle", ShadowToast.getTextOfLatestToast());
        assertTrue(inShuffle.exists());
        assertEquals(2, activity.savedAdapter.getItemCount());

        dialog = (SavedImageDialog) openDialog(activity.savedList, other);
        click(dialog.deleteImageView);
        assertFalse(other.exists());
        assertEquals(1, activity.savedAdapter.getItemCount());
        assertEquals(View.GONE, activity.noSavedText.getVisibility());
        assertFalse(dialog.isShowing());
    }

    /**
     * Removing from the shuffle deletes only the shuffle copy. That lets the saved file with the
     * same name be deleted afterwards, which empties both lists.
     */
    @Test
    public void removeDeletesFromTheShuffleAfterWhichTheSavedImageCanBeDeleted() throws Exception {
        File saved = write("image", "a.webp");
        File shuffled = write("shuffle", "a.webp");
        ManageBackgroundActivity activity = start();

        ShuffleImageDialog shuffleDialog = (ShuffleImageDialog) openDialog(activity.shuffledList, shuffled);
        click(shuffleDialog.removeFromShuffleView);
        assertFalse(shuffled.exists());
        assertTrue(saved.exists());
        assertEquals(0, activity.shuffledAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.noShuffledText.getVisibility());
        assertFalse(shuffleDialog.isShowing());

        SavedImageDialog savedDialog = (SavedImageDialog) openDialog(activity.savedList, saved);
        click(savedDialog.deleteImageView);
        assertFalse(saved.exists());
        assertEquals(View.VISIBLE, activity.noSavedText.getVisibility());
    }

    /**
     * Without the permission, the click asks for READ_MEDIA_IMAGES, and the request shows up as a
     * started activity with the request-permissions action. After the grant and the result
     * callback, the import screen starts.
     */
    @Test
    public void importAsksForTheReadPermissionAndOpensImportImagesOnceGranted() {
        ManageBackgroundActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        click(activity.importButton);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf((Application) app()).getNextStartedActivity().getAction());

        shadowOf((Application) app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The result is delivered by hand, because nothing in the test answers the permission
        // request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent started = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(ImportImageActivity.class.getName(), started.getComponent().getClassName());

        // Once granted, the button opens the import screen directly.
        click(activity.importButton);
        started = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(ImportImageActivity.class.getName(), started.getComponent().getClassName());
    }
}
