/*
 * Binds each app in the apps list to a grid tile that shows the app's banner, or its icon when it
 * has no banner, and attaches the tile's listeners. The adapter's public fields are the state it
 * shares with the listener classes it creates with itself as owner. isMoving and movingApp choose
 * between two modes. In normal mode, click, long-click and D-pad listeners are set; in move mode,
 * only the moving tile gets a move key listener. Tile count and item lookup come from the apps
 * field, not from a list submitted to the ListAdapter base.
 */
package app.launcher.ui;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import diff.DiffCallback;

import id.prinovia.launcher.R;

import java.util.List;

import model.AppItem;
import listeners.AppItemListener;
import listeners.ItemActionCallback;

/**
 * Grid of app tiles. When isMoving is set, only the tile matching movingApp gets highlight
 * and move-key handling, and click, long-click and D-pad listeners are not attached.
 */
public final class AppAdapter extends androidx.recyclerview.widget.ListAdapter<Object, RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * The list the grid draws; each bind reads the entry at the holder's binding position.
     */
    public List<AppItem> apps;
    public List<AppItem> appsBeforeMove;
    public AppItemListener actionListener;
    public ItemActionCallback itemActionCallback;
    public int tabType = 3;
    public boolean isMoving = false;
    /**
     * Must be non-null whenever isMoving is true, since binding compares its package name with
     * every tile's.
     */
    public AppItem movingApp = null;
    public int selectedPosition = -1;

    public AppAdapter(Context context, List<AppItem> apps, DiffCallback diffCallback) {
        super(diffCallback);
        this.context = context;
        this.apps = apps;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.application_item, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        View root = holder.itemView;
        PackageManager packageManager = context.getPackageManager();
        try {
            // If the package is not installed, this throws and control goes straight to the catch,
            // so the image and click listener are left as they were set before.
            PackageItemInfo appInfo = packageManager.getApplicationInfo(apps.get(holder.getBindingAdapterPosition()).packageName, PackageManager.GET_META_DATA);
            Drawable banner = appInfo.loadBanner(packageManager);
            ImageView bannerView = holder.bannerView;

            Drawable res = null;
            int padding = 0;
            // An app without a banner falls back to its icon, centred with 36 px padding on each
            // side; a banner stretches edge to edge with no padding.
            if (banner == null) {
                res = appInfo.loadIcon(packageManager);

                bannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                padding = 36;
            } else {
                res = banner;
                bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // Padding is set on both branches because views are recycled: a banner bound into a
            // view that last held an icon would otherwise keep the 36 px inset.
            bannerView.setPadding(padding, padding, padding, padding);
            bannerView.setImageDrawable(res);

            AppItem onClickApp = apps.get(holder.getBindingAdapterPosition());

            if (!isMoving) {
                root.setOnClickListener(new LaunchAppClickListener(this, packageManager, onClickApp));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // In move mode movingApp must be set. The matching tile scales to 1.2x, shows the moving
        // frame and takes focus. Every other tile is reset to 1x, which clears a highlight left on
        // a recycled view.
        if (isMoving) {
            if (movingApp.packageName.equals(apps.get(holder.getBindingAdapterPosition()).packageName)) {
                holder.movingFrame.setVisibility(View.VISIBLE);
                root.animate().scaleX(1.2f).scaleY(1.2f).start();
                root.requestFocus();
                root.setOnKeyListener(new ItemMoveKeyListener(this, holder));
            } else {
                root.animate().scaleX(1f).scaleY(1f).start();
                holder.movingFrame.setVisibility(View.GONE);
            }
        } else if (holder.movingFrame.getVisibility() == View.VISIBLE) {
            // The tile that was moved drops its frame and its 1.2x once the move has ended.
            holder.movingFrame.setVisibility(View.GONE);
            // A tile that still has focus returns to 1.15x rather than 1x, so the moved app keeps
            // the focused size; an unfocused one returns to 1x.
            float scale = root.isFocused() ? 1.15f : 1f;
            root.animate().scaleX(scale).scaleY(scale).start();
        }

        final AppItem app = apps.get(holder.getBindingAdapterPosition());
        if (!isMoving) {
            root.setOnLongClickListener(new ItemLongClickListener(this, holder, app));
        }

        // Set in both modes, unlike the click, long-click and D-pad listeners.
        root.setOnFocusChangeListener(new ItemFocusListener(this, holder));
        if (!isMoving) {
            root.setOnKeyListener(new ItemDpadKeyListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
    
    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bannerView;
        public final View movingFrame;

        public AppViewHolder(View view) {
            super(view);
            bannerView = view.findViewById(R.id.iv_banner);
            movingFrame = view.findViewById(R.id.fl_moving);
        }
    }

}
