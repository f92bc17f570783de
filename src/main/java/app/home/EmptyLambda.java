package app.home;

import diff.DiffCallback;

/**
 * A stateless BaseLambda built with 0. It is passed to DockAdapter as its third argument.
 */
public final class EmptyLambda extends DiffCallback {
    public EmptyLambda() {
        super(0);
    }
}
