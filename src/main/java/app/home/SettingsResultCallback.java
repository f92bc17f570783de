/*
 * Holds the SettingsFragment that registered it and accepts every Boolean result delivered to it
 * without acting on it, so the registration has no effect on the fragment.
 */
package app.home;

import androidx.activity.result.ActivityResultCallback;

/**
 * Callback of SettingsFragment's second activity-result registration, whose launcher is not kept,
 * so no result ever arrives here.
 */
public final class SettingsResultCallback implements ActivityResultCallback<Boolean> {
    public final SettingsFragment fragment;

    public SettingsResultCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Boolean result) {
        // Nothing launches this registration.
    }
}
