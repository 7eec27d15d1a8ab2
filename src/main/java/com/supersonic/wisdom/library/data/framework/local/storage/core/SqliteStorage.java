package com.supersonic.wisdom.library.data.framework.local.storage.core;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.supersonic.wisdom.library.data.framework.local.storage.api.WisdomDatabaseHelper;
import com.supersonic.wisdom.library.util.Logger;

/**
 * Event tables in SQLite through WisdomDatabaseHelper. Like backupEvents, each call opens the
 * database, resets storage on a full or corrupt database, and closes it afterwards.
 */
public class SqliteStorage {

    public static final String TAG = SqliteStorage.class.getSimpleName();

    public final WisdomDatabaseHelper dbHelper;

    public SqliteStorage(WisdomDatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /** Returns the new row id, or -1 when the row was not inserted. */
    public synchronized long insert(String table, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            return db.insert(table, null, values);
        } catch (SQLException e) {
            Logger.logException(TAG, e);
            dbHelper.handleSqlError(db, e);
            return -1L;
        } finally {
            db.close();
        }
    }

    /** Returns the number of rows deleted; a null where clause deletes every row. */
    public synchronized int delete(String table, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            return db.delete(table, where, whereArgs);
        } catch (SQLException e) {
            Logger.logException(TAG, e);
            dbHelper.handleSqlError(db, e);
            return 0;
        } finally {
            db.close();
        }
    }
}
