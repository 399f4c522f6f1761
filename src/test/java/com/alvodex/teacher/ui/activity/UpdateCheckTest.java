/*
 * Robolectric tests of the update path, each serving files from a temporary folder through
 * StandInServer and stopping it in finally. The first writes a version entry, starts the app
 * against the server and launches the loading screen twice. It then checks the offer dialog and
 * label, and that declining starts GuideActivity. The second serves a small package file and asks
 * UpdateAppManager to fetch it. It then polls for the install intent and reads its content URI
 * back to compare bytes.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alvodex.teacher.R;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.alvodex.teacher.util.AppDirs;
import cn.selvonia.commons.download.update.UpdateAppManager;
import cn.selvonia.commons.download.update.UpdateInfo;

import standin.AppHost;
import standin.StandInServer;

/** The update check at start: a newer version in the server's static resources is offered; declining goes on. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UpdateCheckTest {
    /**
     * A fresh directory per test, so both tests can create "staticres" without clashing.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newerVersionFromTheServerIsOfferedAndDecliningGoesOn() throws Exception {
        File res = folder.newFolder("staticres");
        File version = new File(res, "config/version.json");
        // Files.write does not create missing parent directories, so config must exist first.
        version.getParentFile().mkdirs();
        StandInServer server = StandInServer.start(res);
        try {
            // The entry is keyed by the package name; its message text is what the dialog must
            // show later, and acme_url points back at this same server.
            Files.write(version.toPath(), ("{\"com.alvodex.teacher\":{\"new_version\":303,\"force_update_id\":0,"
                    + "\"message\":\"新版本 10.6\",\"acme_url\":\"" + server.url() + "/apk/303.apk\"}}").getBytes(StandardCharsets.UTF_8));
            // The first launch runs for 3000 ms and then leaves the app; the offer is only checked
            // on the second launch below.
            AppHost.startApp(server);
            Intent launcher = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class);
            AppHost.launch(LoadingActivity.class, launcher);
            AppHost.settle(3000);
            AppHost.leaveApp();

            Activity loading = AppHost.launch(LoadingActivity.class, launcher);
            AppHost.settle(1000);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            assertTrue(AppHost.texts(offer.getWindow().getDecorView()).contains("新版本 10.6"));
            // While the offer is up, the loading label must read the need_update string.
            assertEquals(loading.getString(R.string.need_update), ((TextView) loading.findViewById(R.id.tv_loading_checkinfo)).getText().toString());

            // Declining via bt_left must let start-up continue to GuideActivity within 3000 ms.
            offer.findViewById(R.id.bt_left).performClick();
            assertEquals(GuideActivity.class.getName(), AppHost.awaitStarted(3000).getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aDownloadedUpdateIsHandedToTheInstallerAsAFileItCanRead() throws Exception {
        File res = folder.newFolder("staticres");
        byte[] apk = "new version 10.6".getBytes(StandardCharsets.UTF_8);
        File served = new File(res, "apk/303.apk");
        served.getParentFile().mkdirs();
        Files.write(served.toPath(), apk);
        StandInServer server = StandInServer.start(res);
        try {
            Application app = RuntimeEnvironment.getApplication();
            UpdateInfo info = new UpdateInfo();
            info.setUrl(server.url() + "/res/apk/303.apk");
            info.setTarget(AppDirs.getFilesDir() + File.separator + "303.apk");
            UpdateAppManager.getInstance().updateApp(info, app, null);

            Intent install = null;
            // The download finishes off the test thread, so this polls every 100 ms, at most 50
            // times.
            for (int waited = 0; install == null && waited < 5000; waited += 100) {
                Thread.sleep(100);
                install = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // A content URI with the read grant flag lets the installer open the file without
            // direct file access.
            assertEquals("content", install.getData().getScheme());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // Reading through the app's resolver must yield exactly the served bytes.
            try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
                assertArrayEquals(apk, IOUtils.toByteArray(in));
            }
        } finally {
            server.stop();
        }
    }
}
