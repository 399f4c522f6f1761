/*
 * Keeps a singleton over notification targets in the teacher database. Callers store targets as a
 * batch and remove all targets of a notification by its notification id.
 */
package cn.alvodex.teacher.database.helper;

import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.TeacherDaoSession;
import cn.alvodex.teacher.database.TeacherDatabase;
import cn.alvodex.teacher.database.dao.NotificationTargetDao;
import cn.alvodex.teacher.database.model.NotificationTarget;

import java.util.List;

public class NotificationTargetManager {
    private static NotificationTargetManager manager;
    private NotificationTargetDao notificationTargetDao;
    private SQLiteDatabase database;

    private NotificationTargetManager() {
    }

    /**
     * The first call wires the DAO and the raw database. Later calls reuse them until release.
     */
    public static NotificationTargetManager getInstance() {
        if (manager == null) {
            manager = new NotificationTargetManager();
            TeacherDaoSession daoSession = TeacherDatabase.getDaoSession(CustomApplication.getAppContext());
            manager.notificationTargetDao = daoSession.getNotificationTargetDao();
            manager.database = TeacherDatabase.getDatabase(CustomApplication.getAppContext());
        }
        return manager;
    }


    public void insertAll(List<NotificationTarget> list) {
        // All targets are written in one transaction, and rows with an existing key are replaced.
        notificationTargetDao.insertOrReplaceInTx(list);
    }

    public static void release() {
        if (manager != null) {
            manager.database = null;
        }
        manager = null;
    }

    public void deleteByKey(String id) {
        // Deletes every target whose notificationId matches, in a single bulk statement that
        // leaves cached entities attached.
        notificationTargetDao.queryBuilder().where(NotificationTargetDao.Properties.notificationId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
