/* Stand-in server endpoints for the Me tab (person info, avatar, nickname, phone, authentication, settings, preferences, schedule, FAQ) (not the real service): each answer is computed from the request and
 * what the server holds. Registered in StandInServer's list of parts.
 * It also stands in for the object storage (OSS) the app uploads to through the OSS SDK: the temporary credentials its
 * credential service hands out (GET oss/sts), and the objects it puts: the app's OSS config names this server by host
 * name, so the SDK addresses an object as /<key> (PUT); the upload is kept and read back at that address (GET), and at
 * http://avatars.example/<key>, the address the class image is given (StandInServer answers for that host). */
package standin;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MeApi implements StandInServer.Part {
    private static final File DATA = new File(System.getProperty("user.dir"), "stubs/server/data/me");
    private final StandInServer server;
    private static final String TICKETS = "acmeedu-wudaokou-user/ticket/";
    private static final Pattern TEACHER_STATUS = Pattern.compile("GET teacher/teacher/query/(is_active|type)/(\\d+)");
    private static final Pattern SCHEDULE = Pattern.compile("GET fishcard/service/teacher/(\\d+)/(schedule/month|timeSlots/template)");
    private final Map<String, byte[]> objects = new LinkedHashMap<>();                // object key -> the uploaded bytes
    private final Map<String, Object> tickets;                                       // service tickets (the hotline), from tickets.json
    private final Map<String, Object> defaultPreference;                             // every teacher's until saved, from preferences.json
    private final Map<Long, Map<String, Object>> preferences = new HashMap<>();       // account id -> preference
    private final Map<Long, Integer> preferenceReads = new HashMap<>();               // account id -> GET teacher/preference count
    private final Map<Long, Map<String, Object>> certifications = new HashMap<>();    // account id -> certification request
    private final Map<String, Object> seededCertifications;                          // username -> certification, from certifications.json
    private final List<Map<String, Object>> timeSlots;                               // a day's bookable slots, from timeslots.json
    private final Map<Long, Set<String>> bookings = new HashMap<>();                  // account id -> "<day>#<slotId>" booked

    @SuppressWarnings("unchecked")
    MeApi(StandInServer server) {
        this.server = server;
        defaultPreference = read("preferences.json", Map.class);
        tickets = read("tickets.json", Map.class);
        seededCertifications = read("certifications.json", Map.class);
        timeSlots = read("timeslots.json", List.class);
    }

    Map<String, Object> preferenceOf(long accountId) {
        return preferences.get(accountId);
    }

    Map<String, Object> certificationOf(long accountId) {
        return certifications.get(accountId);
    }

    Set<String> bookings(long accountId) {
        return new TreeSet<>(bookings.getOrDefault(accountId, Collections.emptySet()));
    }

    int preferenceReads(long accountId) {
        return preferenceReads.getOrDefault(accountId, 0);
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
        if (call.is("GET osspolicy")) {
            return call.me == null ? unauthorized() : StandInServer.json(200, ossPolicy(server));
        }
        // A PUT is taken as an object upload only when the last path segment has an extension,
        // such as a key ending in /a.jpg, while object storage itself accepts any key; a PUT to a
        // key without a dot falls through to the routes below.
        if ((call.method.equals("PUT") && call.path.substring(call.path.lastIndexOf('/') + 1).contains("."))
                || (call.method.equals("GET") && objects.containsKey(call.path))) {
            return object(call);
        }
        if (call.method.equals("GET") && call.path.startsWith(TICKETS)) {
            Object ticket = tickets.get(call.path.substring(TICKETS.length()));
            return ticket != null ? StandInServer.json(200, ticket)
                    : StandInServer.json(404, StandInServer.map("message", "no such ticket: " + call.path.substring(TICKETS.length())));
        }
        StandInServer.Reply teacher = teacherCall(call);
        if (teacher != null) {
            return teacher;
        }
        StandInServer.Account me = call.me;
        String route = call.method + " " + call.path;
        if (!Arrays.asList("POST user/profile", "POST user/teacher/account/unbind", "GET teacher/preference", "POST teacher/preference",
                "GET authentication", "POST authentication").contains(route)) {
            return null;
        }
        if (me == null) {
            return unauthorized();
        }
        switch (route) {
            case "POST user/profile":
                return changeFigure(me, call.params.get("figure"));
            case "POST user/teacher/account/unbind":
                server.accounts.remove(me.username);
                preferences.remove(me.id);
                certifications.remove(me.id);
                bookings.remove(me.id);
                return StandInServer.json(200, StandInServer.map("status", "success", "msg", "账号已注销"));
            case "GET teacher/preference":
                preferenceReads.merge(me.id, 1, Integer::sum);
                return StandInServer.json(200, preference(me));
            case "POST teacher/preference":
                return savePreference(me, call);
            case "GET authentication":
                return certification(me);
            default: // POST authentication
                return certify(me, call.params);
        }
    }

    /** The teaching-service calls (the TEACHER and FISHCARD bases): whether a teacher is active and of which type, the
     * month's scheduled days (the opened slots and the teacher's lessons, OnlineApi), a day's bookable slots, and booking
     * or cancelling slots. Null for the other calls. */
    private StandInServer.Reply teacherCall(StandInServer.Call call) throws IOException {
        Matcher m;
        if ((m = TEACHER_STATUS.matcher(call.method + " " + call.path)).matches()) {
            StandInServer.Account teacher = account(Long.parseLong(m.group(2)));
            if (teacher == null) {
                return StandInServer.json(404, StandInServer.map("returnCode", 404, "returnMsg", "no such teacher"));
            }
            boolean active = isCertified(teacher);   // type 3: a trial-lecture account (not yet certified), no schedule editing
            Object data = m.group(1).equals("is_active") ? StandInServer.map("active", active) : StandInServer.map("type", active ? 1 : 3);
            return StandInServer.json(200, StandInServer.map("returnCode", 200, "returnMsg", "", "data", data));
        }
        if ((m = SCHEDULE.matcher(call.method + " " + call.path)).matches()) {
            StandInServer.Account teacher = account(Long.parseLong(m.group(1)));
            if (teacher == null || call.me != teacher) {
                return StandInServer.json(401, StandInServer.map("returnCode", 401, "returnMsg", "not this teacher's schedule"));
            }
            Set<String> booked = bookings.computeIfAbsent(teacher.id, k -> new TreeSet<>());
            if (m.group(2).equals("timeSlots/template")) {
                String date = call.params.get("date");
                Map<String, Object> day = StandInServer.map("day", date, "dayStamp", date, "dailyScheduleTime", slots(date, booked, false));
                return StandInServer.json(200, StandInServer.map("returnCode", 200, "returnMsg", "", "data", day));
            }
            List<Object> days = new ArrayList<>();
            OnlineApi online = server.part(OnlineApi.class);
            Set<String> dates = new TreeSet<>(Collections.reverseOrder());   // the latest first: the calendar opens on its month
            dates.addAll(online.lessonDays(teacher));
            for (String b : booked) {
                dates.add(b.substring(0, b.indexOf('#')));
            }
            String month = call.params.get("yearMonth");
            for (String date : dates) {
                if (month == null || date.startsWith(month)) {
                    List<?> daySlots = online.daySlots(teacher, date, true);
                    days.add(StandInServer.map("day", date, "todoCount", daySlots.size(), "dailyScheduleTime", daySlots));
                }
            }
            return StandInServer.json(200, StandInServer.map("returnCode", 200, "returnMsg", "", "hasMoreHistory", false, "data", days));
        }
        boolean add = call.is("POST teacher/course/schedule/add/teacher/time");
        if (add || call.is("PUT teacher/course/schedule/teacher/cancel")) {
            if (call.me == null) {
                return unauthorized();
            }
            Map<?, ?> request = StandInServer.gson.fromJson(call.text(), Map.class);
            Object list = request.get("scheduleModelList");
            List<?> chosen = list instanceof List ? (List<?>) list : Collections.singletonList(list);
            Set<String> booked = bookings.computeIfAbsent(call.me.id, k -> new TreeSet<>());
            for (Object each : chosen) {
                Map<?, ?> slot = (Map<?, ?>) each;
                String key = slot.get("day") + "#" + ((Number) slot.get("slotId")).intValue();
                if (add) {
                    booked.add(key);
                } else {
                    booked.remove(key);
                }
            }
            return StandInServer.json(200, StandInServer.map("returnCode", 200, "returnMsg", add ? "添加成功" : "取消成功"));
        }
        return null;
    }

    /** The day's slots (timeslots.json) with the teacher's bookings: status 1 and selected when booked, 0 when free. */
    List<Map<String, Object>> slots(long accountId, String date, boolean bookedOnly) {
        return slots(date, bookings.computeIfAbsent(accountId, k -> new TreeSet<>()), bookedOnly);
    }

    private List<Map<String, Object>> slots(String date, Set<String> booked, boolean bookedOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> slot : timeSlots) {
            boolean taken = booked.contains(date + "#" + ((Number) slot.get("slotId")).intValue());
            if (taken || !bookedOnly) {
                Map<String, Object> s = new LinkedHashMap<>(slot);
                s.put("slotId", ((Number) slot.get("slotId")).intValue());
                s.put("selected", taken);
                s.put("status", taken ? 1 : 0);
                out.add(s);
            }
        }
        return out;
    }

    private StandInServer.Account account(long id) {
        for (StandInServer.Account a : server.accounts.values()) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    private boolean isCertified(StandInServer.Account teacher) {
        Map<String, Object> c = certification(teacher.id, teacher.username);
        return c != null && "VERIFY_PASS".equals(c.get("status"));
    }

    /** The teacher's certification: the one sent here, else the one certifications.json gives. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> certification(long id, String username) {
        Map<String, Object> c = certifications.get(id);
        if (c == null && seededCertifications.containsKey(username)) {
            c = new LinkedHashMap<>((Map<String, Object>) seededCertifications.get(username));
            certifications.put(id, c);
        }
        return c;
    }

    /** The teacher's preference: the one saved, else the one every teacher starts with (preferences.json). */
    Map<String, Object> preference(StandInServer.Account me) {
        Map<String, Object> p = preferences.get(me.id);
        return p != null ? p : defaultPreference;
    }

    /** POST teacher/preference fit_grade, relation_material, difficulties (one field per level, kept when none is sent):
     * kept and answered. */
    private StandInServer.Reply savePreference(StandInServer.Account me, StandInServer.Call call) throws IOException {
        String grade = call.params.get("fit_grade");
        if (StandInServer.isEmpty(grade)) {
            return StandInServer.json(400, StandInServer.map("message", "请选择年级"));
        }
        List<String> levels = new ArrayList<>();
        for (String pair : call.text().split("&")) {
            if (pair.startsWith("difficulties=")) {
                levels.add(URLDecoder.decode(pair.substring("difficulties=".length()), "UTF-8"));
            }
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("fit_grade", grade);
        p.put("relation_material", call.params.get("relation_material"));
        p.put("difficulties", levels.isEmpty() ? preference(me).get("difficulties") : levels);
        preferences.put(me.id, p);
        return StandInServer.json(200, p);
    }

    /** GET authentication: the state of the teacher's certification request, as the person info reads it. */
    private StandInServer.Reply certification(StandInServer.Account me) {
        Map<String, Object> c = certification(me.id, me.username);
        if (c == null) {
            return StandInServer.json(200, StandInServer.map("status", "NONE", "msg", "未认证"));
        }
        return StandInServer.json(200, StandInServer.map("status", c.get("status"), "msg", c.get("msg"), "school", c.get("school")));
    }

    /** POST authentication img_path (an uploaded object), school, user_id[, book_id]: kept, waiting for review. */
    private StandInServer.Reply certify(StandInServer.Account me, Map<String, String> p) {
        if (StandInServer.isEmpty(p.get("school"))) {
            return StandInServer.json(400, StandInServer.map("status", "error", "msg", "学校名称不能为空"));
        }
        if (p.get("img_path") == null || address(p.get("img_path")) == null) {
            return StandInServer.json(400, StandInServer.map("status", "error", "msg", "认证图片不存在"));
        }
        if (!String.valueOf(me.id).equals(p.get("user_id"))) {
            return StandInServer.json(403, StandInServer.map("status", "error", "msg", "只能认证自己的账号"));
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("status", "VERIFY_WAIT");
        c.put("msg", "认证信息已提交，请等待审核");
        c.put("school", p.get("school"));
        c.put("img_url", address(p.get("img_path")));
        c.put("book_id", p.get("book_id"));
        certifications.put(me.id, c);
        return StandInServer.json(200, StandInServer.map("status", "success", "msg", c.get("msg")));
    }

    private static StandInServer.Reply unauthorized() {
        return StandInServer.json(401, StandInServer.map("message", "access_token is missing or was not issued here"));
    }

    /** The OSS config that names this server as the object storage (oss.json's bucket): the app's config/avatars.json
     * form, which GET osspolicy also answers. By host name: the SDK puts an object of an IP endpoint in a bucket folder
     * under a Host header it lacks here. */
    static Map<String, Object> ossPolicy(StandInServer server) {
        String url = server.url().replace("127.0.0.1", "localhost");
        return StandInServer.map("oss", StandInServer.map("bucket", read("oss.json", Map.class).get("bucket"), "region", url),
                "preview", url + "/", "service", url + "/oss/sts");
    }

    /** Temporary credentials in the form the SDK's credential provider reads, valid for an hour. */
    private StandInServer.Reply sts() {
        String id = "STS." + StandInServer.hex(StandInServer.md5(String.valueOf(System.nanoTime()).getBytes(StandardCharsets.UTF_8)));
        String secret = StandInServer.hex(StandInServer.md5((id + System.nanoTime()).getBytes(StandardCharsets.UTF_8)));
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
        // The object's type is guessed from the key's extension, and the Content-Type sent with
        // the PUT is ignored, whereas object storage answers with the type it kept at upload.
        String type = URLConnection.guessContentTypeFromName(call.path);
        return new StandInServer.Reply(200, type != null ? type : "application/octet-stream", objects.get(call.path));
    }

    /** The object uploaded under the key, or null. */
    byte[] object(String key) {
        return objects.get(key);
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
