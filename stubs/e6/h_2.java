package e6;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for Kotlin's CollectionsKt (kotlin-stdlib; R8 name e6.h_2): r is toList, a new list
 * with the collection's elements in its order.
 */
public final class h_2 {
    private h_2() {
    }

    public static <T> List<T> r(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }
}
