/*
 * Persists LoginRecord objects in LOGIN_RECORD, the one table here tied to ServerDaoSession rather
 * than TeacherDaoSession. As in the other DAOs, createTable's column order, the Property ordinals,
 * the bind indexes and the cursor offsets must stay aligned. bindValues feeds inserts and updates,
 * readEntity and readKey turn cursor rows back into objects, and updateKeyAfterInsert records the
 * generated key on the saved entity.
 */
package cn.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alvodex.teacher.database.ServerDaoSession;
import cn.alvodex.teacher.database.model.LoginRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOGIN_RECORD" of Server.db. ID (the user id) is unique, so saving an account again
 * with insertOrReplace replaces its row, and the new row gets the highest RowId (the latest login).
 */
public class LoginRecordDao extends AbstractDao<LoginRecord, Long> {

    public static final String TABLENAME = "LOGIN_RECORD";

    /**
     * Properties of entity LoginRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Though named RowId, this property maps entity field _id and column _ID, so queries must
         * refer to it as Properties.RowId.
         */
        public final static Property RowId = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property id = new Property(1, Long.class, "id", false, "ID");
        public final static Property username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property password = new Property(3, String.class, "password", false, "PASSWORD");
    }


    public LoginRecordDao(DaoConfig config) {
        super(config);
    }

    public LoginRecordDao(DaoConfig config, ServerDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means SQLite never hands out a row id that was used before, even one freed
        // when a row was replaced. A fresh insert therefore always gets a larger _ID than every
        // earlier row.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_RECORD\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER UNIQUE ," + // 1: id
                "\"USERNAME\" TEXT," + // 2: username
                "\"PASSWORD\" TEXT);"); // 3: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginRecord entity) {
        // Clearing first matters because the statement is reused. A null username or password
        // stays unbound and is written as NULL, not left over from the last record.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // When the entity still carries its old _id, that value is bound and the row is
            // written under its old key, so it gets no new, higher _ID. Only a null _id gets a
            // newly generated one.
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
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginRecord entity) {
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
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LoginRecord readEntity(Cursor cursor, int offset) {
        // Values are read from offset onward in table order: with offset 4, _id is column 4, id
        // column 5, username column 6 and password column 7.
        LoginRecord entity = new LoginRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // password
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginRecord entity, int offset) {
        // Updates an existing object field by field from the cursor, keeping the same instance.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LoginRecord entity, long rowId) {
        // After this call hasKey returns true, so the entity counts as stored from then on.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoginRecord entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginRecord entity) {
        // Requires a non-null entity; getKey alone handles null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
