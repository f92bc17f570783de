package state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * AndroidX AbsSavedState whose wrapped superclass state can also be read as the field superState.
 */
public abstract class ParcelableStateBase extends AbsSavedState {
    /**
     * The superclass's saved state, as getSuperState() gives it.
     */
    public final Parcelable superState;

    /**
     * Reads the superclass's state, which a subclass's writeToParcel writes first.
     */
    protected ParcelableStateBase(Parcel source, ClassLoader loader) {
        super(source, loader);
        superState = getSuperState();
    }

    /**
     * A state with no superclass state.
     */
    protected ParcelableStateBase() {
        super(AbsSavedState.EMPTY_STATE);
        superState = getSuperState();
    }
}
