package app.home;

public final class FocusChildRunnable implements Runnable {
    public final AppListListener observer;
    public final int pos;

    public FocusChildRunnable(AppListListener observer, int pos) {
        this.observer = observer;
        this.pos = pos;
    }

    @Override
    public void run() {
        // getChildAt counts attached child views, not adapter positions, so pos must be a child
        // index.
        observer.appListFragment.appsRecycler.getChildAt(pos).requestFocus();
    }
}
