package app.home;

public final class FocusChildRunnable implements Runnable {
    public final AppListListener observer;
    public final int position;

    public FocusChildRunnable(AppListListener observer, int position) {
        this.observer = observer;
        this.position = position;
    }

    @Override
    public void run() {
        // getChildAt counts attached child views, not adapter positions, so position must be a
        // child index.
        observer.appListFragment.appsRecycler.getChildAt(position).requestFocus();
    }
}
