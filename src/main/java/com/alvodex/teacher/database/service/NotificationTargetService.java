/*
 * Keeps one lazily built instance that wraps the greenDAO NotificationTargetDao from the session
 * TeacherDBUtils gives for a Context, and reads, counts, inserts, updates and deletes
 * NotificationTarget rows through it. getInstance must run before any other method, because it
 * binds the dao and db fields they depend on. Lookups and deletes build a QueryBuilder with one
 * equality condition on _id or Notificationid. The Tx methods pass whole batches to the DAO's
 * transactional calls. clear() drops the instance so the next getInstance binds afresh.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.TeacherDBUtils;
import com.alvodex.teacher.database.TeacherDaoSession;
import com.alvodex.teacher.database.dao.NotificationTargetDao;
import cn.alvodex.teacher.database.model.NotificationTarget;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class NotificationTargetService {

    /**
     * Static, so the first Context given outlives calls to getInstance; only clear() sets it back
     * to null.
     */
    private static Context mContext;
    private static NotificationTargetService instance;
    private SQLiteDatabase db;
    private NotificationTargetDao dao;

    private NotificationTargetService() {
    }


    /**
     * The first call creates the instance and binds dao and db; later calls return that same
     * object and ignore their argument until clear() resets it.
     */
    public static NotificationTargetService getInstance(Context mContext) {
        if (instance == null) {
            instance = new NotificationTargetService();
            if (NotificationTargetService.mContext == null) {
                NotificationTargetService.mContext = mContext;
            }
            TeacherDaoSession daoSession = TeacherDBUtils.getDaoSession(NotificationTargetService.mContext);
            instance.dao = daoSession.getNotificationTargetDao();
            instance.db = TeacherDBUtils.getDb(NotificationTargetService.mContext);
        }
        return instance;
    }

    /**
     * 单条数据插入，如果已经存在，会异常
     */
    public long insert(NotificationTarget notificationTarget) {
        return dao.insert(notificationTarget);
    }

    /**
     * 单条数据插入，如果已经存在，会更新
     */
    public long insertOrReplace(NotificationTarget notificationTarget) {
        return dao.insertOrReplace(notificationTarget);
    }

    public void addList(List<NotificationTarget> notificationTargets) {
        // A null or empty list returns at once without touching the database.
        if (notificationTargets == null || notificationTargets.isEmpty())
            return;
        // Each element goes through its own insertOrReplace rather than one transaction, so a
        // failure partway leaves the earlier elements written.
        for (int i = 0; i < notificationTargets.size(); i++) {
            NotificationTarget notificationTarget = notificationTargets.get(i);
            dao.insertOrReplace(notificationTarget);
        }
    }

    public void _delById(int _id) {
        QueryBuilder<NotificationTarget> qb = dao.queryBuilder();
        DeleteQuery<NotificationTarget> bd = qb.where(NotificationTargetDao.Properties._id.eq(_id))
                .buildDelete();
        // Removes every row whose _id equals the argument; entities already loaded stay in the
        // DAO's identity scope instead of being detached.
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll() {
        dao.deleteAll();
    }

    public void update(NotificationTarget notificationTarget) {
        dao.update(notificationTarget);
    }

    public List<NotificationTarget> getAll() {
        QueryBuilder<NotificationTarget> qb = dao.queryBuilder();
        // No condition is added, so every row of the table comes back.
        return qb.list();
    }

    /**
     * 数据是否存在
     */
    public boolean isExist(int _id) {
        QueryBuilder<NotificationTarget> qb = dao.queryBuilder();
        qb.where(NotificationTargetDao.Properties._id.eq(_id));
        qb.buildCount().count();
        // The query counts rows that match the condition, and any count above zero gives true; one
        // stored row with _id 5 gives a count of 1, so isExist(5) is true.
        return qb.buildCount().count() > 0;
    }

    public boolean isExistById(String Notificationid) {
        QueryBuilder<NotificationTarget> qb = dao.queryBuilder();
        qb.where(NotificationTargetDao.Properties.Notificationid.eq(Notificationid));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    /**
     * 显示数据
     */

    public NotificationTarget display(String _id) {
        QueryBuilder<NotificationTarget> qb = dao.queryBuilder();
        qb.where(NotificationTargetDao.Properties._id.eq(_id));
        // unique() returns null when no row matches and throws when more than one does.
        return qb.unique();
    }

    public NotificationTarget displayByNotificationid(String Notificationid) {
        QueryBuilder<NotificationTarget> qb = dao.queryBuilder();
        qb.where(NotificationTargetDao.Properties.Notificationid.eq(Notificationid));
        return qb.unique();
    }

    /**
     * 删除一条数据
     */

    public void delete(String _id) {
        QueryBuilder<NotificationTarget> qb = dao.queryBuilder();
        DeleteQuery<NotificationTarget> bd = qb.where(NotificationTargetDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void deleteByNotificationid(String Notificationid) {
        QueryBuilder<NotificationTarget> qb = dao.queryBuilder();
        DeleteQuery<NotificationTarget> bd = qb.where(NotificationTargetDao.Properties.Notificationid.eq(Notificationid)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }


    /******************************************事务性操作****************************************/
    /**
     * 事务操作之一：插入单条数据
     */
    public void insertOrReplaceTx(NotificationTarget notificationTarget) {
        // The single entity is wrapped in an array so that the DAO's batch insert-or-replace runs
        // it inside a transaction.
        dao.insertOrReplaceInTx(new NotificationTarget[]{notificationTarget});
    }

    /**
     * 事务操作之二：更新数据
     */
    public void updateTx(NotificationTarget notificationTarget) {
        dao.updateInTx(new NotificationTarget[]{notificationTarget});
    }


    /**
     * 事务操作之三：插入多条数据：如果已经存在，抛异常
     */
    public void insertTx(List<NotificationTarget> notificationTargets) {
        // All rows go in one transaction; if any insert fails, for example on an existing key, the
        // transaction is not committed and none of the list is kept.
        dao.insertInTx(notificationTargets);
    }

    /**
     * 事务操作之四：插入多条数据：如果已经存在，更新数据
     */
    public void insertOrReplaceTx(List<NotificationTarget> notificationTargets) {
        dao.insertOrReplaceInTx(notificationTargets);
    }

    /**
     * 事务操作之五：更新多条数据
     */
    public void updateTx(List<NotificationTarget> notificationTargets) {
        dao.updateInTx(notificationTargets);
    }

    /**
     * 事务操作之六：删除多条数据
     */
    public void deleteTx(List<NotificationTarget> notificationTargets) {
        dao.deleteInTx(notificationTargets);
    }

    public static void clear(){
        if (instance != null) {
            // The db, instance and mContext fields are all nulled, so the next getInstance call
            // builds a new instance from the Context it is then given.
            instance.db = null;
        }
        instance = null;
        mContext = null;
    }




}
