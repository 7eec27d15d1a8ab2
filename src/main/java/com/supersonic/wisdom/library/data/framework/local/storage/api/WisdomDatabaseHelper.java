/*
 * Creates and maintains the SQLite database "wisdom_db" (schema version 1), which holds two event
 * tables with the same columns: an autoincrement _id, the event as TEXT and an INTEGER attempt
 * count. All table creation and dropping goes through createTable and dropTables, each guarded by
 * the one-permit semaphore, and neither throws: failures are logged. onCreate builds both tables,
 * and onUpgrade and onDowngrade drop and rebuild them, so any version change discards stored rows.
 * handleSqlError uses the same drop-then-create sequence to recover from a full or corrupt
 * database.
 */
package com.supersonic.wisdom.library.data.framework.local.storage.api;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.supersonic.wisdom.library.util.Logger;

import java.util.concurrent.Semaphore;

public class WisdomDatabaseHelper extends SQLiteOpenHelper {

    public static final String BACKUP_TABLE_SQL = createTableSql("backup_wisdom_events");
    public static final String TMP_TABLE_SQL = createTableSql("tmp_wisdom_events");

    /**
     * One permit lets only one createTable or dropTables run at a time; callers run them one after
     * the other, and each acquires and releases the permit itself, because a nested acquire on
     * this non-reentrant semaphore would block forever.
     */
    public final Semaphore lock = new Semaphore(1);

    public WisdomDatabaseHelper(final Context ctx) {
        super(ctx, "wisdom_db", (SQLiteDatabase.CursorFactory)null, 1);
    }

    /**
     * For "tmp_wisdom_events" this yields "CREATE TABLE tmp_wisdom_events (_id INTEGER PRIMARY KEY
     * AUTOINCREMENT,event TEXT,attempt INTEGER)"; with no IF NOT EXISTS, creating an existing
     * table throws, and createTable logs that.
     */
    public static String createTableSql(final String tableName) {
        return new StringBuilder()
                .append("CREATE TABLE ")
                .append(tableName)
                .append(" (")
                .append("_id")
                .append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("event")
                .append(" TEXT,")
                .append("attempt")
                .append(" INTEGER)").toString();
    }

    public void dropTables(SQLiteDatabase db) {
        try {
            lock.acquire();
            db.execSQL("DROP TABLE IF EXISTS backup_wisdom_events");
            db.execSQL("DROP TABLE IF EXISTS tmp_wisdom_events");
        } catch (Exception e) {
            Logger.logException(WisdomDatabaseHelper.class.getSimpleName(), e);
        } finally {
            lock.release();
        }
    }

    /**
     * Only full-disk and corruption errors trigger a rebuild, which deletes every stored event;
     * any other SQLException is left as is.
     */
    public void handleSqlError(final SQLiteDatabase db, final SQLException e) {
        if (e instanceof SQLiteFullException
                || e instanceof SQLiteDatabaseCorruptException) {
            dropTables(db);
            createTable(db, null);
        }
    }

    /**
     * Creates the given table, or both the backup and tmp tables when tableName is null.
     */
    public void createTable(final SQLiteDatabase db, final String tableName) {
        try {
            lock.acquire();
            String sql;
            // A null name means both tables: backup is executed here and tmp by the shared execSQL
            // below.
            if (null == tableName) {
                db.execSQL(BACKUP_TABLE_SQL);
                sql = TMP_TABLE_SQL;
            } else {
                sql = createTableSql(tableName);
            }
            db.execSQL(sql);
        } catch (Exception e) {
            Logger.logException(WisdomDatabaseHelper.class.getSimpleName(), e);
        } finally {
            lock.release();
        }
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        createTable(db, null);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        createTable(db, null);
    }

    /**
     * Any schema version change discards both tables' rows and starts again with empty tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        createTable(db, null);
    }

}
