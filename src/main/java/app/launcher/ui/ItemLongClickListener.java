package app.launcher.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.home.AppListFragment;
import app.home.AppSelectionBridge;
import app.repository.ItemRepository;
import app.repository.UpdateFlagTask;
import model.AppItem;
import util.TabTypeHelper;

import java.util.ArrayList;

/**
 * Builds the long-press menu for one app: favourite toggle, Move (not offered on the FREQUENT
 * tab, type 1) and Uninstall. All entries share id 1, so only their own listeners tell them
 * apart, and the third argument sets their order.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final AppAdapter adapter;
    public final AppAdapter.AppViewHolder holder;
    public final AppItem item;

    public ItemLongClickListener(AppAdapter appAdapter, AppAdapter.AppViewHolder appViewHolder, AppItem appItem) {
        adapter = appAdapter;
        holder = appViewHolder;
        item = appItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, holder.itemView);
        String favoriteTitle;
        if (item.isFavorite) {
            favoriteTitle = "Remove from Favorite";
        } else {
            favoriteTitle = "Add to Favorite";
        }
        popupMenu.getMenu().add(1, 1, 1, favoriteTitle).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuitem) {
                if (adapter.actionListener != null) {
                    // favorite is the new favourite state. It is written to the repository on a
                    // background thread, not on the caller's thread.
                    boolean favorite = !item.isFavorite;
                    int position = holder.getBindingAdapterPosition();
                    AppListFragment listFragment = ((AppSelectionBridge) adapter.actionListener).fragment;
                    // Remember where focus was when an item leaves the favorites list
                    if (!favorite && TabTypeHelper.isEqual(listFragment.tabType, 2)) {
                        listFragment.pendingFocusIndex = position;
                    }
                    ItemRepository repository = listFragment.viewModel.repository;
                    AsyncTask.execute(new UpdateFlagTask(repository, item, favorite, listFragment.tabType));
                }
                // On the FAVORITE tab (type 2) the local flag is not flipped here. Otherwise it is
                // flipped, this item's tile is rebound, and focus is requested again after 75 ms.
                if (adapter.tabType != 2) {
                    item.isFavorite = !item.isFavorite;
                    adapter.notifyItemChanged(holder.getBindingAdapterPosition());
                    holder.itemView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            holder.itemView.requestFocus();
                        }
                    }, 75L);
                }
                return false;
            }
        });
        if (adapter.tabType != 1) {
            popupMenu.getMenu().add(1, 1, 2, "Move").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem menuitem) {
                    adapter.isMoving = true;
                    adapter.movingApp = item;
                    // Snapshot of the current order, which Back in ItemMoveKeyListener puts back
                    // unchanged.
                    adapter.appsBeforeMove = new ArrayList<>();
                    adapter.appsBeforeMove.addAll(adapter.apps);
                    // The arrows swap a working copy, so the list the repository hands out keeps
                    // the stored order.
                    adapter.apps = new ArrayList<>(adapter.apps);
                    adapter.notifyItemChanged(holder.getBindingAdapterPosition());
                    return false;
                }
            });
        }
        popupMenu.getMenu().add(1, 1, 3, "Uninstall").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuitem) {
                Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                // The package: URI names the app to the system uninstall screen.
                intent.setData(Uri.parse("package:" + item.packageName));
                adapter.context.startActivity(intent);
                if (adapter.actionListener != null) {
                    holder.getBindingAdapterPosition();
                }
                return false;
            }
        });
        popupMenu.show();
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
