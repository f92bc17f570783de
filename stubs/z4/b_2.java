package z4;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for Kotlin's CloseableKt (kotlin-stdlib; R8 name z4.b_2): f is closeFinally, which
 * closes the resource and, when a failure is already on its way, keeps a failing close as its
 * suppressed exception. Kotlin has no checked exceptions: an IOException of close leaves unchecked.
 */
public final class b_2 {
    private b_2() {
    }

    public static void f(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
