/*
 * Persists QueueConfig objects in the QUEUE_CONFIG table under the TeacherDaoSession; each carries
 * a log queue URL and name and an event queue URL and name as four TEXT columns. bindValues writes
 * the four strings at parameters 2 to 5 after the optional _ID at parameter 1, readEntity reads
 * them back at offset + 1 to offset + 4, and updateKeyAfterInsert stores the new row id on the
 * object. Changing the column order needs the same change in Properties, createTable, bindValues
 * and both readEntity methods.
 */
package com.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alvodex.teacher.database.TeacherDaoSession;
import com.alvodex.teacher.database.model.QueueConfig;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "QUEUE_CONFIG" of Teacher.db: the log and event queue addresses of the teacher.
 */
public class QueueConfigDao extends AbstractDao<QueueConfig, Long> {

    public static final String TABLENAME = "QUEUE_CONFIG";

    /**
     * Properties of entity QueueConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Log_queue_url = new Property(1, String.class, "log_queue_url", false, "LOG_QUEUE_URL");
        public final static Property Log_queue_name = new Property(2, String.class, "log_queue_name", false, "LOG_QUEUE_NAME");
        public final static Property Event_queue_url = new Property(3, String.class, "event_queue_url", false, "EVENT_QUEUE_URL");
        /**
         * Field names keep their underscores, and the column names are the same words upper-cased,
         * for example event_queue_name and EVENT_QUEUE_NAME.
         */
        public final static Property Event_queue_name = new Property(4, String.class, "event_queue_name", false, "EVENT_QUEUE_NAME");
    }


    public QueueConfigDao(DaoConfig config) {
        super(config);
    }

    public QueueConfigDao(DaoConfig config, TeacherDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No constraint limits the table to one row, so each insert of a new object adds another
        // row with its own _ID.
        db.execSQL("CREATE TABLE " + constraint + "\"QUEUE_CONFIG\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"LOG_QUEUE_URL\" TEXT," + // 1: log_queue_url
                "\"LOG_QUEUE_NAME\" TEXT," + // 2: log_queue_name
                "\"EVENT_QUEUE_URL\" TEXT," + // 3: event_queue_url
                "\"EVENT_QUEUE_NAME\" TEXT);"); // 4: event_queue_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUEUE_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QueueConfig entity) {
        // Clearing first keeps a null URL or name from inheriting the value bound for the previous
        // entity; it goes to SQLite as NULL instead.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String log_queue_url = entity.getLog_queue_url();
        if (log_queue_url != null) {
            // Each field is bound at its ordinal plus one because SQLite parameters are 1-based,
            // so log_queue_url at ordinal 1 goes to parameter 2.
            stmt.bindString(2, log_queue_url);
        }
 
        String log_queue_name = entity.getLog_queue_name();
        if (log_queue_name != null) {
            stmt.bindString(3, log_queue_name);
        }
 
        String event_queue_url = entity.getEvent_queue_url();
        if (event_queue_url != null) {
            stmt.bindString(4, event_queue_url);
        }
 
        String event_queue_name = entity.getEvent_queue_name();
        if (event_queue_name != null) {
            stmt.bindString(5, event_queue_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QueueConfig readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order, and a null check precedes every read so
        // that a NULL column yields null rather than whatever getString returns for it.
        QueueConfig entity = new QueueConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // log_queue_url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // log_queue_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // event_queue_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // event_queue_name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QueueConfig entity, int offset) {
        // Overwrites all five fields of the given object, so it mirrors the row exactly, NULLs
        // included.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLog_queue_url(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLog_queue_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEvent_queue_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEvent_queue_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QueueConfig entity, long rowId) {
        // The inserted row's id becomes _id, so later update and delete calls for this object
        // address that row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QueueConfig entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
