package app.home;

import app.lambda.BaseLambda;

/**
 * A stateless BaseLambda built with 0. It is passed to DockAdapter as its third argument.
 */
public final class EmptyLambda extends BaseLambda {
    public EmptyLambda() {
        super(0);
    }
}
