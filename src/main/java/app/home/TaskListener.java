package app.home;

import android.os.AsyncTask;

import androidx.lifecycle.Observer;

import listeners.ItemActionCallback;
import app.repository.SaveAllOrderTask;
import app.repository.ItemRepository;
import app.repository.SaveFavoriteOrderTask;

import java.util.List;

/**
 * Repopulates the app list on changes and runs item actions from the list.
 */
public final class TaskListener implements Observer, ItemActionCallback {


    public final AppListFragment appListFragment;

    public TaskListener(AppListFragment fragment) {
        appListFragment = fragment;
    }

    @Override
    public void onChanged(Object object) {
        List apps = (List) object;
        AppListFragment.populateApps(appListFragment, apps);
    }

    @Override
    public void onTaskStateChanged(int taskType, List result, int taskId) {
        ItemRepository repository = appListFragment.viewModel.repository;
        // Type 3 deletes and type 2 replaces the items, both on a background thread; every type
        // records taskId.
        if (taskType == 3) {
            AsyncTask.execute(new SaveAllOrderTask(repository, result));
        }
        if (taskType == 2) {
            AsyncTask.execute(new SaveFavoriteOrderTask(repository, result));
        }
        // Stored for every task type, including the ones that run nothing.
        appListFragment.pendingFocusIndex = taskId;
    }
}
