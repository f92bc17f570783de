/*
 * Handles two events from the home screen: a dock app launch and a change in an observed boolean.
 * A launch stores the app's timestamp through the owner's repository off the main thread, then
 * moves focus to the first recent app. The boolean chooses the Wi-Fi or Wi-Fi-off drawable for the
 * network icon.
 */
package app.home;

import android.os.AsyncTask;

import androidx.lifecycle.Observer;

import listeners.DockActionListener;
import model.AppItem;
import app.repository.ItemRepository;
import app.repository.UpdateTimestampTask;
import androidx.core.content.ContextCompat;
import id.prinovia.launcher.R;

public final class HomeEventListener implements DockActionListener, Observer {
    public final HomeFragment owner;

    public HomeEventListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAppLaunched(AppItem appItem) {
        ItemRepository repository = owner.viewModel.repository;
        // AsyncTask.execute runs the task on AsyncTask's serial executor, so the focus change
        // below does not wait for the update.
        AsyncTask.execute(new UpdateTimestampTask(repository, appItem));

        owner.recentAppsList.getChildAt(0).requestFocus();
    }

    @Override
    public void onChanged(Object value) {
        // Casting null here throws before the try is reached.
        final boolean status = (boolean) value;

        // requireContext throws IllegalStateException once the fragment is detached. The catch
        // prints it and leaves the icon unchanged.
        try {
            if (status) {
                owner.networkIcon.setBackground(ContextCompat.getDrawable(owner.requireContext(), R.drawable.ic_wifi));
            } else {
                owner.networkIcon.setBackground(ContextCompat.getDrawable(owner.requireContext(), R.drawable.ic_wifi_off));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
