package app.home;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result callback for activityLauncher. It accepts any result and keeps nothing.
 */
public final class NoOpResultCallback implements ActivityResultCallback<ActivityResult> {
    @Override
    public void onActivityResult(ActivityResult result) {
        // The result of the launched activity is not used.
    }
}
