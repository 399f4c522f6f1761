/*
 * greenDAO master for the single EMChatUser table. The static helpers create or drop it,
 * OpenHelper builds it when the file is new, and DevOpenHelper drops and recreates it whenever the
 * stored version is lower, discarding its rows. The constructor registers the DAO so newSession
 * can pass its config to each session.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alvodex.teacher.database.dao.EMChatUserDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Schema of Emsemob.db (greenDAO 2): EMChatUser. Version and table are those of EMChatDaoMaster,
 * the greenDAO 3 master of a file of the same name.
 */
public class EmsemobDaoMaster extends AbstractDaoMaster {

    /**
     * Compared by SQLiteOpenHelper with the file's stored version; a lower stored number calls
     * onUpgrade, a higher one onDowngrade, which throws by default.
     */
    public static final int SCHEMA_VERSION = 20;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        EMChatUserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        EMChatUserDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because it supplies no onUpgrade; a concrete subclass must choose the migration.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Only a file with no schema reaches here, so no IF NOT EXISTS is used.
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
            // IF EXISTS lets the upgrade continue when the table is already gone, and onCreate
            // then recreates it empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public EmsemobDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Adds the DAO's config to daoConfigMap, the map both newSession overloads pass on.
        registerDaoClass(EMChatUserDao.class);
    }

    @Override
    public EmsemobDaoSession newSession() {
        // Session scope keeps one entity object per row inside that session.
        return new EmsemobDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public EmsemobDaoSession newSession(IdentityScopeType type) {
        return new EmsemobDaoSession(db, type, daoConfigMap);
    }

}
