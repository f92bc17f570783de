package y2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services' SafeParcelReader (play-services-basement; R8 name y2.b_2): reads,
 * for real, the field-tagged parcel format of SafeParcelable classes. Each field starts with a
 * header int: the field id in its low 16 bits and the size in its high 16 bits, or 0xFFFF there
 * and the size in the next int. An object starts with such a header for id 0x4F45.
 */
public final class b_2 {
    private static final int OBJECT_HEADER = 0x4F45;

    private b_2() {
    }

    /**
     * Thrown when a parcel does not hold what its headers say.
     */
    public static final class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    /**
     * Size of the field whose header was just read (readSize).
     */
    public static int j(int header, Parcel parcel) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    /**
     * Reads the object header and returns the position where the object ends
     * (validateObjectHeader).
     */
    public static int l(Parcel parcel) {
        int header = parcel.readInt();
        int size = j(header, parcel);
        int start = parcel.dataPosition();
        if ((char) header != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    /**
     * Reads an int field (readInt).
     */
    public static int h(int header, Parcel parcel) {
        checkSize(header, parcel, 4);
        return parcel.readInt();
    }

    /**
     * Reads a long field (readLong).
     */
    public static long i(int header, Parcel parcel) {
        checkSize(header, parcel, 8);
        return parcel.readLong();
    }

    /**
     * Reads a string field; an empty field is null (createString).
     */
    public static String c(int header, Parcel parcel) {
        int size = j(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(position + size);
        return value;
    }

    /**
     * Reads a Parcelable field with its creator; an empty field is null (createParcelable).
     */
    public static <T extends Parcelable> T b(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = j(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(position + size);
        return value;
    }

    /**
     * Steps over a field this reader does not know (skipUnknownField).
     */
    public static void k(int header, Parcel parcel) {
        int size = j(header, parcel);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * Checks that reading ended exactly at the object's end (ensureAtEnd).
     */
    public static void e(int end, Parcel parcel) {
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, parcel);
        }
    }

    private static void checkSize(int header, Parcel parcel, int expected) {
        int size = j(header, parcel);
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size + " (0x"
                    + Integer.toHexString(size) + ")", parcel);
        }
    }
}
