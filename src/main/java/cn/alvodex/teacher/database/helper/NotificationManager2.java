/*
 * Keeps a singleton over the notification table of the teacher database. Most lookups go through
 * the greenDAO query builder by notification id or type. listRelationshipKeys instead queries the
 * raw SQLiteDatabase taken from TeacherDatabase, so it depends on the NOTIFICATION table name and
 * three relationship type strings written into the SQL. Writes are batched insert-or-replace, and
 * deletes by id run as one bulk statement.
 */
package cn.alvodex.teacher.database.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.TeacherDaoSession;
import cn.alvodex.teacher.database.TeacherDatabase;
import cn.alvodex.teacher.database.dao.NotificationDao;
import cn.alvodex.teacher.database.model.Notification2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NotificationManager2 {

    private static NotificationManager2 manager;
    private NotificationDao notificationDao;
    private SQLiteDatabase database;

    private NotificationManager2() {
    }

    /**
     * The first call wires the DAO and the raw database used by listRelationshipKeys.
     */
    public static NotificationManager2 getInstance() {
        if (manager == null) {
            manager = new NotificationManager2();
            TeacherDaoSession daoSession = TeacherDatabase.getDaoSession(CustomApplication.getAppContext());
            manager.notificationDao = daoSession.getNotificationDao();
            manager.database = TeacherDatabase.getDatabase(CustomApplication.getAppContext());
        }
        return manager;
    }


    public void insertAll(List<Notification2> list) {
        // All rows are written in one transaction, and existing keys are replaced.
        notificationDao.insertOrReplaceInTx(list);
    }

    public static void release() {
        if (manager != null) {
            manager.database = null;
        }
        manager = null;
    }

    /**
     * 根据通知id查询
     */
    public Notification2 findByKey(String notificationId) {
        QueryBuilder<Notification2> queryBuilder = notificationDao.queryBuilder();
        queryBuilder.where(NotificationDao.Properties.id.eq(notificationId));
        // unique returns null when no notification has this id and throws if more than one does.
        return queryBuilder.unique();
    }

    public List<Notification2> findByType(String type) {
        QueryBuilder<Notification2> queryBuilder = notificationDao.queryBuilder();
        queryBuilder.where(NotificationDao.Properties.type.eq(type));
        return queryBuilder.list();
    }


    public List<Notification2> findRelationshipApplies() {
        QueryBuilder<Notification2> queryBuilder = notificationDao.queryBuilder();
        // Only the apply type is selected here, while listRelationshipKeys also includes the deny
        // and pass types.
        queryBuilder.where(NotificationDao.Properties.type.eq("USER_RELATIONSHIP_APPLY"));
        return queryBuilder.list();
    }


    public List<String> listRelationshipKeys() {
        Cursor c;
        // Selects only the id column for rows whose type is any of the three relationship strings.
        // The table name is written into the query rather than taken from the DAO.
        c = database.query("NOTIFICATION", new String[]{NotificationDao.Properties.id.columnName}, "type in ('USER_RELATIONSHIP_APPLY','USER_RELATIONSHIP_DENY','USER_RELATIONSHIP_PASS')", null, null, null, null);
        List<String> list = new ArrayList<>();
        // An empty result closes the cursor in the else branch. Otherwise finally closes it after
        // reading. An exception while reading is swallowed, so the list then holds only the ids
        // read before it.
        if (c.moveToFirst()) {
            try {
                do {
                    list.add(c.getString(0));
                } while (c.moveToNext());
            } catch (Exception e) {
            } finally {
                c.close();
            }
        } else {
            c.close();
        }
        return list;
    }

    public boolean exists(String id) {
        boolean retVal = false;
        QueryBuilder<Notification2> queryBuilder = notificationDao.queryBuilder();
        queryBuilder.where(NotificationDao.Properties.id.eq(id));
        queryBuilder.buildCount().count();
        // Counts rows with this id, and any count above zero means the notification exists.
        long dayCount = queryBuilder.buildCount().count();
        retVal = dayCount > 0L ? true : false;
        return retVal;
    }

    public void deleteByKey(String id) {
        // Runs one bulk DELETE by id without detaching, so a copy already cached in the session
        // stays cached.
        notificationDao.queryBuilder().where(NotificationDao.Properties.id.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
