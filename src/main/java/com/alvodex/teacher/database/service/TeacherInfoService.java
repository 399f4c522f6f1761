/*
 * Lazily created singleton around a greenDAO TeacherInfoDao from the teacher database, giving
 * inserts, updates, deletes and lookups of TeacherInfo rows. getInstance takes the DAO and
 * database handle from TeacherDBUtils, using the context of its first call, and the other methods
 * delegate to that DAO. Rows can be addressed by two columns: _id, used by isExist, display,
 * delete and _delById, and Id, used by isExistById, displayById and deleteById. clear drops the
 * instance and context, so the next getInstance rebuilds them.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.TeacherDBUtils;
import com.alvodex.teacher.database.TeacherDaoSession;
import com.alvodex.teacher.database.dao.TeacherInfoDao;
import com.alvodex.teacher.database.model.TeacherInfo;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * TeacherInfo Service 服务
 */
public class TeacherInfoService {
    private static Context mContext = null;
    private SQLiteDatabase db;
    private static TeacherInfoService instance;
    private TeacherInfoDao dao;


    private TeacherInfoService() {
    }


    /**
     * The context is stored only when none is cached; once the instance exists, later context
     * arguments are not used.
     */
    public static TeacherInfoService getInstance(Context context) {
        if (instance == null) {
            instance = new TeacherInfoService();
            if (mContext == null) {
                mContext = context;
            }
            TeacherDaoSession daoSession = TeacherDBUtils.getDaoSession(mContext);
            instance.dao = daoSession.getTeacherInfoDao();
            instance.db = TeacherDBUtils.getDb(mContext);
        }
        return instance;
    }

    /**
     * 往数据库插入一条记录
     *
     * @param resources
     */
    public long insert(TeacherInfo resources) {
        // Returns the new row id; a duplicate primary key makes SQLite reject the row instead of
        // replacing it.
        return dao.insert(resources);
    }


    /**
     * 往数据库插入一条记录，如果表中原本有相同id的记录，则原记录会被替换
     */
    public long insertOrReplace(TeacherInfo resources) {
        return dao.insertOrReplace(resources);
    }


    /**
     * 往数据库插入多条记录
     *
     * @param resources
     */
    public void addList(List<TeacherInfo> resources) {
        // A null or empty list does nothing. Each item is its own insertOrReplace call, so a
        // failure partway leaves the earlier items written.
        if ((resources != null) && (!resources.isEmpty())) {
            for (int i = 0; i < resources.size(); i++) {
                final TeacherInfo item = resources.get(i);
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
        QueryBuilder<TeacherInfo> qb = dao.queryBuilder();
        DeleteQuery<TeacherInfo> bd = qb.where(TeacherInfoDao.Properties._id.eq(key)).buildDelete();
        // The query-based delete leaves TeacherInfo objects that were already loaded in the DAO's
        // identity scope.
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
    public void update(TeacherInfo resources) {
        dao.update(resources);
    }

    /**
     * 获取所有记录
     */
    public List<TeacherInfo> getAll() {
        QueryBuilder<TeacherInfo> qb = dao.queryBuilder();
        List<TeacherInfo> list = qb.list();
        return list;
    }


    /**
     * 查询此_id是否存在
     */
    public boolean isExist(int key) {
        QueryBuilder<TeacherInfo> qb = dao.queryBuilder();
        qb.where(TeacherInfoDao.Properties._id.eq(key));
        qb.buildCount().count();
        // True when one or more rows have this _id.
        return qb.buildCount().count() > 0;
    }


    /**
     * 查询此id是否存在
     */
    public boolean isExistById(String key) {
        QueryBuilder<TeacherInfo> qb = dao.queryBuilder();
        // Filters on the Id column instead of _id, with the key compared as a String.
        qb.where(TeacherInfoDao.Properties.Id.eq(key));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }


    /**
     * 按_id获取单条记录
     */
    public TeacherInfo display(String key) {
        QueryBuilder<TeacherInfo> qb = dao.queryBuilder();
        qb.where(TeacherInfoDao.Properties._id.eq(key));
        return qb.unique();
    }

    /**
     * 按id获取单条记录
     */
    public TeacherInfo displayById(String key) {
        QueryBuilder<TeacherInfo> qb = dao.queryBuilder();
        qb.where(TeacherInfoDao.Properties.Id.eq(key));
        // unique returns null when no row has this Id and throws if several do.
        return qb.unique();
    }

    /**
     * 删除单条记录
     */
    public void delete(String key) {
        QueryBuilder<TeacherInfo> qb = dao.queryBuilder();
        DeleteQuery<TeacherInfo> bd = qb.where(TeacherInfoDao.Properties._id.eq(key)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 按id删除记录
     */
    public void deleteById(String key) {
        QueryBuilder<TeacherInfo> qb = dao.queryBuilder();
        DeleteQuery<TeacherInfo> bd = qb.where(TeacherInfoDao.Properties.Id.eq(key)).buildDelete();
        // Removes every row whose Id equals the key, not only the first one.
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 往数据库插入一条记录，如果表中原本有相同id的记录，则原记录会被替换
     */
    public void insertOrReplaceTx(TeacherInfo resources) {
        // The varargs InTx call wraps even this one entity in a transaction.
        dao.insertOrReplaceInTx(resources);
    }

    /**
     * 修改数据库中的一条记录
     */
    public void updateTx(TeacherInfo resources) {
        dao.updateInTx(resources);
    }

    /**
     * 插入多条数据
     *
     * @param rs
     */
    public void insertTx(final List<TeacherInfo> rs) {
        dao.insertInTx(rs);
    }

    /**
     * 插入多条数据(有则替换
     *
     * @param rs
     */
    public void insertOrReplaceTx(final List<TeacherInfo> rs) {
        dao.insertOrReplaceInTx(rs);
    }


    /**
     * 修改多条数据
     *
     * @param rs
     */
    public void updateTx(final List<TeacherInfo> rs) {
        dao.updateInTx(rs);
    }


    /**
     * 删除多条数据
     *
     * @param rs
     */
    public void deleteTx(final List<TeacherInfo> rs) {
        // Deletes the given entities by key inside one transaction.
        dao.deleteInTx(rs);
    }

    public static void clear() {
        // Nulls db on the old object, then drops the singleton and context; an object a caller
        // still holds keeps its dao.
        if (instance != null) {
            instance.db = null;
        }
        instance = null;
        mContext = null;
    }

}
