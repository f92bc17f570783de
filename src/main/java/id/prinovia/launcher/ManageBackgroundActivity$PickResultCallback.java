package id.prinovia.launcher;

import androidx.activity.result.b_2;

/**
 * Registered as the image-pick launcher's callback; the result is not used.
 */
public final class ManageBackgroundActivity$PickResultCallback implements b_2 {
    @Override
    public final void a(Object result) {
        // The returned result is not used.
    }
}
