/*
 * Maps the 1-based tab type codes to 0-based ordinals by subtracting one, so ALL (3) gives 2, and
 * compares two codes by value.
 */
package util;

/**
 * Pager tab types (1 FREQUENT, 2 FAVORITE, 3 ALL) as their ordinals and comparisons.
 */
public final class TabTypeHelper {
    private TabTypeHelper() {
    }

    /** Ordinal of a tab type: FREQUENT 0, FAVORITE 1, ALL 2. */
    public static int ordinal(int type) {
        return type - 1;
    }

    /** Whether two tab types are the same. */
    public static boolean isEqual(int first, int second) {
        return first == second;
    }
}
