/* The host's part for the Me tab's tests (not the app's code): the gallery, the camera and the crop screen as the device
 * answers them, and what the stand-in server now holds for an account. */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

public final class MeHost {
    private MeHost() {
    }

    /** A photo as the gallery holds it: a JPEG file of width x height in one colour. */
    public static File photo(File dir, int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, "photo-" + System.nanoTime() + ".jpg");
        write(bitmap, file);
        return file;
    }

    private static void write(Bitmap bitmap, File file) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The camera app the app opened with {@code started} takes a photo of width x height where the app asked
     * (EXTRA_OUTPUT) and hands the result back. */
    public static void takePhoto(Activity caller, Intent started, int width, int height, int color) {
        Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        write(bitmap, new File(output.getPath()));
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, new Intent());
        AppHost.settle(300);
    }

    /** The user picks {@code photo} in the gallery the app opened with {@code started}. */
    public static void pickFromGallery(Activity caller, Intent started, File photo) {
        // The gallery's answer carries a file Uri made from the photo, whereas a gallery picker on
        // a device usually hands back a content Uri.
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppHost.settle(300);
    }

    /** The crop screen the app opened with {@code started}: the picture cut to the asked ratio (centred), written as a
     * JPEG where the app asked (EXTRA_OUTPUT), then the result handed back. */
    public static void crop(Activity caller, Intent started) {
        Bitmap source;
        try (InputStream in = caller.getContentResolver().openInputStream(started.getData())) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        int ax = started.getIntExtra("aspectX", 0);
        int ay = started.getIntExtra("aspectY", 0);
        int w = source.getWidth();
        int h = source.getHeight();
        if (ax > 0 && ay > 0) {
            w = Math.min(w, source.getHeight() * ax / ay);
            h = w * ay / ax;
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(cut, new File(output.getPath()));
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, new Intent().setData(output));
        AppHost.settle(300);
    }

    /** The camera app the app opened with {@code started} records a short video where the app asked (EXTRA_OUTPUT) and hands
     * the result back. */
    public static void recordVideo(Activity caller, Intent started) {
        Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(output.getPath());
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Only these twelve bytes are written at EXTRA_OUTPUT, not the recorded video a camera
            // app on a device would leave there.
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, new Intent().setData(output));
        AppHost.settle(300);
    }

    /** Registers a teacher with a nickname of their own, as the register screen does (POST signup). */
    public static void signUp(StandInServer server, String username, String nickname, String password) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/signup").openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String form = "username=" + URLEncoder.encode(username, "UTF-8") + "&nickname=" + URLEncoder.encode(nickname, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (http.getResponseCode() != 200 || !server.hasAccount(username)) {
                throw new IllegalStateException("not registered: " + username);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The nickname the server holds for the account. */
    public static String nickname(StandInServer server, String username) {
        synchronized (server) {
            return server.find(username).nickname;
        }
    }

    /** The avatar address the server holds for the account. */
    public static String figureUrl(StandInServer server, String username) {
        synchronized (server) {
            return server.find(username).figureUrl;
        }
    }

    /** The mobile the server holds bound to the account. */
    public static String mobile(StandInServer server, String username) {
        synchronized (server) {
            return server.find(username).mobile;
        }
    }

    /** The preference the server holds for the account (fit_grade, relation_material, difficulties), or null. */
    public static Map<String, Object> preference(StandInServer server, String username) {
        synchronized (server) {
            return server.part(MeApi.class).preferenceOf(server.find(username).id);
        }
    }

    /** How often the app has asked the server for the account's preference. */
    public static int preferenceReads(StandInServer server, String username) {
        synchronized (server) {
            return server.part(MeApi.class).preferenceReads(server.find(username).id);
        }
    }

    /** The slots the account has booked on the server, as "<day>#<slotId>". */
    public static Set<String> bookings(StandInServer server, String username) {
        synchronized (server) {
            return server.part(MeApi.class).bookings(server.find(username).id);
        }
    }

    /** The certification request the server holds for the account (status, msg, school, img_url, book_id), or null. */
    public static Map<String, Object> certification(StandInServer server, String username) {
        synchronized (server) {
            return server.part(MeApi.class).certificationOf(server.find(username).id);
        }
    }
}
