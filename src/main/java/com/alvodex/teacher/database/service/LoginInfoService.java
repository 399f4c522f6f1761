/*
 * Wraps the LoginInfo table of the login database behind one lazily created, process-wide
 * instance. getInstance must be called first: it keeps the first Context it receives, gets the
 * session and database handle from TeacherLoginDBUtils, and stores the LoginInfoDao that every
 * instance method forwards to. Lookups and deletes filter either on the _id property or on the
 * separate Id property. clear drops the instance so that the next getInstance call rebuilds it.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.TeacherLoginDBUtils;
import com.alvodex.teacher.database.TeacherLoginDaoSession;
import com.alvodex.teacher.database.dao.LoginInfoDao;
import cn.alvodex.teacher.database.model.LoginInfo;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class LoginInfoService {

    /**
     * Holds the first Context passed to getInstance; later Context arguments are ignored until
     * clear resets this to null.
     */
    private static Context mContext;
    private static LoginInfoService instance;

    private LoginInfoDao dao;

    private SQLiteDatabase db;


    private LoginInfoService() {

    }

    /**
     * Returns the shared instance, building it on the first call or the first call after clear.
     * Once an instance exists the argument is not read, so a second call with a different Context
     * still gets the DAO opened from the first one.
     */
    public static LoginInfoService getInstance(Context context) {
        if (instance == null) {
            instance = new LoginInfoService();
            if (mContext == null)
                mContext = context;
            TeacherLoginDaoSession teacherLoginDaoSession = TeacherLoginDBUtils.getDaoSession(mContext);
            instance.dao = teacherLoginDaoSession.getLoginInfoDao();
            instance.db = TeacherLoginDBUtils.getDb(mContext);
        }
        return instance;
    }

    /**
     * Returns what dao.insert gives back, which in greenDAO is the new row id; an entity whose key
     * is already stored makes the insert fail instead of overwriting it.
     */
    public long insert(LoginInfo loginInfo) {
        return dao.insert(loginInfo);
    }

    public long insertOrReplace(LoginInfo loginInfo) {
        return dao.insertOrReplace(loginInfo);
    }

    /**
     * Stores each entry with its own insertOrReplace call rather than one transaction, so a
     * failure part way through leaves the earlier entries written. Two entries with the same key
     * leave the later one in the table. A null or empty list returns without touching the DAO.
     */
    public void addList(List<LoginInfo> loginInfoList) {
        if (null == loginInfoList || loginInfoList.isEmpty()) return;
        int size = loginInfoList.size();
        for (int i = 0; i < size; i++) {
            LoginInfo loginInfo = loginInfoList.get(i);
            dao.insertOrReplace(loginInfo);
        }
    }

    /**
     * Deletes matching rows in SQL without detaching entities from the session cache, so a later
     * key-based load may still hand back a cached object for a row that is gone.
     */
    public void _delById(int _id) {
        QueryBuilder<LoginInfo> queryBuilder = dao.queryBuilder();
        DeleteQuery<LoginInfo> bd = queryBuilder.where(LoginInfoDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll() {
        dao.deleteAll();
    }

    public void update(LoginInfo loginInfo) {
        dao.update(loginInfo);
    }

    public List<LoginInfo> getAll() {
        QueryBuilder<LoginInfo> qb = dao.queryBuilder();
        List<LoginInfo> list = qb.list();
        return list;
    }

    /**
     * Counts rows whose _id matches the argument: 0 gives false, and 1 or more gives true.
     */
    public boolean isExist(int _id) {
        QueryBuilder<LoginInfo> qb = dao.queryBuilder();
        qb.where(LoginInfoDao.Properties._id.eq(_id));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    public boolean isExistById(String id) {
        QueryBuilder<LoginInfo> qb = dao.queryBuilder();
        qb.where(LoginInfoDao.Properties.Id.eq(id));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    /**
     * unique returns null when no row matches and throws when more than one matches, so callers
     * must handle a null result.
     */
    public LoginInfo display(String _id) {
        QueryBuilder<LoginInfo> qb = dao.queryBuilder();
        qb.where(LoginInfoDao.Properties._id.eq(_id));
        LoginInfo loginInfo = qb.unique();
        return loginInfo;
    }

    public LoginInfo displayById(String id) {
        QueryBuilder<LoginInfo> qb = dao.queryBuilder();
        qb.where(LoginInfoDao.Properties.Id.eq(id));
        LoginInfo loginInfo = qb.unique();
        return loginInfo;
    }

    /**
     * Runs the same delete as _delById, but the _id arrives as a String and is passed to the eq
     * condition unchanged.
     */
    public void delete(String _id) {
        QueryBuilder<LoginInfo> queryBuilder = dao.queryBuilder();
        DeleteQuery<LoginInfo> bd = queryBuilder.where(LoginInfoDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void deleteById(String id) {
        QueryBuilder<LoginInfo> queryBuilder = dao.queryBuilder();
        DeleteQuery<LoginInfo> bd = queryBuilder.where(LoginInfoDao.Properties.Id.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Passes the single entity to greenDAO's InTx variant, so the write runs inside its own
     * database transaction.
     */
    public void insertOrReplaceTx(LoginInfo loginInfo) {
        dao.insertOrReplaceInTx(loginInfo);
    }

    public void updateTx(LoginInfo loginInfo) {
        dao.updateInTx(loginInfo);
    }

    public void insertTx(List<LoginInfo> loginInfoList) {
        dao.insertInTx(loginInfoList);
    }

    /**
     * Writes the whole list in one transaction, unlike addList; an exception ends the transaction
     * without marking it successful, so none of the list is kept.
     */
    public void insertOrReplaceTx(List<LoginInfo> loginInfoList) {
        dao.insertOrReplaceInTx(loginInfoList);
    }

    public void updateTx(List<LoginInfo> loginInfoList) {
        dao.updateInTx(loginInfoList);
    }

    public void deleteTx(List<LoginInfo> loginInfoList) {
        dao.deleteInTx(loginInfoList);
    }

    /**
     * 清理缓存
     */
    public static void clear() {
        // Clears the db handle on the current instance, then drops the instance and the Context.
        // Code that still holds the old instance keeps its old dao reference.
        if (null != instance) {
            instance.db = null;
        }
        instance = null;
        mContext = null;
    }
}
