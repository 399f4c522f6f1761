/*
 * Converts EMChatUser objects to and from rows of the EMCHAT_USER table, which has _ID as an
 * autoincrement integer key and eleven nullable TEXT columns. AbstractDao drives the methods here.
 * Inserts and updates go through bindValues, and inserts then pass the new row id to
 * updateKeyAfterInsert. Queries build entities with readEntity, either as new objects or by
 * refilling an existing one in place. Every column sits at the same position in Properties, the
 * CREATE TABLE text, bindValues and both readEntity methods, and the generated code depends on
 * that shared order.
 */
package com.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alvodex.teacher.database.EmsemobDaoSession;
import com.alvodex.teacher.database.model.EMChatUser;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO 2 DAO for table "EMCHAT_USER" of Emsemob.db (entity EMChatUser). The greenDAO 3 session
 * EMChatDaoSession uses com.alvodex.teacher.database.entity.EMChatUserDao, which keeps the same
 * table for ChatUser.
 */
public class EMChatUserDao extends AbstractDao<EMChatUser, Long> {

    public static final String TABLENAME = "EMCHAT_USER";

    /**
     * Properties of entity EMChatUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, Java type, field name, primary-key flag and column name.
         * Ordinals 0 to 11 match the column positions created by createTable, and only _id is
         * flagged as key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Real_name = new Property(4, String.class, "real_name", false, "REAL_NAME");
        public final static Property Figure_url = new Property(5, String.class, "figure_url", false, "FIGURE_URL");
        public final static Property Easemob_username = new Property(6, String.class, "easemob_username", false, "EASEMOB_USERNAME");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Friend_from = new Property(8, String.class, "friend_from", false, "FRIEND_FROM");
        public final static Property Alias = new Property(9, String.class, "alias", false, "ALIAS");
        public final static Property Sort_letters = new Property(10, String.class, "sort_letters", false, "SORT_LETTERS");
        public final static Property User_type = new Property(11, String.class, "user_type", false, "USER_TYPE");
    }


    /**
     * Builds the DAO without a session. The other constructor also hands the EmsemobDaoSession to
     * the base class.
     */
    public EMChatUserDao(DaoConfig config) {
        super(config);
    }

    public EMChatUserDao(DaoConfig config, EmsemobDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An ifNotExists of true adds "IF NOT EXISTS " (with its trailing space), so creating the
        // table on an existing database does not throw. With false, an existing table causes an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides _ID has a constraint. Several rows may share the same ID or
        // EASEMOB_USERNAME, so a lookup by either can return more than one row.
        db.execSQL("CREATE TABLE " + constraint + "\"EMCHAT_USER\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" TEXT," + // 1: id
                "\"USERNAME\" TEXT," + // 2: username
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"REAL_NAME\" TEXT," + // 4: real_name
                "\"FIGURE_URL\" TEXT," + // 5: figure_url
                "\"EASEMOB_USERNAME\" TEXT," + // 6: easemob_username
                "\"TYPE\" TEXT," + // 7: type
                "\"FRIEND_FROM\" TEXT," + // 8: friend_from
                "\"ALIAS\" TEXT," + // 9: alias
                "\"SORT_LETTERS\" TEXT," + // 10: sort_letters
                "\"USER_TYPE\" TEXT);"); // 11: user_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // the drop is silent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMCHAT_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EMChatUser entity) {
        // Any field that is null below leaves its slot unbound. Clearing first makes that slot
        // NULL instead of a value left from the previous entity bound to a reused statement.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one higher than the Properties ordinal: _id (ordinal 0) binds
        // at 1 and user_type (ordinal 11) binds at 12.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String real_name = entity.getReal_name();
        if (real_name != null) {
            stmt.bindString(5, real_name);
        }
 
        String figure_url = entity.getFigure_url();
        if (figure_url != null) {
            stmt.bindString(6, figure_url);
        }
 
        String easemob_username = entity.getEasemob_username();
        if (easemob_username != null) {
            stmt.bindString(7, easemob_username);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String friend_from = entity.getFriend_from();
        if (friend_from != null) {
            stmt.bindString(9, friend_from);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(10, alias);
        }
 
        String sort_letters = entity.getSort_letters();
        if (sort_letters != null) {
            stmt.bindString(11, sort_letters);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(12, user_type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in column offset + 0. A caller whose cursor puts other columns first passes
        // their count as offset; for example, offset 5 reads _ID from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EMChatUser readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read. A NULL column therefore becomes
        // null in the entity instead of whatever getLong or getString would return for it.
        EMChatUser entity = new EMChatUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // real_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // figure_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // easemob_username
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // friend_from
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // alias
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sort_letters
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // user_type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EMChatUser entity, int offset) {
        // Refills an existing instance field by field, as the base class does when refreshing an
        // entity. Every field is overwritten, so a NULL column clears a value the entity held
        // before.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReal_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFigure_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEasemob_username(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFriend_from(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAlias(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSort_letters(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUser_type(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EMChatUser entity, long rowId) {
        // _ID is an INTEGER PRIMARY KEY, so the insert's rowid is the new _id. Writing it back
        // lets later update, delete and refresh calls address this row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EMChatUser entity) {
        // Returns null both for a null entity and for one that was never inserted, whose _id is
        // still null.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh on these entities, because
        // their key field can be written.
        return true;
    }
    
}
