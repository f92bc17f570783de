/*
 * Keeps D-pad focus inside a four-column app grid. Key-down presses that would leave an edge are
 * consumed by returning true, and all other keys return false so normal focus search moves on.
 * Pressing up from the top row sends focus to the current tab.
 */
package app.launcher.ui;

import android.view.KeyEvent;
import android.view.View;

import app.home.AppListFragment;
import app.home.AppPagerFragment;
import app.home.AppSelectionBridge;
import app.home.TabAppsListener;

public final class ItemDpadKeyListener implements View.OnKeyListener {
	public final AppAdapter adapter;
	public final AppAdapter.AppViewHolder holder;
	
	public ItemDpadKeyListener(AppAdapter appAdapter, AppAdapter.AppViewHolder appViewHolder) {
		adapter = appAdapter;
		holder = appViewHolder;
	}
	
	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyEvent.getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_UP:
					// Leaving the top row hands focus back to the current tab
					if (holder.getBindingAdapterPosition() < 4) {
						if (adapter.actionListener != null) {
							int position = holder.getBindingAdapterPosition();
							AppListFragment listFragment = ((AppSelectionBridge) adapter.actionListener).fragment;
							AppListFragment.AppsListener appsListener = listFragment.appsListener;
							if (appsListener != null) {
								AppPagerFragment pagerFragment = ((TabAppsListener) appsListener).fragment;
								// The top-row position is stored under the selected tab's key, and
								// -1 clears the list adapter's selected position.
								pagerFragment.tabPositions.put(pagerFragment.selectedTab, position);
								pagerFragment.tabLayout.getTabAt(pagerFragment.selectedTab).view.requestFocus();
								listFragment.appsAdapter.selectedPosition = -1;
							}
						}
						// The key is consumed even when no listener is set, so up never leaves the
						// top row through focus search.
						return true;
					}
					break ;
					
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if (holder.getBindingAdapterPosition()%4 == 0) {
						return true;
					}
					break ;
					
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if (holder.getBindingAdapterPosition()%4 == 3) {
						return true;
					}
					// With fewer than four apps the last item is also the right edge, so three
					// apps block right at position 2.
					if (holder.getBindingAdapterPosition() == adapter.apps.size()-1 && adapter.apps.size()<4) {
						return true;
					}
					break;
					
				case KeyEvent.KEYCODE_DPAD_DOWN:
					// Integer division gives the row: ten apps make lastRow 2, so positions 8 and
					// 9 consume down.
					int lastRow = adapter.apps.size()/4;
					int row = holder.getBindingAdapterPosition()/4;
					
					if (row == lastRow) {
						return true;
					}
					break ;
				default:
					break ;
			}
		}
		return false;
	}
}
