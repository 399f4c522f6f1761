/*
 * Wraps the PreferenceGradeDao from the AssetsDBUtils session for a Context in a single lazily
 * built shared instance, used to store, find, count and delete PreferenceGrade rows. getInstance
 * must run first, since it fills the dao and db fields the other methods read. Queries filter on
 * _id or Value with a single equality condition. Tx methods pass entities to the DAO's
 * transactional batch calls. clear() releases the instance and Context so that getInstance binds
 * again.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.AssetsDBUtils;
import com.alvodex.teacher.database.AssetsDaoSession;
import com.alvodex.teacher.database.dao.PreferenceGradeDao;
import com.alvodex.teacher.database.model.PreferenceGrade;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class PreferenceGradeService {

    /**
     * Static field written only when no instance exists; reset to null by clear().
     */
    private static Context mContext;
    private static PreferenceGradeService instance;
    private SQLiteDatabase db;
    private PreferenceGradeDao dao;

    private PreferenceGradeService() {
    }


    /**
     * The first call constructs and binds the instance; afterwards the same object returns and the
     * argument goes unused until clear().
     */
    public static PreferenceGradeService getInstance(Context mContext) {
        if (instance == null) {
            instance = new PreferenceGradeService();
            if (PreferenceGradeService.mContext == null) {
                PreferenceGradeService.mContext = mContext;
            }
            AssetsDaoSession daoSession = AssetsDBUtils.getDaoSession(PreferenceGradeService.mContext);
            instance.dao = daoSession.getPreferenceGradeDao();
            instance.db = AssetsDBUtils.getDb(PreferenceGradeService.mContext);
        }
        return instance;
    }

    /**
     * 单条数据插入，如果已经存在，会异常
     */
    public long insert(PreferenceGrade preferenceGrade) {
        return dao.insert(preferenceGrade);
    }

    /**
     * 单条数据插入，如果已经存在，会更新
     */
    public long insertOrReplace(PreferenceGrade preferenceGrade) {
        return dao.insertOrReplace(preferenceGrade);
    }

    public void addList(List<PreferenceGrade> preferenceGrades) {
        // A null or empty list ends the call before any database work.
        if (preferenceGrades == null || preferenceGrades.isEmpty())
            return;
        for (int i = 0; i < preferenceGrades.size(); i++) {
            PreferenceGrade preferenceGrade = preferenceGrades.get(i);
            // Elements are saved one insertOrReplace at a time with no enclosing transaction, so a
            // failure keeps whatever came before it.
            dao.insertOrReplace(preferenceGrade);
        }
    }

    public void _delById(int _id) {
        QueryBuilder<PreferenceGrade> qb = dao.queryBuilder();
        DeleteQuery<PreferenceGrade> bd = qb.where(PreferenceGradeDao.Properties._id.eq(_id))
                .buildDelete();
        // Rows with this _id are deleted in SQL while loaded entities stay in the DAO's identity
        // scope.
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll() {
        dao.deleteAll();
    }

    public void update(PreferenceGrade preferenceGrade) {
        dao.update(preferenceGrade);
    }

    public List<PreferenceGrade> getAll() {
        QueryBuilder<PreferenceGrade> qb = dao.queryBuilder();
        return qb.list();
    }

    /**
     * 数据是否存在
     */
    public boolean isExist(int _id) {
        QueryBuilder<PreferenceGrade> qb = dao.queryBuilder();
        qb.where(PreferenceGradeDao.Properties._id.eq(_id));
        qb.buildCount().count();
        // Returns true once the matching-row count exceeds zero; a count of 0 gives false.
        return qb.buildCount().count() > 0;
    }

    public boolean isExistById(String Value) {
        QueryBuilder<PreferenceGrade> qb = dao.queryBuilder();
        qb.where(PreferenceGradeDao.Properties.Value.eq(Value));
        qb.buildCount().count();
        // Checks whether any row has this Value by counting the matches.
        return qb.buildCount().count() > 0;
    }

    /**
     * 显示数据
     */

    public PreferenceGrade display(String _id) {
        QueryBuilder<PreferenceGrade> qb = dao.queryBuilder();
        qb.where(PreferenceGradeDao.Properties._id.eq(_id));
        return qb.unique();
    }

    public PreferenceGrade displayByValue(String Value) {
        QueryBuilder<PreferenceGrade> qb = dao.queryBuilder();
        qb.where(PreferenceGradeDao.Properties.Value.eq(Value));
        // Yields null when no row has this Value and throws when more than one does.
        return qb.unique();
    }

    /**
     * 删除一条数据
     */

    public void delete(String _id) {
        QueryBuilder<PreferenceGrade> qb = dao.queryBuilder();
        DeleteQuery<PreferenceGrade> bd = qb.where(PreferenceGradeDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void deleteByValue(String Value) {
        QueryBuilder<PreferenceGrade> qb = dao.queryBuilder();
        DeleteQuery<PreferenceGrade> bd = qb.where(PreferenceGradeDao.Properties.Value.eq(Value)).buildDelete();
        // Deletes all rows with this Value, leaving loaded entities attached.
        bd.executeDeleteWithoutDetachingEntities();
    }


    /******************************************事务性操作****************************************/
    /**
     * 事务操作之一：插入单条数据
     */
    public void insertOrReplaceTx(PreferenceGrade preferenceGrade) {
        dao.insertOrReplaceInTx(new PreferenceGrade[]{preferenceGrade});
    }

    /**
     * 事务操作之二：更新数据
     */
    public void updateTx(PreferenceGrade preferenceGrade) {
        dao.updateInTx(new PreferenceGrade[]{preferenceGrade});
    }


    /**
     * 事务操作之三：插入多条数据：如果已经存在，抛异常
     */
    public void insertTx(List<PreferenceGrade> preferenceGrades) {
        // One transaction covers the whole list, so a single failing insert leaves none of the
        // list stored.
        dao.insertInTx(preferenceGrades);
    }

    /**
     * 事务操作之四：插入多条数据：如果已经存在，更新数据
     */
    public void insertOrReplaceTx(List<PreferenceGrade> preferenceGrades) {
        dao.insertOrReplaceInTx(preferenceGrades);
    }

    /**
     * 事务操作之五：更新多条数据
     */
    public void updateTx(List<PreferenceGrade> preferenceGrades) {
        dao.updateInTx(preferenceGrades);
    }

    /**
     * 事务操作之六：删除多条数据
     */
    public void deleteTx(List<PreferenceGrade> preferenceGrades) {
        // The listed entities are deleted by key inside one transaction.
        dao.deleteInTx(preferenceGrades);
    }

    public static void clear() {
        if (instance != null) {
            // Nulling db, instance and mContext makes the next getInstance call create and bind a
            // new instance from the Context it is given.
            instance.db = null;
        }
        instance = null;
        mContext = null;
    }


}
