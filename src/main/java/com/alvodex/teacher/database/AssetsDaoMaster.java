/*
 * Defines schema version 1 of the assets database with five tables and ties it to greenDAO. The
 * helper creates every table when the file is new, and the master registers each DAO class so that
 * sessions can build their DAOs from the shared config map. AssetsDBUtils opens the database
 * through DevOpenHelper and then wraps the open database in this master.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alvodex.teacher.database.dao.AssetsFilesDao;
import com.alvodex.teacher.database.dao.AssetsVersionDao;
import com.alvodex.teacher.database.dao.PreferenceBookDao;
import com.alvodex.teacher.database.dao.PreferenceDifficultyDao;
import com.alvodex.teacher.database.dao.PreferenceGradeDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class AssetsDaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        AssetsVersionDao.createTable(db, ifNotExists);
        AssetsFilesDao.createTable(db, ifNotExists);
        PreferenceDifficultyDao.createTable(db, ifNotExists);
        PreferenceGradeDao.createTable(db, ifNotExists);
        PreferenceBookDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        AssetsVersionDao.dropTable(db, ifExists);
        AssetsFilesDao.dropTable(db, ifExists);
        PreferenceDifficultyDao.dropTable(db, ifExists);
        PreferenceGradeDao.dropTable(db, ifExists);
        PreferenceBookDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passing SCHEMA_VERSION makes SQLiteOpenHelper call onCreate for a new file and
            // onUpgrade when an existing file carries an older version number.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a freshly created database, so no table can already exist
            // when false is passed.
            createAllTables(db, false);
        }
    }
    
    /** Only logs the upgrade; existing tables are kept. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");

        }
    }

    /**
     * Each registerDaoClass call adds a DaoConfig for that DAO to daoConfigMap. AssetsDaoSession
     * looks these configs up by class, so a DAO left out here would make its lookup return null
     * and the session constructor throw.
     */
    public AssetsDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AssetsVersionDao.class);
        registerDaoClass(AssetsFilesDao.class);
        registerDaoClass(PreferenceDifficultyDao.class);
        registerDaoClass(PreferenceGradeDao.class);
        registerDaoClass(PreferenceBookDao.class);
    }

    @Override
    public AssetsDaoSession newSession() {
        // Session scope gives each new session its own identity cache, so an entity loaded twice
        // by key within that session comes back as the same object.
        return new AssetsDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AssetsDaoSession newSession(IdentityScopeType type) {
        return new AssetsDaoSession(db, type, daoConfigMap);
    }

}
