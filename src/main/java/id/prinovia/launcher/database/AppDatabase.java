/*
 * Keeps one process-wide Room database in a volatile static field. open replaces it,
 * getInstance(Context) opens it lazily, and getInstance() only reads it.
 */
package id.prinovia.launcher.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import data.tvapp.TvAppDao;

/**
 * The launcher's Room database with its one table, TvApp. MainApplication opens it at start
 * through open(Context); the repository tasks then reach it through getInstance().
 */
public abstract class AppDatabase extends RoomDatabase {
    private static final String NAME = "launcher.db";

    /**
     * volatile lets the unsynchronized getInstance() see a database published by the synchronized
     * open.
     */
    private static volatile AppDatabase instance;

    public abstract TvAppDao getTvAppDao();

    /**
     * The database opened at application start, or null before that.
     */
    public static AppDatabase getInstance() {
        return instance;
    }

    /**
     * The open database, opened for the given context's application if none is open yet.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // Calling open while holding the class lock keeps two threads from building two
            // databases.
            open(context);
        }
        return instance;
    }

    /**
     * Opens the database for the given context's application and makes it the shared one, closing
     * one opened before.
     */
    public static synchronized void open(Context context) {
        if (instance != null) {
            // The old database is closed first, so any holder of the previous instance is left
            // with a closed database.
            instance.close();
        }
        instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, NAME).build();
    }
}
