/*
 * Boots the manifest's Application under Robolectric and checks what start-up leaves behind: the
 * server configuration file server.bf and the opened databases. With LazyApplication ON, the
 * Application is created only at the first RuntimeEnvironment.getApplication() call. That lets the
 * later tests write server.bf into the data directory before start-up reads it.
 */
package com.alvodex.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.ConfigDatabase;
import cn.alvodex.teacher.database.OnlineTeachDatabase;
import cn.alvodex.teacher.database.ServerDatabase;
import cn.alvodex.teacher.database.TeacherDatabase;
import cn.alvodex.teacher.network.ApiConfig;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The Application that Robolectric creates from the manifest starts, reads server.bf and opens its databases. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {

    @Test
    public void startsWithDefaultServerWrittenBackAndOpensDatabases() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // CustomApplication's static instance must be the very object Robolectric created.
        assertTrue(app instanceof ChineseApplication);
        assertTrue(CustomApplication.getInstance() == app);

        // getDir adds the app_ prefix, so this is the same app_serverInfo_v4/server.bf path the
        // other tests write directly.
        File serverBf = new File(app.getDir("serverInfo_v4", Context.MODE_PRIVATE), "server.bf");
        ApiConfig written = new Gson().fromJson(new String(Files.readAllBytes(serverBf.toPath()), StandardCharsets.UTF_8), ApiConfig.class);
        assertEquals("https://api.service.example", written.getApiUrl());
        assertEquals("https://api.service.example", CustomApplication.getServer().getApiUrl());

        // A count of zero or more only proves each DAO query ran, which means each database
        // opened.
        assertTrue(ConfigDatabase.getDaoSession(app).getTeacherConfigDao().count() >= 0);
        assertTrue(OnlineTeachDatabase.getDaoSession(app).getResourcesDao().count() >= 0);
        assertTrue(TeacherDatabase.getDaoSession(app).getTeacherInfoDao().count() >= 0);
        assertTrue(ServerDatabase.getDaoSession(app).getLoginRecordDao().count() >= 0);
        File serverDir = app.getDir(CustomApplication.getServer().getServerDBName(), Context.MODE_PRIVATE);
        // The per-user Config.db sits in a folder named after the user id, inside the directory
        // named after the server's database name.
        assertTrue(new File(serverDir, CustomApplication.getUserId() + "/Config.db").exists());
    }

    @Test
    public void emptyServerBfIsReplacedByTheDefaults() throws Exception {
        // Mirrors the data directory Robolectric gives this package;
        // readsServerBfPlacedBeforeStart asserts that the two agree.
        Path serverBf = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.alvodex.teacher-dataDir")
                .resolve("app_serverInfo_v4").resolve("server.bf");
        Files.createDirectories(serverBf.getParent());
        // An empty file must not stop start-up: the defaults are used and written back over it.
        Files.write(serverBf, new byte[0]);

        RuntimeEnvironment.getApplication();

        assertEquals("正式服务器", CustomApplication.getServer().getName());
        assertTrue(new String(Files.readAllBytes(serverBf), StandardCharsets.UTF_8).contains("https://api.service.example"));
    }

    @Test
    public void readsServerBfPlacedBeforeStart() throws Exception {
        Path dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.alvodex.teacher-dataDir");
        Path serverBf = dataDir.resolve("app_serverInfo_v4").resolve("server.bf");
        Files.createDirectories(serverBf.getParent());
        Files.write(serverBf, "{\"name\":\"本机\",\"apiUrl\":\"http://127.0.0.1:8099\",\"assetsUrl\":\"http://127.0.0.1:8099/assets/\"}".getBytes(StandardCharsets.UTF_8));

        Application app = RuntimeEnvironment.getApplication();

        assertEquals(dataDir.toFile().getCanonicalPath(), app.getDataDir().getCanonicalPath());
        assertEquals("http://127.0.0.1:8099", CustomApplication.getServer().getApiUrl());
        // The database name is the host and port of the API address, without the scheme.
        assertEquals("127.0.0.1:8099", CustomApplication.getServer().getServerDBName());
    }
}
