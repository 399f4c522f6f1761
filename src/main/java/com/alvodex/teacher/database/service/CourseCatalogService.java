/*
 * Reads and writes course catalog rows in the course database through a greenDAO CourseCatalogDao
 * behind a singleton, built from the first getInstance context via CourseDBUtils and reset by
 * clear. Rows can be addressed by two columns: the _id key used by display, delete, _delById and
 * isExist(int), and the Id column used by displayById, deleteById and isExistById. The no-argument
 * isExist only checks that the table holds any row.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.CourseDBUtils;
import com.alvodex.teacher.database.CourseDaoSession;
import com.alvodex.teacher.database.dao.CourseCatalogDao;
import com.alvodex.teacher.database.model.CourseCatalog;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 
* Description:课程目录
 */
public class CourseCatalogService {
    private static Context mContext;
    private static CourseCatalogService instance;

    private CourseCatalogService(){
    }

    /**
     * Only the first call after construction or clear opens the DAO session; later contexts are
     * ignored.
     */
    public static CourseCatalogService getInstance(Context context){
        if(instance == null){
            instance = new CourseCatalogService();
            if (mContext == null) {
                mContext = context;
            }
            CourseDaoSession daoSession = CourseDBUtils.getDaoSession(mContext);
            instance.dao = daoSession.getCourseCatalogDao();
            instance.db = CourseDBUtils.getDb(mContext);
        }
        return instance;
    }

    private CourseCatalogDao dao;
    private SQLiteDatabase db;

    public long insert(CourseCatalog entity){
        long id = dao.insert(entity);
        return id;
    }

    /**
     * Returns the row id; an existing row with the same key is replaced rather than causing a
     * failure.
     */
    public long insertOrReplace(CourseCatalog entity){
        long id = dao.insertOrReplace(entity);
        return id;
    }
    
    /**
     * Null or empty lists return at once; each entity gets its own insertOrReplace call, outside a
     * transaction.
     */
    public void addList(List<CourseCatalog> list) {
        if (list == null || list.isEmpty()){
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            CourseCatalog entity = list.get(i);
            dao.insertOrReplace(entity);
        }
    }

    public void _delById(int id){
        QueryBuilder<CourseCatalog> qb = dao.queryBuilder();
        DeleteQuery<CourseCatalog> bd = qb.where(CourseCatalogDao.Properties._id.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll(){
       dao.deleteAll(); 
    }

    public void update(CourseCatalog entity){
        dao.update(entity); 
    }

    public List<CourseCatalog> getAll(){
        QueryBuilder<CourseCatalog> qb = dao.queryBuilder();
        List<CourseCatalog> list = qb.list();
        return list; 
    }
    
    public boolean isExist(int _id){
        QueryBuilder<CourseCatalog> qb = dao.queryBuilder();
        qb.where(CourseCatalogDao.Properties._id.eq(_id));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    /**
     * Matches on the Id column, not the _id key; true when at least one row carries that Id.
     */
    public boolean isExistById(String id){
        QueryBuilder<CourseCatalog> qb = dao.queryBuilder();
        qb.where(CourseCatalogDao.Properties.Id.eq(id));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    public CourseCatalog display(String _id) {
        QueryBuilder<CourseCatalog> qb = dao.queryBuilder();
        qb.where(CourseCatalogDao.Properties._id.eq(_id));
        return qb.unique();
    }

    /**
     * Looks up by the Id column; unique returns null when nothing matches and throws when several
     * rows share the Id.
     */
    public CourseCatalog displayById(String id) {
        QueryBuilder<CourseCatalog> qb = dao.queryBuilder();
        qb.where(CourseCatalogDao.Properties.Id.eq(id));
        return qb.unique();
    }

    public void delete(String _id) {
        QueryBuilder<CourseCatalog> qb = dao.queryBuilder();
        DeleteQuery<CourseCatalog> bd = qb.where(CourseCatalogDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes every row with this Id in SQL without detaching cached entities.
     */
    public void deleteById(String id) {
        QueryBuilder<CourseCatalog> qb = dao.queryBuilder();
        DeleteQuery<CourseCatalog> bd = qb.where(CourseCatalogDao.Properties.Id.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void insertOrReplaceTx(CourseCatalog ch) {
        dao.insertOrReplaceInTx(new CourseCatalog[] { ch });
    }

    public void updateTx(CourseCatalog ch) {
        dao.updateInTx(new CourseCatalog[] { ch });
    }

    /**
     * Runs all inserts in one DAO transaction; a duplicate key makes the insert fail.
     */
    public void insertTx(List<CourseCatalog> userInfos){
        dao.insertInTx(userInfos);
    }

    public void insertOrReplaceTx(List<CourseCatalog> userInfos){
        dao.insertOrReplaceInTx(userInfos);
    }

    public void updateTx(List<CourseCatalog> userInfos){
        dao.updateInTx(userInfos);
    }

    public void deleteTx(List<CourseCatalog> userInfos){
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
     * True when the table holds any row, whatever its keys.
     */
    public boolean isExist(){
        QueryBuilder<CourseCatalog> qb = dao.queryBuilder();
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }
}
