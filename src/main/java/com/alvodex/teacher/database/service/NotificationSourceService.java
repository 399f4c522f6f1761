/*
 * Wraps the NotificationSource table, kept in the same teacher database as Notification, behind
 * one lazily created shared instance. getInstance must be called first, because it fetches the
 * NotificationSourceDao that every instance method forwards to. Rows are addressed either by the
 * _id key or by Notificationid, the field that looks up, checks and deletes a source for a given
 * notification id. clear throws the instance away so that the next getInstance opens the DAO
 * again.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.TeacherDBUtils;
import com.alvodex.teacher.database.TeacherDaoSession;
import com.alvodex.teacher.database.dao.NotificationSourceDao;
import cn.alvodex.teacher.database.model.NotificationSource;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class NotificationSourceService {

    /**
     * Holds the Context from the first getInstance call until clear sets it to null.
     */
    private static Context mContext;
    private static NotificationSourceService instance;

    private NotificationSourceDao dao;

    private SQLiteDatabase db;


    private NotificationSourceService() {

    }

    /**
     * Only the first call, or the first call after clear, builds the instance and reads its
     * context argument; later calls return the existing object unchanged.
     */
    public static NotificationSourceService getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationSourceService();
            if (mContext == null)
                mContext = context;
            TeacherDaoSession teacherDaoSession = TeacherDBUtils.getDaoSession(mContext);
            instance.dao = teacherDaoSession.getNotificationSourceDao();
            instance.db = TeacherDBUtils.getDb(mContext);
        }
        return instance;
    }

    /**
     * Plain insert: it returns the new row id, and a key that is already stored causes a failure
     * rather than a replacement.
     */
    public long insert(NotificationSource notificationSource) {
        return dao.insert(notificationSource);
    }

    public long insertOrReplace(NotificationSource notificationSource) {
        return dao.insertOrReplace(notificationSource);
    }

    /**
     * Each entry goes through its own insertOrReplace, so the writes are not grouped into one
     * transaction; when two entries share a key the later one wins. A null or empty list is
     * ignored.
     */
    public void addList(List<NotificationSource> notificationSourceList) {
        if (null == notificationSourceList || notificationSourceList.isEmpty()) return;
        int size = notificationSourceList.size();
        for (int i = 0; i < size; i++) {
            NotificationSource notificationSource = notificationSourceList.get(i);
            dao.insertOrReplace(notificationSource);
        }
    }

    /**
     * Deletes by _id in SQL without detaching entities already held in the session cache.
     */
    public void _delById(int _id) {
        QueryBuilder<NotificationSource> queryBuilder = dao.queryBuilder();
        DeleteQuery<NotificationSource> bd = queryBuilder.where(NotificationSourceDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll() {
        dao.deleteAll();
    }

    public void update(NotificationSource notificationSource) {
        dao.update(notificationSource);
    }

    public List<NotificationSource> getAll() {
        QueryBuilder<NotificationSource> qb = dao.queryBuilder();
        List<NotificationSource> list = qb.list();
        return list;
    }

    /**
     * Counts rows with this _id and reports whether the count is above 0.
     */
    public boolean isExist(int _id) {
        QueryBuilder<NotificationSource> qb = dao.queryBuilder();
        qb.where(NotificationSourceDao.Properties._id.eq(_id));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    /**
     * Despite the name, this checks the Notificationid column, e.g. true when any source row
     * carries the given notification id.
     */
    public boolean isExistById(String notificationid) {
        QueryBuilder<NotificationSource> qb = dao.queryBuilder();
        qb.where(NotificationSourceDao.Properties.Notificationid.eq(notificationid));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    /**
     * unique gives null when no row has this _id and throws when more than one does.
     */
    public NotificationSource display(String _id) {
        QueryBuilder<NotificationSource> qb = dao.queryBuilder();
        qb.where(NotificationSourceDao.Properties._id.eq(_id));
        NotificationSource notificationSource = qb.unique();
        return notificationSource;
    }

    /**
     * Fetches the source for one notification id; several rows with the same Notificationid make
     * unique throw, and no match gives null.
     */
    public NotificationSource displayByNotificationid(String notificationid) {
        QueryBuilder<NotificationSource> qb = dao.queryBuilder();
        qb.where(NotificationSourceDao.Properties.Notificationid.eq(notificationid));
        NotificationSource notificationSource = qb.unique();
        return notificationSource;
    }

    public void delete(String _id) {
        QueryBuilder<NotificationSource> queryBuilder = dao.queryBuilder();
        DeleteQuery<NotificationSource> bd = queryBuilder.where(NotificationSourceDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes every row with this Notificationid, however many there are, without detaching cached
     * entities.
     */
    public void deleteByNotificationid(String notificationid) {
        QueryBuilder<NotificationSource> queryBuilder = dao.queryBuilder();
        DeleteQuery<NotificationSource> bd = queryBuilder.where(NotificationSourceDao.Properties.Notificationid.eq(notificationid)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Wraps one entity in its own transaction through greenDAO's InTx call.
     */
    public void insertOrReplaceTx(NotificationSource notificationSource) {
        dao.insertOrReplaceInTx(notificationSource);
    }

    public void updateTx(NotificationSource notificationSource) {
        dao.updateInTx(notificationSource);
    }

    public void insertTx(List<NotificationSource> notificationSourceList) {
        dao.insertInTx(notificationSourceList);
    }

    /**
     * Writes the list in one transaction, so an exception part way through leaves none of the list
     * stored.
     */
    public void insertOrReplaceTx(List<NotificationSource> notificationSourceList) {
        dao.insertOrReplaceInTx(notificationSourceList);
    }

    public void updateTx(List<NotificationSource> notificationSourceList) {
        dao.updateInTx(notificationSourceList);
    }

    public void deleteTx(List<NotificationSource> notificationSourceList) {
        dao.deleteInTx(notificationSourceList);
    }

    /**
     * 清理缓存
     */
    public static void clear() {
        // Clears the db handle, the instance and the Context, so the next getInstance rebuilds the
        // DAO from the Context it receives.
        if (null != instance) {
            instance.db = null;
        }
        instance = null;
        mContext = null;
    }
}
