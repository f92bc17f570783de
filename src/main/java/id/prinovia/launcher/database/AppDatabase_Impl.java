package id.prinovia.launcher.database;

import android.content.Context;
import android.database.Cursor;

import c1.h_2;
import c1.q_2;

import e6.k_2;

import f6.f_2;

import g1.c_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import l6.d;

import data.tvapp.TvAppDao;
import data.tvapp.TvAppDaoImpl;

/**
 * Builds the schema check and the DAO for a database whose only table is TvApp.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that a DAO assigned inside the lock in getTvAppDao is fully visible to threads
     * taking the unlocked fast path.
     */
    public volatile TvAppDaoImpl tvAppDao;

    @Override
    public final h_2 d() {
        // Both maps stay empty because TvApp is the only table named and it has no shadow or view
        // tables.
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new h_2(this, shadowTables, viewTables, "TvApp");
    }

    @Override
    public final c_2 e(c1.b_2 config) {
        q_2 callback = new q_2(config, new q_2.a_2() {
            // Compares the TvApp table on disk with the expected schema
            @Override
            public final q_2.b_2 a(h1.c_2 db) {
                // Expected schema: six NOT NULL columns with no defaults, packageName as the sole
                // primary key column at position 1, and no foreign keys or indices.
                HashMap columns = new HashMap(6);
                columns.put("packageName", new e1.a_2.a_3("packageName", "TEXT", true, 1, null, 1));
                columns.put("is_favorite", new e1.a_2.a_3("is_favorite", "INTEGER", true, 0, null, 1));
                columns.put("favorite_position", new e1.a_2.a_3("favorite_position", "INTEGER", true, 0, null, 1));
                columns.put("last_opened", new e1.a_2.a_3("last_opened", "INTEGER", true, 0, null, 1));
                columns.put("position", new e1.a_2.a_3("position", "INTEGER", true, 0, null, 1));
                columns.put("last_updated", new e1.a_2.a_3("last_updated", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                e1.a_2 _existingTvApp = new e1.a_2(columns, foreignKeys, indices);

                Cursor tableInfoCursor = db.k("PRAGMA table_info(`TvApp`)");
                Map map;
                try {
                    if (tableInfoCursor.getColumnCount() <= 0) {
                        map = k_2.j;
                    } else {
                        int nameIndex = tableInfoCursor.getColumnIndex("name");
                        int typeIndex = tableInfoCursor.getColumnIndex("type");
                        int notNullIndex = tableInfoCursor.getColumnIndex("notnull");
                        int pkIndex = tableInfoCursor.getColumnIndex("pk");
                        int dfltValueIndex = tableInfoCursor.getColumnIndex("dflt_value");
                        f6.b_2 columnsBuilder = new f6.b_2();
                        while (tableInfoCursor.moveToNext()) {
                            String name = tableInfoCursor.getString(nameIndex);
                            String type = tableInfoCursor.getString(typeIndex);
                            boolean notNull = tableInfoCursor.getInt(notNullIndex) != 0;
                            // Zero for columns outside the primary key, otherwise the 1-based
                            // position within it.
                            int primaryKeyPosition = tableInfoCursor.getInt(pkIndex);
                            String defaultValue = tableInfoCursor.getString(dfltValueIndex);
                            d.d("name", name);
                            d.d("type", type);
                            columnsBuilder.put(name, new e1.a_2.a_3(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                        }
                        columnsBuilder.c();
                        columnsBuilder.u = true;
                        map = columnsBuilder;
                    }
                } catch (Throwable th) {
                    z4.b_2.f(tableInfoCursor, th);
                    throw th;
                }
                z4.b_2.f(tableInfoCursor, null);

                Cursor foreignKeyCursor = db.k("PRAGMA foreign_key_list(`TvApp`)");
                f_2 tableFKs;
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
                    f6.a_2 mappings = new f6.a_2();
                    while (foreignKeyCursor.moveToNext()) {
                        int mappingId = foreignKeyCursor.getInt(mappingIdIndex);
                        int mappingSeq = foreignKeyCursor.getInt(mappingSeqIndex);
                        String from = foreignKeyCursor.getString(fromIndex);
                        d.d("cursor.getString(fromColumnIndex)", from);
                        String to = foreignKeyCursor.getString(toIndex);
                        d.d("cursor.getString(toColumnIndex)", to);
                        mappings.add(new e1.a_2.c_2(mappingId, mappingSeq, from, to));
                    }
                    if (mappings.n != null) {
                        throw new IllegalStateException();
                    }
                    mappings.g();
                    mappings.m = true;
                    Iterable sortedMappings;
                    // Zero or one mapping needs no sort; otherwise mappings are sorted by their
                    // own ordering, which requires them to be Comparable.
                    if (mappings.l <= 1) {
                        sortedMappings = e6.h_2.r(mappings);
                    } else {
                        Comparable[] sorted = (Comparable[]) mappings.toArray(new Comparable[0]);
                        if (sorted.length > 1) {
                            Arrays.sort(sorted);
                        }
                        sortedMappings = Arrays.asList(sorted);
                        d.d("asList(this)", sortedMappings);
                    }
                    // Rewinds for the second pass; one foreign key spans one row per column.
                    foreignKeyCursor.moveToPosition(-1);
                    tableFKs = new f_2();
                    while (foreignKeyCursor.moveToNext()) {
                        // Only seq 0 starts a key. For example, a key with id 0 over two columns
                        // has rows with seq 0 and 1; only the first adds an entry, and both
                        // columns come from the mappings with id 0.
                        if (foreignKeyCursor.getInt(seqIdIndex) != 0) {
                            continue;
                        }
                        int refId = foreignKeyCursor.getInt(columnIdIndex);
                        ArrayList columnsList = new ArrayList();
                        ArrayList referencesList = new ArrayList();
                        ArrayList refFKs = new ArrayList();
                        // Filtering keeps the sorted order, so columnsList and referencesList stay
                        // aligned pair by pair.
                        for (Object mapping : sortedMappings) {
                            if (((e1.a_2.c_2) mapping).j == refId) {
                                refFKs.add(mapping);
                            }
                        }
                        for (Object refFK : refFKs) {
                            e1.a_2.c_2 columnMapping = (e1.a_2.c_2) refFK;
                            columnsList.add(columnMapping.l);
                            referencesList.add(columnMapping.m);
                        }
                        String string = foreignKeyCursor.getString(tableIndex);
                        d.d("cursor.getString(tableColumnIndex)", string);
                        String string2 = foreignKeyCursor.getString(onDeleteIndex);
                        d.d("cursor.getString(onDeleteColumnIndex)", string2);
                        String string3 = foreignKeyCursor.getString(onUpdateIndex);
                        d.d("cursor.getString(onUpdateColumnIndex)", string3);
                        tableFKs.add(new e1.a_2.b_2(string, string2, string3, columnsList, referencesList));
                    }
                    c3.a_2.g(tableFKs);
                } catch (Throwable th) {
                    z4.b_2.f(foreignKeyCursor, th);
                    throw th;
                }
                z4.b_2.f(foreignKeyCursor, null);

                Cursor indexListCursor = db.k("PRAGMA index_list(`TvApp`)");
                f_2 tableIndices;
                try {
                    int nameIndex2 = indexListCursor.getColumnIndex("name");
                    int originIndex = indexListCursor.getColumnIndex("origin");
                    int uniqueIndex = indexListCursor.getColumnIndex("unique");
                    if (nameIndex2 == -1 || originIndex == -1 || uniqueIndex == -1) {
                        tableIndices = null;
                    } else {
                        tableIndices = new f_2();
                        while (indexListCursor.moveToNext()) {
                            // SQLite marks CREATE INDEX indexes with origin "c"; indexes from
                            // UNIQUE or PRIMARY KEY constraints ("u", "pk") are ignored.
                            if (!d.a("c", indexListCursor.getString(originIndex))) {
                                continue;
                            }
                            String name2 = indexListCursor.getString(nameIndex2);
                            // Only an exact 1 counts as unique.
                            boolean unique = indexListCursor.getInt(uniqueIndex) == 1;
                            d.d("name", name2);
                            Cursor indexInfoCursor = db.k("PRAGMA index_xinfo(`" + name2 + "`)");
                            e1.a_2.d index;
                            try {
                                int seqnoIndex = indexInfoCursor.getColumnIndex("seqno");
                                int cidIndex = indexInfoCursor.getColumnIndex("cid");
                                int nameIndex3 = indexInfoCursor.getColumnIndex("name");
                                int descIndex = indexInfoCursor.getColumnIndex("desc");
                                if (seqnoIndex == -1 || cidIndex == -1 || nameIndex3 == -1 || descIndex == -1) {
                                    index = null;
                                } else {
                                    // Keying by seqno puts columns and orders into index order
                                    // whatever the row order. For example, rows with seqno 1 → "b"
                                    // and 0 → "a" give [a, b].
                                    TreeMap treeMap = new TreeMap();
                                    TreeMap treeMap2 = new TreeMap();
                                    while (indexInfoCursor.moveToNext()) {
                                        // A negative cid marks the rowid or an expression rather
                                        // than a table column, so such rows are skipped.
                                        if (indexInfoCursor.getInt(cidIndex) < 0) {
                                            continue;
                                        }
                                        int seqno = indexInfoCursor.getInt(seqnoIndex);
                                        String columnName = indexInfoCursor.getString(nameIndex3);
                                        // Any positive desc value means DESC; 0 means ASC.
                                        String order = indexInfoCursor.getInt(descIndex) > 0 ? "DESC" : "ASC";
                                        d.d("columnName", columnName);
                                        treeMap.put(Integer.valueOf(seqno), columnName);
                                        treeMap2.put(Integer.valueOf(seqno), order);
                                    }
                                    Collection values = treeMap.values();
                                    d.d("columnsMap.values", values);
                                    List list = e6.h_2.r(values);
                                    Collection values2 = treeMap2.values();
                                    d.d("ordersMap.values", values2);
                                    List list2 = e6.h_2.r(values2);
                                    index = new e1.a_2.d(name2, unique, list, list2);
                                }
                            } catch (Throwable th) {
                                z4.b_2.f(indexInfoCursor, th);
                                throw th;
                            }
                            z4.b_2.f(indexInfoCursor, null);
                            // An unreadable index makes the whole index set unknown
                            if (index == null) {
                                tableIndices = null;
                                break;
                            }
                            tableIndices.add(index);
                        }
                        if (tableIndices != null) {
                            c3.a_2.g(tableIndices);
                        }
                    }
                } catch (Throwable th) {
                    z4.b_2.f(indexListCursor, th);
                    throw th;
                }
                z4.b_2.f(indexListCursor, null);

                e1.a_2 _infoTvApp = new e1.a_2(map, tableFKs, tableIndices);
                // On a mismatch the message shows the expected and found schemas and the flag is
                // false; a match carries no message.
                if (!_existingTvApp.equals(_infoTvApp)) {
                    return new q_2.b_2("TvApp(id.prinovia.launcher.database.entity.TvApp).\n Expected:\n" + _existingTvApp + "\n Found:\n" + _infoTvApp, false);
                }
                return new q_2.b_2(null, true);
            }
        });
        Context context = config.a;
        d.e("context", context);
        c_2.b_2 configuration = new c_2.b_2(context, config.b, callback);
        return config.c.d(configuration);
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // No auto-migrations are supplied; the given specs map is ignored.
        return Arrays.asList(new d1.a_2[0]);
    }

    @Override
    public final Set<Class<Object>> h() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        HashMap typeConvertersMap = new HashMap();
        // Each call builds a fresh map with TvAppDao as the only key, mapped to an empty list.
        typeConvertersMap.put(TvAppDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

    @Override
    public final TvAppDao getTvAppDao() {
        TvAppDaoImpl tvAppDaoImpl;
        // Unlocked fast path. The check is repeated under the lock, so one database instance never
        // creates more than one TvAppDaoImpl.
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
}
