/*
 * Builds parcels by hand to check two readers. An account object is written field by field, out of
 * order and with one field the reader does not know. GoogleSignInAccountCreator must pick out the
 * known fields, skip the rest and stop exactly at the object's end. An ExtendableSavedState is
 * read from a parcel laid out by hand, written out again, and read back through the class-loader
 * creator. The begin, end and string helpers write long-form field headers whose sizes are patched
 * in afterwards.
 */
package id.prinovia.launcher.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.savedstate.ExtendableSavedState;
import auth.signin.GoogleSignInAccountCreator;
import auth.signin.SignInAccountStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tagged parcel becomes an account; a saved state survives a parcel. */
@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
    /**
     * Header id used both for the account object and for each nested scope object.
     */
    private static final int OBJECT = 0x4F45;

    /**
     * A short-form header packs the size into the top 16 bits and the field id into the low 16. So
     * 8 << 16 | 8 is field 8 with 8 bytes (the long 3600), and 4 << 16 | 1 is field 1 with 4 bytes
     * (the int 3).
     */
    @Test
    public void accountIsReadFromFieldsInAnyOrderSkippingUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        int account = begin(parcel, OBJECT);
        parcel.writeInt(8 << 16 | 8);
        parcel.writeLong(3600L);
        string(parcel, 4, "ann@example.com");
        // The creator does not read field 13. Its recorded size lets the reader jump over the int
        // 99.
        int unknown = begin(parcel, 13);
        parcel.writeInt(99);
        end(parcel, unknown);
        parcel.writeInt(4 << 16 | 1);
        parcel.writeInt(3);
        string(parcel, 2, "id-1");
        // Field 10 holds a typed list: a count of 1, then a 1 marking a non-null element, then the
        // nested scope object.
        int scopes = begin(parcel, 10);
        parcel.writeInt(1);
        parcel.writeInt(1);
        int scope = begin(parcel, OBJECT);
        string(parcel, 2, "email");
        end(parcel, scope);
        end(parcel, scopes);
        end(parcel, account);
        parcel.setDataPosition(0);

        SignInAccountStandIn read = (SignInAccountStandIn) new GoogleSignInAccountCreator().createFromParcel(parcel);

        assertEquals(3, read.versionCode);
        assertEquals("id-1", read.id);
        assertEquals("ann@example.com", read.email);
        assertEquals(3600L, read.expirationTimeSecs);
        assertEquals("email", read.grantedScopes.get(0).getScopeUri());
        // idToken and photoUrl were never written, so they stay null.
        assertNull(read.idToken);
        assertNull(read.photoUrl);
        // The reader stopped exactly at the end of the data, which shows the outer object's size
        // was honoured after the skip.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }

    @Test
    public void savedStatesSurviveAParcelRoundTrip() {
        Bundle first = new Bundle();
        first.putInt("scroll", 7);
        Bundle second = new Bundle();
        second.putString("text", "hi");
        Parcel parcel = Parcel.obtain();
        // This is the layout the CREATOR reads: a null parcelable first, then the entry count,
        // then the keys as a string array, then the bundles as a typed array in the same order.
        parcel.writeParcelable(null, 0);
        parcel.writeInt(2);
        parcel.writeStringArray(new String[] {"list", "field"});
        parcel.writeTypedArray(new Bundle[] {first, second}, 0);
        parcel.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(parcel);

        Parcel copy = Parcel.obtain();
        // Writing the state out and reading it back with the class-loader variant checks that
        // writeToParcel produces the layout the creator accepts.
        state.writeToParcel(copy, 0);
        copy.setDataPosition(0);
        ExtendableSavedState restored = ((Parcelable.ClassLoaderCreator<ExtendableSavedState>) ExtendableSavedState.CREATOR)
                .createFromParcel(copy, getClass().getClassLoader());

        assertEquals(2, restored.states.size());
        assertEquals(7, restored.states.get("list").getInt("scroll"));
        assertEquals("hi", restored.states.get("field").getString("text"));
        parcel.recycle();
        copy.recycle();
    }

    /** Writes a long-form field header and returns where the field's data starts. */
    private static int begin(Parcel parcel, int id) {
        // 0xFFFF in the top half marks the long form, whose size follows in the next int. Writing
        // 0 there reserves that slot.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the size of the field begun at start. */
    private static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The size slot is the int just before the data start. After it is patched, the position
        // returns to the end so writing continues after the field.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * Writes one complete long-form field holding a single string.
     */
    private static void string(Parcel parcel, int id, String value) {
        int start = begin(parcel, id);
        parcel.writeString(value);
        end(parcel, start);
    }
}
