/*
 * Declares the greenDAO schema built around the single LoginRecord table. The static helpers
 * create or drop that table, and OpenHelper creates it when the database file is first made. The
 * master registers LoginRecordDao so that every session it opens can copy that DAO's
 * configuration. The usual order is: a helper opens the SQLiteDatabase, the master wraps it, then
 * newSession hands out DAOs that share that connection.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alvodex.teacher.database.dao.LoginRecordDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Schema of Server.db (greenDAO 2): LoginRecord, the accounts offered on the login screen.
 */
public class ServerDaoMaster extends AbstractDaoMaster {

    /**
     * Passed to SQLiteOpenHelper as the expected version. A file stored at version 19 and opened
     * with 20 triggers onUpgrade(db, 19, 20).
     */
    public static final int SCHEMA_VERSION = 20;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        LoginRecordDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        LoginRecordDao.dropTable(db, ifExists);
    }

    /**
     * Left abstract because SQLiteOpenHelper still requires an onUpgrade; each subclass decides
     * what a version change does.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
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
            // The table is dropped before onCreate runs because onCreate creates without IF NOT
            // EXISTS and would fail on a table that still exists. ifExists is true so that a
            // missing table does not abort the upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public ServerDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // This fills daoConfigMap, and newSession passes that map on to the session, which reads
        // the LoginRecordDao entry from it. Registration must therefore come before any session is
        // made.
        registerDaoClass(LoginRecordDao.class);
    }

    @Override
    public ServerDaoSession newSession() {
        return new ServerDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public ServerDaoSession newSession(IdentityScopeType type) {
        return new ServerDaoSession(db, type, daoConfigMap);
    }

}
