/*
 * Maps TeacherInfo objects to rows of one SQLite table through the greenDAO 2 AbstractDao base
 * class. Properties gives each field an ordinal, a Java type and a column name. createTable builds
 * the columns in that same order, bindValues writes an entity into a compiled insert or update
 * statement, and the two readEntity methods turn a cursor row back into an entity. Every method
 * relies on one shared ordering: property ordinal n is column n in CREATE TABLE, cursor column
 * offset+n and statement parameter n+1. After an insert the base class calls updateKeyAfterInsert,
 * and it calls getKey whenever it needs an entity's identity, which is always the _id column.
 */
package com.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alvodex.teacher.database.TeacherDaoSession;
import com.alvodex.teacher.database.model.TeacherInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TEACHER_INFO" of Teacher.db (schema 3). MOBILE is the column that
 * TeacherDaoMaster.DevOpenHelper adds to databases of older versions.
 */
public class TeacherInfoDao extends AbstractDao<TeacherInfo, Long> {

    /**
     * The same table name is also written literally into the createTable and dropTable SQL, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "TEACHER_INFO";

    /**
     * Properties of entity TeacherInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key column and the key type of the DAO; it holds the SQLite row id that
         * updateKeyAfterInsert copies back into the entity.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        /**
         * Id is an ordinary column, not the key. createTable declares it UNIQUE, so inserting a
         * second row with the same non-null id fails with a constraint error, while any number of
         * rows may leave it NULL.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Realname = new Property(4, String.class, "realname", false, "REALNAME");
        public final static Property Catalog = new Property(5, String.class, "catalog", false, "CATALOG");
        public final static Property Email = new Property(6, String.class, "email", false, "EMAIL");
        public final static Property Figure_url = new Property(7, String.class, "figure_url", false, "FIGURE_URL");
        public final static Property Level = new Property(8, Long.class, "level", false, "LEVEL");
        public final static Property Exp = new Property(9, Long.class, "exp", false, "EXP");
        public final static Property Gem = new Property(10, Long.class, "gem", false, "GEM");
        public final static Property Gold = new Property(11, Long.class, "gold", false, "GOLD");
        public final static Property Completed = new Property(12, Long.class, "completed", false, "COMPLETED");
        /**
         * The entity keeps a Boolean, but the column is an INTEGER; bindValues writes 1 or 0 and
         * readEntity turns a non-zero value back into true.
         */
        public final static Property First_login = new Property(13, Boolean.class, "first_login", false, "FIRST_LOGIN");
        public final static Property Score = new Property(14, Long.class, "score", false, "SCORE");
        public final static Property Easemob_username = new Property(15, String.class, "easemob_username", false, "EASEMOB_USERNAME");
        public final static Property Easemob_password = new Property(16, String.class, "easemob_password", false, "EASEMOB_PASSWORD");
        public final static Property UpdateTime = new Property(17, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Log_queue_url = new Property(18, String.class, "log_queue_url", false, "LOG_QUEUE_URL");
        public final static Property Log_queue_name = new Property(19, String.class, "log_queue_name", false, "LOG_QUEUE_NAME");
        public final static Property Event_queue_url = new Property(20, String.class, "event_queue_url", false, "EVENT_QUEUE_URL");
        public final static Property Event_queue_name = new Property(21, String.class, "event_queue_name", false, "EVENT_QUEUE_NAME");
        /**
         * The highest ordinal. A new column must be appended after it, with the same ordinal, in
         * createTable, bindValues and both readEntity methods.
         */
        public final static Property Mobile = new Property(22, String.class, "mobile", false, "MOBILE");
    }


    /**
     * Builds the DAO from its configuration alone, with no session attached.
     */
    public TeacherInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the TeacherDaoSession to AbstractDao, which keeps the DAO tied to that session.
     */
    public TeacherInfoDao(DaoConfig config, TeacherDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running this on a database that already has the table does
        // nothing; with it false, execSQL throws SQLException when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _ID is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new key when parameter 1
        // is NULL, and because of AUTOINCREMENT it never reuses the key of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_INFO\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER UNIQUE ," + // 1: id
                "\"USERNAME\" TEXT," + // 2: username
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"REALNAME\" TEXT," + // 4: realname
                "\"CATALOG\" TEXT," + // 5: catalog
                "\"EMAIL\" TEXT," + // 6: email
                "\"FIGURE_URL\" TEXT," + // 7: figure_url
                "\"LEVEL\" INTEGER," + // 8: level
                "\"EXP\" INTEGER," + // 9: exp
                "\"GEM\" INTEGER," + // 10: gem
                "\"GOLD\" INTEGER," + // 11: gold
                "\"COMPLETED\" INTEGER," + // 12: completed
                "\"FIRST_LOGIN\" INTEGER," + // 13: first_login
                "\"SCORE\" INTEGER," + // 14: score
                "\"EASEMOB_USERNAME\" TEXT," + // 15: easemob_username
                "\"EASEMOB_PASSWORD\" TEXT," + // 16: easemob_password
                "\"UPDATE_TIME\" TEXT," + // 17: updateTime
                "\"LOG_QUEUE_URL\" TEXT," + // 18: log_queue_url
                "\"LOG_QUEUE_NAME\" TEXT," + // 19: log_queue_name
                "\"EVENT_QUEUE_URL\" TEXT," + // 20: event_queue_url
                "\"EVENT_QUEUE_NAME\" TEXT," + // 21: event_queue_name
                "\"MOBILE\" TEXT);"); // 22: mobile
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, a missing table is not an error; with it false, execSQL throws
        // SQLException when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeacherInfo entity) {
        // greenDAO reuses compiled statements, and null fields below are skipped rather than
        // bound. Clearing first resets every parameter to NULL; without it, a null field would
        // silently keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null _id leaves parameter 1 NULL, which makes SQLite generate the key on insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // Parameter indexes are one-based, so each field binds at its ordinal plus one; id,
        // ordinal 1, binds at 2.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(5, realname);
        }
 
        String catalog = entity.getCatalog();
        if (catalog != null) {
            stmt.bindString(6, catalog);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
 
        String figure_url = entity.getFigure_url();
        if (figure_url != null) {
            stmt.bindString(8, figure_url);
        }
 
        Long level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(9, level);
        }
 
        Long exp = entity.getExp();
        if (exp != null) {
            stmt.bindLong(10, exp);
        }
 
        Long gem = entity.getGem();
        if (gem != null) {
            stmt.bindLong(11, gem);
        }
 
        Long gold = entity.getGold();
        if (gold != null) {
            stmt.bindLong(12, gold);
        }
 
        Long completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindLong(13, completed);
        }
 
        // true becomes 1L and false becomes 0L, while a null Boolean leaves the column NULL, so
        // all three states survive a round trip.
        Boolean first_login = entity.getFirst_login();
        if (first_login != null) {
            stmt.bindLong(14, first_login ? 1L: 0L);
        }
 
        Long score = entity.getScore();
        if (score != null) {
            stmt.bindLong(15, score);
        }
 
        String easemob_username = entity.getEasemob_username();
        if (easemob_username != null) {
            stmt.bindString(16, easemob_username);
        }
 
        String easemob_password = entity.getEasemob_password();
        if (easemob_password != null) {
            stmt.bindString(17, easemob_password);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(18, updateTime);
        }
 
        String log_queue_url = entity.getLog_queue_url();
        if (log_queue_url != null) {
            stmt.bindString(19, log_queue_url);
        }
 
        String log_queue_name = entity.getLog_queue_name();
        if (log_queue_name != null) {
            stmt.bindString(20, log_queue_name);
        }
 
        String event_queue_url = entity.getEvent_queue_url();
        if (event_queue_url != null) {
            stmt.bindString(21, event_queue_url);
        }
 
        String event_queue_name = entity.getEvent_queue_name();
        if (event_queue_name != null) {
            stmt.bindString(22, event_queue_name);
        }
 
        // The last binding, at parameter 23 for ordinal 22; it must stay in step with the column
        // count of createTable.
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(23, mobile);
        }
    }

    /**
     * Reads only the key column, at the given offset, and returns null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is the cursor index of the _id column, so the same method works when the entity's
     * columns do not start at index 0. Each column is tested with isNull first because
     * Cursor.getLong does not yield null for a NULL column; without the test a missing number
     * would come back as a value instead of null.
     */
    @Override
    public TeacherInfo readEntity(Cursor cursor, int offset) {
        // The arguments must follow the TeacherInfo constructor's parameter order, which matches
        // the ordinals. first_login reads a stored 1 as true and 0 as false; any non-zero value
        // counts as true.
        TeacherInfo entity = new TeacherInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // realname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // catalog
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // email
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // figure_url
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // level
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // exp
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // gem
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // gold
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // completed
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // first_login
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // score
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // easemob_username
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // easemob_password
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // updateTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // log_queue_url
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // log_queue_name
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // event_queue_url
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // event_queue_name
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // mobile
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, including setting null where the column is
     * NULL, so no value from the entity's earlier state survives the refresh.
     */
    @Override
    public void readEntity(Cursor cursor, TeacherInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRealname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCatalog(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFigure_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLevel(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setExp(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setGem(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setGold(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setCompleted(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        // Same conversion as in the constructor call above: a stored 1 gives true, 0 gives false
        // and NULL gives null.
        entity.setFirst_login(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setScore(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setEasemob_username(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEasemob_password(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpdateTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLog_queue_url(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLog_queue_name(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEvent_queue_url(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEvent_queue_name(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMobile(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /**
     * Copies the new row id into the entity, so a later update or delete of the same object finds
     * its row, and returns it as the key. For example, if 41 is the largest key ever used, the
     * insert gets rowId 42 and the entity's _id becomes 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(TeacherInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Gives null both for a null entity and for an entity that has not been inserted yet, since
     * its _id is still null.
     */
    @Override
    public Long getKey(TeacherInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Returning true lets the base class write fresh column values into entity objects that
     * already exist, as the three-argument readEntity does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
