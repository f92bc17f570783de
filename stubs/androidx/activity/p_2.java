package androidx.activity;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Stand-in for the release build's merged helper class of this name: only the cursor column
 * lookup that the DAO calls, handed on to Room's CursorUtil.
 */
public final class p_2 {
    private p_2() {
    }

    public static int l(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
