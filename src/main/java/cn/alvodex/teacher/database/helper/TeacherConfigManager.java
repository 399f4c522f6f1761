/*
 * Stores small text settings in the config table, each addressed by a type and a key, and exposes
 * typed getters and setters that build those keys. Every public method goes through get or save,
 * and both find the pair with a one-row query. save then reuses the found row's _id, so
 * insertOrReplace overwrites that row instead of adding a duplicate. getInstance must run first to
 * bind the DAO; reset drops the instance so the next getInstance binds afresh.
 */
package cn.alvodex.teacher.database.helper;

import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.ConfigDaoSession;
import cn.alvodex.teacher.database.ConfigDatabase;
import cn.alvodex.teacher.database.dao.TeacherConfigDao;
import cn.alvodex.teacher.database.model.TeacherConfig;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Lazily created singleton over the teacher config table of the config database. Each setting is
 * one text value stored under a (type, key) pair: the HTTP ETags of cached lists under "http", the
 * teacher flags under "teacher".
 */
public class TeacherConfigManager {
    private static TeacherConfigManager manager;

    private SQLiteDatabase database;
    private TeacherConfigDao teacherConfigDao;

    private TeacherConfigManager() {
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two instances.
     */
    public static synchronized TeacherConfigManager getInstance() {
        if (manager == null) {
            manager = new TeacherConfigManager();
            ConfigDaoSession daoSession = ConfigDatabase.getDaoSession(CustomApplication.getAppContext());
            manager.teacherConfigDao = daoSession.getTeacherConfigDao();
            manager.database = ConfigDatabase.getDatabase(CustomApplication.getAppContext());
        }
        return manager;
    }

    /**
     * The next getInstance after this builds a fresh instance on the then-current database.
     */
    public static void reset() {
        if (manager != null) {
            manager.database = null;
        }
        manager = null;
    }

    /**
     * Returns null when the pair was never stored or its value is empty.
     */
    private String get(String type, String key) {
        QueryBuilder<TeacherConfig> queryBuilder = teacherConfigDao.queryBuilder();
        queryBuilder.where(TeacherConfigDao.Properties.type.eq(type), TeacherConfigDao.Properties.key.eq(key));
        // greenDAO's unique throws when more than one row matches, so the limit keeps a duplicated
        // pair from failing the read.
        queryBuilder.limit(1);
        TeacherConfig config = queryBuilder.unique();
        // An empty stored value is reported the same as a missing row, so callers cannot tell the
        // two apart.
        if (config == null || config.getValue() == null || config.getValue().length() == 0) {
            return null;
        }
        return config.getValue();
    }

    /**
     * Overwrites the value of an existing pair, or inserts a new row.
     */
    private void save(String type, String key, String value) {
        QueryBuilder<TeacherConfig> queryBuilder = teacherConfigDao.queryBuilder();
        queryBuilder.where(TeacherConfigDao.Properties.type.eq(type), TeacherConfigDao.Properties.key.eq(key));
        queryBuilder.limit(1);
        TeacherConfig config = queryBuilder.unique();
        // A missing pair gets a new row with a null _id, which insertOrReplace inserts under a
        // fresh id. A found row keeps its _id and is replaced in place.
        if (config == null) {
            config = new TeacherConfig();
            config.setType(type);
            config.setKey(key);
        }
        config.setValue(value);
        teacherConfigDao.insertOrReplace(config);
    }

    // 试讲教师类型，未保存时为0
    public int getRehearsalTeacher(long teacherId) {
        // Teacher 42 is stored under key "is_rehearsal_teacher42". A missing, empty or non-numeric
        // value yields 0.
        String value = get("teacher", "is_rehearsal_teacher" + teacherId);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setRehearsalTeacher(long teacherId, int type) {
        save("teacher", "is_rehearsal_teacher" + teacherId, String.valueOf(type));
    }

    public String getActiveTeacher(long teacherId) {
        return get("teacher", "is_active_teacher" + teacherId);
    }

    public void setActiveTeacher(long teacherId, String isActive) {
        save("teacher", "is_active_teacher" + teacherId, isActive);
    }

    // 按请求地址保存的ETag
    public String findEtag(String url) {
        // The request URL itself is the key, so URLs that differ in any character get separate
        // ETags.
        return get("http", url);
    }

    public void saveEtag(String url, String eTag) {
        save("http", url, eTag);
    }

    public String getCatalogETag() {
        return get("http", "cataloglist");
    }

    public void saveCatalogETag(String eTag) {
        save("http", "cataloglist", eTag);
    }

    public void saveClassMatesETag(String eTag) {
        save("http", "classmates", eTag);
    }

    public String getBookshelf(long gradeId) {
        return get("http", "bookshelf" + gradeId);
    }

    public void setBookshelf(long gradeId, String eTag) {
        save("http", "bookshelf" + gradeId, eTag);
    }

    public String getKnowledgeBooks(long catalogId) {
        return get("http", "knowledgebooks" + catalogId);
    }

    public void setKnowledgeBooks(long catalogId, String eTag) {
        save("http", "knowledgebooks" + catalogId, eTag);
    }

    public String getUnitList(String unitKey) {
        return get("http", "unitlist" + unitKey);
    }

    public void setUnitList(String unitKey, String eTag) {
        save("http", "unitlist" + unitKey, eTag);
    }

    // 学生报告的ETag，按班级和报告类型区分
    public String getCachedETag(long classId, String type) {
        // Class 7 with type "week" becomes key "studentreport7##week"; the separator keeps the
        // class id's digits apart from the type.
        return get("http", "studentreport" + classId + "##" + type);
    }

    public void saveETag(long classId, String type, String eTag) {
        save("http", "studentreport" + classId + "##" + type, eTag);
    }
}
