/*
 * Holds one shared set of observable app-item lists and the background tasks that reload each of
 * them from the database. Each Fetch task runs its DAO query in doInBackground, keeps the rows in
 * its result field, and hands them to its ResultListener in onPostExecute. The save, remove and
 * flag tasks in this package start a new Fetch task only for lists that are non-null.
 */
package app.repository;

import android.os.AsyncTask;
import androidx.lifecycle.MutableLiveData;
import id.prinovia.launcher.database.AppDatabase;
import java.util.List;
import model.AppItem;
import callback.ResultListener;

public final class ItemRepository {
    /**
     * The single shared instance; the mutation tasks receive it as their repository and read its
     * list fields to decide which reloads to start.
     */
    public static final ItemRepository INSTANCE = new ItemRepository();
    /**
     * The five lists start null and are not assigned in this class; the refresh steps in the save,
     * remove and update tasks skip any list that is still null.
     */
    public MutableLiveData<List<AppItem>> allItems;
    public MutableLiveData<List<AppItem>> homeItems;
    public MutableLiveData<List<AppItem>> recentItems;
    public MutableLiveData<List<AppItem>> favoriteItems;
    public MutableLiveData<List<AppItem>> frequentItems;

    /**
     * Queries favorites in doInBackground, which AsyncTask runs on a worker thread, then hands the
     * stored list to the callback in onPostExecute on the main thread.
     */
    public static final class FetchFavoritesTask
    extends AsyncTask<Void, Void, Void> {
        public final ResultListener callback;
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the worker's writes
         * visible to onPostExecute.
         */
        public List<AppItem> result;

        public FetchFavoritesTask(ResultListener resultListener) {
            this.callback = resultListener;
        }

        public final Void doInBackground(Void... params) {
            this.result = AppDatabase.getInstance().getTvAppDao().getFavorites();
            // Nothing goes through AsyncTask's own result value; the list travels in the field
            // instead.
            return null;
        }

        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Passes on whatever the DAO returned, empty list included, without filtering; the
            // listener runs once per executed task.
            this.callback.onResult(this.result);
        }
    }

    /**
     * Same pattern as FetchFavoritesTask, loading all items by position. An AsyncTask runs once, so
     * callers create a new one per refresh.
     */
    public static final class FetchAllTask
    extends AsyncTask<Void, Void, Void> {
        public final ResultListener callback;
        public List<AppItem> result;

        public FetchAllTask(ResultListener resultListener) {
            this.callback = resultListener;
        }

        public final Void doInBackground(Void... params) {
            this.result = AppDatabase.getInstance().getTvAppDao().getAllByPosition();
            return null;
        }

        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.callback.onResult(this.result);
        }
    }

    /**
     * Same pattern as FetchFavoritesTask, loading the home dock's apps, favorites first.
     */
    public static final class FetchHomeAppsTask
    extends AsyncTask<Void, Void, Void> {
        public final ResultListener callback;
        public List<AppItem> result;

        public FetchHomeAppsTask(ResultListener resultListener) {
            this.callback = resultListener;
        }

        public final Void doInBackground(Void... params) {
            this.result = AppDatabase.getInstance().getTvAppDao().getHomeApps();
            return null;
        }

        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.callback.onResult(this.result);
        }
    }

    /**
     * Same pattern as FetchFavoritesTask, loading the recently opened items.
     */
    public static final class FetchRecentTask
    extends AsyncTask<Void, Void, Void> {
        public final ResultListener callback;
        public List<AppItem> result;

        public FetchRecentTask(ResultListener resultListener) {
            this.callback = resultListener;
        }

        public final Void doInBackground(Void... params) {
            this.result = AppDatabase.getInstance().getTvAppDao().getRecentlyOpened();
            return null;
        }

        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.callback.onResult(this.result);
        }
    }

    /**
     * Same pattern as FetchFavoritesTask, loading all items, most recently opened first.
     */
    public static final class FetchFrequentTask
    extends AsyncTask<Void, Void, Void> {
        public final ResultListener callback;
        public List<AppItem> result;

        public FetchFrequentTask(ResultListener resultListener) {
            this.callback = resultListener;
        }

        public final Void doInBackground(Void... params) {
            this.result = AppDatabase.getInstance().getTvAppDao().getAllByLastOpened();
            return null;
        }

        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.callback.onResult(this.result);
        }
    }
}
