package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.BundleMap;
import state.ParcelableStateBase;

public final class ExtendableSavedState
extends ParcelableStateBase {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>(){

        public final ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        public final ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        public final ExtendableSavedState[] newArray(int n) {
            return new ExtendableSavedState[n];
        }
    };
    public final BundleMap<String, Bundle> states;

    /**
     * Reads the layout writeToParcel produces: the super state (consumed by the base constructor),
     * an entry count, the keys, then the bundles. Keys and bundles pair up by index.
     */
    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int n = parcel.readInt();
        String[] stringArray = new String[n];
        // readStringArray needs an array of exactly the written length, which is why it is sized
        // from the count read just before.
        parcel.readStringArray(stringArray);
        Bundle[] bundleArray = new Bundle[n];
        parcel.readTypedArray(bundleArray, Bundle.CREATOR);
        this.states = new BundleMap<String, Bundle>(n);
        for (int i = 0; i < n; ++i) {
            this.states.put(stringArray[i], bundleArray[i]);
        }
    }

    public ExtendableSavedState() {
        super();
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

    /**
     * The write order here must match the reading constructor. Changing one side alone breaks
     * restoring.
     */
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeParcelable(this.superState, n);
        BundleMap<String, Bundle> bundleMap = this.states;
        int n2 = bundleMap.size;
        parcel.writeInt(n2);
        String[] stringArray = new String[n2];
        Bundle[] bundleArray = new Bundle[n2];
        for (int i = 0; i < n2; ++i) {
            stringArray[i] = bundleMap.keyAt(i);
            bundleArray[i] = bundleMap.valueAt(i);
        }
        parcel.writeStringArray(stringArray);
        parcel.writeTypedArray(bundleArray, 0);
    }
}
