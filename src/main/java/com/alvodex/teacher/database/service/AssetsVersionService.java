/*
 * Stores asset version rows in the assets database through a greenDAO AssetsVersionDao, as a
 * singleton built the same way as the other services: the first getInstance context opens the
 * session and clear discards it. On top of the generic CRUD wrappers, the status helpers move an
 * update through AssetsStatus values: downjson moves the row marked UPDATING to UPDATING_DOWNJSON,
 * and finish then moves it to FINISHED. canUpdate reports whether a new update may start, based on
 * whether the table is empty or holds a finished row.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.AssetsDBUtils;
import com.alvodex.teacher.database.AssetsDaoSession;
import com.alvodex.teacher.database.AssetsStatus;
import com.alvodex.teacher.database.dao.AssetsVersionDao;
import com.alvodex.teacher.database.model.AssetsVersion;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class AssetsVersionService {
    private static Context mContext;
    private static AssetsVersionService instance;

    private AssetsVersionService(){
    }

    public static AssetsVersionService getInstance(Context context){
        if(instance == null){
            instance = new AssetsVersionService();
            // Later contexts are ignored until clear sets mContext back to null.
            if (mContext == null) {
                mContext = context;
            }
            AssetsDaoSession daoSession = AssetsDBUtils.getDaoSession(mContext);
            instance.dao = daoSession.getAssetsVersionDao();
            instance.db = AssetsDBUtils.getDb(mContext);
        }
        return instance;
    }

    private AssetsVersionDao dao;
    private SQLiteDatabase db;

    public long insert(AssetsVersion entity){
        long id = dao.insert(entity);
        return id;
    }

    public long insertOrReplace(AssetsVersion entity){
        long id = dao.insertOrReplace(entity);
        return id;
    }
    
    /**
     * Null or empty lists return at once; each row is upserted separately, not in one transaction.
     */
    public void addList(List<AssetsVersion> list) {
        if (list == null || list.isEmpty()){
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            AssetsVersion entity = list.get(i);
            dao.insertOrReplace(entity);
        }
    }

    public void _delById(int id){
        QueryBuilder<AssetsVersion> qb = dao.queryBuilder();
        DeleteQuery<AssetsVersion> bd = qb.where(AssetsVersionDao.Properties._id.eq(id)).buildDelete();
        // Removes rows in SQL without detaching cached entities from the DAO's identity scope.
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll(){
       dao.deleteAll(); 
    }

    public void update(AssetsVersion entity){
        dao.update(entity); 
    }

    public List<AssetsVersion> getAll(){
        QueryBuilder<AssetsVersion> qb = dao.queryBuilder();
        List<AssetsVersion> list = qb.list();
        return list; 
    }
    
    public boolean isExist(int _id){
        QueryBuilder<AssetsVersion> qb = dao.queryBuilder();
        qb.where(AssetsVersionDao.Properties._id.eq(_id));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    public AssetsVersion display(String _id) {
        QueryBuilder<AssetsVersion> qb = dao.queryBuilder();
        qb.where(AssetsVersionDao.Properties._id.eq(_id));
        return qb.unique();
    }

    public void delete(String _id) {
        QueryBuilder<AssetsVersion> qb = dao.queryBuilder();
        DeleteQuery<AssetsVersion> bd = qb.where(AssetsVersionDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void insertOrReplaceTx(AssetsVersion ch) {
        dao.insertOrReplaceInTx(new AssetsVersion[] { ch });
    }

    public void updateTx(AssetsVersion ch) {
        dao.updateInTx(new AssetsVersion[] { ch });
    }

    public void insertTx(List<AssetsVersion> userInfos){
        dao.insertInTx(userInfos);
    }

    public void insertOrReplaceTx(List<AssetsVersion> userInfos){
        dao.insertOrReplaceInTx(userInfos);
    }

    public void updateTx(List<AssetsVersion> userInfos){
        dao.updateInTx(userInfos);
    }

    public void deleteTx(List<AssetsVersion> userInfos){
        dao.deleteInTx(userInfos);
    }
    
    public static void clear(){
        if(instance != null){
            instance.db = null;
        }
        instance = null;
        mContext = null;
    }
    
    /**
     * True when the table holds at least one row of any status.
     */
    public boolean haveData(){
        QueryBuilder<AssetsVersion> qb = dao.queryBuilder();
        return qb.buildCount().count() > 0;
    }
    
    public boolean haveFinishData(){
        QueryBuilder<AssetsVersion> qb = dao.queryBuilder();
        qb.where(AssetsVersionDao.Properties.Status.eq(AssetsStatus.FINISHED.toString()));
        return qb.buildCount().count() > 0;
    }
    
    public boolean haveUpdateing(){
        QueryBuilder<AssetsVersion> qb = dao.queryBuilder();
        qb.where(AssetsVersionDao.Properties.Status.eq(AssetsStatus.UPDATING.toString()));
        return qb.buildCount().count() > 0;
    }
    
    /**
     * Expects at most one row per status: unique returns null when nothing matches and throws when
     * several rows share the status.
     */
    public AssetsVersion displayByStatus(String status) {
        QueryBuilder<AssetsVersion> qb = dao.queryBuilder();
        qb.where(AssetsVersionDao.Properties.Status.eq(status));
        return qb.unique();
    }
    
    /**
     * Precondition: exactly one row is in UPDATING_DOWNJSON; with none, av is null and setStatus
     * throws a NullPointerException.
     */
    public void finish(){
        AssetsVersion av = displayByStatus(AssetsStatus.UPDATING_DOWNJSON.toString());
        av.setStatus(AssetsStatus.FINISHED.toString());
        dao.update(av);
    }
    
    /**
     * Precondition: exactly one row is UPDATING; with none, av is null and setStatus throws a
     * NullPointerException.
     */
    public void downjson(){
        AssetsVersion av = displayByStatus(AssetsStatus.UPDATING.toString());
        av.setStatus(AssetsStatus.UPDATING_DOWNJSON.toString());
        dao.update(av);
    }
    
    /**
     * True for an empty table or when any row is FINISHED. With a single row in UPDATING, haveData
     * is true and haveFinishData false, so it returns false; after downjson and finish, that same
     * row is FINISHED and it returns true.
     */
    public boolean canUpdate(){
        if(!haveData() || haveFinishData()){
            return true;
        }
        return false;
    }
}
