package cn.alvodex.teacher.database.helper;

import android.database.sqlite.SQLiteDatabase;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.OnlineTeachDaoSession;
import cn.alvodex.teacher.database.OnlineTeachDatabase;
import cn.alvodex.teacher.database.dao.ResourcesDao;
import cn.alvodex.teacher.database.model.Resource;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 表{@link ResourcesDao}
 */
public class ResourcesManager {

    /**
     * Lazily created singleton over the resources table of the online teach database. Created under
     * the class lock: the batch download parses several courses' resource lists at once.
     */
    private static ResourcesManager manager;
    private ResourcesDao resourcesDao;
    private SQLiteDatabase database;

    private ResourcesManager() {

    }

    public static synchronized ResourcesManager getInstance() {
        if (manager == null) {
            manager = new ResourcesManager();
            OnlineTeachDaoSession daoSession = OnlineTeachDatabase.getDaoSession(CustomApplication.getAppContext());
            manager.resourcesDao = daoSession.getResourcesDao();
            manager.database = OnlineTeachDatabase.getDatabase(CustomApplication.getAppContext());
        }
        return manager;
    }

    /**
     * A row with the same key is replaced.
     */
    public void insert(Resource r) {
        resourcesDao.insertOrReplace(r);
    }

    /**
     * Null or empty input does nothing. Rows are written one by one with no shared transaction, so
     * a failure partway keeps the rows already written.
     */
    public void insertAll(List<Resource> resources) {
        if (resources == null || resources.isEmpty()) {
            return;
        }
        for (int i = 0; i < resources.size(); i++) {
            Resource resource = resources.get(i);
            resourcesDao.insertOrReplace(resource);
        }
    }


    public void deleteAll() {
        resourcesDao.deleteAll();
    }

    public static void release() {
        if (manager != null) {
            manager.database = null;
        }
        manager = null;
    }


    /**
     * type is the course id, compared to the resourceTable column (where parseResourceList puts it),
     * and isDown to the status column, both as strings.
     */
    public List<Resource> findByKeys(String type, String isDown) {
        QueryBuilder<Resource> queryBuilder = resourcesDao.queryBuilder();
        queryBuilder.where(ResourcesDao.Properties.resourceTable.eq(type),
                ResourcesDao.Properties.status.eq(isDown));
        return queryBuilder.list();
    }
}
