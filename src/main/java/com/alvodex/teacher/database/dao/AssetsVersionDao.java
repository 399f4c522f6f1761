/*
 * Converts AssetsVersion objects to rows of ASSETS_VERSION and back. bindValues writes the three
 * fields into an insert or update statement in ordinal order, and the readEntity methods read them
 * back starting at a cursor offset. updateKeyAfterInsert stores the key that SQLite generated. No
 * column but _ID is constrained, so several version rows can exist at once.
 */
package com.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alvodex.teacher.database.AssetsDaoSession;
import com.alvodex.teacher.database.model.AssetsVersion;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ASSETS_VERSION" of Assets.db: the version of the static resources and how far its
 * update got (an AssetsStatus name).
 */
public class AssetsVersionDao extends AbstractDao<AssetsVersion, Long> {

    public static final String TABLENAME = "ASSETS_VERSION";

    /**
     * Properties of entity AssetsVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 2 must match the column order in createTable and the positions used by
         * bindValues and readEntity. Changing one means changing them all in step.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
    }


    public AssetsVersionDao(DaoConfig config) {
        super(config);
    }

    public AssetsVersionDao(DaoConfig config, AssetsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix is added only when ifNotExists is true; without it, creating an
        // existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSETS_VERSION\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"VERSION\" TEXT," + // 1: version
                "\"STATUS\" TEXT);"); // 2: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSETS_VERSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetsVersion entity) {
        // Bindings survive between runs of a reused statement. Clearing them makes a null version
        // or status store NULL instead of the previous row's text.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A set _id is inserted as given, and a null _id lets SQLite generate the key.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            // Parameter index is ordinal plus one: status, ordinal 2, binds at 3.
            stmt.bindString(3, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // For example, with offset 4 the key is read from cursor column 4, and a NULL there gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AssetsVersion readEntity(Cursor cursor, int offset) {
        AssetsVersion entity = new AssetsVersion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AssetsVersion entity, int offset) {
        // Used to refresh an object already in memory: every field is overwritten, and NULL
        // columns become null.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AssetsVersion entity, long rowId) {
        // Writes the generated key into the entity and returns it as the DAO's key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AssetsVersion entity) {
        // The null check lets a null entity produce a null key rather than a NullPointerException.
        if(entity != null) {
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
