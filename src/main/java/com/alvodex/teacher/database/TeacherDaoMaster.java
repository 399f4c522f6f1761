/*
 * Defines schema version 3 of the teacher database, which covers the TeacherInfo, QueueConfig,
 * NotificationTarget, NotificationSource and Notification tables. createAllTables and
 * dropAllTables walk the five DAOs in the same order. OpenHelper creates every table when the file
 * is new, and DevOpenHelper brings older files up to date. The constructor registers the five DAO
 * classes so that newSession can hand their configs to a TeacherDaoSession, which builds the DAOs
 * themselves.
 */
package com.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alvodex.teacher.database.dao.NotificationDao;
import com.alvodex.teacher.database.dao.NotificationSourceDao;
import com.alvodex.teacher.database.dao.NotificationTargetDao;
import com.alvodex.teacher.database.dao.QueueConfigDao;
import com.alvodex.teacher.database.dao.TeacherInfoDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * 组管理类，添加每个实体类的信息
 * This DAO contains not only plain DAO objects but also a so called DaoMaster. The DaoMaster is the base
 * class for accessing data using DAOs. You can have multiple sessions using the same DaoMaster.
 *
 * Define your entity related code in com.alvodex.teacher.database.dao.
 */
public class TeacherDaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this value with the version stored in the file. Raising it makes
     * the next open call onUpgrade, so the upgrade step in DevOpenHelper has to produce the new
     * table layout.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        TeacherInfoDao.createTable(db, ifNotExists);
        QueueConfigDao.createTable(db, ifNotExists);
        NotificationTargetDao.createTable(db, ifNotExists);
        NotificationSourceDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        TeacherInfoDao.dropTable(db, ifExists);
        QueueConfigDao.dropTable(db, ifExists);
        NotificationTargetDao.dropTable(db, ifExists);
        NotificationSourceDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false gives plain CREATE TABLE statements; onCreate only runs for a database
            // that has no stored version, so none of the tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** Upgrades to the current schema by adding the TeacherInfo mobile column. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        //升级
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // newVersion is the SCHEMA_VERSION this helper passed to its superclass, so the test
            // holds on each upgrade, whatever the old version was.
            if (newVersion == SCHEMA_VERSION) {
                try {
                    // With ifNotExists set to true, this adds TEACHER_INFO only where the old file
                    // lacked it. A freshly created table already has the Mobile column, so the
                    // ALTER below then fails, and its empty catch lets the upgrade finish.
                    TeacherInfoDao.createTable(db, true);
                } catch (Exception e) {
                }
                try {
                    db.execSQL("ALTER TABLE TEACHER_INFO ADD COLUMN '" +
                            TeacherInfoDao.Properties.Mobile.columnName + "'" + " TEXT" + ";");
                } catch (Exception e) {
                }
            }
        }
    }

    public TeacherDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TeacherInfoDao.class);
        registerDaoClass(QueueConfigDao.class);
        registerDaoClass(NotificationTargetDao.class);
        registerDaoClass(NotificationSourceDao.class);
        registerDaoClass(NotificationDao.class);
    }
    
    @Override
    public TeacherDaoSession newSession() {
        return new TeacherDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public TeacherDaoSession newSession(IdentityScopeType type) {
        return new TeacherDaoSession(db, type, daoConfigMap);
    }
    
}
