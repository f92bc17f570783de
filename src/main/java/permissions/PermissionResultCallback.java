/*
 * Links ManageBackgroundActivity's permission request to its image-pick launcher, so the import
 * screen opens only after the permission is granted.
 */
package permissions;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import id.prinovia.launcher.ImportImageActivity;
import id.prinovia.launcher.ManageBackgroundActivity;

/**
 * Result of the read-images permission request: once granted, the import screen opens through the
 * activity's pickImageLauncher; a refusal leaves the screen as it is.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final ManageBackgroundActivity activity;

    public PermissionResultCallback(ManageBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // The Boolean is unboxed here, so the result must be non-null.
        if (granted) {
            // The Intent names ImportImageActivity explicitly and is built from the activity
            // itself as context.
            activity.pickImageLauncher.launch(new Intent(activity, ImportImageActivity.class));
        }
    }
}
