/*
 * Activity-result callback that takes the image-pick launcher's result and discards it, so
 * returning from the picker changes nothing through this path.
 */
package id.prinovia.launcher;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Registered as the image-pick launcher's callback; the result is not used.
 */
public final class PickResultCallback implements ActivityResultCallback<ActivityResult> {
    @Override
    public final void onActivityResult(ActivityResult result) {
        // The returned result is not used.
    }
}
