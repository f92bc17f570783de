/*
 * Opens ManageBackgroundActivity when the background row in settings is clicked. It launches
 * through the fragment's activityLauncher, whose result NoOpResultCallback ignores. Repeated
 * clicks are filtered by DebouncedClickListener.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import id.prinovia.launcher.ManageBackgroundActivity;
import app.launcher.DebouncedClickListener;

public final class ManageBackgroundClickListener extends DebouncedClickListener {
    public final SettingsFragment fragment;

    public ManageBackgroundClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        final Intent intent = new Intent(fragment.requireActivity(), ManageBackgroundActivity.class);
        fragment.activityLauncher.launch(intent);
    }
}
