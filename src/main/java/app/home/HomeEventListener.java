package app.home;

import android.os.AsyncTask;

import androidx.lifecycle.Observer;

import app.listener.AppActionListener;
import app.model.AppItem;
import app.repository.ItemRepository;
import app.repository.UpdateTimestampTask;
import app.util.ResourceDrawables;
import id.prinovia.launcher.R;

/**
 * Handles dock app actions and network status changes for HomeFragment.
 */
public final class HomeEventListener implements AppActionListener, Observer {
    public final HomeFragment owner;

    public HomeEventListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAppAction(AppItem appItem) {
        ItemRepository repository = owner.viewModel.repository;
        // The timestamp update runs on AsyncTask's shared executor. Focus returns to the first
        // recent app without waiting for it.
        UpdateTimestampTask task = new UpdateTimestampTask(repository, appItem);
        AsyncTask.execute(task);

        owner.recentAppsList.getChildAt(0).requestFocus();
    }

    @Override
    public void onChanged(Object obj) {
        final boolean status = (boolean) obj;
        HomeFragment owner = this.owner;

        // Drawable errors are only logged, and the icon keeps its previous background.
        try {
            if (status) {
                owner.networkIcon.setBackground(ResourceDrawables.getDrawable(id.prinovia.launcher.R(), R.drawable.ic_wifi));
            } else {
                owner.networkIcon.setBackground(ResourceDrawables.getDrawable(id.prinovia.launcher.R(), R.drawable.ic_wifi_off));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
