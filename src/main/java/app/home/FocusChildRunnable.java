package app.home;

public final class FocusChildRunnable implements Runnable {
    public final TaskListener observer;
    public final int pos;

    public FocusChildRunnable(TaskListener observer, int pos) {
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
