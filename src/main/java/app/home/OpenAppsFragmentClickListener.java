package app.home;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.launcher.DebouncedClickListener;
import id.prinovia.launcher.R;

/**
 * Shows AppPagerFragment in application_fragment_view under the tag FRAGMENT_APPLICATION, added to
 * the back stack.
 */
public final class OpenAppsFragmentClickListener extends DebouncedClickListener {
    public final HomeFragment owner;

    public OpenAppsFragmentClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDebouncedClick(View view) {
        FragmentManager fragmentManager = owner.requireActivity().getSupportFragmentManager();
        // Give focus back to the all-apps button when the apps screen is popped
        FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Pushing the screen changes the back stack too; only the pop leaves it empty.
                if (fragmentManager.getBackStackEntryCount() == 0)
                    owner.dockAllAppsButton.requestFocus();
            }
        };
        // Each click adds one more listener, and none is removed here.
        fragmentManager.addOnBackStackChangedListener(backStackListener);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AppPagerFragment newFragment = new AppPagerFragment();

        // The four animation slots alternate between fade_in and fade_out.
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        transaction.replace(R.id.application_fragment_view, newFragment, "FRAGMENT_APPLICATION");
        // Fails before commit if this transaction is not allowed to join the back stack.
        if (!transaction.isAddToBackStackAllowed())
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
