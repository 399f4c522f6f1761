/*
 * Manages PreferenceDifficulty rows through one lazily created shared instance that holds the
 * PreferenceDifficultyDao from the AssetsDBUtils session for a Context. getInstance must come
 * before other calls, because it fills the dao and db fields. Lookups, counts and deletes filter
 * with one equality condition on _id or Value, and the Tx methods hand lists to the DAO's
 * transactional batch calls. clear() discards the instance and Context so the next getInstance
 * rebinds.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.AssetsDBUtils;
import com.alvodex.teacher.database.AssetsDaoSession;
import com.alvodex.teacher.database.dao.PreferenceDifficultyDao;
import com.alvodex.teacher.database.model.PreferenceDifficulty;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class PreferenceDifficultyService {

    /**
     * Static and set only when the instance is first built; cleared together with it in clear().
     */
    private static Context mContext;
    private static PreferenceDifficultyService instance;
    private SQLiteDatabase db;
    private PreferenceDifficultyDao dao;

    private PreferenceDifficultyService() {
    }


    /**
     * Only the first call constructs the object and binds dao and db; later calls hand back the
     * same instance regardless of the Context passed, until clear().
     */
    public static PreferenceDifficultyService getInstance(Context mContext) {
        if (instance == null) {
            instance = new PreferenceDifficultyService();
            if (PreferenceDifficultyService.mContext == null) {
                PreferenceDifficultyService.mContext = mContext;
            }
            AssetsDaoSession daoSession = AssetsDBUtils.getDaoSession(PreferenceDifficultyService.mContext);
            instance.dao = daoSession.getPreferenceDifficultyDao();
            instance.db = AssetsDBUtils.getDb(PreferenceDifficultyService.mContext);
        }
        return instance;
    }

    /**
     * 单条数据插入，如果已经存在，会异常
     */
    public long insert(PreferenceDifficulty preferenceDifficulty) {
        return dao.insert(preferenceDifficulty);
    }

    /**
     * 单条数据插入，如果已经存在，会更新
     */
    public long insertOrReplace(PreferenceDifficulty preferenceDifficulty) {
        return dao.insertOrReplace(preferenceDifficulty);
    }

    public void addList(List<PreferenceDifficulty> preferenceDifficultys) {
        // Returns early for a null or empty list, leaving the table untouched.
        if (preferenceDifficultys == null || preferenceDifficultys.isEmpty())
            return;
        for (int i = 0; i < preferenceDifficultys.size(); i++) {
            PreferenceDifficulty preferenceDifficulty = preferenceDifficultys.get(i);
            // Every element is saved by its own insertOrReplace call, so rows written before a
            // failing element remain.
            dao.insertOrReplace(preferenceDifficulty);
        }
    }

    public void _delById(int _id) {
        QueryBuilder<PreferenceDifficulty> qb = dao.queryBuilder();
        DeleteQuery<PreferenceDifficulty> bd = qb.where(PreferenceDifficultyDao.Properties._id.eq(_id))
                .buildDelete();
        // Deletes by _id directly in SQL; matching entities already held in the DAO's identity
        // scope are not detached.
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll() {
        dao.deleteAll();
    }

    public void update(PreferenceDifficulty preferenceDifficulty) {
        dao.update(preferenceDifficulty);
    }

    public List<PreferenceDifficulty> getAll() {
        QueryBuilder<PreferenceDifficulty> qb = dao.queryBuilder();
        return qb.list();
    }

    /**
     * 数据是否存在
     */
    public boolean isExist(int _id) {
        QueryBuilder<PreferenceDifficulty> qb = dao.queryBuilder();
        qb.where(PreferenceDifficultyDao.Properties._id.eq(_id));
        qb.buildCount().count();
        // Any count greater than zero yields true; with no row for the given _id the count is 0
        // and the result is false.
        return qb.buildCount().count() > 0;
    }

    public boolean isExistById(String Value) {
        QueryBuilder<PreferenceDifficulty> qb = dao.queryBuilder();
        qb.where(PreferenceDifficultyDao.Properties.Value.eq(Value));
        qb.buildCount().count();
        // Counts rows whose Value equals the argument, so true means at least one such row exists.
        return qb.buildCount().count() > 0;
    }

    /**
     * 显示数据
     */

    public PreferenceDifficulty display(String _id) {
        QueryBuilder<PreferenceDifficulty> qb = dao.queryBuilder();
        qb.where(PreferenceDifficultyDao.Properties._id.eq(_id));
        return qb.unique();
    }

    public PreferenceDifficulty displayByValue(String Value) {
        QueryBuilder<PreferenceDifficulty> qb = dao.queryBuilder();
        qb.where(PreferenceDifficultyDao.Properties.Value.eq(Value));
        // unique() gives null for no match and throws if several rows share this Value.
        return qb.unique();
    }

    /**
     * 删除一条数据
     */

    public void delete(String _id) {
        QueryBuilder<PreferenceDifficulty> qb = dao.queryBuilder();
        DeleteQuery<PreferenceDifficulty> bd = qb.where(PreferenceDifficultyDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void deleteByValue(String Value) {
        QueryBuilder<PreferenceDifficulty> qb = dao.queryBuilder();
        DeleteQuery<PreferenceDifficulty> bd = qb.where(PreferenceDifficultyDao.Properties.Value.eq(Value)).buildDelete();
        // Removes every row whose Value equals the argument, without detaching entities already
        // loaded.
        bd.executeDeleteWithoutDetachingEntities();
    }


    /******************************************事务性操作****************************************/
    /**
     * 事务操作之一：插入单条数据
     */
    public void insertOrReplaceTx(PreferenceDifficulty preferenceDifficulty) {
        // Wrapping the one entity in an array routes it through the DAO's transactional
        // insert-or-replace.
        dao.insertOrReplaceInTx(new PreferenceDifficulty[]{preferenceDifficulty});
    }

    /**
     * 事务操作之二：更新数据
     */
    public void updateTx(PreferenceDifficulty preferenceDifficulty) {
        dao.updateInTx(new PreferenceDifficulty[]{preferenceDifficulty});
    }


    /**
     * 事务操作之三：插入多条数据：如果已经存在，抛异常
     */
    public void insertTx(List<PreferenceDifficulty> preferenceDifficultys) {
        // Inserts the list inside one transaction; if one element fails, the transaction is not
        // committed and the whole list is lost.
        dao.insertInTx(preferenceDifficultys);
    }

    /**
     * 事务操作之四：插入多条数据：如果已经存在，更新数据
     */
    public void insertOrReplaceTx(List<PreferenceDifficulty> preferenceDifficultys) {
        dao.insertOrReplaceInTx(preferenceDifficultys);
    }

    /**
     * 事务操作之五：更新多条数据
     */
    public void updateTx(List<PreferenceDifficulty> preferenceDifficultys) {
        dao.updateInTx(preferenceDifficultys);
    }

    /**
     * 事务操作之六：删除多条数据
     */
    public void deleteTx(List<PreferenceDifficulty> preferenceDifficultys) {
        // Deletes the listed entities by key within a single transaction.
        dao.deleteInTx(preferenceDifficultys);
    }

    public static void clear() {
        if (instance != null) {
            // Clears db, instance and mContext, so the next getInstance call builds a new instance
            // from the Context it receives.
            instance.db = null;
        }
        instance = null;
        mContext = null;
    }


}
