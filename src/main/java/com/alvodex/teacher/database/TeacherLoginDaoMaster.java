/*
 * Schema master for a database holding only the LoginInfo table. Static helpers create or drop
 * that table, OpenHelper creates it on first open, and DevOpenHelper rebuilds it on any version
 * change. The constructor registers LoginInfoDao so that TeacherLoginDaoSession can look up and
 * clone its configuration. Callers open a helper, wrap the resulting SQLiteDatabase in this
 * master, and then call newSession.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alvodex.teacher.database.dao.LoginInfoDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Schema of alvodex_teacher.db (greenDAO 2): LoginInfo.
 */
public class TeacherLoginDaoMaster extends AbstractDaoMaster {

    /**
     * Still at 1, so onUpgrade only runs after this number is raised above the version recorded in
     * an existing file.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        LoginInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        LoginInfoDao.dropTable(db, ifExists);
    }

    /**
     * SQLiteOpenHelper demands onUpgrade, which this class does not supply, so it cannot be used
     * directly.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false, so this only succeeds when the table is absent, as on a
            // brand-new file or right after dropAllTables.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored LoginInfo row is lost here. The drop has to precede onCreate, or the
            // plain CREATE TABLE would fail.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public TeacherLoginDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Without this entry, the session's daoConfigMap.get(LoginInfoDao.class) would return null
        // and the clone call there would throw.
        registerDaoClass(LoginInfoDao.class);
    }

    @Override
    public TeacherLoginDaoSession newSession() {
        return new TeacherLoginDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public TeacherLoginDaoSession newSession(IdentityScopeType type) {
        return new TeacherLoginDaoSession(db, type, daoConfigMap);
    }

}
