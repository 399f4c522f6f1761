/*
 * Tracks asset files by path and MD5 in the assets database through a greenDAO AssetsFilesDao,
 * exposed as a lazily created singleton. getInstance binds the DAO and database from AssetsDBUtils
 * once, using the first context it is given; clear drops the cached instance and context so the
 * next getInstance call rebinds. Besides plain insert, update, query and delete wrappers, record
 * upserts a file's checksum and sets its status flag, and needUpdateFiles returns the rows whose
 * flag is "1".
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.AssetsDBUtils;
import com.alvodex.teacher.database.AssetsDaoSession;
import com.alvodex.teacher.database.dao.AssetsFilesDao;
import com.alvodex.teacher.database.model.AssetsFiles;
import cn.selvonia.commons.tools.StringU;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class AssetsFilesService {
    private static Context mContext;
    private static AssetsFilesService instance;

    private AssetsFilesService(){
    }

    public static AssetsFilesService getInstance(Context context){
        if(instance == null){
            instance = new AssetsFilesService();
            // Later contexts are ignored until clear resets mContext to null.
            if (mContext == null) {
                mContext = context;
            }
            AssetsDaoSession daoSession = AssetsDBUtils.getDaoSession(mContext);
            instance.dao = daoSession.getAssetsFilesDao();
            instance.db = AssetsDBUtils.getDb(mContext);
        }
        return instance;
    }

    private AssetsFilesDao dao;
    private SQLiteDatabase db;

    /**
     * Returns the row id greenDAO assigns; unlike insertOrReplace, a plain insert fails on a key
     * that already exists.
     */
    public long insert(AssetsFiles entity){
        long id = dao.insert(entity);
        return id;
    }

    public long insertOrReplace(AssetsFiles entity){
        long id = dao.insertOrReplace(entity);
        return id;
    }
    
    /**
     * Null or empty lists are a no-op; each entity is upserted with its own call, outside a
     * transaction.
     */
    public void addList(List<AssetsFiles> list) {
        if (list == null || list.isEmpty()){
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            AssetsFiles entity = list.get(i);
            dao.insertOrReplace(entity);
        }
    }

    public void _delById(int id){
        QueryBuilder<AssetsFiles> qb = dao.queryBuilder();
        DeleteQuery<AssetsFiles> bd = qb.where(AssetsFilesDao.Properties._id.eq(id)).buildDelete();
        // Deletes in SQL only, so entities already loaded stay in the DAO's identity scope.
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll(){
       dao.deleteAll(); 
    }

    public void update(AssetsFiles entity){
        dao.update(entity); 
    }

    public List<AssetsFiles> getAll(){
        QueryBuilder<AssetsFiles> qb = dao.queryBuilder();
        List<AssetsFiles> list = qb.list();
        return list; 
    }
    
    public boolean isExist(int _id){
        QueryBuilder<AssetsFiles> qb = dao.queryBuilder();
        qb.where(AssetsFilesDao.Properties._id.eq(_id));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    public AssetsFiles display(String _id) {
        QueryBuilder<AssetsFiles> qb = dao.queryBuilder();
        qb.where(AssetsFilesDao.Properties._id.eq(_id));
        return qb.unique();
    }

    public void delete(String _id) {
        QueryBuilder<AssetsFiles> qb = dao.queryBuilder();
        DeleteQuery<AssetsFiles> bd = qb.where(AssetsFilesDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void insertOrReplaceTx(AssetsFiles ch) {
        dao.insertOrReplaceInTx(new AssetsFiles[] { ch });
    }

    public void updateTx(AssetsFiles ch) {
        dao.updateInTx(new AssetsFiles[] { ch });
    }

    public void insertTx(List<AssetsFiles> userInfos){
        dao.insertInTx(userInfos);
    }

    public void insertOrReplaceTx(List<AssetsFiles> userInfos){
        dao.insertOrReplaceInTx(userInfos);
    }

    public void updateTx(List<AssetsFiles> userInfos){
        dao.updateInTx(userInfos);
    }

    public void deleteTx(List<AssetsFiles> userInfos){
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
     * Looks the file up by path. A new path is inserted with the given MD5 and status "1"; an
     * existing path with a different MD5 gets the new MD5 and status "0"; an equal MD5 leaves the
     * row untouched. For example, recording "a.js" with "x" and then with "y" leaves one row with
     * MD5 "y" and status "0". unique throws if more than one row shares the path.
     */
    public void record(String file, String md5){
        QueryBuilder<AssetsFiles> queryBuilder = dao.queryBuilder();
        queryBuilder.where(AssetsFilesDao.Properties.File.eq(file));
        AssetsFiles af = queryBuilder.unique();
        if(af == null){
            af = new AssetsFiles();
            af.setFile(file);
            af.setMd5(md5);
            af.setStatus("1");
            insertOrReplace(af);
        }else{
            if(!StringU.equals(af.getMd5(), md5)){
                af.setMd5(md5);
                af.setStatus("0");
                update(af);
            }
        }
    }
    
    /**
     * Only rows with status "1", which record sets when it first sees a path; a row whose MD5
     * later changed holds "0" and is left out.
     */
    public List<AssetsFiles> needUpdateFiles(){
        QueryBuilder<AssetsFiles> queryBuilder = dao.queryBuilder();
        queryBuilder.where(AssetsFilesDao.Properties.Status.eq("1"));
        return queryBuilder.list();
    }
}
