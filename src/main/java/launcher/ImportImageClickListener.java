/*
 * Starts the image import from ManageBackgroundActivity. It checks the read permission that fits
 * the Android version. If that permission is missing, it asks for it through permissionLauncher.
 * If it is already granted, it opens ImportImageActivity through pickImageLauncher. The launcher
 * and its input are held untyped, so one launch call can carry either a permission string or an
 * Intent.
 */
package launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import id.prinovia.launcher.ImportImageActivity;
import id.prinovia.launcher.ManageBackgroundActivity;
import app.launcher.DebouncedClickListener;

public final class ImportImageClickListener extends DebouncedClickListener {
    public final ManageBackgroundActivity activity;

    public ImportImageClickListener(ManageBackgroundActivity manageBackgroundActivity) {
        this.activity = manageBackgroundActivity;
    }

    // Requests the read permission if missing, otherwise opens the import screen.
    @Override
    public final void onDebouncedClick(View view) {
        Object input;
        ActivityResultLauncher launcher;
        // API 33 and up check READ_MEDIA_IMAGES; older versions check READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            input = "android.permission.READ_MEDIA_IMAGES";
            // Not granted: the permission string goes to permissionLauncher.
            if (ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                launcher = this.activity.permissionLauncher;
            } else {
                input = new Intent(this.activity, ImportImageActivity.class);
                launcher = this.activity.pickImageLauncher;
            }
        } else {
            input = "android.permission.READ_EXTERNAL_STORAGE";
            if (ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                launcher = this.activity.permissionLauncher;
            } else {
                input = new Intent(this.activity, ImportImageActivity.class);
                launcher = this.activity.pickImageLauncher;
            }
        }
        // With a raw launcher, an input the chosen launcher cannot accept fails only at run time,
        // not at compile time.
        launcher.launch(input);
    }
}
