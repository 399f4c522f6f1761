/*
 * Stores LoginInfo objects in LOGIN_INFO through greenDAO's AbstractDao, with one Property per
 * column. The createTable column order, the Property ordinals, the 1-based bind indexes in
 * bindValues and the cursor offsets in readEntity all describe the same five positions, so they
 * must change together. The two bindValues overloads are identical copies, one for greenDAO's
 * DatabaseStatement wrapper and one for Android's SQLiteStatement, and any edit has to go into
 * both. Entities read back from a cursor carry their _id, which getKey, hasKey and
 * updateKeyAfterInsert use to tie each object to its row.
 */
package cn.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alvodex.teacher.database.TeacherDaoSession;
import cn.alvodex.teacher.database.model.LoginInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOGIN_INFO" of Teacher.db (the login answer: id, code, msg, token).
 */
public class LoginInfoDao extends AbstractDao<LoginInfo, Long> {

    public static final String TABLENAME = "LOGIN_INFO";

    /**
     * Properties of entity LoginInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key; the other properties pass false.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property id = new Property(1, Long.class, "id", false, "ID");
        public final static Property code = new Property(2, String.class, "code", false, "CODE");
        public final static Property msg = new Property(3, String.class, "msg", false, "MSG");
        public final static Property token = new Property(4, String.class, "token", false, "TOKEN");
    }


    public LoginInfoDao(DaoConfig config) {
        super(config);
    }

    public LoginInfoDao(DaoConfig config, TeacherDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is UNIQUE, so two rows may not share the same server-side id. Rows with a NULL ID are
        // exempt, because SQLite treats NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_INFO\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER UNIQUE ," + // 1: id
                "\"CODE\" TEXT," + // 2: code
                "\"MSG\" TEXT," + // 3: msg
                "\"TOKEN\" TEXT);"); // 4: token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginInfo entity) {
        // Fields are bound at their ordinal plus one: token, ordinal 4, goes to index 5. Clearing
        // first means an unbound null field is written as NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A bound _id makes the write use that exact key; a null _id lets SQLite assign one.
            stmt.bindLong(1, _id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(4, msg);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(4, msg);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LoginInfo readEntity(Cursor cursor, int offset) {
        // With offset 0, _id is column 0 and token column 4; with offset 2, they are columns 2 and
        // 6. Every NULL column becomes a Java null.
        LoginInfo entity = new LoginInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // token
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginInfo entity, int offset) {
        // Fills an existing object in place instead of building a new one, so a caller's reference
        // stays valid after a re-read.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LoginInfo entity, long rowId) {
        // Copies the generated key into the entity so later updates and deletes address this row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoginInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginInfo entity) {
        // Null-checks only the key, not the entity, so passing null throws.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls to rewrite an existing row from the entity's fields.
        return true;
    }
    
}
