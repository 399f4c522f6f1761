/*
 * greenDAO master for the online-teaching database with the CourseList and Resources tables. The
 * static helpers create or drop both, OpenHelper ties SQLiteOpenHelper to SCHEMA_VERSION and
 * creates them on a fresh file, and DevOpenHelper drops and recreates them on any version rise,
 * losing their rows. The constructor registers both DAOs on an open database so newSession can
 * give sessions their configs.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alvodex.teacher.database.dao.CourseListDao;
import com.alvodex.teacher.database.dao.ResourcesDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Schema of OnlineTeach.db (greenDAO 2): CourseList and Resources. Version and tables are those of
 * the cn OnlineTeachDaoMaster, which opens a file of the same name.
 */
public class OnlineTeachDaoMaster extends AbstractDaoMaster {

    /**
     * Read by SQLiteOpenHelper: a stored version below this calls onUpgrade, one above it calls
     * onDowngrade, which SQLiteOpenHelper rejects by default.
     */
    public static final int SCHEMA_VERSION = 20;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CourseListDao.createTable(db, ifNotExists);
        ResourcesDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CourseListDao.dropTable(db, ifExists);
        ResourcesDao.dropTable(db, ifExists);
    }

    /**
     * Abstract since onUpgrade stays unimplemented; a subclass must provide the migration.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate fires only when the file has no schema, so creating without IF NOT EXISTS
            // is expected to succeed.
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
            // Dropping with IF EXISTS tolerates a table already gone, and onCreate then leaves
            // both tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public OnlineTeachDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap; a DAO not registered here can't be reached from any
        // session.
        registerDaoClass(CourseListDao.class);
        registerDaoClass(ResourcesDao.class);
    }

    @Override
    public OnlineTeachDaoSession newSession() {
        // Session identity scope maps each row to one entity object for the session's lifetime.
        return new OnlineTeachDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public OnlineTeachDaoSession newSession(IdentityScopeType type) {
        return new OnlineTeachDaoSession(db, type, daoConfigMap);
    }

}
