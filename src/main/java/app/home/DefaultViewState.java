package app.home;

public final class DefaultViewState extends a1.a_2 {

    /**
     * Only passes 0 to the parent constructor.
     */
    public DefaultViewState() {
        super(0);
    }
}
