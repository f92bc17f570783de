package app.home;

public final class DefaultViewState extends diff.DiffCallback {

    /**
     * Only passes 0 to the parent constructor.
     */
    public DefaultViewState() {
        super(0);
    }
}
