/*
 * Keeps app settings as type/key/value rows in the config database, through a greenDAO
 * TeacherConfigDao held by a synchronized lazy singleton. Besides generic CRUD that mirrors the
 * DAO, the private get and update helpers treat each type and key pair as one setting: get returns
 * the stored text or null, and update changes the matching row or inserts a new one. The public
 * getters and setters build each key from a fixed prefix plus ids, under type "class" for the last
 * visited class and "http" for ETags and teacher flags. A getter therefore finds a value only when
 * its setter was called with the same arguments. deleteByType removes a whole group of settings at
 * once, and clear resets the singleton and its context.
 */
package com.alvodex.teacher.database.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.ConfigDBUtils;
import com.alvodex.teacher.database.ConfigDaoSession;
import com.alvodex.teacher.database.dao.TeacherConfigDao;
import cn.alvodex.teacher.database.model.TeacherConfig;
import com.alvodex.teacher.utils.tools.NumberU;
import cn.selvonia.commons.tools.StringU;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Teacher Config Service 服务
 */
public class TeacherConfigService {
    private static Context mContext = null;
    private SQLiteDatabase db;
    private static TeacherConfigService instance;
    private TeacherConfigDao dao;

    private TeacherConfigService() {
    }


    /**
     * Synchronized, so concurrent first calls still create just one instance. The context argument
     * is used only when none is cached; while the instance exists, later arguments are ignored.
     */
    public static synchronized TeacherConfigService getInstance(Context context) {
        if (instance == null) {
            instance = new TeacherConfigService();
            if (mContext == null) {
                mContext = context;
            }
            ConfigDaoSession daoSession = ConfigDBUtils.getDaoSession(mContext);
            instance.dao = daoSession.getTeacherConfigDao();
            instance.db = ConfigDBUtils.getDb(mContext);
        }
        return instance;
    }

    /**
     * 往数据库插入一条记录
     *
     * @param config
     */
    public long insert(TeacherConfig config) {
        return dao.insert(config);
    }


    /**
     * 往数据库插入一条记录，如果表中原本有相同id的记录，则原记录会被替换
     */
    public long insertOrReplace(TeacherConfig config) {
        return dao.insertOrReplace(config);
    }


    /**
     * 往数据库插入多条记录
     *
     * @param configs
     */
    public void addList(List<TeacherConfig> configs) {
        if ((configs != null) && (!configs.isEmpty())) {
            for (int i = 0; i < configs.size(); i++) {
                final TeacherConfig item = configs.get(i);
                dao.insertOrReplace(item);
            }
        }
    }

    /**
     * 按_id删除单条记录
     *
     * @param key
     */
    public void _delById(int key) {
        QueryBuilder<TeacherConfig> qb = dao.queryBuilder();
        DeleteQuery<TeacherConfig> bd = qb.where(TeacherConfigDao.Properties._id.eq(key)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除所有记录
     */
    public void delAll() {
        dao.deleteAll();
    }

    /**
     * 更新一条记录
     *
     * @param config
     */
    public void update(TeacherConfig config) {
        dao.update(config);
    }

    /**
     * 获取所有记录
     */
    public List<TeacherConfig> getAll() {
        QueryBuilder<TeacherConfig> qb = dao.queryBuilder();
        List<TeacherConfig> list = qb.list();
        return list;
    }


    /**
     * 查询此id是否存在
     */
    public boolean isExist(int key) {
        QueryBuilder<TeacherConfig> qb = dao.queryBuilder();
        qb.where(TeacherConfigDao.Properties._id.eq(key));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }


    /**
     * 获取单条记录
     */
    public TeacherConfig display(String key) {
        QueryBuilder<TeacherConfig> qb = dao.queryBuilder();
        qb.where(TeacherConfigDao.Properties._id.eq(key));
        return qb.unique();
    }

    /**
     * 删除单条记录
     */
    public void delete(String key) {
        QueryBuilder<TeacherConfig> qb = dao.queryBuilder();
        DeleteQuery<TeacherConfig> bd = qb.where(TeacherConfigDao.Properties._id.eq(key)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }


    /**
     * 往数据库插入一条记录，如果表中原本有相同id的记录，则原记录会被替换
     */
    public void insertOrReplaceTx(TeacherConfig config) {
        dao.insertOrReplaceInTx(config);
    }

    /**
     * 修改数据库中的一条记录
     */
    public void updateTx(TeacherConfig config) {
        dao.updateInTx(config);
    }

    /**
     * 插入多条数据
     *
     * @param configs
     */
    public void insertTx(final List<TeacherConfig> configs) {
        dao.insertInTx(configs);
    }

    /**
     * 插入多条数据(有则替换
     *
     * @param configs
     */
    public void insertOrReplaceTx(final List<TeacherConfig> configs) {
        dao.insertOrReplaceInTx(configs);
    }


    /**
     * 修改多条数据
     *
     * @param configs
     */
    public void updateTx(final List<TeacherConfig> configs) {
        dao.updateInTx(configs);
    }


    /**
     * 删除多条数据
     *
     * @param configs
     */
    public void deleteTx(final List<TeacherConfig> configs) {
        dao.deleteInTx(configs);
    }

    public static void clear() {
        if (instance != null) {
            instance.db = null;
        }
        instance = null;
        mContext = null;
    }


    /**
     * Looks up the single row matching both type and key. A missing row and an empty value both
     * give null, so callers cannot tell them apart; unique throws if two rows share the pair.
     */
    private String get(String type, String key) {
        QueryBuilder<TeacherConfig> qb = dao.queryBuilder();
        qb.where(TeacherConfigDao.Properties.Type.eq(type), TeacherConfigDao.Properties.Key
                .eq(key));
        TeacherConfig config = qb.unique();
        if (config == null || StringU.isEmpty(config.getValue())) {
            return null;
        }
        return config.getValue();
    }

    /**
     * The same query gives both the row and the count. When a match exists, its value is replaced
     * and saved through update(TeacherConfig); otherwise a new row is inserted with all three
     * fields. A null val passes through String.valueOf(Object) and is stored as the text "null",
     * which get then returns as a non-null string.
     */
    private void update(String type, String key, String val) {
        QueryBuilder<TeacherConfig> qb = dao.queryBuilder();
        qb.where(TeacherConfigDao.Properties.Type.eq(type), TeacherConfigDao.Properties.Key
                .eq(key));
        TeacherConfig config = qb.unique();
        if (qb.count() > 0) {
            config.setValue(String.valueOf(val));
            update(config);
        } else {
            TeacherConfig config2 = new TeacherConfig();
            config2.setType(type);
            config2.setKey(key);
            config2.setValue(String.valueOf(val));
            insert(config2);
        }

    }

    /**
     * 上一次访问的班级
     */
    public String getLastClass() {
        // Returns the id as text, or null if it was never set; setLastClass(42) stores "42".
        return get("class", "lastclass");
    }

    /**
     * 储存上一次访问的班级
     */
    public void setLastClass(long gradeID) {
        update("class", "lastclass", String.valueOf(gradeID));
    }

    public String getCatalogListETag() {
        return get("http", "cataloglist");
    }

    public void setCatalogListETag(String tag) {
        update("http", "cataloglist", tag);
    }

    public String getClassListETag() {
        return get("http", "classlist");
    }

    public void setClassListETag(String tag) {
        update("http", "classlist", tag);
    }

    public String getStudentListETag() {
        return get("http", "studentlist");
    }

    public void setStudentListETag(String tag) {
        update("http", "studentlist", tag);
    }

    public String getBookCatalogETag(String id) {
        // The id is appended without a separator: id "7" reads the key "bookcatalog7".
        return get("http", "bookcatalog" + id);
    }

    public void setBookCatalogETag(String id, String tag) {
        update("http", "bookcatalog" + id, tag);
    }

    public String getBookShelfETag(long id) {
        // Here the id is a long, so id 15 gives the key "bookshelf15".
        return get("http", "bookshelf" + id);
    }

    public void setBookShelfETag(long id, String tag) {
        update("http", "bookshelf" + id, tag);
    }

    public String getDefaultRecommandETag(long id) {
        return get("http", "defaultrecommand" + id);
    }

    public void setDefaultRecommandETag(long id, String tag) {
        update("http", "defaultrecommand" + id, tag);
    }

    public String getGradeRecommandETag(long id, long gradeID) {
        // Id 3 with gradeID 12 gives "graderecommand3##12"; the "##" keeps this apart from id 31
        // with gradeID 2, which gives "graderecommand31##2".
        return get("http", "graderecommand" + id + "##" + gradeID);
    }

    public void setGradeRecommandETag(long id, long gradeID, String tag) {
        update("http", "graderecommand" + id + "##" + gradeID, tag);
    }

    public void setStudentAchievementETag(int classid, String lessonid, String tag) {
        // Class 5 with lesson "L9" gives the key
        // "studyachevementsclassid5studyachevementslessonidL9"; the getter below must build the
        // identical text.
        update("http", "studyachevementsclassid" + classid + "studyachevementslessonid" + lessonid, tag);
    }

    public String getStudentAchievementETag(int classid, String lessonid) {
        return get("http", "studyachevementsclassid" + classid + "studyachevementslessonid" + lessonid);
    }

    public void setOneDayCourseETag(String id, String tag) {
        // The id is appended as is, so "A1" gives the key "oneday_courseA1".
        update("http", "oneday_course" + id, tag);
    }

    public String getOneDayCourseETag(String id) {
        return get("http", "oneday_course" + id);
    }

    public void setTeacherIsActive(long teacherId, String isActive) {
        // isActive is already a String, so String.valueOf changes it only when it is null, turning
        // it into "null".
        update("http", "is_active_tracher" + teacherId, String.valueOf(isActive));
    }

    public String getTeacherIsActive(long teacherId) {
        return get("http", "is_active_tracher" + teacherId);
    }

    public void setTeacherIsRehearsal(long teacherId, int code) {
        update("http", "is_rehearsal_tracher" + teacherId, String.valueOf(code));
    }

    public int getTeacherIsRehearsal(long teacherId) {
        // The stored text, such as "1" written by setTeacherIsRehearsal(id, 1), is turned back
        // into an int by NumberU.integerValueOf.
        return NumberU.integerValueOf(get("http", "is_rehearsal_tracher" + teacherId));
    }


    /**
     * 根据类型删除数据
     *
     * @param type
     */
    public void deleteByType(String type) {
        QueryBuilder<TeacherConfig> qb = dao.queryBuilder();
        // Removes every row of one type: "http" clears all cached ETags and teacher flags
        // together, while "class" clears the last visited class.
        DeleteQuery<TeacherConfig> bd = qb.where(TeacherConfigDao.Properties.Type.eq(type)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }


}
