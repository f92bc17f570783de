package p5;

import android.content.Context;

/**
 * Stand-in for Firebase's LibraryVersionComponent (firebase-common; R8 name p5.f_2), which holds
 * the VersionExtractor interface.
 */
public final class f_2 {
    private f_2() {
    }

    /**
     * Stand-in for LibraryVersionComponent.VersionExtractor: reads a library version value from
     * the app's context.
     */
    public interface a_2 {
        String c(Context context);
    }
}
