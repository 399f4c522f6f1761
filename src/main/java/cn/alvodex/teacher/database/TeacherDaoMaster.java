/*
 * Registers the six teacher-database DAO classes with greenDAO under schema version 21 and hands
 * out sessions built from the resulting config map. createTables and dropTables run each DAO's
 * create or drop statement in the same fixed order. DaoOpenHelper creates the tables on a fresh
 * database, and DevOpenHelper upgrades by dropping every table and recreating it, so stored rows
 * do not survive a version change. Each constructor registers every DAO class before any session
 * is made, because TeacherDaoSession clones its configs out of daoConfigMap.
 */
package cn.alvodex.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.alvodex.teacher.database.dao.CourseUpdateDao;
import cn.alvodex.teacher.database.dao.LoginInfoDao;
import cn.alvodex.teacher.database.dao.NotificationDao;
import cn.alvodex.teacher.database.dao.NotificationSourceDao;
import cn.alvodex.teacher.database.dao.NotificationTargetDao;
import cn.alvodex.teacher.database.dao.TeacherInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class TeacherDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to DatabaseOpenHelper. Raising it makes an existing
     * database go through onUpgrade, which under DevOpenHelper empties all six tables.
     */
    public static final int SCHEMA_VERSION = 21;

    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }

    /**
     * With ifNotExists true, each CREATE TABLE tolerates a table that already exists. onCreate
     * passes false because a brand-new database has no tables yet.
     */
    public static void createTables(Database db, boolean ifNotExists) {
        LoginInfoDao.createTable(db, ifNotExists);
        TeacherInfoDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        CourseUpdateDao.createTable(db, ifNotExists);
        NotificationTargetDao.createTable(db, ifNotExists);
        NotificationSourceDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, missing tables are skipped instead of failing the drop.
     */
    public static void dropTables(Database db, boolean ifExists) {
        LoginInfoDao.dropTable(db, ifExists);
        TeacherInfoDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        CourseUpdateDao.dropTable(db, ifExists);
        NotificationTargetDao.dropTable(db, ifExists);
        NotificationSourceDao.dropTable(db, ifExists);
    }

    public static class DevOpenHelper extends DaoOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * For example, moving from 20 to 21 drops all six tables and then rebuilds them empty
         * through onCreate.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Leaves onUpgrade to subclasses and pins the helper's version to SCHEMA_VERSION.
     */
    public static abstract class DaoOpenHelper extends DatabaseOpenHelper {
        public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createTables(db, false);
        }
    }

    public TeacherDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call adds a DaoConfig to daoConfigMap. TeacherDaoSession looks up all
     * six by class, so an entry missing here would give a null config there and a
     * NullPointerException on clone.
     */
    public TeacherDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LoginInfoDao.class);
        registerDaoClass(TeacherInfoDao.class);
        registerDaoClass(NotificationDao.class);
        registerDaoClass(CourseUpdateDao.class);
        registerDaoClass(NotificationTargetDao.class);
        registerDaoClass(NotificationSourceDao.class);
    }

    /**
     * With IdentityScopeType.Session, entities loaded through this session are cached per session,
     * so repeated loads by the same key return the same object.
     */
    public TeacherDaoSession createSession() {
        return new TeacherDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public TeacherDaoSession createSession(IdentityScopeType type) {
        return new TeacherDaoSession(db, type, daoConfigMap);
    }

}
