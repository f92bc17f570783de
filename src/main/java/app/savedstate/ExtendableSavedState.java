/*
 * Saves a view's parent state together with a map of named Bundles across a Parcel. writeToParcel
 * writes the parent state, the entry count, all keys as a string array and all Bundles as a typed
 * array, keeping index order. The parcel constructor reads them back in the same order and pairs
 * keys[i] with bundles[i], so both methods must change together.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState
extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>(){

        public final ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        public final ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        public final ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads must mirror writeToParcel exactly; the super constructor has already consumed the
        // parent state, so the count comes next.
        int size = parcel.readInt();
        String[] keys = new String[size];
        // The array is sized from the count, so it has the length readStringArray expects; with
        // size 0 both arrays are empty and the map stays empty.
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[size];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap<String, Bundle>(size);
        // Rebuilds the pairs by index: with keys {a, b} and bundles {x, y} the map gets a→x and
        // b→y.
        for (int i = 0; i < size; ++i) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    public ExtendableSavedState() {
        super(EMPTY_STATE);
        // Always throws a NullPointerException.
        throw null;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ExtendableSavedState{");
        stringBuilder.append(Integer.toHexString(System.identityHashCode(this)));
        stringBuilder.append(" states=");
        stringBuilder.append(this.states);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        int size = this.states.size();
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        // keyAt and valueAt share the index, which keeps each key beside its Bundle across the two
        // separate arrays.
        for (int i = 0; i < size; ++i) {
            keys[i] = this.states.keyAt(i);
            bundles[i] = this.states.valueAt(i);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }
}
