/*
 * Keeps PreferenceGrade objects in PREFERENCE_GRADE, a table of an auto-numbered _ID and one TEXT
 * value, opened under the AssetsDaoSession. Objects go in through bindValues and come out through
 * readEntity, with updateKeyAfterInsert tying an inserted object to its row. The two columns sit
 * at ordinals 0 and 1, are bound at parameters 1 and 2, and are read at offset and offset + 1.
 */
package com.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alvodex.teacher.database.AssetsDaoSession;
import com.alvodex.teacher.database.model.PreferenceGrade;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PREFERENCE_GRADE" of Assets.db: the grade values of the preference settings.
 */
public class PreferenceGradeDao extends AbstractDao<PreferenceGrade, Long> {

    public static final String TABLENAME = "PREFERENCE_GRADE";

    /**
     * Properties of entity PreferenceGrade.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        /**
         * Value is a String property, so a grade stored as "10" and one stored as "9" compare as
         * text in queries, and "10" sorts first.
         */
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }


    public PreferenceGradeDao(DaoConfig config) {
        super(config);
    }

    public PreferenceGradeDao(DaoConfig config, AssetsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing ifNotExists as false makes execSQL throw if the table already exists; true lets
        // repeated setup runs pass.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PREFERENCE_GRADE\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"VALUE\" TEXT);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREFERENCE_GRADE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PreferenceGrade entity) {
        // The reused statement keeps its old bindings until cleared, and an unbound value reaches
        // SQLite as NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // In a joined query, offset points past the other table's columns, so _ID is read there
        // rather than at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PreferenceGrade readEntity(Cursor cursor, int offset) {
        PreferenceGrade entity = new PreferenceGrade( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PreferenceGrade entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PreferenceGrade entity, long rowId) {
        // Writing the row id back lets a later update or delete of this object address the new
        // row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PreferenceGrade entity) {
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
