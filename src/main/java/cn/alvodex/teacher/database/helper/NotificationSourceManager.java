/*
 * Keeps a singleton over notification sources in the teacher database. Lookups and deletes match
 * the notification id column, so callers fetch or remove the source belonging to a given
 * notification. Writes are batched insert-or-replace in one transaction.
 */
package cn.alvodex.teacher.database.helper;

import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.TeacherDaoSession;
import cn.alvodex.teacher.database.TeacherDatabase;
import cn.alvodex.teacher.database.dao.NotificationSourceDao;
import cn.alvodex.teacher.database.model.NotificationSource;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NotificationSourceManager {
    private static NotificationSourceManager manager;
    private NotificationSourceDao notificationSourceDao;
    private SQLiteDatabase database;

    private NotificationSourceManager() {
    }

    /**
     * The first call wires the DAO and the raw database. Later calls reuse them until release.
     */
    public static NotificationSourceManager getInstance() {
        if (manager == null) {
            manager = new NotificationSourceManager();
            TeacherDaoSession daoSession = TeacherDatabase.getDaoSession(CustomApplication.getAppContext());
            manager.notificationSourceDao = daoSession.getNotificationSourceDao();
            manager.database = TeacherDatabase.getDatabase(CustomApplication.getAppContext());
        }
        return manager;
    }


    public void insertAll(List<NotificationSource> list) {
        // One transaction covers the whole list, and rows with an existing key are replaced.
        notificationSourceDao.insertOrReplaceInTx(list);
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
    public NotificationSource findByKey(String notificationId) {
        QueryBuilder<NotificationSource> queryBuilder = notificationSourceDao.queryBuilder();
        // Matches on notificationId, not on the source's own key. unique returns null when nothing
        // matches and throws when more than one source shares the notification id.
        queryBuilder.where(NotificationSourceDao.Properties.notificationId.eq(notificationId));
        return queryBuilder.unique();
    }

    public void deleteByKey(String id) {
        // Removes every source row with this notification id in one statement, without detaching
        // cached entities.
        notificationSourceDao.queryBuilder().where(NotificationSourceDao.Properties.notificationId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
