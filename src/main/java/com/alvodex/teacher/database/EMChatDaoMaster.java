/*
 * Defines a schema of one table, the one EMChatUserDao creates, at version 20, and builds sessions
 * over it. OpenHelper creates the table in a new file. DevOpenHelper handles an upgrade by
 * dropping the table and creating it again. The master registers the DAO class so that
 * daoConfigMap holds its config, and every session it creates is built from that map.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvodex.teacher.database.entity.EMChatUserDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class EMChatDaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes DevOpenHelper run onUpgrade on existing files, which empties the
     * user table.
     */
    public static final int SCHEMA_VERSION = 20;

    public static void createAllTables(Database db, boolean ifNotExists) {
        EMChatUserDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        EMChatUserDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means no IF NOT EXISTS; this runs for a new file or right after dropAllTables,
            // so the table is absent either way.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps a missing table from failing the drop; onCreate then rebuilds it
            // empty, with no data carried over.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public EMChatDaoMaster(SQLiteDatabase db) {
        // Wraps the Android handle in greenDAO's Database interface and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public EMChatDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration puts EMChatUserDao's config into daoConfigMap; EMChatDaoSession reads that
        // entry and would get null without it.
        registerDaoClass(EMChatUserDao.class);
    }

    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }

    public EMChatDaoSession createSession() {
        // Session scope caches loaded entities by key for the life of the returned session.
        return new EMChatDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public EMChatDaoSession createSession(IdentityScopeType type) {
        return new EMChatDaoSession(db, type, daoConfigMap);
    }

}
