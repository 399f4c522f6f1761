/*
 * Holds one DAO for the teacher profile table and offers saving, lookup by teacher id and deleting
 * all rows. getInstance binds the DAO on first use, and reset drops the instance so the next call
 * binds again.
 */
package cn.alvodex.teacher.database.helper;

import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.TeacherDaoSession;
import cn.alvodex.teacher.database.TeacherDatabase;
import cn.alvodex.teacher.database.dao.TeacherInfoDao;
import cn.alvodex.teacher.database.model.UserInfo;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Lazily created singleton over the TEACHER_INFO table of the teacher database, which holds the
 * profile of the logged-in teacher.
 */
public class TeacherInfoManager {
    private static TeacherInfoManager manager;

    private SQLiteDatabase database;
    private TeacherInfoDao teacherInfoDao;

    private TeacherInfoManager() {
    }

    /**
     * The DAO comes from the teacher database's session; it is fetched once and kept until reset.
     */
    public static TeacherInfoManager getInstance() {
        if (manager == null) {
            manager = new TeacherInfoManager();
            TeacherDaoSession daoSession = TeacherDatabase.getDaoSession(CustomApplication.getAppContext());
            manager.teacherInfoDao = daoSession.getTeacherInfoDao();
            manager.database = TeacherDatabase.getDatabase(CustomApplication.getAppContext());
        }
        return manager;
    }

    /**
     * The next getInstance after this builds a fresh instance on the then-current database.
     */
    public static void reset() {
        if (manager != null) {
            manager.database = null;
        }
        manager = null;
    }

    /**
     * ID is unique, so a profile parsed again from the server (no _id yet) replaces the stored row
     * of the same teacher.
     */
    public void save(UserInfo info) {
        // A null profile is ignored and never reaches the DAO.
        if (info != null) {
            teacherInfoDao.insertOrReplace(info);
        }
    }

    /**
     * 根据教师id查询，没有记录时返回null
     */
    public UserInfo getTeacherInfo(String teacherId) {
        QueryBuilder<UserInfo> queryBuilder = teacherInfoDao.queryBuilder();
        // The id is compared as a string against the Id column, and limit 1 stops unique from
        // throwing if several rows share it.
        queryBuilder.where(TeacherInfoDao.Properties.Id.eq(teacherId));
        queryBuilder.limit(1);
        return queryBuilder.unique();
    }

    /**
     * 删除所有教师信息
     */
    public void clear() {
        // Removes every stored profile, not only the current teacher's.
        teacherInfoDao.deleteAll();
    }
}
