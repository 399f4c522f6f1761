/*
 * Maps UserInfo entities to rows of the TEACHER_INFO SQLite table for greenDAO's AbstractDao,
 * which calls the hooks here to write, read and key entities. Each of the 29 columns has one fixed
 * position. Ordinal n in Properties is cursor column offset+n when reading and statement parameter
 * n+1 when writing, so createTable, both bindValues methods and both readEntity methods must keep
 * that order in step. The local _ID column is the primary key: on insert a null _id lets SQLite
 * pick the row id, which updateKeyAfterInsert then copies back into the entity. Nullable wrapper
 * fields map to SQL NULL in both directions, and Booleans are stored as 1 or 0.
 */
package cn.alvodex.teacher.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alvodex.teacher.database.TeacherDaoSession;
import cn.alvodex.teacher.database.model.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "TEACHER_INFO". */
public class TeacherInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * createTable and dropTable write this name inline instead of using the constant, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "TEACHER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 has the primary-key flag set, so greenDAO treats _ID as the entity key;
         * readKey, getKey and hasKey all work with it. The column is INTEGER PRIMARY KEY
         * AUTOINCREMENT, so SQLite supplies the value when it is left null.
         */
        public final static Property underscoreId = new Property(0, Long.class, "_id", true, "_ID");
        /**
         * Id is a separate, non-key column. The table declares it UNIQUE, so a second row with the
         * same non-null ID is rejected, while any number of rows may leave it NULL.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Realname = new Property(4, String.class, "realname", false, "REALNAME");
        public final static Property Catalog = new Property(5, String.class, "catalog", false, "CATALOG");
        public final static Property Email = new Property(6, String.class, "email", false, "EMAIL");
        public final static Property Figure_url = new Property(7, String.class, "figure_url", false, "FIGURE_URL");
        public final static Property Easemob_username = new Property(8, String.class, "easemob_username", false, "EASEMOB_USERNAME");
        public final static Property Easemob_password = new Property(9, String.class, "easemob_password", false, "EASEMOB_PASSWORD");
        /**
         * UpdateTime is held as TEXT rather than as a number, so ordering on it in a query
         * compares strings: "9" sorts after "10".
         */
        public final static Property UpdateTime = new Property(10, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Log_queue_url = new Property(11, String.class, "log_queue_url", false, "LOG_QUEUE_URL");
        public final static Property Log_queue_name = new Property(12, String.class, "log_queue_name", false, "LOG_QUEUE_NAME");
        public final static Property Event_queue_url = new Property(13, String.class, "event_queue_url", false, "EVENT_QUEUE_URL");
        public final static Property Event_queue_name = new Property(14, String.class, "event_queue_name", false, "EVENT_QUEUE_NAME");
        public final static Property Level = new Property(15, Long.class, "level", false, "LEVEL");
        /**
         * Signup_time, unlike UpdateTime, is a Long stored in an INTEGER column, so range queries
         * on it compare numerically.
         */
        public final static Property Signup_time = new Property(16, Long.class, "signup_time", false, "SIGNUP_TIME");
        public final static Property Exp = new Property(17, Long.class, "exp", false, "EXP");
        public final static Property Gem = new Property(18, Long.class, "gem", false, "GEM");
        public final static Property Gold = new Property(19, Long.class, "gold", false, "GOLD");
        public final static Property Score = new Property(20, Long.class, "score", false, "SCORE");
        public final static Property Completed = new Property(21, Long.class, "completed", false, "COMPLETED");
        /**
         * The three Boolean properties (ordinals 22 to 24) live in INTEGER columns. bindValues
         * writes 1 or 0, and readEntity turns any non-zero value back into true.
         */
        public final static Property First_login = new Property(22, Boolean.class, "first_login", false, "FIRST_LOGIN");
        public final static Property Is_certified_teacher = new Property(23, Boolean.class, "is_certified_teacher", false, "IS_CERTIFIED_TEACHER");
        public final static Property Is_star_teacher = new Property(24, Boolean.class, "is_star_teacher", false, "IS_STAR_TEACHER");
        /**
         * Userroles is one TEXT column; whatever structure the value carries is stored and read
         * back as a single string, with no parsing in this class.
         */
        public final static Property Userroles = new Property(25, String.class, "userroles", false, "USERROLES");
        public final static Property Mobile = new Property(26, String.class, "mobile", false, "MOBILE");
        public final static Property Qcloud_identifier = new Property(27, String.class, "qcloud_identifier", false, "QCLOUD_IDENTIFIER");
        public final static Property Qcloud_sign = new Property(28, String.class, "qcloud_sign", false, "QCLOUD_SIGN");
    }


    /**
     * Passes config and session straight to AbstractDao; this class keeps no state of its own and
     * only supplies the column mapping.
     */
    public TeacherInfoDao(DaoConfig config, TeacherDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With the empty prefix, CREATE fails if the table already exists; with "IF NOT EXISTS "
        // the call does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of columns here fixes each column's position in a SELECT *, which must equal
        // the Properties ordinals that readEntity reads by; the trailing comments give that
        // ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_INFO\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: underscoreId
                "\"ID\" INTEGER UNIQUE ," + // 1: Id
                "\"USERNAME\" TEXT," + // 2: Username
                "\"NICKNAME\" TEXT," + // 3: Nickname
                "\"REALNAME\" TEXT," + // 4: Realname
                "\"CATALOG\" TEXT," + // 5: catalog
                "\"EMAIL\" TEXT," + // 6: Email
                "\"FIGURE_URL\" TEXT," + // 7: Figure_url
                "\"EASEMOB_USERNAME\" TEXT," + // 8: Easemob_username
                "\"EASEMOB_PASSWORD\" TEXT," + // 9: Easemob_password
                "\"UPDATE_TIME\" TEXT," + // 10: UpdateTime
                "\"LOG_QUEUE_URL\" TEXT," + // 11: Log_queue_url
                "\"LOG_QUEUE_NAME\" TEXT," + // 12: Log_queue_name
                "\"EVENT_QUEUE_URL\" TEXT," + // 13: Event_queue_url
                "\"EVENT_QUEUE_NAME\" TEXT," + // 14: Event_queue_name
                "\"LEVEL\" INTEGER," + // 15: Level
                "\"SIGNUP_TIME\" INTEGER," + // 16: Signup_time
                "\"EXP\" INTEGER," + // 17: Exp
                "\"GEM\" INTEGER," + // 18: Gem
                "\"GOLD\" INTEGER," + // 19: Gold
                "\"SCORE\" INTEGER," + // 20: Score
                "\"COMPLETED\" INTEGER," + // 21: Completed
                "\"FIRST_LOGIN\" INTEGER," + // 22: First_login
                "\"IS_CERTIFIED_TEACHER\" INTEGER," + // 23: Is_certified_teacher
                "\"IS_STAR_TEACHER\" INTEGER," + // 24: Is_star_teacher
                "\"USERROLES\" TEXT," + // 25: Userroles
                "\"MOBILE\" TEXT," + // 26: Mobile
                "\"QCLOUD_IDENTIFIER\" TEXT," + // 27: Qcloud_identifier
                "\"QCLOUD_SIGN\" TEXT);"); // 28: Qcloud_sign
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without "IF EXISTS ", dropping a table that is not there raises an error from execSQL
        // instead of being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement greenDAO built from Properties, using parameter index
     * ordinal + 1 because SQLite bindings start at 1; for example Email, ordinal 6, goes to index
     * 7. Null fields are skipped, not bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Statements are reused across entities, so old values must be cleared first. Otherwise a
        // field that is null now would keep the previous entity's bound value instead of being
        // written as NULL.
        stmt.clearBindings();
 
        // A null _id leaves parameter 1 unbound and therefore NULL, so an insert lets SQLite
        // assign the next row id.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // A duplicate non-null Id is not caught here; it fails the UNIQUE constraint only when the
        // statement executes.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(2, Id);
        }
 
        String Username = entity.getUsername();
        if (Username != null) {
            stmt.bindString(3, Username);
        }
 
        String Nickname = entity.getNickname();
        if (Nickname != null) {
            stmt.bindString(4, Nickname);
        }
 
        String Realname = entity.getRealname();
        if (Realname != null) {
            stmt.bindString(5, Realname);
        }
 
        String catalog = entity.getCatalog();
        if (catalog != null) {
            stmt.bindString(6, catalog);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(7, Email);
        }
 
        String Figure_url = entity.getFigure_url();
        if (Figure_url != null) {
            stmt.bindString(8, Figure_url);
        }
 
        String Easemob_username = entity.getEasemob_username();
        if (Easemob_username != null) {
            stmt.bindString(9, Easemob_username);
        }
 
        String Easemob_password = entity.getEasemob_password();
        if (Easemob_password != null) {
            stmt.bindString(10, Easemob_password);
        }
 
        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(11, UpdateTime);
        }
 
        String Log_queue_url = entity.getLog_queue_url();
        if (Log_queue_url != null) {
            stmt.bindString(12, Log_queue_url);
        }
 
        String Log_queue_name = entity.getLog_queue_name();
        if (Log_queue_name != null) {
            stmt.bindString(13, Log_queue_name);
        }
 
        String Event_queue_url = entity.getEvent_queue_url();
        if (Event_queue_url != null) {
            stmt.bindString(14, Event_queue_url);
        }
 
        String Event_queue_name = entity.getEvent_queue_name();
        if (Event_queue_name != null) {
            stmt.bindString(15, Event_queue_name);
        }
 
        // Level, Signup_time, Exp, Gem, Gold, Score and Completed bind as 64-bit integers, so any
        // Long value fits the INTEGER column unchanged.
        Long Level = entity.getLevel();
        if (Level != null) {
            stmt.bindLong(16, Level);
        }
 
        Long Signup_time = entity.getSignup_time();
        if (Signup_time != null) {
            stmt.bindLong(17, Signup_time);
        }
 
        Long Exp = entity.getExp();
        if (Exp != null) {
            stmt.bindLong(18, Exp);
        }
 
        Long Gem = entity.getGem();
        if (Gem != null) {
            stmt.bindLong(19, Gem);
        }
 
        Long Gold = entity.getGold();
        if (Gold != null) {
            stmt.bindLong(20, Gold);
        }
 
        Long Score = entity.getScore();
        if (Score != null) {
            stmt.bindLong(21, Score);
        }
 
        Long Completed = entity.getCompleted();
        if (Completed != null) {
            stmt.bindLong(22, Completed);
        }
 
        // SQLite has no boolean type, so the flag becomes 1L or 0L; true here stores 1 at index
        // 23.
        Boolean First_login = entity.getFirst_login();
        if (First_login != null) {
            stmt.bindLong(23, First_login ? 1L: 0L);
        }
 
        Boolean Is_certified_teacher = entity.getIs_certified_teacher();
        if (Is_certified_teacher != null) {
            stmt.bindLong(24, Is_certified_teacher ? 1L: 0L);
        }
 
        Boolean Is_star_teacher = entity.getIs_star_teacher();
        if (Is_star_teacher != null) {
            stmt.bindLong(25, Is_star_teacher ? 1L: 0L);
        }
 
        String Userroles = entity.getUserroles();
        if (Userroles != null) {
            stmt.bindString(26, Userroles);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(27, Mobile);
        }
 
        String Qcloud_identifier = entity.getQcloud_identifier();
        if (Qcloud_identifier != null) {
            stmt.bindString(28, Qcloud_identifier);
        }
 
        // Index 29 is the last parameter and matches the 29th column in createTable; adding a
        // column means extending both bindValues bodies, createTable and both readEntity methods.
        String Qcloud_sign = entity.getQcloud_sign();
        if (Qcloud_sign != null) {
            stmt.bindString(29, Qcloud_sign);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement. The two
     * bodies must change together, or rows written through one path will differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Cleared for the same reason as in the other overload: parameters left unbound after this
        // read as NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(2, Id);
        }
 
        String Username = entity.getUsername();
        if (Username != null) {
            stmt.bindString(3, Username);
        }
 
        String Nickname = entity.getNickname();
        if (Nickname != null) {
            stmt.bindString(4, Nickname);
        }
 
        String Realname = entity.getRealname();
        if (Realname != null) {
            stmt.bindString(5, Realname);
        }
 
        String catalog = entity.getCatalog();
        if (catalog != null) {
            stmt.bindString(6, catalog);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(7, Email);
        }
 
        String Figure_url = entity.getFigure_url();
        if (Figure_url != null) {
            stmt.bindString(8, Figure_url);
        }
 
        String Easemob_username = entity.getEasemob_username();
        if (Easemob_username != null) {
            stmt.bindString(9, Easemob_username);
        }
 
        String Easemob_password = entity.getEasemob_password();
        if (Easemob_password != null) {
            stmt.bindString(10, Easemob_password);
        }
 
        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(11, UpdateTime);
        }
 
        String Log_queue_url = entity.getLog_queue_url();
        if (Log_queue_url != null) {
            stmt.bindString(12, Log_queue_url);
        }
 
        String Log_queue_name = entity.getLog_queue_name();
        if (Log_queue_name != null) {
            stmt.bindString(13, Log_queue_name);
        }
 
        String Event_queue_url = entity.getEvent_queue_url();
        if (Event_queue_url != null) {
            stmt.bindString(14, Event_queue_url);
        }
 
        String Event_queue_name = entity.getEvent_queue_name();
        if (Event_queue_name != null) {
            stmt.bindString(15, Event_queue_name);
        }
 
        Long Level = entity.getLevel();
        if (Level != null) {
            stmt.bindLong(16, Level);
        }
 
        Long Signup_time = entity.getSignup_time();
        if (Signup_time != null) {
            stmt.bindLong(17, Signup_time);
        }
 
        Long Exp = entity.getExp();
        if (Exp != null) {
            stmt.bindLong(18, Exp);
        }
 
        Long Gem = entity.getGem();
        if (Gem != null) {
            stmt.bindLong(19, Gem);
        }
 
        Long Gold = entity.getGold();
        if (Gold != null) {
            stmt.bindLong(20, Gold);
        }
 
        Long Score = entity.getScore();
        if (Score != null) {
            stmt.bindLong(21, Score);
        }
 
        Long Completed = entity.getCompleted();
        if (Completed != null) {
            stmt.bindLong(22, Completed);
        }
 
        Boolean First_login = entity.getFirst_login();
        if (First_login != null) {
            stmt.bindLong(23, First_login ? 1L: 0L);
        }
 
        Boolean Is_certified_teacher = entity.getIs_certified_teacher();
        if (Is_certified_teacher != null) {
            stmt.bindLong(24, Is_certified_teacher ? 1L: 0L);
        }
 
        Boolean Is_star_teacher = entity.getIs_star_teacher();
        if (Is_star_teacher != null) {
            stmt.bindLong(25, Is_star_teacher ? 1L: 0L);
        }
 
        String Userroles = entity.getUserroles();
        if (Userroles != null) {
            stmt.bindString(26, Userroles);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(27, Mobile);
        }
 
        String Qcloud_identifier = entity.getQcloud_identifier();
        if (Qcloud_identifier != null) {
            stmt.bindString(28, Qcloud_identifier);
        }
 
        String Qcloud_sign = entity.getQcloud_sign();
        if (Qcloud_sign != null) {
            stmt.bindString(29, Qcloud_sign);
        }
    }

    /**
     * offset is where this entity's columns begin in the cursor row, 0 for a plain query on this
     * table. isNull is checked first so that a NULL key column yields null instead of whatever
     * getLong returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new UserInfo from columns offset through offset+28 in Properties order. The values
     * go to the constructor by position, so its parameter order must follow the column order. With
     * offset 3, Username comes from column 5 and Qcloud_sign from column 31.
     */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // underscoreId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Realname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // catalog
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Email
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Figure_url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Easemob_username
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Easemob_password
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // UpdateTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Log_queue_url
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Log_queue_name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Event_queue_url
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Event_queue_name
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // Level
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // Signup_time
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // Exp
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // Gem
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // Gold
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // Score
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // Completed
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // First_login
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // Is_certified_teacher
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // Is_star_teacher
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // Userroles
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // Mobile
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // Qcloud_identifier
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // Qcloud_sign
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, setting a field to null wherever
     * the column is NULL, so no earlier value survives a reload.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // _id is reloaded as well, so the entity takes the key of the row it was read from, even
        // if it held a different one.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRealname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCatalog(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFigure_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEasemob_username(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEasemob_password(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLog_queue_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLog_queue_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEvent_queue_url(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEvent_queue_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLevel(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setSignup_time(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setExp(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setGem(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setGold(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setScore(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setCompleted(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        // Any non-zero stored value reads as true, so both 1 and 2 become true and only 0 gives
        // false.
        entity.setFirst_login(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setIs_certified_teacher(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setIs_star_teacher(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setUserroles(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMobile(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setQcloud_identifier(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setQcloud_sign(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /**
     * Runs after an insert with the row id SQLite returned. Storing it in _id lets later updates
     * and deletes address this row; if SQLite assigns 42, _id becomes 42 and getKey returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Null-tolerant: a null entity gives a null key instead of an exception. An entity whose _id
     * is still null also yields null.
     */
    @Override
    public Long getKey(UserInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so entity must not be null. A false result
     * means no _id has been set yet.
     */
    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true tells AbstractDao that instances may be changed in place, which
     * updateKeyAfterInsert and the three-argument readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
