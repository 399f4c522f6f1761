/*
 * Maps CourseUpdate objects to rows of COURSE_UPDATE through greenDAO's AbstractDao. createTable
 * fixes the column order, the two bindValues overloads copy an entity into a write statement in
 * that order, and readKey and readEntity read a cursor row back in the same order. Any new column
 * must therefore change createTable, the Property ordinals, the bind indexes (ordinal plus one)
 * and the cursor offsets together. After an insert, updateKeyAfterInsert writes the new row id
 * back into the entity, and hasKey then reports it as stored.
 */
package cn.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alvodex.teacher.database.TeacherDaoSession;
import cn.alvodex.teacher.database.model.CourseUpdate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_UPDATE" of Teacher.db: the last known lastModified of each course id.
 */
public class CourseUpdateDao extends AbstractDao<CourseUpdate, Long> {

    public static final String TABLENAME = "COURSE_UPDATE";

    /**
     * Properties of entity CourseUpdate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property id = new Property(1, String.class, "id", false, "ID");
        public final static Property lastModified = new Property(2, Long.class, "lastModified", false, "LAST_MODIFIED");
    }


    public CourseUpdateDao(DaoConfig config) {
        super(config);
    }

    public CourseUpdateDao(DaoConfig config, TeacherDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because ID is UNIQUE, a plain insert of a second row for the same course id fails with a
        // constraint error. SQLite still accepts any number of rows whose ID is NULL, since NULLs
        // never collide in a UNIQUE column.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_UPDATE\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" TEXT UNIQUE ," + // 1: id
                "\"LAST_MODIFIED\" INTEGER);"); // 2: lastModified
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_UPDATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseUpdate entity) {
        // The statement is reused across entities, so its bindings are cleared first. A field that
        // is null now is then left unbound and written as NULL, rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // When _id is set, the row is written under that key; when it is null, SQLite picks
            // the next row id.
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Long lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindLong(3, lastModified);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseUpdate entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Long lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindLong(3, lastModified);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseUpdate readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset: with offset 3, _id comes from column 3, id from 4
        // and lastModified from 5. A NULL column becomes a Java null, not 0.
        CourseUpdate entity = new CourseUpdate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // lastModified
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseUpdate entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastModified(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseUpdate entity, long rowId) {
        // Storing the row id ties the object to its row, so a later update or delete reaches the
        // right record.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseUpdate entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseUpdate entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
