/*
 * Wraps a greenDAO ResourcesDao in a lazily created singleton, so callers can insert, update,
 * delete and query Resources rows without opening sessions themselves. On its first call,
 * getInstance takes the context from TeacherApplication and fetches both the DAO and the database
 * handle from OnlineTeachDBUtils. Every other method delegates to that DAO, using QueryBuilder
 * conditions on _id, Code, Status or ResourceTable. Methods ending in Tx use the DAO's InTx calls,
 * which run the work inside one database transaction. clear drops the instance and the cached
 * context, so the next getInstance call builds a new session and DAO.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.OnlineTeachDBUtils;
import com.alvodex.teacher.database.OnlineTeachDaoSession;
import com.alvodex.teacher.database.dao.ResourcesDao;
import com.alvodex.teacher.database.model.Resources;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Resources Service 服务
 */
public class ResourcesService {
    /**
     * Static, so the context outlives any single instance until clear runs; getInstance fills it
     * only while it is null.
     */
    private static Context mContext = null;
    private SQLiteDatabase db;
    private static ResourcesService instance;
    private ResourcesDao dao;


    /**
     * Private, so instances come only from getInstance, which sets dao and db after construction.
     */
    private ResourcesService() {
    }


    public static ResourcesService getInstance() {
        // Setup runs only on the first call or after clear; later calls return the same object
        // without touching OnlineTeachDBUtils.
        if (instance == null) {
            instance = new ResourcesService();
            if (mContext == null) {
                mContext = TeacherApplication.context();
            }

            OnlineTeachDaoSession daoSession = OnlineTeachDBUtils.getDaoSession(mContext);
            instance.dao = daoSession.getResourcesDao();
            instance.db = OnlineTeachDBUtils.getDb(mContext);
        }
        return instance;
    }

    /**
     * 往数据库插入一条记录
     *
     * @param resources
     */
    public long insert(Resources resources) {
        // Returns the row id greenDAO assigns; a duplicate primary key makes SQLite reject the
        // insert instead of replacing the row.
        return dao.insert(resources);
    }


    /**
     * 往数据库插入一条记录，如果表中原本有相同id的记录，则原记录会被替换
     */
    public long insertOrReplace(Resources resources) {
        return dao.insertOrReplace(resources);
    }


    /**
     * 往数据库插入多条记录
     *
     * @param resources
     */
    public void addList(List<Resources> resources) {
        // A null or empty list does nothing. Each item is written by its own insertOrReplace call
        // rather than one transaction, so if a later item fails, the earlier items stay stored.
        if ((resources != null) && (!resources.isEmpty())) {
            for (int i = 0; i < resources.size(); i++) {
                final Resources item = resources.get(i);
                dao.insertOrReplace(item);
            }
        }
    }

    /**
     * 按_id删除单条记录
     *
     * @param key
     */
    public void _delById(int key) {
        QueryBuilder<Resources> qb = dao.queryBuilder();
        // Deletes through a query on _id rather than by entity; entities already loaded stay in
        // the DAO's identity scope after the rows are gone.
        DeleteQuery<Resources> bd = qb.where(ResourcesDao.Properties._id.eq(key)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除所有记录
     */
    public void delAll() {
        dao.deleteAll();
    }

    /**
     * 更新一条记录
     *
     * @param resources
     */
    public void update(Resources resources) {
        dao.update(resources);
    }

    /**
     * 获取所有记录
     */
    public List<Resources> getAll() {
        QueryBuilder<Resources> qb = dao.queryBuilder();
        List<Resources> list = qb.list();
        return list;
    }


    /**
     * 查询此id是否存在
     */
    public boolean isExist(int key) {
        QueryBuilder<Resources> qb = dao.queryBuilder();
        qb.where(ResourcesDao.Properties._id.eq(key));
        qb.buildCount().count();
        // True when one or more rows match, so duplicate _id values also count as existing.
        return qb.buildCount().count() > 0;
    }


    /**
     * 查询此code是否存在
     */
    public boolean isExistById(String key) {
        QueryBuilder<Resources> qb = dao.queryBuilder();
        // Matches the Code column, not _id.
        qb.where(ResourcesDao.Properties.Code.eq(key));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }


    /**
     * 获取单条记录
     */
    public Resources display(String key) {
        QueryBuilder<Resources> qb = dao.queryBuilder();
        qb.where(ResourcesDao.Properties._id.eq(key));
        // unique gives null when no row matches and throws when more than one row matches.
        return qb.unique();
    }

    /**
     * 按code获取单条记录
     */
    public Resources displayByCode(String key) {
        QueryBuilder<Resources> qb = dao.queryBuilder();
        qb.where(ResourcesDao.Properties.Code.eq(key));
        return qb.unique();
    }

    /**
     * 删除单条记录
     */
    public void delete(String key) {
        QueryBuilder<Resources> qb = dao.queryBuilder();
        // Same query delete as _delById, but the _id key is passed as a String.
        DeleteQuery<Resources> bd = qb.where(ResourcesDao.Properties._id.eq(key)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 按code删除记录
     */
    public void deleteByCode(String key) {
        QueryBuilder<Resources> qb = dao.queryBuilder();
        DeleteQuery<Resources> bd = qb.where(ResourcesDao.Properties.Code.eq(key)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 往数据库插入一条记录，如果表中原本有相同id的记录，则原记录会被替换
     */
    public void insertOrReplaceTx(Resources resources) {
        // Even a single entity goes through the varargs InTx call, so it is wrapped in its own
        // transaction.
        dao.insertOrReplaceInTx(resources);
    }

    /**
     * 修改数据库中的一条记录
     */
    public void updateTx(Resources resources) {
        dao.updateInTx(resources);
    }

    /**
     * 插入多条数据
     *
     * @param rs
     */
    public void insertTx(final List<Resources> rs) {
        dao.insertInTx(rs);
    }

    /**
     * 插入多条数据(有则替换
     *
     * @param rs
     */
    public void insertOrReplaceTx(final List<Resources> rs) {
        dao.insertOrReplaceInTx(rs);
    }


    /**
     * 修改多条数据
     *
     * @param rs
     */
    public void updateTx(final List<Resources> rs) {
        dao.updateInTx(rs);
    }


    /**
     * 删除多条数据
     *
     * @param rs
     */
    public void deleteTx(final List<Resources> rs) {
        dao.deleteInTx(rs);
    }

    public static void clear() {
        // Nulls db on the old object before dropping it; a caller still holding that object keeps
        // its dao.
        if (instance != null) {
            instance.db = null;
        }
        instance = null;
        mContext = null;
    }

    /**
     * 通过状态获得相关资源信息
     *
     * @param status
     */
    public List<Resources> getResourcesByStatus(String status) {
        QueryBuilder<Resources> qb = dao.queryBuilder();
        qb.where(ResourcesDao.Properties.Status.eq(status));
        return qb.list();
    }

    public List<Resources> getResourcesByCourseIDAndStatus(String courseID, String status) {
        QueryBuilder<Resources> qb = dao.queryBuilder();
        // Both conditions are joined with AND, and courseID is compared against the ResourceTable
        // column.
        qb.where(ResourcesDao.Properties.ResourceTable.eq(courseID), ResourcesDao.Properties.Status.eq(status));
        return qb.list();
    }

}
