/*
 * greenDAO master for the course database with three tables. The static helpers create or drop
 * them in one fixed order, and OpenHelper binds SQLiteOpenHelper to SCHEMA_VERSION and creates
 * them on a new file. DevOpenHelper answers a version rise by dropping and recreating everything,
 * erasing stored courses. The constructor registers all three DAOs so that newSession can build
 * sessions over them.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alvodex.teacher.database.dao.CourseCatalogDao;
import com.alvodex.teacher.database.dao.CourseInfoDao;
import com.alvodex.teacher.database.dao.CourseUpdateDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Schema of Course.db (greenDAO 2): CourseInfo, CourseCatalog and CourseUpdate.
 */
public class CourseDaoMaster extends AbstractDaoMaster {

    /**
     * At 1, onUpgrade never runs until this number rises; a file already stored at a higher
     * version makes SQLiteOpenHelper call onDowngrade, which throws by default.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CourseInfoDao.createTable(db, ifNotExists);
        CourseCatalogDao.createTable(db, ifNotExists);
        CourseUpdateDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CourseInfoDao.dropTable(db, ifExists);
        CourseCatalogDao.dropTable(db, ifExists);
        CourseUpdateDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because onUpgrade is left to subclasses such as DevOpenHelper.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Reached only for a brand-new file, so the CREATE statements run without IF NOT
            // EXISTS.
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
            // IF EXISTS keeps a missing table from failing the drop; the onCreate call after it
            // leaves three empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public CourseDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds to daoConfigMap, which the sessions receive; a DAO left out here
        // is absent from every session.
        registerDaoClass(CourseInfoDao.class);
        registerDaoClass(CourseCatalogDao.class);
        registerDaoClass(CourseUpdateDao.class);
    }

    @Override
    public CourseDaoSession newSession() {
        // The session identity scope returns the same entity object for a row each time it is
        // loaded within one session.
        return new CourseDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public CourseDaoSession newSession(IdentityScopeType type) {
        return new CourseDaoSession(db, type, daoConfigMap);
    }

}
