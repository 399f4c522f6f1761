/* Stand-in server endpoints for the course player (course check, exercise data, lesson files and their list) (not the real service): each
 * answer is computed from the request and what the server holds. Registered in StandInServer's list of parts.
 * It holds the server's one set of lessons (the home tab's courses, among them one lesson per module family), read from
 * stubs/server/data/player: lessons/<courseId>.json ({"exercise": {...}, "challenge": [...]}) and the media files under media/.
 * In a lesson, a string "media:<file>" names one of those files; it is served as the file's MD5 (the app's file key), and the
 * exercise's "datas" list is the MD5s of the files the lesson names, in the order they first appear. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PlayerApi implements StandInServer.Part {
    private static final Pattern EXERCISE = Pattern.compile("teacher/exercise/([^/]+)");
    private static final Pattern CHALLENGE = Pattern.compile("bebase/lesson/([^/]+)/challenge");
    private static final Pattern FILE = Pattern.compile("teacher/exercise/([^/]+)/data/([0-9a-fA-F]{32})");

    private final StandInServer server;
    private final Map<String, JsonObject> lessons = new LinkedHashMap<>();   // courseId -> {"exercise", "challenge"}
    private final Map<String, byte[]> media = new LinkedHashMap<>();         // file name -> bytes
    private final Map<String, byte[]> damaged = new LinkedHashMap<>();       // courseId/md5 -> the other bytes sent for it

    PlayerApi(StandInServer server) {
        this.server = server;
        File data = new File(System.getProperty("user.dir"), "stubs/server/data/player");
        try {
            File[] files = new File(data, "media").listFiles();
            if (files != null) {
                for (File f : files) {
                    media.put(f.getName(), Files.readAllBytes(f.toPath()));
                }
            }
            File[] lessonFiles = new File(data, "lessons").listFiles((dir, name) -> name.endsWith(".json"));
            if (lessonFiles != null) {
                for (File f : lessonFiles) {
                    String id = f.getName().substring(0, f.getName().length() - ".json".length());
                    lessons.put(id, new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Call call) throws IOException {
        if (!call.method.equals("GET")) {
            return null;
        }
        if (call.path.endsWith("teaching/resource/lesson") && lessons.containsKey(call.params.get("lesson_id"))) {
            return call.me == null ? StandInServer.json(401, StandInServer.map("message", "access_token is missing or was not issued here"))
                    : StandInServer.json(200, StandInServer.map("data", resources(call.params.get("lesson_id"))));
        }
        Matcher m;
        boolean file = (m = FILE.matcher(call.path)).matches();
        boolean exercise = !file && (m = EXERCISE.matcher(call.path)).matches();
        if (!file && !exercise && !(m = CHALLENGE.matcher(call.path)).matches()) {
            return null;
        }
        if (call.me == null) {
            return StandInServer.json(401, StandInServer.map("message", "access_token is missing or was not issued here"));
        }
        if (file) {
            JsonObject lesson = lessons.get(m.group(1));
            if (lesson == null) {
                return StandInServer.json(404, StandInServer.map("message", "no such lesson: " + m.group(1)));
            }
            for (String name : mediaOf(lesson)) {
                byte[] bytes = media.get(name);
                if (bytes != null && StandInServer.hex(StandInServer.md5(bytes)).equalsIgnoreCase(m.group(2))) {
                    byte[] sent = damaged.get(m.group(1) + "/" + md5Of(name));
                    return new StandInServer.Reply(200, "application/octet-stream", sent != null ? sent : bytes);
                }
            }
            return StandInServer.json(404, StandInServer.map("message", "no such file in lesson " + m.group(1)));
        }
        JsonObject lesson = lessons.get(m.group(1));
        if (lesson == null || !lesson.has(exercise ? "exercise" : "challenge")) {
            return StandInServer.json(404, StandInServer.map("message", "no " + (exercise ? "exercise" : "challenge") + " for lesson " + m.group(1)));
        }
        if (!exercise) {
            return text(resolve(lesson.get("challenge")).toString());
        }
        JsonObject body = resolve(lesson.get("exercise")).getAsJsonObject();
        body.addProperty("id", m.group(1));
        body.add("datas", StandInServer.gson.toJsonTree(resources(m.group(1))));
        return text(body.toString());
    }

    /** The MD5 (the app's file key) of one of the media files, as a lesson refers to it. */
    String md5Of(String name) {
        byte[] bytes = media.get(name);
        if (bytes == null) {
            throw new IllegalArgumentException("no media file " + name);
        }
        return StandInServer.hex(StandInServer.md5(bytes));
    }

    /** The MD5 names of the lesson's resource files (GET teaching/resource/lesson). */
    java.util.List<String> resources(String courseId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String name : mediaOf(lessons.get(courseId))) {
            out.add(md5Of(name));
        }
        return out;
    }

    /** From now on the lesson's file named by md5 comes with other bytes than its own (it is damaged on the way). */
    void damage(String courseId, String md5) {
        synchronized (server) {
            for (String name : mediaOf(lessons.get(courseId))) {
                if (md5Of(name).equals(md5)) {
                    byte[] bytes = media.get(name).clone();
                    bytes[bytes.length / 2] ^= 0x5a;
                    damaged.put(courseId + "/" + md5, bytes);
                }
            }
        }
    }

    /** The media files a lesson names, in order of first use. */
    Set<String> mediaOf(JsonObject lesson) {
        Set<String> out = new LinkedHashSet<>();
        collectMedia(lesson, out);
        return out;
    }

    private static void collectMedia(JsonElement e, Set<String> out) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> each : e.getAsJsonObject().entrySet()) {
                collectMedia(each.getValue(), out);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement each : e.getAsJsonArray()) {
                collectMedia(each, out);
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("media:")) {
            out.add(e.getAsString().substring("media:".length()));
        }
    }

    /** A copy of the lesson's JSON with each "media:<file>" string replaced by the file's MD5. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> each : e.getAsJsonObject().entrySet()) {
                out.add(each.getKey(), resolve(each.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement each : e.getAsJsonArray()) {
                out.add(resolve(each));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("media:")) {
            return new JsonPrimitive(md5Of(e.getAsString().substring("media:".length())));
        }
        return e;
    }

    private static StandInServer.Reply text(String body) {
        return new StandInServer.Reply(200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
