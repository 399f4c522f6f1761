/*
 * Maps NotificationTarget objects to rows of a three-column SQLite table through greenDAO's
 * AbstractDao. The base class calls bindValues to fill insert and update statements, readKey and
 * readEntity to turn cursor rows back into objects, and updateKeyAfterInsert to copy the new row
 * id into the entity. Properties, createTable, the bind indexes and the cursor offsets all rely on
 * the same column positions, so all four must change together.
 */
package cn.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alvodex.teacher.database.TeacherDaoSession;
import cn.alvodex.teacher.database.model.NotificationTarget;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATION_TARGET" of Teacher.db: the target of a notification, tagged with its
 * notification id (unique, so a notification synced again replaces its target).
 */
public class NotificationTargetDao extends AbstractDao<NotificationTarget, Long> {

    public static final String TABLENAME = "NOTIFICATION_TARGET";

    /**
     * Properties of entity NotificationTarget.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal equals the column's position in createTable
         * and the cursor offset readEntity adds, and its bind index is the ordinal plus one.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property id = new Property(1, Long.class, "id", false, "ID");
        public final static Property notificationId = new Property(2, String.class, "notificationid", false, "NOTIFICATIONID");
    }


    public NotificationTargetDao(DaoConfig config) {
        super(config);
    }

    public NotificationTargetDao(DaoConfig config, TeacherDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps row ids from being reused after deletes. Under UNIQUE, a plain
        // insert with an existing notificationid fails, while insertOrReplace deletes the old row
        // and writes a new one. Rows with a NULL notificationid never conflict, since SQLite
        // treats NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_TARGET\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER," + // 1: id
                "\"NOTIFICATIONID\" TEXT UNIQUE);"); // 2: notificationid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_TARGET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationTarget entity) {
        // Statements are reused and null fields below are skipped rather than bound, so clearing
        // first turns them into SQL NULL instead of keeping the previous entity's value. A null
        // _id therefore lets SQLite pick the row id.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String notificationid = entity.getNotificationid();
        if (notificationid != null) {
            stmt.bindString(3, notificationid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationTarget entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String notificationid = entity.getNotificationid();
        if (notificationid != null) {
            stmt.bindString(3, notificationid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which is nonzero when
        // the row is part of a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotificationTarget readEntity(Cursor cursor, int offset) {
        NotificationTarget entity = new NotificationTarget( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // notificationid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotificationTarget entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNotificationid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NotificationTarget entity, long rowId) {
        // Copies the generated row id into the entity, e.g. rowId 7 makes get_id() return 7, so
        // later update or delete calls find the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotificationTarget entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificationTarget entity) {
        // Unlike getKey, this dereferences entity, so the argument must be non-null; a null _id
        // means the entity was never inserted.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
