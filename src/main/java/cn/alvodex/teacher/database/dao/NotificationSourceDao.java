/*
 * Saves NotificationSource objects in NOTIFICATION_SOURCE through greenDAO's AbstractDao, one row
 * per notification. The sender's user id, name and picture address sit beside the notification id
 * that links the row to its notification. createTable's six columns, the Property ordinals, the
 * bind indexes in both bindValues overloads and the cursor offsets in readEntity must stay in
 * step; a column added anywhere but at the end shifts every later index. The generated _ID is the
 * key used by getKey, hasKey and updateKeyAfterInsert. The notification id is only a unique column
 * and is looked up by query.
 */
package cn.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alvodex.teacher.database.TeacherDaoSession;
import cn.alvodex.teacher.database.model.NotificationSource;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATION_SOURCE" of Teacher.db: the user who sent a notification, tagged with
 * its notification id (unique, so a notification synced again replaces its source).
 */
public class NotificationSourceDao extends AbstractDao<NotificationSource, Long> {

    public static final String TABLENAME = "NOTIFICATION_SOURCE";

    /**
     * Properties of entity NotificationSource.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        /**
         * Holds the sender's user id. It is not unique, since the same user can send many
         * notifications.
         */
        public final static Property id = new Property(1, Long.class, "id", false, "ID");
        public final static Property username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property realName = new Property(3, String.class, "realName", false, "REAL_NAME");
        public final static Property figureUrl = new Property(4, String.class, "figureUrl", false, "FIGURE_URL");
        /**
         * Its Java name is notificationId, but it maps entity field notificationid and column
         * NOTIFICATIONID. Code must use Properties.notificationId together with getNotificationid
         * and setNotificationid.
         */
        public final static Property notificationId = new Property(5, String.class, "notificationid", false, "NOTIFICATIONID");
    }


    public NotificationSourceDao(DaoConfig config) {
        super(config);
    }

    public NotificationSourceDao(DaoConfig config, TeacherDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike the other tables here, the UNIQUE constraint sits on the last column,
        // NOTIFICATIONID, and not on ID. A notification can have at most one source row, while a
        // sender can appear in many rows. Rows with a NULL notification id are never treated as
        // duplicates.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_SOURCE\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER," + // 1: id
                "\"USERNAME\" TEXT," + // 2: username
                "\"REAL_NAME\" TEXT," + // 3: realName
                "\"FIGURE_URL\" TEXT," + // 4: figureUrl
                "\"NOTIFICATIONID\" TEXT UNIQUE);"); // 5: notificationid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_SOURCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationSource entity) {
        // Bindings are cleared so that a null field of this entity is written as NULL rather than
        // inherited. Fields go to index ordinal plus one: notificationid, ordinal 5, is bound at
        // 6.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A set _id writes the row under that key; a null _id lets SQLite generate one.
            stmt.bindLong(1, _id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(4, realName);
        }
 
        String figureUrl = entity.getFigureUrl();
        if (figureUrl != null) {
            stmt.bindString(5, figureUrl);
        }
 
        String notificationid = entity.getNotificationid();
        if (notificationid != null) {
            // Binding the notification id last matches its position as the sixth column in
            // createTable.
            stmt.bindString(6, notificationid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationSource entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(4, realName);
        }
 
        String figureUrl = entity.getFigureUrl();
        if (figureUrl != null) {
            stmt.bindString(5, figureUrl);
        }
 
        String notificationid = entity.getNotificationid();
        if (notificationid != null) {
            stmt.bindString(6, notificationid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotificationSource readEntity(Cursor cursor, int offset) {
        // Columns are read from offset in table order: with offset 0, notificationid is column 5;
        // with offset 2, _id is column 2 and notificationid column 7. A NULL column becomes a Java
        // null.
        NotificationSource entity = new NotificationSource( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // realName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // figureUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // notificationid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotificationSource entity, int offset) {
        // Refills an existing object from the cursor, keeping the instance the caller already
        // holds.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRealName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFigureUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNotificationid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NotificationSource entity, long rowId) {
        // Copying the generated key into the entity is what makes hasKey true for it afterwards.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotificationSource entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificationSource entity) {
        // The entity itself must be non-null here, unlike in getKey.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update calls to rewrite a stored source row from the entity.
        return true;
    }
    
}
