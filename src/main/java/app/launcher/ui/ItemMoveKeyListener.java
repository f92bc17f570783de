/*
 * Handles keys while an app tile is in move mode. Releasing an arrow swaps the item with a
 * neighbour in the adapter's working list. Back restores the copy taken when Move began. Centre
 * writes the new order into the items and reports it through itemActionCallback. Every path ends
 * in notifyDataSetChanged, and the listener returns true for every event, press or release.
 */
package app.launcher.ui;

import android.view.KeyEvent;
import android.view.View;

import app.home.AppListListener;
import app.home.FocusChildRunnable;
import util.TabTypeHelper;

import java.util.Collections;

public final class ItemMoveKeyListener implements View.OnKeyListener {
    public final AppAdapter adapter;
    public final AppAdapter.AppViewHolder holder;

    public ItemMoveKeyListener(AppAdapter appAdapter, AppAdapter.AppViewHolder appViewHolder) {
        adapter = appAdapter;
        holder = appViewHolder;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // position is read once before the switch, and each case reads the position again to work
        // out its target.
        int position = holder.getBindingAdapterPosition();
        int target = 0;
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // The grid has four columns: up and down move the item by a whole row
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    try {
                        // Four steps up is one row: position 6 gives target 2, which puts the item
                        // in the same column one row higher.
                        target = holder.getBindingAdapterPosition() - 4;
                        // At the top or bottom edge the bounds check leaves the list unchanged:
                        // position 1 gives target -3, and nothing is swapped.
                        if (target >= 0 && target < adapter.apps.size()) {
                            Collections.swap(adapter.apps, position, target);
                        }
                        // Scrolling to the target keeps the moved tile in view when it crosses
                        // into another row.
                        if (adapter.itemActionCallback != null) {
                            ((AppListListener) adapter.itemActionCallback).appListFragment.appsRecycler.scrollToPosition(target);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    try {
                        target = holder.getBindingAdapterPosition() + 4;
                        if (target >= 0 && target < adapter.apps.size()) {
                            Collections.swap(adapter.apps, position, target);
                        }
                        if (adapter.itemActionCallback != null) {
                            ((AppListListener) adapter.itemActionCallback).appListFragment.appsRecycler.scrollToPosition(target);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    try {
                        // Left and right step one index, so at a row edge the item crosses rows:
                        // position 4 moving left swaps with 3, the last slot of the row above.
                        target = holder.getBindingAdapterPosition() - 1;
                        if (target >= 0 && target < adapter.apps.size()) {
                            Collections.swap(adapter.apps, position, target);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    try {
                        target = holder.getBindingAdapterPosition() + 1;
                        if (target >= 0 && target < adapter.apps.size()) {
                            Collections.swap(adapter.apps, position, target);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                case KeyEvent.KEYCODE_BACK: {
                    // Back cancels the move and restores the original order
                    adapter.isMoving = false;
                    // The working list is cleared before being replaced, and appsBeforeMove is the
                    // copy taken when Move was chosen.
                    adapter.apps.clear();
                    // From here the adapter holds the pre-move list itself, not a copy of it.
                    adapter.apps = adapter.appsBeforeMove;
                    if (adapter.itemActionCallback == null)
                        break;
                    AppListListener appListListener = (AppListListener) adapter.itemActionCallback;
                    // Focus goes back to the index the item had when this key arrived, after a 75
                    // ms delay.
                    appListListener.appListFragment.appsRecycler.postDelayed(new FocusChildRunnable(appListListener, position), 75L);
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_CENTER: {
                    // Confirm: store the new index of every item for the current mode
                    for (int before = 0; before < adapter.appsBeforeMove.size(); before++) {
                        for (int after = 0; after < adapter.apps.size(); after++) {
                            if (adapter.appsBeforeMove.get(before).packageName.equals(adapter.apps.get(after).packageName)) {
                                int mode = TabTypeHelper.ordinal(adapter.tabType);
                                if (mode == 1) {
                                    adapter.appsBeforeMove.get(before).favoritePosition = after;
                                } else if (mode == 2) {
                                    adapter.appsBeforeMove.get(before).position = after;
                                }
                                break;
                            }
                        }
                    }
                    // Modes other than 1 and 2 store nothing and report nothing, but they still
                    // leave move mode.
                    adapter.isMoving = false;
                    // Mode 1 (FAVORITE) reports tab type 2 and mode 2 (ALL) tab type 3. With no
                    // callback the stored order stays only in these objects.
                    int mode = TabTypeHelper.ordinal(adapter.tabType);
                    if (mode == 1) {
                        if (adapter.itemActionCallback != null)
                            adapter.itemActionCallback.onMoveConfirmed(2, adapter.appsBeforeMove, holder.getBindingAdapterPosition());
                    } else if (mode == 2) {
                        if (adapter.itemActionCallback != null)
                            adapter.itemActionCallback.onMoveConfirmed(3, adapter.appsBeforeMove, holder.getBindingAdapterPosition());
                    }
                    break;
                }
                default:
                    // Keys other than the arrows, Back and centre are also swallowed on release,
                    // with only a full refresh.
                    adapter.notifyDataSetChanged();
                    return true;
            }
        }
        // Centre is left out because confirming does not move an item.
        // So is a target off the list, where nothing was swapped.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_CENTER && target >= 0 && target < adapter.apps.size()) {
            // An arrow release that swapped reports the move from position to target, for example
            // 5 to 9 for down with ten apps.
            adapter.notifyItemMoved(position, target);
        }
        // Every path, key-down included, rebinds all tiles after any change to apps or isMoving.
        adapter.notifyDataSetChanged();
        return true;
    }
}
