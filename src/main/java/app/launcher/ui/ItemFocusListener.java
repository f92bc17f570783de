/*
 * Records the focused tile as the adapter's selected position and animates it up to 115% scale,
 * then animates it back to 100% when focus leaves.
 */
package app.launcher.ui;

import android.view.View;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final AppAdapter adapter;
    public final AppAdapter.AppViewHolder holder;

    public ItemFocusListener(AppAdapter appAdapter, AppAdapter.AppViewHolder appViewHolder) {
        adapter = appAdapter;
        holder = appViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            adapter.selectedPosition = holder.getBindingAdapterPosition();
            view.animate().scaleX(1.15F).scaleY(1.15F).start();
        } else {
            view.animate().scaleX(1.0F).scaleY(1.0F).start();
        }
    }
}
