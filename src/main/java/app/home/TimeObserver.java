package app.home;

import androidx.lifecycle.Observer;

import java.util.Date;

/**
 * Forwards each Date its LiveData emits to HomeFragment.updateDateTime, which rewrites the
 * fragment's date and clock text.
 */
public final class TimeObserver implements Observer {
    private final HomeFragment homeFragment;

    public TimeObserver(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onChanged(Object object) {
        Date date = (Date) object;
        this.homeFragment.updateDateTime(date);
    }
}
