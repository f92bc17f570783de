/*
 * Binds dock apps to icon tiles and gives each tile a focus listener that lifts it and reports its
 * label, and a click listener that launches the app. The three listener fields are public so those
 * listener classes can read them through the adapter. Each of them may be null, and the listeners
 * check before use. Only the first tile gets a key listener, which moves focus off the dock's left
 * end.
 */
package app.launcher.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import id.prinovia.launcher.R;

import java.util.List;

import model.AppItem;
import diff.DiffCallback;
import listeners.DockActionListener;
import listeners.DockAppListener;
import listeners.DockFocusListener;

public final class DockAdapter extends androidx.recyclerview.widget.ListAdapter<Object, RecyclerView.ViewHolder> {
    public final Context context;
    public final List<AppItem> dockApps;
    public DockActionListener dockActionListener;
    public DockFocusListener dockFocusListener;
    public DockAppListener dockAppListener;

    public DockAdapter(Context context, List<AppItem> dockApps, DiffCallback diffCallback) {
        super(diffCallback);
        this.context = context;
        this.dockApps = dockApps;
    }

    @Override
    public DockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dock_app_icon, parent, false);
        return new DockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DockViewHolder holder = (DockViewHolder) viewHolder;
        View root = holder.itemView;

        // If the package is not installed, this tile gets no icon and no focus or click listener,
        // but the key listener below is still set.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(dockApps.get(holder.getBindingAdapterPosition()).packageName, PackageManager.GET_META_DATA);
            Drawable icon = appInfo.loadIcon(packageManager);
            holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.iconView.setImageDrawable(icon);
            root.setOnFocusChangeListener(new AppFocusListener(this, appInfo, packageManager));

            final AppItem launchAppItem = dockApps.get(holder.getBindingAdapterPosition());
            root.setOnClickListener(new AppLaunchClickListener(this, packageManager, launchAppItem));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The listener is cleared on every other position because views are recycled; a view that
        // once held position 0 would otherwise keep handling D-pad left elsewhere.
        if (holder.getBindingAdapterPosition() == 0) {
            root.setOnKeyListener(new DockKeyListener(this));
        } else {
            root.setOnKeyListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return dockApps.size();
    }
        
    public final class DockViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;

        public DockViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.dock_app_image);
        }
    }
}
