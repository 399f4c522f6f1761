/*
 * Reads and writes PreferenceBook rows (grade, text and value, all TEXT) in the PREFERENCE_BOOK
 * table through AbstractDao. It is built with an AssetsDaoSession rather than the
 * TeacherDaoSession that the notification DAOs take. Writes go through bindValues, reads through
 * readEntity, and updateKeyAfterInsert hands the new row id back to the object; what links them is
 * the column order shared by Properties, createTable, the bind indexes and the cursor offsets.
 */
package com.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alvodex.teacher.database.AssetsDaoSession;
import com.alvodex.teacher.database.model.PreferenceBook;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PREFERENCE_BOOK" of Assets.db: the books of a grade (text) and their value.
 */
public class PreferenceBookDao extends AbstractDao<PreferenceBook, Long> {

    public static final String TABLENAME = "PREFERENCE_BOOK";

    /**
     * Properties of entity PreferenceBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Grade = new Property(1, String.class, "grade", false, "GRADE");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        /**
         * Every column apart from _id is TEXT, so queries built on these properties compare values
         * as strings; for example "10" sorts before "9".
         */
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
    }


    public PreferenceBookDao(DaoConfig config) {
        super(config);
    }

    public PreferenceBookDao(DaoConfig config, AssetsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No UNIQUE or NOT NULL constraint is declared, so the same grade and text can be stored
        // more than once and any of the text columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PREFERENCE_BOOK\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"GRADE\" TEXT," + // 1: grade
                "\"TEXT\" TEXT," + // 2: text
                "\"VALUE\" TEXT);"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREFERENCE_BOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PreferenceBook entity) {
        // Clearing first means a field left null on this entity reaches SQLite as NULL, not as a
        // value still bound from the previous row written with this statement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(2, grade);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PreferenceBook readEntity(Cursor cursor, int offset) {
        // Cursor index k holds column k of this table only when offset is 0; in a join, offset
        // shifts all four reads together.
        PreferenceBook entity = new PreferenceBook( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // grade
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PreferenceBook entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrade(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PreferenceBook entity, long rowId) {
        // Once the row id is set here, an update of the same object finds its row by _ID; before
        // that, get_id() is null.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PreferenceBook entity) {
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
