/* The device's media playback (not the app's code), set up where the device starts (AppHost.startApp) for the start runner
 * and every test. The app plays audio through the framework's MediaPlayer, whose Robolectric shadow is the device here. The
 * app hands the player an open file or a file's path: the device reads the file and learns its length in milliseconds from
 * its WAV header (else one second), so it can be prepared, started and sought; an open file it names by the MD5 of its bytes
 * (the key the lesson's files go by). The players the app creates are kept, so a test can tell which file is playing. It
 * uses only Robolectric's public API. */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

public final class PlayerHost {
    private static final List<MediaPlayer> players = new ArrayList<>();

    private PlayerHost() {
    }

    /** Sets up the device's playback before the app starts, so the players it creates are kept. */
    static void playMedia() {
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DataSource.setFileDescriptorTransform(PlayerHost::readFile);
        ShadowMediaPlayer.setMediaInfoProvider(PlayerHost::fileAtPath);
    }

    /** Whether a player the app created is playing, or has played to its end, the file whose MD5 is md5. */
    public static boolean played(String md5) {
        DataSource source = DataSource.toDataSource("md5:" + md5);
        for (MediaPlayer player : players) {
            ShadowMediaPlayer shadow = shadowOf(player);
            if (source.equals(shadow.getDataSource()) && (shadow.getState() == ShadowMediaPlayer.State.STARTED
                    || shadow.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED)) {
                return true;
            }
        }
        return false;
    }

    /** The MD5 of one of the lesson set's media files (stubs/server/data/player/media), the key the lesson names it by. */
    public static String mediaMd5(String name) {
        try {
            return StandInServer.hex(StandInServer.md5(java.nio.file.Files.readAllBytes(
                    new java.io.File(System.getProperty("user.dir"), "stubs/server/data/player/media/" + name).toPath())));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Reads the file the app opened (the descriptor is left open for the app to close) and names it by its MD5. */
    private static String readFile(FileDescriptor fd, long offset) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            FileInputStream in = new FileInputStream(fd);
            in.skip(offset);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return "unreadable:" + fd;
        }
        byte[] bytes = out.toByteArray();
        String name = "md5:" + StandInServer.hex(StandInServer.md5(bytes));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(name), new ShadowMediaPlayer.MediaInfo(lengthMillis(bytes), 0));
        return name;
    }

    /** The file on the device (its external storage or the app's data folder) at the path the app handed the player, or
     * null: its length, kept for the next time. */
    private static ShadowMediaPlayer.MediaInfo fileAtPath(DataSource source) {
        for (File root : new File[]{Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getDataDir()}) {
            try (Stream<Path> files = Files.walk(root.toPath())) {
                Optional<Path> file = files.filter(f -> source.equals(DataSource.toDataSource(f.toString()))).findFirst();
                if (file.isPresent() && Files.isRegularFile(file.get())) {
                    ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(lengthMillis(Files.readAllBytes(file.get())), 0);
                    ShadowMediaPlayer.addMediaInfo(source, info);
                    return info;
                }
            } catch (IOException | UncheckedIOException e) {
                // not on the device
            }
        }
        return null;
    }

    /** A WAV file's length from its header (byte rate and data size), else one second. */
    private static int lengthMillis(byte[] b) {
        if (b.length >= 44 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'A' && b[10] == 'V' && b[11] == 'E') {
            long byteRate = le(b, 28);
            if (byteRate > 0) {
                return (int) (le(b, 40) * 1000 / byteRate);
            }
        }
        // A real MediaPlayer reports the file's actual duration in any format, but here only a WAV
        // header counts: for example, a data size of 88200 bytes at a byte rate of 176400 gives
        // 500 ms, and any other file gets this fixed second.
        return 1000;
    }

    private static long le(byte[] b, int at) {
        return (b[at] & 0xffL) | (b[at + 1] & 0xffL) << 8 | (b[at + 2] & 0xffL) << 16 | (b[at + 3] & 0xffL) << 24;
    }
}
