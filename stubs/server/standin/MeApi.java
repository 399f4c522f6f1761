/* Stand-in server endpoints for the Me tab (person info, avatar, nickname, phone, authentication, settings, preferences, schedule, FAQ) (not the real service): each answer is computed from the request and
 * what the server holds. Registered in StandInServer's list of parts.
 * It also stands in for the object storage (OSS) the app uploads to through the OSS SDK: the temporary credentials its
 * credential service hands out (GET oss/sts), and the objects it puts: the app's OSS config names this server by host
 * name, so the SDK addresses an object as /<key> (PUT); the upload is kept and read back at that address (GET). */
package standin;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class MeApi implements StandInServer.Part {
    private static final File DATA = new File(System.getProperty("user.dir"), "stubs/server/data/me");
    private final StandInServer server;
    private final Map<String, byte[]> objects = new LinkedHashMap<>();     // object key -> the uploaded bytes
    private final Map<String, String> credentials = new HashMap<>();       // issued AccessKeyId -> AccessKeySecret

    MeApi(StandInServer server) {
        this.server = server;
    }

    private static <T> T read(String name, Class<T> type) {
        try {
            return StandInServer.gson.fromJson(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Call call) throws IOException {
        if (call.is("GET oss/sts")) {
            return sts();
        }
        if ((call.method.equals("PUT") && call.path.substring(call.path.lastIndexOf('/') + 1).contains("."))
                || (call.method.equals("GET") && objects.containsKey(call.path))) {
            return object(call);
        }
        StandInServer.Account me = call.me;
        switch (call.method + " " + call.path) {
            case "POST user/profile":
                return me == null ? unauthorized() : changeFigure(me, call.params.get("figure"));
            default:
                return null;
        }
    }

    private static StandInServer.Reply unauthorized() {
        return StandInServer.json(401, StandInServer.map("message", "access_token is missing or was not issued here"));
    }

    /** Temporary credentials in the form the SDK's credential provider reads, valid for an hour. */
    private StandInServer.Reply sts() {
        String id = "STS." + StandInServer.hex(StandInServer.md5(String.valueOf(System.nanoTime()).getBytes(StandardCharsets.UTF_8)));
        String secret = StandInServer.hex(StandInServer.md5((id + System.nanoTime()).getBytes(StandardCharsets.UTF_8)));
        credentials.put(id, secret);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return StandInServer.json(200, StandInServer.map("StatusCode", 200, "AccessKeyId", id, "AccessKeySecret", secret,
                "SecurityToken", StandInServer.hex(StandInServer.md5(secret.getBytes(StandardCharsets.UTF_8))),
                "Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L))));
    }

    /** PUT keeps the body under its key (a file name: the part after the last slash has an extension); GET gives it back. */
    private StandInServer.Reply object(StandInServer.Call call) {
        if (call.method.equals("PUT")) {
            objects.put(call.path, call.body);
            return new StandInServer.Reply(200, "text/plain; charset=utf-8", new byte[0]);
        }
        String type = URLConnection.guessContentTypeFromName(call.path);
        return new StandInServer.Reply(200, type != null ? type : "application/octet-stream", objects.get(call.path));
    }

    /** The address of an uploaded object, or null when none was put under the key. */
    private String address(String key) {
        return objects.containsKey(key) ? server.url() + "/" + key : null;
    }

    /** POST user/profile figure=<object key>: the uploaded object becomes the account's avatar. */
    private StandInServer.Reply changeFigure(StandInServer.Account me, String key) {
        String url = key == null ? null : address(key);
        if (url == null) {
            return StandInServer.json(400, StandInServer.map("status", "error", "msg", "头像文件不存在"));
        }
        me.figureUrl = url;
        return StandInServer.json(200, StandInServer.map("status", "success", "msg", "修改成功", "figure_url", url));
    }
}
