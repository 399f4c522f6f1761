/*
 * Checks that the loading screen offers an update when the server's config/version.json names a
 * higher version, and that declining the offer lets the start go on. The server serves a temporary
 * folder as its static resources, and the test writes the version file there before the app
 * starts.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alvodex.teacher.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.AppHost;
import standin.StandInServer;

/** The update check at start: a newer version in the server's static resources is offered; declining goes on. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UpdateCheckTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newerVersionFromTheServerIsOfferedAndDecliningGoesOn() throws Exception {
        // The temporary folder is the server's static root, so config/version.json inside it is
        // what the app fetches.
        File res = folder.newFolder("staticres");
        File version = new File(res, "config/version.json");
        version.getParentFile().mkdirs();
        StandInServer server = StandInServer.start(res);
        try {
            // Written after the server starts because the download URL needs server.url();
            // force_update_id 0 goes with the offer that can be declined, and the message is the
            // text the dialog must show.
            Files.write(version.toPath(), ("{\"com.alvodex.teacher\":{\"new_version\":303,\"force_update_id\":0,"
                    + "\"message\":\"新版本 10.6\",\"acme_url\":\"" + server.url() + "/apk/303.apk\"}}").getBytes(StandardCharsets.UTF_8));
            AppHost.startApp(server);
            Intent launcher = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class);
            AppHost.launch(LoadingActivity.class, launcher);
            AppHost.settle(3000);
            // A first launch runs for 3 s and the app is left; the offer is checked on the second
            // launch.
            AppHost.leaveApp();

            Activity loading = AppHost.launch(LoadingActivity.class, launcher);
            AppHost.settle(1000);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            assertTrue(AppHost.texts(offer.getWindow().getDecorView()).contains("新版本 10.6"));
            // While the offer shows, the loading screen's status line reads need_update.
            assertEquals(loading.getString(R.string.need_update), ((TextView) loading.findViewById(R.id.tv_loading_checkinfo)).getText().toString());

            offer.findViewById(R.id.bt_left).performClick();
            // bt_left declines the offer; with fresh preferences the start goes on to the guide.
            assertEquals(GuideActivity.class.getName(), AppHost.awaitStarted(3000).getComponent().getClassName());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
