package h6;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for Kotlin's PlatformImplementations (kotlin-stdlib; R8 name h6.a_2): a(cause,
 * exception) adds the exception to the cause's suppressed ones through reflection, on platforms
 * whose Throwable has addSuppressed; elsewhere it does nothing.
 */
public class a_2 {
    public void a(Throwable cause, Throwable exception) {
        Method addSuppressed;
        try {
            addSuppressed = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return;
        }
        try {
            addSuppressed.invoke(cause, exception);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable failure = e.getCause();
            if (failure instanceof RuntimeException) {
                throw (RuntimeException) failure;
            }
            throw new IllegalStateException(failure);
        }
    }
}
