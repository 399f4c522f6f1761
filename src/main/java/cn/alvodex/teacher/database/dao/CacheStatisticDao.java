/*
 * Maps CacheStatistic objects to rows of CACHE_STATISTIC and back, for greenDAO's AbstractDao.
 * createTable and dropTable set up the schema. The two bindValues methods fill insert and update
 * statements, readKey and readEntity rebuild objects from cursor rows, and updateKeyAfterInsert
 * stores the new row id. All of them depend on one column order: property ordinal n is cursor
 * column offset+n and statement parameter n+1.
 */
package cn.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alvodex.teacher.database.ConfigDaoSession;
import cn.alvodex.teacher.database.model.CacheStatistic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CACHE_STATISTIC" of Config.db: cached JSON (info) kept under a lookup key (type)
 * until it has been sent.
 */
public class CacheStatisticDao extends AbstractDao<CacheStatistic, Long> {

    /**
     * Table name matching the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CACHE_STATISTIC";

    /**
     * Properties of entity CacheStatistic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals and column names must match the column order in createTable and the positions
         * read in readEntity; reordering one means reordering all.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property courseid = new Property(2, String.class, "courseid", false, "COURSEID");
        public final static Property info = new Property(3, String.class, "info", false, "INFO");
        public final static Property status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property uuid = new Property(5, String.class, "uuid", false, "UUID");
        public final static Property user_type = new Property(6, String.class, "user_type", false, "USER_TYPE");
        public final static Property sort_letters = new Property(7, String.class, "sort_letters", false, "SORT_LETTERS");
    }


    /**
     * Builds the DAO without a session.
     */
    public CacheStatisticDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO bound to a ConfigDaoSession.
     */
    public CacheStatisticDao(DaoConfig config, ConfigDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating the table on a database that already has it does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_STATISTIC\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TYPE\" TEXT," + // 1: type
                "\"COURSEID\" TEXT," + // 2: courseid
                "\"INFO\" TEXT," + // 3: info
                "\"STATUS\" TEXT," + // 4: status
                "\"UUID\" TEXT," + // 5: uuid
                "\"USER_TYPE\" TEXT," + // 6: user_type
                "\"SORT_LETTERS\" TEXT);"); // 7: sort_letters
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_STATISTIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheStatistic entity) {
        // Statements are reused, so old bindings are cleared first; a null field then stays
        // unbound and is written as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id is left unbound, so SQLite assigns the next AUTOINCREMENT value on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String type = entity.getType();
        if (type != null) {
            // Parameter index is the property ordinal plus one, since SQL parameters start at 1:
            // type (ordinal 1) binds at 2.
            stmt.bindString(2, type);
        }
 
        String courseid = entity.getCourseid();
        if (courseid != null) {
            stmt.bindString(3, courseid);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(4, info);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(6, uuid);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(7, user_type);
        }
 
        String sort_letters = entity.getSort_letters();
        if (sort_letters != null) {
            stmt.bindString(8, sort_letters);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheStatistic entity) {
        // This twin for the platform SQLiteStatement must bind the same indexes as the
        // DatabaseStatement version above.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String courseid = entity.getCourseid();
        if (courseid != null) {
            stmt.bindString(3, courseid);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(4, info);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(6, uuid);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(7, user_type);
        }
 
        String sort_letters = entity.getSort_letters();
        if (sort_letters != null) {
            stmt.bindString(8, sort_letters);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; a NULL _ID gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CacheStatistic readEntity(Cursor cursor, int offset) {
        // Every column is read at offset plus its ordinal, and a NULL column becomes null rather
        // than an empty string.
        CacheStatistic entity = new CacheStatistic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // info
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uuid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sort_letters
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CacheStatistic entity, int offset) {
        // Refreshes an existing object in place, with the same column positions as the constructor
        // path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUuid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSort_letters(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CacheStatistic entity, long rowId) {
        // Writes the new row id back into the entity, so later update or delete calls find its
        // row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CacheStatistic entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CacheStatistic entity) {
        // Unlike getKey, this reads the entity without a null check, so the entity must not be
        // null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on these entities.
        return true;
    }
    
}
