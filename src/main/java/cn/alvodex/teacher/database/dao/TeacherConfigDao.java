/*
 * Maps TeacherConfig objects to a four-column table of text values through greenDAO's AbstractDao,
 * which calls bindValues for writes, readKey and readEntity for reads, and updateKeyAfterInsert to
 * record the generated id. The table has no constraint on TYPE and KEY together, so keeping one
 * row per pair is up to callers, which look the pair up before writing. Properties, createTable,
 * the bind indexes and the cursor offsets all share the same column positions.
 */
package cn.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alvodex.teacher.database.ConfigDaoSession;
import cn.alvodex.teacher.database.model.TeacherConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEACHER_CONFIG" of Config.db: one text value per (type, key) pair.
 */
public class TeacherConfigDao extends AbstractDao<TeacherConfig, Long> {

    public static final String TABLENAME = "TEACHER_CONFIG";

    /**
     * Properties of entity TeacherConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Lookups filter on type and key with eq conditions. The ordinals must match the column
         * order in createTable.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property key = new Property(2, String.class, "key", false, "KEY");
        public final static Property value = new Property(3, String.class, "value", false, "VALUE");
    }


    public TeacherConfigDao(DaoConfig config) {
        super(config);
    }

    public TeacherConfigDao(DaoConfig config, ConfigDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The double quotes let names such as KEY serve as columns without being read as SQL
        // keywords.
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_CONFIG\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TYPE\" TEXT," + // 1: type
                "\"KEY\" TEXT," + // 2: key
                "\"VALUE\" TEXT);"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeacherConfig entity) {
        // Clearing is needed because a null field is left unbound; without it, the value bound for
        // the previous entity would be written again.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeacherConfig entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column is returned as null, so a missing key stays distinguishable from a
        // real id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TeacherConfig readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, in the order _id, type, key, value.
        TeacherConfig entity = new TeacherConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TeacherConfig entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TeacherConfig entity, long rowId) {
        // The new row's id is stored back, so saving the same object again replaces that row
        // rather than adding another.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TeacherConfig entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeacherConfig entity) {
        // Needs a non-null entity; a null _id marks an object not yet inserted.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
