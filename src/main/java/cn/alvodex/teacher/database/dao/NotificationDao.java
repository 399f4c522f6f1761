/*
 * Reads and writes Notification2 objects in NOTIFICATION through greenDAO's AbstractDao.
 * createTable defines the four columns, bindValues writes an entity's fields to them at index
 * ordinal plus one, and readEntity reads them back from a cursor at the given offset. The two
 * bindValues overloads must stay identical, and the column order must match in every method. The
 * generated _ID, not the text ID, is the key greenDAO loads, updates and deletes by.
 */
package cn.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alvodex.teacher.database.TeacherDaoSession;
import cn.alvodex.teacher.database.model.Notification2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATION" of Teacher.db (entity Notification2). ID is the notification uuid;
 * NotificationManager2 also reads this table by name.
 */
public class NotificationDao extends AbstractDao<Notification2, Long> {

    public static final String TABLENAME = "NOTIFICATION";

    /**
     * Properties of entity Notification2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        /**
         * Maps the text ID column, not the primary key, so lookups by this value go through a
         * query rather than a load by key.
         */
        public final static Property id = new Property(1, String.class, "id", false, "ID");
        public final static Property type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property body = new Property(3, String.class, "body", false, "BODY");
    }


    public NotificationDao(DaoConfig config) {
        super(config);
    }

    public NotificationDao(DaoConfig config, TeacherDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is UNIQUE, so a second plain insert with the same notification id fails. Replacing it
        // through an INSERT OR REPLACE deletes the old row and writes a new one instead.
        // Notifications with a NULL ID never conflict.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" TEXT UNIQUE ," + // 1: id
                "\"TYPE\" TEXT," + // 2: type
                "\"BODY\" TEXT);"); // 3: body
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Notification2 entity) {
        // Clearing first keeps one entity's values from carrying into the next. A null type or
        // body is left unbound and stored as NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A set _id writes to that exact key; a null _id lets SQLite assign one.
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(4, body);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Notification2 entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(4, body);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Notification2 readEntity(Cursor cursor, int offset) {
        // With offset 0, body is column 3; with offset 5, _id is column 5 and body column 8. NULL
        // columns become Java nulls.
        Notification2 entity = new Notification2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // body
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Notification2 entity, int offset) {
        // Overwrites all four fields of the given object, so callers holding that instance see the
        // re-read values.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBody(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Notification2 entity, long rowId) {
        // Writing the new row id back lets the same object be updated or deleted afterwards.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Notification2 entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Notification2 entity) {
        // Dereferences the entity, so null is not accepted here as it is in getKey.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update calls rewrite a stored notification from the entity.
        return true;
    }
    
}
