/*
 * Reads and writes integer settings in one private preferences file shared by every key.
 * putIntPref uses apply, which commits in the background, while a read right after it already sees
 * the new value in memory.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefs
{
    public static final String PREFS_NAME = "PRINOVIA_SHARED_PREFS";
    public static final int MODE = Context.MODE_PRIVATE;

    public static int getIntPref(int defaultValue, Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, MODE);
        return pref.getInt(key, defaultValue);
    }

    public static void putIntPref(int value, Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, MODE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
