/*
 * Brings the app table in the database in line with a list of installed apps on a background
 * thread. Each app becomes an item whose position is its index in the list, and the items are
 * passed to insertIgnoreAll. Then every stored item whose package is not in the list is deleted
 * one at a time.
 */
package app.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;

import id.prinovia.launcher.database.AppDatabase;

import model.AppItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class SyncAppsTask extends AsyncTask<Void, Void, Void>
{

    public final List<ApplicationInfo> apps;
    public final Context context;

    public SyncAppsTask(Context context, List<ApplicationInfo> apps) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public final Void doInBackground(Void... params) {
        ArrayList<AppItem> items = new ArrayList<>();
        AppItem item;
        for(int position = 0; position < this.apps.size(); ++position) {
            item = new AppItem();
            item.packageName = this.apps.get(position).packageName;
            // For apps [a, b], a gets position 0 and b gets position 1.
            item.position = position;
            items.add(item);
        }
        AppDatabase.getInstance(this.context).getTvAppDao().insertIgnoreAll(items);
        // Read after the insert, so the new items are included; they are in the installed set and
        // never pass the stale filter.
        List<AppItem> stored = AppDatabase.getInstance(this.context).getTvAppDao().getAllByPosition();
        // The package names of the given list are the set that stale entries are checked against.
        Set<String> installed = this.apps.stream().map(new PackageNameMapper()).collect(Collectors.toSet());
        // Stored entries whose package is no longer installed
        List<AppItem> stale = stored.stream().filter(new UnknownPackageFilter(installed)).collect(Collectors.toList());
        for(int index = 0; index < stale.size(); ++index) {
            item = stale.get(index);
            AppDatabase.getInstance(this.context).getTvAppDao().delete(item);
        }
        return null;
    }
}
