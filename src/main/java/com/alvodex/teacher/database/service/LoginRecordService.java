/*
 * Wraps the LoginRecord table of the server database, which it reaches through ServerDBUtils,
 * behind one lazily created shared instance. getInstance has to run before any instance method,
 * because it fills in the dao that every method forwards to. Besides the usual insert, update,
 * lookup and delete calls keyed on _id or Id, the class can fetch the record with the highest _id
 * or look a record up by Username. clear discards the instance so the next getInstance reopens it
 * from the Context given then.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.ServerDBUtils;
import com.alvodex.teacher.database.ServerDaoSession;
import com.alvodex.teacher.database.dao.LoginRecordDao;
import cn.alvodex.teacher.database.model.LoginRecord;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class LoginRecordService {

    /**
     * Keeps the first Context seen by getInstance until clear sets it back to null.
     */
    private static Context mContext;
    private static LoginRecordService instance;

    private LoginRecordDao dao;

    private SQLiteDatabase db;


    private LoginRecordService() {

    }

    /**
     * Builds the instance only while none exists; afterwards the context argument has no effect,
     * so every caller shares the dao built from the first Context.
     */
    public static LoginRecordService getInstance(Context context) {
        if (instance == null) {
            instance = new LoginRecordService();
            if (mContext == null)
                mContext = context;
            ServerDaoSession serverDaoSession = ServerDBUtils.getDaoSession(mContext);
            instance.dao = serverDaoSession.getLoginRecordDao();
            instance.db = ServerDBUtils.getDb(mContext);
        }
        return instance;
    }

    public long insert(LoginRecord loginRecord) {
        return dao.insert(loginRecord);
    }

    public long insertOrReplace(LoginRecord loginRecord) {
        return dao.insertOrReplace(loginRecord);
    }

    /**
     * Each entry is written by a separate insertOrReplace, so a list of 3 where the third fails
     * still leaves the first 2 stored; matching keys let later entries overwrite earlier ones.
     */
    public void addList(List<LoginRecord> loginRecordList) {
        if (null == loginRecordList || loginRecordList.isEmpty()) return;
        int size = loginRecordList.size();
        for (int i = 0; i < size; i++) {
            LoginRecord loginRecord = loginRecordList.get(i);
            dao.insertOrReplace(loginRecord);
        }
    }

    /**
     * The delete runs in SQL and leaves entities in the session cache attached, so objects loaded
     * earlier are not evicted.
     */
    public void _delById(int _id) {
        QueryBuilder<LoginRecord> queryBuilder = dao.queryBuilder();
        DeleteQuery<LoginRecord> bd = queryBuilder.where(LoginRecordDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll() {
        dao.deleteAll();
    }

    public void update(LoginRecord loginRecord) {
        dao.update(loginRecord);
    }

    public List<LoginRecord> getAll() {
        QueryBuilder<LoginRecord> qb = dao.queryBuilder();
        List<LoginRecord> list = qb.list();
        return list;
    }

    /**
     * True when the count of rows with this _id is above 0.
     */
    public boolean isExist(int _id) {
        QueryBuilder<LoginRecord> qb = dao.queryBuilder();
        qb.where(LoginRecordDao.Properties._id.eq(_id));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    public boolean isExistById(String id) {
        QueryBuilder<LoginRecord> qb = dao.queryBuilder();
        qb.where(LoginRecordDao.Properties.Id.eq(id));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    /**
     * Looks the row up by _id; this gives null when there is no match and throws when the match is
     * not unique.
     */
    public LoginRecord display(String _id) {
        QueryBuilder<LoginRecord> qb = dao.queryBuilder();
        qb.where(LoginRecordDao.Properties._id.eq(_id));
        LoginRecord loginRecord = qb.unique();
        return loginRecord;
    }

    public LoginRecord displayById(String id) {
        QueryBuilder<LoginRecord> qb = dao.queryBuilder();
        qb.where(LoginRecordDao.Properties.Id.eq(id));
        LoginRecord loginRecord = qb.unique();
        return loginRecord;
    }

    public void delete(String _id) {
        QueryBuilder<LoginRecord> queryBuilder = dao.queryBuilder();
        DeleteQuery<LoginRecord> bd = queryBuilder.where(LoginRecordDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void deleteById(String id) {
        QueryBuilder<LoginRecord> queryBuilder = dao.queryBuilder();
        DeleteQuery<LoginRecord> bd = queryBuilder.where(LoginRecordDao.Properties.Id.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Runs the single-entity insert-or-replace inside a transaction of its own.
     */
    public void insertOrReplaceTx(LoginRecord loginRecord) {
        dao.insertOrReplaceInTx(loginRecord);
    }

    public void updateTx(LoginRecord loginRecord) {
        dao.updateInTx(loginRecord);
    }

    public void insertTx(List<LoginRecord> loginRecordList) {
        dao.insertInTx(loginRecordList);
    }

    /**
     * Runs the whole list in one transaction, so a failure on any entity leaves none of the list
     * stored.
     */
    public void insertOrReplaceTx(List<LoginRecord> loginRecordList) {
        dao.insertOrReplaceInTx(loginRecordList);
    }

    public void updateTx(List<LoginRecord> loginRecordList) {
        dao.updateInTx(loginRecordList);
    }

    public void deleteTx(List<LoginRecord> loginRecordList) {
        dao.deleteInTx(loginRecordList);
    }

    /**
     * 清理缓存
     */
    public static void clear() {
        // Clears the db handle, the instance and the Context, so the next getInstance opens the
        // DAO again through ServerDBUtils.
        if (null != instance) {
            instance.db = null;
        }
        instance = null;
        mContext = null;
    }

    /**
     * Sorts on _id descending and keeps one row, so among rows with _id 3, 5 and 7 it returns 7,
     * and it returns null on an empty table. limit(1) keeps unique from throwing when the table
     * holds several rows.
     */
    public LoginRecord lastRecord(){
        QueryBuilder<LoginRecord> qb = dao.queryBuilder();
        qb.orderDesc(LoginRecordDao.Properties._id);
        qb.limit(1);
        LoginRecord loginRecord = qb.unique();
        return loginRecord;
    }

    /**
     * Matches on Username with unique, so two records with the same name make this call throw
     * instead of picking one; no match gives null.
     */
    public LoginRecord displayByUserName(String name) {
        QueryBuilder<LoginRecord> qb = dao.queryBuilder();
        qb.where(LoginRecordDao.Properties.Username.eq(name));
        LoginRecord loginRecord = qb.unique();
        return loginRecord;
    }
}
