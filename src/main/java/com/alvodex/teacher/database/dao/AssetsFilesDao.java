/*
 * Converts AssetsFiles objects to rows of ASSETS_FILES and back for greenDAO. createTable and
 * dropTable manage the table, bindValues fills the insert and update statements, and the two
 * readEntity methods rebuild objects from cursor rows. The field order is shared by all of them:
 * the Properties ordinal n is cursor column offset+n and statement parameter n+1. SQLite chooses
 * the key on insert, and updateKeyAfterInsert writes it back so later updates and deletes can find
 * the row.
 */
package com.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alvodex.teacher.database.AssetsDaoSession;
import com.alvodex.teacher.database.model.AssetsFiles;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ASSETS_FILES" of Assets.db: one static resource file with its md5; status "0" means
 * it must be downloaded again, "1" that it is current.
 */
public class AssetsFilesDao extends AbstractDao<AssetsFiles, Long> {

    public static final String TABLENAME = "ASSETS_FILES";

    /**
     * Properties of entity AssetsFiles.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only _id is marked as the primary key; file, md5 and status carry no constraint, so the
         * same file may appear in several rows.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property File = new Property(1, String.class, "file", false, "FILE");
        public final static Property Md5 = new Property(2, String.class, "md5", false, "MD5");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
    }


    public AssetsFilesDao(DaoConfig config) {
        super(config);
    }

    public AssetsFilesDao(DaoConfig config, AssetsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, creating over an existing table does nothing instead of
        // throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSETS_FILES\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"FILE\" TEXT," + // 1: file
                "\"MD5\" TEXT," + // 2: md5
                "\"STATUS\" TEXT);"); // 3: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSETS_FILES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetsFiles entity) {
        // greenDAO reuses this statement. Clearing it first means every field skipped below is
        // stored as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // When _id is null, SQLite picks the key. With AUTOINCREMENT that key is larger than any
        // id the table has ever held, so the id of a deleted row is not handed out again.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(2, file);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(3, md5);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            // status is parameter 4 although its ordinal is 3, because SQLiteStatement parameters
            // count from 1 while cursor columns count from 0.
            stmt.bindString(4, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. A NULL key comes back as
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AssetsFiles readEntity(Cursor cursor, int offset) {
        AssetsFiles entity = new AssetsFiles( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // file
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // md5
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AssetsFiles entity, int offset) {
        // Overwrites every field of an existing object, NULL columns included, so the object ends
        // up matching the row exactly.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMd5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AssetsFiles entity, long rowId) {
        // rowId is the key SQLite assigned during the insert; storing it in the entity links the
        // object to its row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AssetsFiles entity) {
        // A null entity yields a null key instead of throwing.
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
