/*
 * Converts CourseInfo objects to rows of COURSE_INFO, a two-column table with a generated _id and
 * a unique text id. bindValues fills statements in ordinal order, and readKey and readEntity read
 * the same order back from a cursor offset. updateKeyAfterInsert records the key that SQLite chose
 * on insert.
 */
package com.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alvodex.teacher.database.CourseDaoSession;
import com.alvodex.teacher.database.model.CourseInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COURSE_INFO" of Course.db: the ids of the courses stored on this device.
 */
public class CourseInfoDao extends AbstractDao<CourseInfo, Long> {

    public static final String TABLENAME = "COURSE_INFO";

    /**
     * Properties of entity CourseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column and ordinal 1 the unique text id; the other methods address
         * columns by these positions.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
    }


    public CourseInfoDao(DaoConfig config) {
        super(config);
    }

    public CourseInfoDao(DaoConfig config, CourseDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE on ID makes a second plain insert of the same id fail. An INSERT OR REPLACE
        // instead removes the existing row, and with a null _id the replacement gets a new key.
        // Several rows may hold a NULL id.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_INFO\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" TEXT UNIQUE);"); // 1: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseInfo entity) {
        // Reused statements keep old bindings unless cleared; after clearing, an unbound id is
        // stored as NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // Binding a non-null _id inserts or updates that exact key; leaving it unbound lets SQLite
        // assign one.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseInfo readEntity(Cursor cursor, int offset) {
        CourseInfo entity = new CourseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseInfo entity, int offset) {
        // Updates an existing object in place from the row at offset, overwriting both fields.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseInfo entity, long rowId) {
        // Copies the assigned row id into the entity so that key-based updates and deletes find
        // the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseInfo entity) {
        if(entity != null) {
            // Returns null for a null entity instead of throwing.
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
