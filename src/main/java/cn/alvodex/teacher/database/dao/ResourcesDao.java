/*
 * Maps Resource objects to rows of a four-column table through greenDAO's AbstractDao. bindValues
 * fills insert and update statements from the getters, the readEntity overloads build or refresh
 * objects from cursor columns, and updateKeyAfterInsert hands the generated row id back to the
 * object. Only _id constrains the table, so rows repeating the same code and resourceTable can
 * coexist, and insertOrReplace replaces by _id alone. The column order must stay the same in
 * Properties, createTable, the bind indexes and the cursor offsets.
 */
package cn.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alvodex.teacher.database.OnlineTeachDaoSession;
import cn.alvodex.teacher.database.model.Resource;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESOURCES" of OnlineTeach.db: the files of a course (code = file md5,
 * resourceTable = course id, status "0" pending or "1" downloaded).
 */
public class ResourcesDao extends AbstractDao<Resource, Long> {

    public static final String TABLENAME = "RESOURCES";

    /**
     * Properties of entity Resource.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal fixes the column's cursor offset.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property code = new Property(1, String.class, "code", false, "CODE");
        public final static Property resourceTable = new Property(2, String.class, "resourceTable", false, "RESOURCE_TABLE");
        public final static Property status = new Property(3, String.class, "status", false, "STATUS");
    }


    public ResourcesDao(DaoConfig config) {
        super(config);
    }

    public ResourcesDao(DaoConfig config, OnlineTeachDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every data column is TEXT, so queries compare status as a string. AUTOINCREMENT keeps
        // the ids of deleted rows from coming back.
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCES\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CODE\" TEXT," + // 1: code
                "\"RESOURCE_TABLE\" TEXT," + // 2: resourceTable
                "\"STATUS\" TEXT);"); // 3: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Resource entity) {
        // Null getters are skipped below, so clearing first makes those columns NULL rather than
        // the previous entity's binding. Index n binds column n minus one.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String resourceTable = entity.getResourceTable();
        if (resourceTable != null) {
            stmt.bindString(3, resourceTable);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Resource entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String resourceTable = entity.getResourceTable();
        if (resourceTable != null) {
            stmt.bindString(3, resourceTable);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Resource readEntity(Cursor cursor, int offset) {
        // Arguments follow column order (_id, code, resourceTable, status), each null when its
        // column is NULL.
        Resource entity = new Resource( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceTable
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Resource entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceTable(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Resource entity, long rowId) {
        // The row id SQLite generated becomes the entity's key, so calling update or delete on the
        // same object afterwards targets this row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Resource entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Resource entity) {
        // Needs a non-null argument; false means the object was neither stored nor read from the
        // table.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
