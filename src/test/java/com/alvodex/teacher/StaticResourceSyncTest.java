/*
 * Serves a copy of the bundled staticres assets from a local test server, with one file changed,
 * then starts the app and its loading screen. It checks that the changed file was fetched and its
 * version recorded. The server is stopped in finally even when an assertion fails.
 */
package com.alvodex.teacher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.alvodex.teacher.util.FilePaths;

import com.alvodex.teacher.ui.activity.LoadingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import standin.AppHost;
import standin.StandInServer;

/** At start the static resources copied from the assets are brought up to the server's bundle: changed files are fetched. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StaticResourceSyncTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void filesThatDifferOnTheServerAreFetchedAndTheVersionKept() throws Exception {
        Path res = folder.newFolder("staticres").toPath();
        copy(Paths.get("src/main/assets/staticres"), res);
        String catalog = "{\"third\":[\"同步教材\",\"默认分类\"]}";
        // Only catalog.json differs from the assets the app starts with, so matching content
        // afterwards can only have come from the server.
        Files.write(res.resolve("catalog/catalog.json"), catalog.getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(res.toFile());
        try {
            AppHost.startApp(server);
            AppHost.launch(LoadingActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
            AppHost.settle(4000);

            assertEquals(catalog, read(FilePaths.getStaticResourceFile("catalog/catalog.json")));
            // The version stored under staticresVersion in the default preferences must equal the
            // contents of the local res.version file.
            assertEquals(read(FilePaths.getStaticResourceFile("res.version")),
                    android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("staticresVersion", ""));
        } finally {
            server.stop();
        }
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    private static void copy(Path from, Path to) throws IOException {
        // Files.walk lists a directory before its contents, so each target directory exists before
        // its files are copied. relativize keeps the tree shape, and REPLACE_EXISTING allows
        // overwriting.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
