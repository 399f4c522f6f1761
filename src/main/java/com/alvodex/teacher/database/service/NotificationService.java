/*
 * Wraps the Notification table of the teacher database behind one lazily created shared instance,
 * opened through TeacherDBUtils. getInstance stores both a NotificationDao, used by the entity
 * methods, and the raw SQLiteDatabase that getRelationIds queries directly, so it must run before
 * either path is used. Beyond plain inserts, updates, lookups and deletes keyed on _id or Id, the
 * class can filter notifications by type and collect the ids of friend-relationship notifications.
 * clear discards the instance so that both handles are fetched again on the next getInstance.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.TeacherDBUtils;
import com.alvodex.teacher.database.TeacherDaoSession;
import com.alvodex.teacher.database.dao.NotificationDao;
import com.alvodex.teacher.database.model.Notification;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class NotificationService {

    /**
     * First Context given to getInstance; it stays in use until clear resets it.
     */
    private static Context mContext;
    private static NotificationService instance;

    private NotificationDao dao;

    private SQLiteDatabase db;


    private NotificationService(){

    }

    /**
     * Creates the instance and fetches both the dao and the db handle on first use; later calls
     * ignore their argument and return the same object.
     */
    public static NotificationService getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationService();
            if (mContext == null)
                mContext = context;
            TeacherDaoSession teacherDaoSession = TeacherDBUtils.getDaoSession(mContext);
            instance.dao = teacherDaoSession.getNotificationDao();
            instance.db = TeacherDBUtils.getDb(mContext);
        }
        return instance;
    }

    public long insert(Notification notification){
        return dao.insert(notification);
    }

    public long insertOrReplace(Notification notification){
        return dao.insertOrReplace(notification);
    }

    /**
     * Writes entries one by one with insertOrReplace, outside any shared transaction, so an
     * earlier entry stays stored if a later one fails; entries with an equal key keep the last one
     * written.
     */
    public void addList(List<Notification> notificationList){
        if (null ==  notificationList || notificationList.isEmpty()) return;
        int size = notificationList.size();
        for (int i = 0; i < size; i++) {
            Notification notification = notificationList.get(i);
            dao.insertOrReplace(notification);
        }
    }

    /**
     * The delete is done in SQL and does not detach cached entities, so an entity already loaded
     * for that _id can still be returned from the session cache.
     */
    public void _delById(int _id){
        QueryBuilder<Notification> queryBuilder = dao.queryBuilder();
        DeleteQuery<Notification> bd = queryBuilder.where(NotificationDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void delAll(){
        dao.deleteAll();
    }

    public void update(Notification notification){
        dao.update(notification);
    }

    public List<Notification> getAll(){
        QueryBuilder<Notification> qb = dao.queryBuilder();
        List<Notification> list = qb.list();
        return list;
    }

    /**
     * Returns true when one or more rows carry this _id, and false on a count of 0.
     */
    public boolean isExist(int _id){
        QueryBuilder<Notification> qb = dao.queryBuilder();
        qb.where(NotificationDao.Properties._id.eq(_id));
        qb.buildCount().count();
        return qb.buildCount().count()>0;
    }

    public boolean isExistById(String id){
        QueryBuilder<Notification> qb = dao.queryBuilder();
        qb.where(NotificationDao.Properties.Id.eq(id));
        qb.buildCount().count();
        return qb.buildCount().count()>0;
    }

    /**
     * unique yields null for no match and throws if several rows share the _id.
     */
    public Notification display(String _id){
	    QueryBuilder<Notification> qb = dao.queryBuilder();
        qb.where(NotificationDao.Properties._id.eq(_id));
        Notification notification = qb.unique();
        return notification;
    }

    /**
     * Same lookup against the Id property; callers must handle a null result when nothing matches.
     */
    public Notification displayById(String id){
	    QueryBuilder<Notification> qb = dao.queryBuilder();
        qb.where(NotificationDao.Properties.Id.eq(id));
        Notification notification = qb.unique();
        return notification;
    }

    public void delete(String _id){
        QueryBuilder<Notification> queryBuilder = dao.queryBuilder();
        DeleteQuery<Notification> bd = queryBuilder.where(NotificationDao.Properties._id.eq(_id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void deleteById(String id){
        QueryBuilder<Notification> queryBuilder = dao.queryBuilder();
        DeleteQuery<Notification> bd = queryBuilder.where(NotificationDao.Properties.Id.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Single-entity write wrapped in its own transaction by greenDAO's InTx call.
     */
    public void insertOrReplaceTx(Notification notification){
        dao.insertOrReplaceInTx(notification);
    }

    public void updateTx(Notification notification){
        dao.updateInTx(notification);
    }

    public void insertTx(List<Notification> notificationList){
        dao.insertInTx(notificationList);
    }

    /**
     * Whole list in one transaction: either every entity is written or, on an exception, the
     * transaction ends without success and none is kept.
     */
    public void insertOrReplaceTx(List<Notification> notificationList){
        dao.insertOrReplaceInTx(notificationList);
    }

    public void updateTx(List<Notification> notificationList){
        dao.updateInTx(notificationList);
    }

    public void deleteTx(List<Notification> notificationList){
        dao.deleteInTx(notificationList);
    }

    /**
     * Returns every notification whose Type equals the argument; with no match the list is empty
     * rather than null.
     */
    public List<Notification> getNotificationByType(String type) {
        QueryBuilder<Notification> qb = dao.queryBuilder();
        qb.where(NotificationDao.Properties.Type.eq(type));
        List<Notification> list = qb.list();
        return list;
    }

    //类型为请求加好友，同意加好友和拒绝加好友的时候
    public List<String> getRelationIds() {
        // SQL selection text with the three type values written inline, so no selection arguments
        // are passed to the query.
        String ids = "type in ('USER_RELATIONSHIP_APPLY','USER_RELATIONSHIP_DENY','USER_RELATIONSHIP_PASS')";
        Cursor c;
        // Queries through the raw db handle rather than the dao, reading one column named after
        // the Id property; rows come back as plain strings, not entities.
        c = db.query("NOTIFICATION",new String[] {NotificationDao.Properties.Id.columnName},ids,null,null,null,null);
        List<String> strings = new ArrayList<>();
        // An empty result skips the loop and goes to the else branch, which closes the cursor and
        // returns an empty list.
        if (c.moveToFirst()) {
            try {
                do {
                    strings.add(c.getString(0));
                } while (c.moveToNext());
            } catch (Exception e) {
                // stop reading and keep the ids read so far
            } finally {
                // Closes the cursor whether the loop finishes or stops on an exception.
                c.close();
            }
        } else {
            c.close();
        }
        return strings;
    }


    /**
     * 清理缓存
     */
    public static void clear(){
        // Clears the db handle first, then the instance and Context, so the next getInstance
        // fetches a new dao and db from the Context it is given.
        if(null != instance){
            instance.db = null;
        }
        instance = null;
        mContext = null;
    }
}
