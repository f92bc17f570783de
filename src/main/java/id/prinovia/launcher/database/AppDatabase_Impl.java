package id.prinovia.launcher.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import data.tvapp.TvAppDao;
import data.tvapp.TvAppDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Set lazily by getTvAppDao; volatile so a thread reading it outside the lock sees the
     * reference written inside the lock.
     */
    public volatile TvAppDaoImpl tvAppDao;

    /** Schema version of the TvApp table below. */
    private static final int VERSION = 1;

    /** Identity of this schema (MD5 of its CREATE TABLE), kept in room_master_table. */
    private static final String IDENTITY_HASH = "d9b2c23a078b8d7837edf0ac65c9b6aa";

    /**
     * Six NOT NULL columns keyed by packageName; the expected columns in onValidateSchema must
     * match this statement column for column, or validation reports a mismatch.
     */
    private static final String CREATE_TV_APP = "CREATE TABLE IF NOT EXISTS `TvApp` (`packageName` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `favorite_position` INTEGER NOT NULL, `last_opened` INTEGER NOT NULL, `position` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`packageName`))";

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so TvApp is the only table the tracker watches for
        // changes.
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "TvApp");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate carries VERSION, and IDENTITY_HASH is passed both as the identity hash and
        // as the legacy hash that RoomOpenHelper compares with the stored one.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_TV_APP);
                // The master table is created before the next statement inserts IDENTITY_HASH into
                // it; later opens compare that stored hash with IDENTITY_HASH.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only TvApp is dropped; registered callbacks are told of the destructive
                // migration after the drop has run.
                db.execSQL("DROP TABLE IF EXISTS `TvApp`");
                // A null list means no callbacks were registered, so the loop is skipped.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback roomCallback : mCallbacks) {
                        roomCallback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback roomCallback : mCallbacks) {
                        roomCallback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open connection on the instance before tracker setup and before user
                // callbacks run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback roomCallback : mCallbacks) {
                        roomCallback.onOpen(db);
                    }
                }
            }

            // Compares the TvApp table on disk with the expected schema
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected layout: every column is NOT NULL, only packageName has primary-key
                // position 1, the rest 0, and none has a default. The last argument is 1 here and
                // 2 for the columns read back from disk.
                HashMap columns = new HashMap(6);
                columns.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                columns.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
                columns.put("favorite_position", new TableInfo.Column("favorite_position", "INTEGER", true, 0, null, 1));
                columns.put("last_opened", new TableInfo.Column("last_opened", "INTEGER", true, 0, null, 1));
                columns.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                columns.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, 1));
                // TvApp declares no foreign keys and no indices, so any found on disk makes the
                // comparison fail.
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo _existingTvApp = new TableInfo("TvApp", columns, foreignKeys, indices);

                Cursor tableInfoCursor = db.query("PRAGMA table_info(`TvApp`)");
                Map map;
                try {
                    // A cursor without result columns yields an empty column map, which never
                    // equals the six expected columns.
                    if (tableInfoCursor.getColumnCount() <= 0) {
                        map = Collections.emptyMap();
                    } else {
                        int nameIndex = tableInfoCursor.getColumnIndex("name");
                        int typeIndex = tableInfoCursor.getColumnIndex("type");
                        int notNullIndex = tableInfoCursor.getColumnIndex("notnull");
                        int pkIndex = tableInfoCursor.getColumnIndex("pk");
                        int dfltValueIndex = tableInfoCursor.getColumnIndex("dflt_value");
                        HashMap columnsBuilder = new HashMap();
                        while (tableInfoCursor.moveToNext()) {
                            String name = tableInfoCursor.getString(nameIndex);
                            String type = tableInfoCursor.getString(typeIndex);
                            // notnull is 0 or 1; pk is the column's 1-based position in the
                            // primary key, 0 for non-key columns, so packageName reads 1.
                            boolean notNull = tableInfoCursor.getInt(notNullIndex) != 0;
                            int primaryKeyPosition = tableInfoCursor.getInt(pkIndex);
                            String defaultValue = tableInfoCursor.getString(dfltValueIndex);
                            // A null name or type throws here instead of building a column with
                            // missing fields.
                            Intrinsics.checkNotNullExpressionValue(name, "name");
                            Intrinsics.checkNotNullExpressionValue(type, "type");
                            columnsBuilder.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                        }
                        map = columnsBuilder;
                    }
                } catch (Throwable th) {
                    // closeFinally closes the cursor, attaches any close failure to th as
                    // suppressed, and th is then rethrown; the success path closes with null
                    // below.
                    CloseableKt.closeFinally(tableInfoCursor, th);
                    throw th;
                }
                CloseableKt.closeFinally(tableInfoCursor, null);

                // foreign_key_list returns one row per column pair: id groups the rows of one key,
                // and seq orders the pairs inside it.
                Cursor foreignKeyCursor = db.query("PRAGMA foreign_key_list(`TvApp`)");
                Set tableFKs;
                try {
                    int columnIdIndex = foreignKeyCursor.getColumnIndex("id");
                    int seqIdIndex = foreignKeyCursor.getColumnIndex("seq");
                    int tableIndex = foreignKeyCursor.getColumnIndex("table");
                    int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
                    int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
                    // Column mappings of all foreign keys, sorted
                    int mappingIdIndex = foreignKeyCursor.getColumnIndex("id");
                    int mappingSeqIndex = foreignKeyCursor.getColumnIndex("seq");
                    int fromIndex = foreignKeyCursor.getColumnIndex("from");
                    int toIndex = foreignKeyCursor.getColumnIndex("to");
                    ArrayList mappings = new ArrayList();
                    // First pass gathers every column pair of every key before any key is built.
                    while (foreignKeyCursor.moveToNext()) {
                        int mappingId = foreignKeyCursor.getInt(mappingIdIndex);
                        int mappingSeq = foreignKeyCursor.getInt(mappingSeqIndex);
                        String from = foreignKeyCursor.getString(fromIndex);
                        Intrinsics.checkNotNullExpressionValue(from, "cursor.getString(fromColumnIndex)");
                        String to = foreignKeyCursor.getString(toIndex);
                        Intrinsics.checkNotNullExpressionValue(to, "cursor.getString(toColumnIndex)");
                        mappings.add(new ForeignKeyWithSequence(mappingId, mappingSeq, from, to));
                    }
                    Iterable sortedMappings;
                    // Zero or one pair needs no sort, so a plain copy is taken.
                    if (mappings.size() <= 1) {
                        sortedMappings = CollectionsKt.toList(mappings);
                    } else {
                        // Sorting by id then sequence keeps each key's columns in declared order;
                        // rows (1,1), (0,0), (1,0) sort to (0,0), (1,0), (1,1).
                        Comparable[] sorted = (Comparable[]) mappings.toArray(new Comparable[0]);
                        if (sorted.length > 1) {
                            Arrays.sort(sorted);
                        }
                        sortedMappings = Arrays.asList(sorted);
                        Intrinsics.checkNotNullExpressionValue(sortedMappings, "asList(this)");
                    }
                    // Rewinds so the second pass walks the same rows again from the start.
                    foreignKeyCursor.moveToPosition(-1);
                    tableFKs = new HashSet();
                    while (foreignKeyCursor.moveToNext()) {
                        // Only the seq 0 row of each key builds a ForeignKey, so a two-column key
                        // is added once, carrying both columns.
                        if (foreignKeyCursor.getInt(seqIdIndex) != 0) {
                            continue;
                        }
                        int refId = foreignKeyCursor.getInt(columnIdIndex);
                        ArrayList columnsList = new ArrayList();
                        ArrayList referencesList = new ArrayList();
                        ArrayList refFKs = new ArrayList();
                        // Picks this key's pairs from the sorted list, which keeps the from and to
                        // lists aligned by index.
                        for (Object mapping : sortedMappings) {
                            if (((ForeignKeyWithSequence) mapping).id == refId) {
                                refFKs.add(mapping);
                            }
                        }
                        for (Object refFK : refFKs) {
                            ForeignKeyWithSequence columnMapping = (ForeignKeyWithSequence) refFK;
                            columnsList.add(columnMapping.from);
                            referencesList.add(columnMapping.to);
                        }
                        String referenceTable = foreignKeyCursor.getString(tableIndex);
                        Intrinsics.checkNotNullExpressionValue(referenceTable, "cursor.getString(tableColumnIndex)");
                        String onDelete = foreignKeyCursor.getString(onDeleteIndex);
                        Intrinsics.checkNotNullExpressionValue(onDelete, "cursor.getString(onDeleteColumnIndex)");
                        String onUpdate = foreignKeyCursor.getString(onUpdateIndex);
                        Intrinsics.checkNotNullExpressionValue(onUpdate, "cursor.getString(onUpdateColumnIndex)");
                        tableFKs.add(new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnsList, referencesList));
                    }
                    tableFKs = Collections.unmodifiableSet(tableFKs);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(foreignKeyCursor, th);
                    throw th;
                }
                CloseableKt.closeFinally(foreignKeyCursor, null);

                // index_list gives each index; if the name, origin or unique column is missing,
                // the index set becomes null.
                Cursor indexListCursor = db.query("PRAGMA index_list(`TvApp`)");
                Set tableIndices;
                try {
                    int indexNameIndex = indexListCursor.getColumnIndex("name");
                    int originIndex = indexListCursor.getColumnIndex("origin");
                    int uniqueIndex = indexListCursor.getColumnIndex("unique");
                    if (indexNameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                        tableIndices = null;
                    } else {
                        tableIndices = new HashSet();
                        while (indexListCursor.moveToNext()) {
                            // Only indices made by CREATE INDEX (origin "c") count; the automatic
                            // index SQLite makes for the TEXT primary key has origin "pk" and is
                            // skipped.
                            if (!Intrinsics.areEqual("c", indexListCursor.getString(originIndex))) {
                                continue;
                            }
                            String indexName = indexListCursor.getString(indexNameIndex);
                            boolean unique = indexListCursor.getInt(uniqueIndex) == 1;
                            Intrinsics.checkNotNullExpressionValue(indexName, "name");
                            // index_xinfo lists the index's key columns and also auxiliary
                            // entries, one row each.
                            Cursor indexInfoCursor = db.query("PRAGMA index_xinfo(`" + indexName + "`)");
                            TableInfo.Index index;
                            try {
                                int seqnoIndex = indexInfoCursor.getColumnIndex("seqno");
                                int cidIndex = indexInfoCursor.getColumnIndex("cid");
                                int columnNameIndex = indexInfoCursor.getColumnIndex("name");
                                int descIndex = indexInfoCursor.getColumnIndex("desc");
                                if (seqnoIndex == -1 || cidIndex == -1 || columnNameIndex == -1 || descIndex == -1) {
                                    index = null;
                                } else {
                                    // TreeMaps keyed by seqno return the columns and their sort
                                    // orders in index order, whatever order the rows arrive in.
                                    TreeMap columnsMap = new TreeMap();
                                    TreeMap ordersMap = new TreeMap();
                                    while (indexInfoCursor.moveToNext()) {
                                        // Negative cid marks an entry that is not a table column
                                        // (rowid or expression) and is left out.
                                        if (indexInfoCursor.getInt(cidIndex) < 0) {
                                            continue;
                                        }
                                        int seqno = indexInfoCursor.getInt(seqnoIndex);
                                        String columnName = indexInfoCursor.getString(columnNameIndex);
                                        // desc is 1 for a descending column, giving DESC; anything
                                        // else gives ASC.
                                        String order = indexInfoCursor.getInt(descIndex) > 0 ? "DESC" : "ASC";
                                        Intrinsics.checkNotNullExpressionValue(columnName, "columnName");
                                        columnsMap.put(Integer.valueOf(seqno), columnName);
                                        ordersMap.put(Integer.valueOf(seqno), order);
                                    }
                                    Collection columnValues = columnsMap.values();
                                    Intrinsics.checkNotNullExpressionValue(columnValues, "columnsMap.values");
                                    List indexColumns = CollectionsKt.toList(columnValues);
                                    Collection orderValues = ordersMap.values();
                                    Intrinsics.checkNotNullExpressionValue(orderValues, "ordersMap.values");
                                    List orders = CollectionsKt.toList(orderValues);
                                    index = new TableInfo.Index(indexName, unique, indexColumns, orders);
                                }
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(indexInfoCursor, th);
                                throw th;
                            }
                            CloseableKt.closeFinally(indexInfoCursor, null);
                            // An unreadable index makes the whole index set unknown
                            if (index == null) {
                                tableIndices = null;
                                break;
                            }
                            tableIndices.add(index);
                        }
                        if (tableIndices != null) {
                            tableIndices = Collections.unmodifiableSet(tableIndices);
                        }
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(indexListCursor, th);
                    throw th;
                }
                CloseableKt.closeFinally(indexListCursor, null);

                // Built from what was read on disk, in the same shape as _existingTvApp, so the
                // two can be compared with equals.
                TableInfo _infoTvApp = new TableInfo("TvApp", map, tableFKs, tableIndices);
                // A difference in columns, foreign keys or indices fails validation; the message
                // prints both forms side by side.
                if (!_existingTvApp.equals(_infoTvApp)) {
                    return new RoomOpenHelper.ValidationResult(false, "TvApp(id.prinovia.launcher.database.entity.TvApp).\n Expected:\n" + _existingTvApp + "\n Found:\n" + _infoTvApp);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The factory from the configuration builds the real SQLite helper under config.name, with
        // RoomOpenHelper as its callback for create, upgrade and open events.
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread before any write starts.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `TvApp`");
            // Without this mark, endTransaction rolls back; an exception from the delete skips it,
            // so no rows are removed.
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // This single-version schema has no auto migrations.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required.
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap typeConvertersMap = new HashMap();
        // TvAppDao needs no type converters; the empty list records that.
        typeConvertersMap.put(TvAppDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

    @Override
    public final TvAppDao getTvAppDao() {
        TvAppDaoImpl tvAppDaoImpl;
        // Double-checked locking: the fast path reads the volatile field without a lock, and the
        // second check inside the lock means threads racing here create only one TvAppDaoImpl.
        if (this.tvAppDao != null) {
            return this.tvAppDao;
        }
        synchronized (this) {
            if (this.tvAppDao == null) {
                this.tvAppDao = new TvAppDaoImpl(this);
            }
            tvAppDaoImpl = this.tvAppDao;
        }
        return tvAppDaoImpl;
    }

    /**
     * One column pair of a foreign key as PRAGMA foreign_key_list gives it: key id, sequence
     * within the key, column and referenced column; sorted by id, then sequence.
     */
    private static final class ForeignKeyWithSequence implements Comparable<ForeignKeyWithSequence> {
        /**
         * Key id shared by every column pair of one foreign key.
         */
        final int id;
        final int sequence;
        final String from;
        final String to;

        ForeignKeyWithSequence(int id, int sequence, String from, String to) {
            this.id = id;
            this.sequence = sequence;
            this.from = from;
            this.to = to;
        }

        @Override
        public int compareTo(ForeignKeyWithSequence other) {
            // Orders by key id first; equal ids fall back to sequence, so (2,0) against (2,1)
            // gives -1.
            int idCmp = this.id - other.id;
            return idCmp != 0 ? idCmp : this.sequence - other.sequence;
        }
    }
}
