/*
 * Holds one DAO per assets table, each built on its own copy of the master's config so that the
 * session keeps a private identity scope. The constructor clones and scopes every config, creates
 * the DAOs on those copies and registers them by entity class. After that, the getters hand out
 * the same DAO instances for the life of the session, and clear empties the caches without
 * touching stored rows.
 */
package com.alvodex.teacher.database;

import android.database.sqlite.SQLiteDatabase;

import com.alvodex.teacher.database.dao.AssetsFilesDao;
import com.alvodex.teacher.database.dao.AssetsVersionDao;
import com.alvodex.teacher.database.dao.PreferenceBookDao;
import com.alvodex.teacher.database.dao.PreferenceDifficultyDao;
import com.alvodex.teacher.database.dao.PreferenceGradeDao;
import com.alvodex.teacher.database.model.AssetsFiles;
import com.alvodex.teacher.database.model.AssetsVersion;
import com.alvodex.teacher.database.model.PreferenceBook;
import com.alvodex.teacher.database.model.PreferenceDifficulty;
import com.alvodex.teacher.database.model.PreferenceGrade;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class AssetsDaoSession extends AbstractDaoSession {

    /**
     * These are per-session config copies, and their identity scopes are what clear empties.
     */
    private final DaoConfig assetsVersionDaoConfig;
    private final DaoConfig assetsFilesDaoConfig;
    private final DaoConfig preferenceDifficultyDaoConfig;
    private final DaoConfig preferenceGradeDaoConfig;
    private final DaoConfig preferenceBookDaoConfig;

    private final AssetsVersionDao assetsVersionDao;
    private final AssetsFilesDao assetsFilesDao;
    private final PreferenceDifficultyDao preferenceDifficultyDao;
    private final PreferenceGradeDao preferenceGradeDao;
    private final PreferenceBookDao preferenceBookDao;

    public AssetsDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // super(db) binds every DAO of this session to the same database handle the master was
        // opened with.
        super(db);

        // Cloning keeps the identity scope set up below out of the master's shared config, so two
        // sessions with different scope types do not share cached entities. A class the master did
        // not register makes get return null and this call throw.
        assetsVersionDaoConfig = daoConfigMap.get(AssetsVersionDao.class).clone();
        assetsVersionDaoConfig.initIdentityScope(type);

        assetsFilesDaoConfig = daoConfigMap.get(AssetsFilesDao.class).clone();
        assetsFilesDaoConfig.initIdentityScope(type);

        preferenceDifficultyDaoConfig = daoConfigMap.get(PreferenceDifficultyDao.class).clone();
        preferenceDifficultyDaoConfig.initIdentityScope(type);

        preferenceGradeDaoConfig = daoConfigMap.get(PreferenceGradeDao.class).clone();
        preferenceGradeDaoConfig.initIdentityScope(type);

        preferenceBookDaoConfig = daoConfigMap.get(PreferenceBookDao.class).clone();
        preferenceBookDaoConfig.initIdentityScope(type);

        // Each DAO keeps the config it is given, so its loads and inserts go through that config's
        // identity scope.
        assetsVersionDao = new AssetsVersionDao(assetsVersionDaoConfig, this);
        assetsFilesDao = new AssetsFilesDao(assetsFilesDaoConfig, this);
        preferenceDifficultyDao = new PreferenceDifficultyDao(preferenceDifficultyDaoConfig, this);
        preferenceGradeDao = new PreferenceGradeDao(preferenceGradeDaoConfig, this);
        preferenceBookDao = new PreferenceBookDao(preferenceBookDaoConfig, this);

        // Registering by entity class lets the generic methods inherited from AbstractDaoSession,
        // such as insert or load, find the right DAO from the object's class.
        registerDao(AssetsVersion.class, assetsVersionDao);
        registerDao(AssetsFiles.class, assetsFilesDao);
        registerDao(PreferenceDifficulty.class, preferenceDifficultyDao);
        registerDao(PreferenceGrade.class, preferenceGradeDao);
        registerDao(PreferenceBook.class, preferenceBookDao);

    }
    
    public void clear() {
        // Clearing drops cached objects only, so the next load reads rows from the database again
        // and returns new instances.
        assetsVersionDaoConfig.getIdentityScope().clear();
        assetsFilesDaoConfig.getIdentityScope().clear();
        preferenceDifficultyDaoConfig.getIdentityScope().clear();
        preferenceGradeDaoConfig.getIdentityScope().clear();
        preferenceBookDaoConfig.getIdentityScope().clear();
    }

    public AssetsVersionDao getAssetsVersionDao() {
        return assetsVersionDao;
    }

    public AssetsFilesDao getAssetsFilesDao() {
        return assetsFilesDao;
    }

    public PreferenceDifficultyDao getPreferenceDifficultyDao() {
        return preferenceDifficultyDao;
    }

    public PreferenceGradeDao getPreferenceGradeDao() {
        return preferenceGradeDao;
    }

    public PreferenceBookDao getPreferenceBookDao() {
        return preferenceBookDao;
    }
}
