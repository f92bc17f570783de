package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.launcher.NoOpPageTransformer;
import app.launcher.ServiceRegistrar;
import app.launcher.ui.FragmentListAdapter;
import viewmodel.AppsViewModel;
import id.prinovia.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts one list page per app type. Tab i, fragments[i] and pager page i must always refer to the
 * same type, so every add or remove changes all three at the same index.
 */
public class AppPagerFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public FragmentListAdapter pagerAdapter;
    public AppsViewModel viewModel;
    public ArrayList<Fragment> fragments;
    public int selectedTab = 0;

    public final HashMap<Integer, Integer> tabPositions = new HashMap<>();

    /**
     * Adds a tab and page for tabType only when isVisible is true and no tab text equals
     * pagerTypeName(tabType). Otherwise it does nothing. If several tabs match, the last one found
     * is kept.
     */
    public static void addTab(AppPagerFragment appPagerFragment, int tabType, boolean isVisible) {
        Fragment fragment = null;
        for(int i = 0 ; i < appPagerFragment.tabLayout.getTabCount() ; i++) {
            String tabText = appPagerFragment.tabLayout.getTabAt(i).getText().toString();

            // A tab with empty text never counts as a match.
            if(!tabText.equals("")) {
                if(ServiceRegistrar.pagerTypeName(tabType).equals(tabText)) {
                    fragment = appPagerFragment.fragments.get(i);
                }
            }
        }

        // Only create a tab and its page when the type is visible and not shown yet
        if(isVisible && fragment == null) {
            String tabTitle = ServiceRegistrar.pagerTypeName(tabType);
            TabLayout tabLayout = appPagerFragment.tabLayout;
            TabLayout.Tab tab = tabLayout.newTab();

            // setText also gives the tab view the title as its content description if it has none.
            tab.setText(tabTitle);

            // Only a tab added to an empty strip is selected at the end.
            boolean selectNewTab = tabLayout.getTabCount() == 0;

            // The new tab always goes last. With n tabs present it is inserted at index n.
            // addTab rejects a tab of another TabLayout, re-numbers the tabs after the new one and
            // sizes the tab view for the mode and gravity.
            tabLayout.addTab(tab, tabLayout.getTabCount(), false);
            if (selectNewTab) {
                tab.select();
            }

            // The new tab is last, so its index is getTabCount() - 1. The focus and key listeners
            // keep that fixed index.
            int newTabIndex = appPagerFragment.tabLayout.getTabCount() - 1;
            appPagerFragment.tabLayout.getTabAt(newTabIndex).view.setOnFocusChangeListener(new TabFocusListener(appPagerFragment, newTabIndex));
            appPagerFragment.tabLayout.getTabAt(newTabIndex).view.setOnKeyListener(new TabKeyListener(appPagerFragment, newTabIndex));
            // Focus moves only when this is the first tab in the strip.
            if(newTabIndex == 0) {
                appPagerFragment.tabLayout.getTabAt(0).view.requestFocus();
            }

            // The page is appended in the same call as its tab, which keeps fragments aligned with
            // the tabs.
            AppListFragment page = new AppListFragment();
            Bundle bundle = new Bundle();
            // "TYPE" carries the same name that is used as the tab text.
            bundle.putString("TYPE", tabTitle);
            page.setArguments(bundle);
            page.appsListener = new TabAppsListener(appPagerFragment);
            page.itemListener = new TabItemListener(appPagerFragment);
            appPagerFragment.fragments.add(page);

            // Notify the pager that a page was inserted at the end
            appPagerFragment.pagerAdapter.notifyItemInserted(appPagerFragment.fragments.size() - 1);
        }
    }

    /**
     * Removes the tab whose text equals pagerTypeName(2), along with its page. Does nothing if no
     * tab matches.
     */
    public static void removeTab(AppPagerFragment appPagerFragment) {
        int tabIdx = -1;
        for(int i = 0 ; i < appPagerFragment.tabLayout.getTabCount() ; i++) {
            String tabText = appPagerFragment.tabLayout.getTabAt(i).getText().toString();

            if(!tabText.equals("")) {
                if(ServiceRegistrar.pagerTypeName(2).equals(tabText)) {
                    tabIdx = i;
                }
            }
        }

        if(tabIdx != -1) {
            // When the removed tab is the selected one, selection and focus move to the previous
            // tab before removal.
            // At index 0 both stay on 0, where the next tab moves up.
            if(appPagerFragment.selectedTab == tabIdx && tabIdx > 0) {
                appPagerFragment.selectedTab = tabIdx-1;
                appPagerFragment.tabLayout.getTabAt(appPagerFragment.selectedTab).view.requestFocus();
            }

            TabLayout tabLayout = appPagerFragment.tabLayout;
            // removeTabAt renumbers the tabs after the removed one. For example, removing
            // index 1 of 4 turns old 2 and 3 into 1 and 2.
            // If the removed tab was selected, the previous tab (or index 0) is selected.
            tabLayout.removeTabAt(tabIdx);

            // The page goes at the same index as the tab, and the adapter is notified afterwards.
            appPagerFragment.fragments.remove(tabIdx);
            appPagerFragment.pagerAdapter.notifyItemRemoved(tabIdx);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if(fragments == null) {
            fragments = new ArrayList<>();
        }
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), getLifecycle(), fragments);

        viewPager.setPageTransformer(new NoOpPageTransformer());
        // -1 is ViewPager2's default offscreen page limit.
        viewPager.setOffscreenPageLimit(-1);
        viewPager.setAdapter(pagerAdapter);

        viewModel = new ViewModelProvider(this).get(AppsViewModel.class);
        // The three tab-state observers are bound to the owner returned by requireActivity().
        viewModel.getFrequentApps().observe(requireActivity(), new FrequentTabObserver(this));
        viewModel.getAllApps().observe(requireActivity(), new AllTabObserver(this));
        viewModel.getFavoriteApps().observe(requireActivity(), new FavoriteTabObserver(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.fragment_application_pager, container, false);
        tabLayout = root.findViewById(R.id.tl_header);
        viewPager = root.findViewById(R.id.vp_all_apps);

        return root;
    }
}
