/*
 * Runs ImportImageActivity against a FakeMediaStore provider registered under the MediaStore
 * authority, with real PNG files written to a temporary folder. Each test writes its images with
 * image(), which also lists them in the provider. start() then registers the provider, launches
 * the activity and idles so the images are grouped by folder. Selection is driven through the
 * tiles of each folder row, and the import goes through the ConfirmDialog. The files written under
 * the app's data directory are then checked for the WebP header. Native graphics mode makes the
 * PNG encode and decode real, and tearDown empties the shared rows and closes the activity.
 */
package id.prinovia.launcher.settings;

import static id.prinovia.launcher.TvHost.idle;
import static id.prinovia.launcher.TvHost.waitUntil;
import static id.prinovia.launcher.settings.SettingsTestSupport.app;
import static id.prinovia.launcher.settings.SettingsTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.launcher.dialogs.ConfirmDialog;
import app.launcher.ui.ImportDirectoryAdapter;
import id.prinovia.launcher.ImportImageActivity;
import id.prinovia.launcher.MainActivity;

/** Importing MediaStore images into the launcher's image folder (real PNG in, WebP out). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class ImportImageActivityTest {
    /**
     * Root for the fake device folders. JUnit deletes it after each test.
     */
    @Rule
    public final TemporaryFolder storage = new TemporaryFolder();
    private ActivityController<ImportImageActivity> controller;

    /** The device's MediaStore, the host's part: serves the image rows of ROWS. */
    public static final class FakeMediaStore extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates sees the files the test added.
         * tearDown clears it so rows do not leak into the next test.
         */
        static final List<File> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection and sort order. It returns one row per file, in ROWS order,
         * filling only the requested columns.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < ROWS.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    // _ID is the 1-based row index as a long, DATA is the full path, and every
                    // other requested column gets the file name.
                    row[c] = column.equals(MediaStore.Images.Media._ID) ? (Object) (long) (i + 1)
                            : column.equals(MediaStore.Images.Media.DATA) ? ROWS.get(i).getPath()
                            : ROWS.get(i).getName();
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        FakeMediaStore.ROWS.clear();
        if (controller != null) {
            controller.close();
        }
    }

    /**
     * Writes an 8 by 8 red PNG into the named folder under the temporary root and registers it as
     * a MediaStore row. The file is returned so callers can take its parent folder.
     */
    private File image(String folder, String name) throws Exception {
        File dir = new File(storage.getRoot(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FakeMediaStore.ROWS.add(file);
        return file;
    }

    private ImportImageActivity start() {
        // The provider must be in place before setup, because starting the activity alone already
        // queries MediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        controller = Robolectric.buildActivity(ImportImageActivity.class,
                new android.content.Intent(app(), ImportImageActivity.class)).setup();
        // Lets loading finish before the test reads the adapters.
        idle();
        return controller.get();
    }

    /** Clicks the first image tile of the directory row that lists the folder. */
    private static void toggleFirstImage(ImportImageActivity activity, File folder) {
        // Directory names are stored with a trailing slash, so the folder path plus "/" finds the
        // row.
        int row = Arrays.asList(activity.directoryAdapter.directoryNames).indexOf(folder.getPath() + "/");
        ImportDirectoryAdapter.DirectoryViewHolder holder = (ImportDirectoryAdapter.DirectoryViewHolder)
                activity.directoryList.findViewHolderForAdapterPosition(row);
        click(holder.imagesRecyclerView.findViewHolderForAdapterPosition(0).itemView);
    }

    /**
     * Two folders hold three images: two in DCIM and one in Pictures. Toggling the Pictures tile
     * three times leaves it selected, so together with DCIM's first tile the count is 2, and the
     * dialog asks about 2 images. The imported files keep their .png names, yet carry the RIFF and
     * WEBP markers at bytes 0 to 3 and 8 to 11.
     */
    @Test
    public void selectedImagesAreImportedAsWebpFilesAndTheScreenFinishes() throws Exception {
        File camera = image("DCIM", "a.png").getParentFile();
        image("DCIM", "b.png");
        File pictures = image("Pictures", "c.png").getParentFile();
        ImportImageActivity activity = start();

        assertEquals(2, activity.directoryAdapter.getItemCount());
        assertEquals(2, activity.imagesByDirectory.get(camera.getPath() + "/").size());
        assertEquals("0 of 3 selected", activity.selectedText.getText().toString());

        toggleFirstImage(activity, camera);
        toggleFirstImage(activity, pictures);
        assertEquals("2 of 3 selected", activity.selectedText.getText().toString());
        toggleFirstImage(activity, pictures);
        assertEquals("1 of 3 selected", activity.selectedText.getText().toString());
        toggleFirstImage(activity, pictures);

        click(activity.importText);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to import 2 image into launcher app?", dialog.descriptionView.getText().toString());
        click(dialog.positiveButton);

        // Polls until the activity is finishing, and only then lists the imported files.
        waitUntil(activity::isFinishing);
        File[] imported = new File(activity.getDataDir(), "image").listFiles();
        // listFiles returns no set order, so sorting by path puts a.png first.
        Arrays.sort(imported);
        assertEquals(2, imported.length);
        assertEquals("a.png", imported[0].getName());
        assertEquals("c.png", imported[1].getName());
        for (File file : imported) {
            String header = new String(Files.readAllBytes(file.toPath()), 0, 12, StandardCharsets.US_ASCII);
            assertEquals("RIFF WEBP", header.substring(0, 4) + " " + header.substring(8));
        }
    }

    /**
     * The Download row holds text bytes named b.png. After selecting it together with a.png and
     * confirming, only a.png reaches the image folder, and the screen still finishes.
     */
    @Test
    public void aFileThatDoesNotDecodeIsSkippedAndTheOthersAreImported() throws Exception {
        File camera = image("DCIM", "a.png").getParentFile();
        File broken = new File(storage.newFolder("Download"), "b.png");
        Files.write(broken.toPath(), "not an image".getBytes(StandardCharsets.US_ASCII));
        FakeMediaStore.ROWS.add(broken);
        ImportImageActivity activity = start();

        toggleFirstImage(activity, camera);
        toggleFirstImage(activity, broken.getParentFile());
        click(activity.importText);
        click(((ConfirmDialog) ShadowDialog.getLatestDialog()).positiveButton);
        waitUntil(activity::isFinishing);
        assertEquals(Arrays.asList("a.png"), Arrays.asList(new File(activity.getDataDir(), "image").list()));
    }

    /**
     * A close-system-dialogs broadcast with the reason "homekey" makes this screen start
     * MainActivity.
     */
    @Test
    public void homeKeyReturnsToTheHomeScreen() throws Exception {
        image("DCIM", "a.png");
        start();

        app().sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                .putExtra("reason", "homekey"));
        idle();

        android.content.Intent started = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * With no rows, starting the screen alone shows the toast and finishes it.
     */
    @Test
    public void emptyMediaStoreShowsNoImageFoundAndFinishes() {
        ImportImageActivity activity = start();

        assertEquals("No Image Found", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
