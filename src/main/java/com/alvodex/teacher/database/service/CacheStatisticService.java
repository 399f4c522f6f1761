/*
 * Keeps cache-file statistics rows in the config database through a greenDAO CacheStatisticDao,
 * exposed as a singleton that binds the DAO from ConfigDBUtils on the first getInstance call and
 * is reset by clear. Besides generic CRUD wrappers keyed on _id, the type helpers list, add and
 * delete statistics grouped by their Type column.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.ConfigDBUtils;
import com.alvodex.teacher.database.ConfigDaoSession;
import com.alvodex.teacher.database.dao.CacheStatisticDao;
import cn.alvodex.teacher.database.model.CacheStatistic;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 
* Description:缓存文件统计
 */
public class CacheStatisticService {
    private static Context mContext;
    private static CacheStatisticService instance;

    private CacheStatisticService(){
    }

    /**
     * Creates the instance once; the context passed on later calls is ignored until clear runs.
     */
    public static CacheStatisticService getInstance(Context context){
        if(instance == null){
            instance = new CacheStatisticService();
            if (mContext == null) {
                mContext = context;
            }
            ConfigDaoSession daoSession = ConfigDBUtils.getDaoSession(mContext);
            instance.dao = daoSession.getCacheStatisticDao();
            instance.db = ConfigDBUtils.getDb(mContext);
        }
        return instance;
    }

    private CacheStatisticDao dao;
    private SQLiteDatabase db;

    /**
     * Returns the row id greenDAO assigns to the new row.
     */
    public long insert(CacheStatistic entity){
        long id = dao.insert(entity);
        return id;
    }

    public long insertOrReplace(CacheStatistic entity){
        long id = dao.insertOrReplace(entity);
        return id;
    }
    
    /**
     * Null or empty input is a no-op; rows are upserted one by one, outside a transaction.
     */
    public void addList(List<CacheStatistic> list) {
        if (list == null || list.isEmpty()){
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            CacheStatistic entity = list.get(i);
            dao.insertOrReplace(entity);
        }
    }

    public void _delById(int id){
        QueryBuilder<CacheStatistic> qb = dao.queryBuilder();
        DeleteQuery<CacheStatistic> bd = qb.where(CacheStatisticDao.Properties._id.eq(id)).buildDelete();
        // The delete runs in SQL only; entities already loaded stay in the DAO's identity scope.
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll(){
       dao.deleteAll(); 
    }

    public void update(CacheStatistic entity){
        dao.update(entity); 
    }

    public List<CacheStatistic> getAll(){
        QueryBuilder<CacheStatistic> qb = dao.queryBuilder();
        List<CacheStatistic> list = qb.list();
        return list; 
    }
    
    /**
     * Counts rows whose _id matches; a count above zero means present.
     */
    public boolean isExist(int _id){
        QueryBuilder<CacheStatistic> qb = dao.queryBuilder();
        qb.where(CacheStatisticDao.Properties._id.eq(_id));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    public CacheStatistic display(String _id) {
        QueryBuilder<CacheStatistic> qb = dao.queryBuilder();
        qb.where(CacheStatisticDao.Properties._id.eq(_id));
        return qb.unique();
    }

    public void delete(String _id) {
        QueryBuilder<CacheStatistic> qb = dao.queryBuilder();
        DeleteQuery<CacheStatistic> bd = qb.where(CacheStatisticDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void insertOrReplaceTx(CacheStatistic ch) {
        dao.insertOrReplaceInTx(new CacheStatistic[] { ch });
    }

    public void updateTx(CacheStatistic ch) {
        dao.updateInTx(new CacheStatistic[] { ch });
    }

    public void insertTx(List<CacheStatistic> userInfos){
        dao.insertInTx(userInfos);
    }

    public void insertOrReplaceTx(List<CacheStatistic> userInfos){
        dao.insertOrReplaceInTx(userInfos);
    }

    public void updateTx(List<CacheStatistic> userInfos){
        dao.updateInTx(userInfos);
    }

    public void deleteTx(List<CacheStatistic> userInfos){
        dao.deleteInTx(userInfos);
    }
    
    /**
     * Nulls the static instance and context so the next getInstance opens a fresh DAO session with
     * the context it receives.
     */
    public static void clear(){
        if(instance != null){
            instance.db = null;
        }
        instance = null;
        mContext = null;
    }

    /**
     * Returns every row with this Type, or an empty list when none match.
     */
    public List<CacheStatistic> displayByType(String type){
        QueryBuilder<CacheStatistic> qb = dao.queryBuilder();
        qb.where(CacheStatisticDao.Properties.Type.eq(type));
        return qb.list();
    }
    
    /**
     * A null entity is skipped; otherwise it is upserted, so a row with the same key is replaced.
     */
    public void add(CacheStatistic entity){
        if(entity != null){
            dao.insertOrReplace(entity);
        }
    }
    
    /**
     * Removes every row with this Type in one SQL delete, leaving already loaded entities cached
     * in the identity scope.
     */
    public void deleteByType(String type){
        QueryBuilder<CacheStatistic> queryBuilder = dao.queryBuilder();
        DeleteQuery<CacheStatistic> bd = queryBuilder.where(CacheStatisticDao.Properties.Type.eq(type)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }
}
