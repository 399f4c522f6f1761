/* Stand-in server endpoints for online teaching (teaching calendar, remote lesson, orders, online students, evaluation, push) (not the real service): each answer is computed from the request and
 * what the server holds. Registered in StandInServer's list of parts. Its data set is under stubs/server/data/online/. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OnlineApi implements StandInServer.Part {
    private static final Pattern SCHEDULE_DAY = Pattern.compile("fishcard/service/teacher/(\\d+)/schedule/day");
    private static final Pattern INVITE_LIST = Pattern.compile("fishcard/service/student/(\\d+)/invitelist/assign");
    private static final Pattern INVITE_DETAIL = Pattern.compile("fishcard/service/student/(\\d+)/invitelist/assign/(\\d+)(/check)?");
    private static final Pattern TO_EVALUATE = Pattern.compile("fishcard/appraise/(\\d+)/getUnAppraisedWorkORder");
    private static final Pattern MEDALS = Pattern.compile("fishcard/appraise/([^/]+)/getModalList");
    private static final Pattern REPORT = Pattern.compile("fishcard/appraise/(\\d+)/reporteEvaluation");
    private static final Pattern CLASS_END = Pattern.compile("fishcard/service/teacher/classFinishedTime/(\\d+)");
    private static final Pattern FIGURE = Pattern.compile("online/figure/(\\d+)");
    /** How long a student's invitation stays open (hours). */
    static final int INVITE_HOURS = 48;
    private static final java.text.SimpleDateFormat TIME = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final Pattern ORDER_LIST = Pattern.compile("fishcard/graborder/(\\d+)/workorderlist");

    private final StandInServer server;
    /** The teachers' lessons, one set for the calendar, the day page, the remote lesson and the evaluation: teacher
     * (username), workOrderId, studentId, studentName, groupId, chatRoomId, startsInMinutes (from the server's start),
     * minutes, classType, needVideoEvaluation, courseInfo (a lesson the player opens, its thumbnail the course's cover
     * on this server: {server} stands for its address); "finished" once it ended normally
     * (then it waits for the teacher's evaluation); what happened is added as "events" (validated, room, started,
     * finished:<type>). */
    final List<JsonObject> lessons = new ArrayList<>();
    /** Open orders: workorderId, startTime, takenBy (username, null while open). */
    final List<JsonObject> orders = new ArrayList<>();


    /** Students' invitations to a teacher: teacher, studentId, studentName, studentImg, courseNum, appliedHoursAgo (from the
     * server's start), isRead, slots [{id, startTime, endTime}]; accepted slot ids are kept in "accepted". */
    final List<JsonObject> invitations = new ArrayList<>();
    /** The medals a lesson is evaluated with: id, name, desc. */
    final List<JsonObject> medals = new ArrayList<>();
    /** The students' profiles: studentId, nickname, figure_url. */
    final List<JsonObject> students = new ArrayList<>();
    /** Reported evaluations by work order: the MedalsSubmitBean as sent, with the student's id. */
    final Map<Long, JsonObject> reports = new java.util.LinkedHashMap<>();
    private final long started = System.currentTimeMillis();
    /** Push devices by deviceMark: token type and token (token/addtoken), userId (relationship/bind). */
    final Map<String, JsonObject> devices = new java.util.LinkedHashMap<>();

    OnlineApi(StandInServer server) {
        this.server = server;
        lessons.addAll(load("lessons.json"));
        orders.addAll(load("orders.json"));
        invitations.addAll(load("invitations.json"));
        medals.addAll(load("medals.json"));
        students.addAll(load("students.json"));
    }

    private static List<JsonObject> load(String name) {
        File file = new File(System.getProperty("user.dir"), "stubs/server/data/online/" + name);
        try {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
            return out;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Call call) throws IOException {
        Matcher m;
        if (call.method.equals("GET") && (m = SCHEDULE_DAY.matcher(call.path)).matches()) {
            return withTeacher(call, m.group(1)) == null ? denied() : scheduleDay(withTeacher(call, m.group(1)), call.params.get("date"));
        }
        if (call.method.equals("GET") && (m = ORDER_LIST.matcher(call.path)).matches()) {
            return withTeacher(call, m.group(1)) == null ? denied() : openOrders();
        }
        if (call.is("POST fishcard/graborder/graboneorder")) {
            return call.me == null ? denied() : grab(call.me, new JsonParser().parse(call.text()).getAsJsonObject());
        }
        if (call.is("GET qcloud")) {
            return call.me == null ? denied() : qcloud(call.me);
        }
        if (call.method.equals("GET") && (m = CLASS_END.matcher(call.path)).matches()) {
            return call.me == null ? denied() : classEndTime(call.me, Long.parseLong(m.group(1)));
        }
        if (call.path.startsWith("teaching-service/teaching/")) {
            return call.me == null ? denied() : lessonCall(call);
        }
        if (call.path.equals("device/add_device") || call.path.equals("token/addtoken") || call.path.startsWith("relationship/")) {
            return call.method.equals("POST") ? push(call) : null;
        }
        if (call.method.equals("GET") && (m = INVITE_LIST.matcher(call.path)).matches()) {
            return withTeacher(call, m.group(1)) == null ? denied() : invitationList(call.me);
        }
        if (call.method.equals("GET") && (m = INVITE_DETAIL.matcher(call.path)).matches()) {
            if (withTeacher(call, m.group(2)) == null) {
                return denied();
            }
            JsonObject invitation = invitation(call.me, Long.parseLong(m.group(1)));
            if (invitation == null) {
                return StandInServer.json(200, StandInServer.map("returnCode", 404, "returnMsg", "no invitation from student " + m.group(1), "data", null));
            }
            if (m.group(3) != null) {
                return hoursLeft(invitation) > 0 ? ok(true)
                        : StandInServer.json(200, StandInServer.map("returnCode", 410, "returnMsg", "the invitation has run out", "data", false));
            }
            return ok(StandInServer.map("content", invitation.get("slots")));
        }
        if (call.is("POST fishcard/service/student/acceptInvite")) {
            return call.me == null ? denied() : accept(call.me, new JsonParser().parse(call.text()).getAsJsonObject().getAsJsonArray("ids"));
        }
        if (call.method.equals("GET") && (m = TO_EVALUATE.matcher(call.path)).matches()) {
            return withTeacher(call, m.group(1)) == null ? denied() : toEvaluate(call.me, call.params.get("page"));
        }
        if (call.method.equals("GET") && (m = MEDALS.matcher(call.path)).matches()) {
            return call.me == null ? denied() : medalList(call.me, call.params.get("workOrderId"));
        }
        if (call.method.equals("POST") && (m = REPORT.matcher(call.path)).matches()) {
            return call.me == null ? denied() : report(call.me, Long.parseLong(m.group(1)), new JsonParser().parse(call.text()).getAsJsonObject());
        }
        if (call.method.equals("GET") && (m = FIGURE.matcher(call.path)).matches()) {
            JsonObject student = find(students, "studentId", Long.parseLong(m.group(1)));
            return student == null ? StandInServer.json(404, StandInServer.map("message", "no such student")) : StandInServer.json(200, student);
        }
        return null;
    }

    /** The SDK app id of the live service for this server (the app picks it by the server's name, see LiveSdkInit). */
    static final long LIVE_APP_ID = 1400004355L;

    /** The teacher's identity on the live service and its signature: "identifier:expiry:hmac" (Base64), the HMAC-SHA256 of
     * "identifier:expiry" under the SDK app id, good for 30 days. */
    private StandInServer.Reply qcloud(StandInServer.Account me) {
        String identifier = "teacher_" + me.id;
        String payload = identifier + ":" + (System.currentTimeMillis() + 30L * 24 * 3600_000L);
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(String.valueOf(LIVE_APP_ID).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String hmac = java.util.Base64.getEncoder().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
            String sign = java.util.Base64.getEncoder().encodeToString((payload + ":" + hmac).getBytes(StandardCharsets.UTF_8));
            return StandInServer.json(200, StandInServer.map("identifier", identifier, "sign", sign));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String serverTime(long millis) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        return f.format(new java.util.Date(millis));
    }

    private long startsAt(JsonObject lesson) {
        return started + lesson.get("startsInMinutes").getAsLong() * 60_000L;
    }

    private void event(JsonObject lesson, String what) {
        if (!lesson.has("events")) {
            lesson.add("events", new JsonArray());
        }
        lesson.getAsJsonArray("events").add(what);
    }

    /** How long a lesson may run over its end (the teacher may still enter and must then finish). */
    static final long OVERTIME = 10 * 60_000L;

    /** ClassEndTime of the lesson: how long from now until it must be finished (its end plus the overtime). */
    private StandInServer.Reply classEndTime(StandInServer.Account me, long workOrderId) {
        JsonObject lesson = find(lessons, "workOrderId", workOrderId);
        if (lesson == null || !me.username.equals(lesson.get("teacher").getAsString())) {
            return StandInServer.json(200, StandInServer.map("returnCode", 404, "returnMsg", "no lesson " + workOrderId, "data", null));
        }
        long end = startsAt(lesson) + lesson.get("minutes").getAsLong() * 60_000L;
        long left = Math.max(0, end + OVERTIME - System.currentTimeMillis());
        return ok(StandInServer.map("minFinishedTime", Math.max(0, end - System.currentTimeMillis()), "maxFinishedTime", left));
    }

    /** The remote lesson's calls (teaching-service): its details, the check before class, and what the teacher reports. */
    private StandInServer.Reply lessonCall(StandInServer.Call call) {
        String id = call.params.get("work_order_id");
        JsonObject body = null;
        if (id == null && call.body.length > 0) {
            body = new JsonParser().parse(call.text()).getAsJsonObject();
            id = body.has("courseId") ? body.get("courseId").getAsString() : null;  // RemoteCourseRequest: the work order
        }
        JsonObject lesson = id == null ? null : find(lessons, "workOrderId", Long.parseLong(id));
        if (lesson == null || !call.me.username.equals(lesson.get("teacher").getAsString())) {
            return StandInServer.json(404, StandInServer.map("returnCode", 404, "returnMsg", "no lesson " + id + " of this teacher", "message", "no lesson " + id + " of this teacher"));
        }
        long start = startsAt(lesson);
        long end = start + lesson.get("minutes").getAsLong() * 60_000L;
        switch (call.method + " " + call.path.substring("teaching-service/teaching/".length())) {
            case "GET student/info": {
                JsonObject info = new JsonObject();
                info.addProperty("user_id", lesson.get("studentId").getAsString());
                info.add("real_name", lesson.get("studentName"));
                JsonObject student = find(students, "studentId", lesson.get("studentId").getAsLong());
                info.add("figure_url", student == null ? null : student.get("figure_url"));
                JsonObject detail = new JsonObject();
                detail.add("student_info", info);
                JsonObject room = new JsonObject();
                room.add("group_id", lesson.get("groupId"));
                room.add("chat_room_id", lesson.get("chatRoomId"));
                JsonObject data = new JsonObject();
                data.add("student_detail", detail);
                data.add("group_room_info", room);
                data.addProperty("start_time", serverTime(start));
                data.addProperty("end_time", serverTime(end));
                data.add("needVideoEvaluation", lesson.get("needVideoEvaluation"));
                return ok(data);
            }
            case "GET fishcard/validate": {
                long now = System.currentTimeMillis();
                if (now < start - 10 * 60_000L) {
                    return StandInServer.json(200, StandInServer.map("returnCode", 403, "returnMsg", "还没到上课时间"));
                }
                if (now > end + OVERTIME) {
                    return StandInServer.json(200, StandInServer.map("returnCode", 410, "returnMsg", "课程已结束"));
                }
                event(lesson, "validated");
                return StandInServer.json(200, StandInServer.map("returnCode", 200, "returnMsg", "success"));
            }
            case "POST callback/chat_room":
                event(lesson, "room");
                return ok(null);
            case "POST callback/start_class":
                event(lesson, "started");
                return ok(null);
            case "POST student/finish":
                event(lesson, "finished:" + call.params.get("finish_type"));
                if ("NORMAL".equals(call.params.get("finish_type"))) {
                    lesson.addProperty("finished", true);
                }
                return ok(null);
            default:
                return null;
        }
    }

    /** What happened in the remote lesson, in order. */
    List<String> lessonEvents(long workOrderId) {
        List<String> out = new ArrayList<>();
        JsonObject lesson = find(lessons, "workOrderId", workOrderId);
        if (lesson != null && lesson.has("events")) {
            lesson.getAsJsonArray("events").forEach(e -> out.add(e.getAsString()));
        }
        return out;
    }

    /** The push registration of a device: added, its push token, then bound to (or unbound from) the signed-in teacher. */
    private StandInServer.Reply push(StandInServer.Call call) {
        if (call.me == null) {
            return StandInServer.json(401, StandInServer.map("message", "access_token is missing or was not issued here"));
        }
        String mark = call.params.get("deviceMark");
        if (StandInServer.isEmpty(mark)) {
            return StandInServer.json(400, StandInServer.map("status", "error", "msg", "deviceMark is missing"));
        }
        if (call.path.equals("device/add_device")) {
            devices.computeIfAbsent(mark, k -> new JsonObject());
            return StandInServer.json(200, StandInServer.map("status", "success", "deviceMark", mark));
        }
        JsonObject device = devices.get(mark);
        if (device == null) {
            return StandInServer.json(404, StandInServer.map("status", "error", "msg", "no such device: " + mark));
        }
        if (call.path.equals("token/addtoken")) {
            if (StandInServer.isEmpty(call.params.get("token")) || StandInServer.isEmpty(call.params.get("type"))) {
                return StandInServer.json(400, StandInServer.map("status", "error", "msg", "type and token are needed"));
            }
            device.addProperty("type", call.params.get("type"));
            device.addProperty("token", call.params.get("token"));
            return StandInServer.json(200, StandInServer.map("status", "success"));
        }
        if (!String.valueOf(call.me.id).equals(call.params.get("userId"))) {
            return StandInServer.json(403, StandInServer.map("status", "error", "msg", "userId is not the signed-in teacher"));
        }
        if (call.path.equals("relationship/bind")) {
            device.addProperty("userId", call.me.id);
        } else if (call.path.equals("relationship/unbind")) {
            device.remove("userId");
        } else {
            return null;
        }
        return StandInServer.json(200, StandInServer.map("status", "success"));
    }

    /** The push tokens of the devices bound to the teacher. */
    List<String> pushTokens(long userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject device : devices.values()) {
            if (device.has("userId") && device.get("userId").getAsLong() == userId && device.has("token")) {
                out.add(device.get("token").getAsString());
            }
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> list, String key, long value) {
        for (JsonObject each : list) {
            if (each.get(key).getAsLong() == value) {
                return each;
            }
        }
        return null;
    }

    private JsonObject invitation(StandInServer.Account me, long studentId) {
        for (JsonObject each : invitations) {
            if (me.username.equals(each.get("teacher").getAsString()) && each.get("studentId").getAsLong() == studentId) {
                return each;
            }
        }
        return null;
    }

    private String appliedAt(JsonObject invitation) {
        synchronized (TIME) {
            return TIME.format(new java.util.Date(started - invitation.get("appliedHoursAgo").getAsLong() * 3600_000L));
        }
    }

    private double hoursLeft(JsonObject invitation) {
        return INVITE_HOURS - invitation.get("appliedHoursAgo").getAsDouble() - (System.currentTimeMillis() - started) / 3600_000.0;
    }

    /** The open invitations (not yet accepted), newest first as they are held. */
    private StandInServer.Reply invitationList(StandInServer.Account me) {
        JsonArray content = new JsonArray();
        int unread = 0;
        String now;
        synchronized (TIME) {
            now = TIME.format(new java.util.Date());
        }
        for (JsonObject each : invitations) {
            if (me.username.equals(each.get("teacher").getAsString()) && !each.has("accepted")) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"studentId", "studentName", "studentImg", "courseNum", "isRead"}) {
                    row.add(key, each.get(key));
                }
                row.addProperty("systemTime", now);
                row.addProperty("applyTime", appliedAt(each));
                content.add(row);
                unread += "no".equals(each.get("isRead").getAsString()) ? 1 : 0;
            }
        }
        JsonObject results = new JsonObject();
        results.add("content", content);
        JsonObject data = new JsonObject();
        data.add("results", results);
        data.addProperty("baseHours", INVITE_HOURS);
        data.addProperty("unreadnum", unread);
        return ok(data);
    }

    /** Accepts the slots of the ids (AcceptInviteModel); the invitation holding them leaves the list. */
    private StandInServer.Reply accept(StandInServer.Account me, JsonArray ids) {
        if (ids == null || ids.size() == 0) {
            return StandInServer.json(200, StandInServer.map("returnCode", 400, "returnMsg", "no slot chosen", "data", null));
        }
        for (JsonElement id : ids) {
            JsonObject holder = null;
            for (JsonObject each : invitations) {
                for (JsonElement slot : each.getAsJsonArray("slots")) {
                    if (me.username.equals(each.get("teacher").getAsString()) && slot.getAsJsonObject().get("id").getAsLong() == id.getAsLong()) {
                        holder = each;
                    }
                }
            }
            if (holder == null || hoursLeft(holder) <= 0) {
                return StandInServer.json(200, StandInServer.map("returnCode", 410, "returnMsg", "slot " + id + " is not open", "data", null));
            }
            if (!holder.has("accepted")) {
                holder.add("accepted", new JsonArray());
            }
            holder.getAsJsonArray("accepted").add(id);
        }
        return ok(null);
    }

    /** Accepted slot ids of a student's invitation (empty while none). */
    List<Long> accepted(String teacher, long studentId) {
        List<Long> out = new ArrayList<>();
        for (JsonObject each : invitations) {
            if (teacher.equals(each.get("teacher").getAsString()) && each.get("studentId").getAsLong() == studentId && each.has("accepted")) {
                for (JsonElement id : each.getAsJsonArray("accepted")) {
                    out.add(id.getAsLong());
                }
            }
        }
        return out;
    }

    /** EvaluationPage of the lessons not yet evaluated, 20 a page. */
    private StandInServer.Reply toEvaluate(StandInServer.Account me, String page) {
        int size = 20;
        int number = page == null ? 0 : Integer.parseInt(page);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject each : lessons) {
            if (lessonToEvaluate(me, each.get("workOrderId").getAsLong()) != null && !reports.containsKey(each.get("workOrderId").getAsLong())) {
                mine.add(each);
            }
        }
        JsonArray content = new JsonArray();
        for (int i = number * size; i < Math.min(mine.size(), (number + 1) * size); i++) {
            JsonObject lesson = mine.get(i);
            JsonObject row = new JsonObject();
            row.add("workOrderId", lesson.get("workOrderId"));
            row.add("studentId", lesson.get("studentId"));
            row.add("courseId", lesson.getAsJsonObject("courseInfo").get("courseId"));
            row.add("englishName", lesson.getAsJsonObject("courseInfo").get("englishName"));
            row.addProperty("classTime", serverTime(startsAt(lesson)));
            row.add("needVideoEvaluation", lesson.get("needVideoEvaluation"));
            content.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("content", content);
        data.addProperty("size", content.size());
        data.addProperty("number", number);
        data.addProperty("totalElements", mine.size());
        data.addProperty("totalPages", (mine.size() + size - 1) / size);
        return ok(data);
    }

    private JsonObject lessonToEvaluate(StandInServer.Account me, long workOrderId) {
        JsonObject lesson = find(lessons, "workOrderId", workOrderId);
        return lesson != null && lesson.has("finished") && me.username.equals(lesson.get("teacher").getAsString()) ? lesson : null;
    }

    /** EvaluationMedal: the medals and the lesson's start time. */
    private StandInServer.Reply medalList(StandInServer.Account me, String workOrderId) {
        JsonObject lesson = workOrderId == null ? null : lessonToEvaluate(me, Long.parseLong(workOrderId));
        if (lesson == null) {
            return StandInServer.json(200, StandInServer.map("returnCode", 404, "returnMsg", "no lesson " + workOrderId + " to evaluate", "data", null));
        }
        JsonArray list = new JsonArray();
        medals.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("modals", list);
        data.add("Videos", new JsonArray());
        data.addProperty("startTime", serverTime(startsAt(lesson)));
        return ok(data);
    }

    /** Keeps the evaluation (MedalsSubmitBean) of the lesson; the lesson leaves the list to evaluate. */
    private StandInServer.Reply report(StandInServer.Account me, long workOrderId, JsonObject body) {
        JsonObject lesson = lessonToEvaluate(me, workOrderId);
        if (lesson == null) {
            return StandInServer.json(200, StandInServer.map("returnCode", 404, "returnMsg", "no lesson " + workOrderId + " to evaluate", "data", null));
        }
        if (!body.has("medals") || body.getAsJsonArray("medals").size() == 0) {
            return StandInServer.json(200, StandInServer.map("returnCode", 400, "returnMsg", "no medal given", "data", null));
        }
        body.add("studentId", lesson.get("studentId"));
        reports.put(workOrderId, body);
        return ok(null);
    }

    /** The caller's account when the id in the path is its own; null otherwise. */
    private static StandInServer.Account withTeacher(StandInServer.Call call, String id) {
        return call.me != null && String.valueOf(call.me.id).equals(id) ? call.me : null;
    }

    private static StandInServer.Reply denied() {
        return StandInServer.json(401, StandInServer.map("returnCode", 401, "returnMsg", "access_token is missing or not the teacher's"));
    }

    private static StandInServer.Reply ok(Object data) {
        return StandInServer.json(200, StandInServer.map("returnCode", 200, "returnMsg", "success", "data", data));
    }

    private StandInServer.Reply scheduleDay(StandInServer.Account me, String date) {
        if (StandInServer.isEmpty(date)) {
            return StandInServer.json(200, StandInServer.map("returnCode", 400, "returnMsg", "date is missing", "data", null));
        }
        JsonObject day = new JsonObject();
        day.addProperty("day", date);
        day.addProperty("dayStamp", date);
        day.add("dailyScheduleTime", StandInServer.gson.toJsonTree(daySlots(me, date, false)));
        return ok(day);
    }

    /** The slots of the teacher's day (DailyPart), by start time: the day's slots (MeApi, status 1 where the teacher
     * opened them, 0 where free; with bookedOnly only the opened ones) and the teacher's lessons of that day (status 2). */
    List<JsonObject> daySlots(StandInServer.Account me, String date, boolean bookedOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (Map<String, Object> slot : server.part(MeApi.class).slots(me.id, date, bookedOnly)) {
            out.add(StandInServer.gson.toJsonTree(slot).getAsJsonObject());
        }
        for (JsonObject lesson : lessons) {
            if (me.username.equals(lesson.get("teacher").getAsString()) && date.equals(serverTime(startsAt(lesson)).substring(0, 10))) {
                JsonObject part = new JsonObject();
                part.add("slotId", lesson.get("workOrderId"));
                part.addProperty("startTime", serverTime(startsAt(lesson)).substring(11));
                long end = startsAt(lesson) + lesson.get("minutes").getAsLong() * 60_000L;
                part.addProperty("endTime", serverTime(end).substring(11));
                part.addProperty("status", 2);
                part.addProperty("courseScheduleStatus", scheduleStatus(lesson, end));
                part.addProperty("selected", true);
                for (String key : new String[]{"workOrderId", "classType", "needVideoEvaluation", "courseInfo"}) {
                    part.add(key, new JsonParser().parse(String.valueOf(lesson.get(key)).replace("{server}", server.url())));
                }
                out.add(part);
            }
        }
        out.sort(java.util.Comparator.comparing(p -> p.get("startTime").getAsString()));
        return out;
    }

    /** The lesson's courseScheduleStatus (TeacherUtils.getStatusText) from what happened: 40 (下课) once it ended (finished in
     * the data or reported finished), 30 (上课中) once started, 50 (缺课) when its time ran out with no class held, else 0. */
    private int scheduleStatus(JsonObject lesson, long end) {
        String events = String.valueOf(lesson.get("events"));
        return lesson.has("finished") || events.contains("finished:") ? 40 : events.contains("\"started\"") ? 30
                : System.currentTimeMillis() > end + OVERTIME ? 50 : 0;
    }

    /** The day (yyyy-MM-dd, server time) of the lesson of the work order. */
    String lessonDay(long workOrderId) {
        return serverTime(startsAt(find(lessons, "workOrderId", workOrderId))).substring(0, 10);
    }

    /** The days (yyyy-MM-dd, server time) of the teacher's lessons. */
    java.util.Set<String> lessonDays(StandInServer.Account me) {
        java.util.Set<String> out = new java.util.TreeSet<>();
        for (JsonObject lesson : lessons) {
            if (me.username.equals(lesson.get("teacher").getAsString())) {
                out.add(serverTime(startsAt(lesson)).substring(0, 10));
            }
        }
        return out;
    }

    private StandInServer.Reply openOrders() {
        JsonArray open = new JsonArray();
        for (JsonObject order : orders) {
            if (order.get("takenBy").isJsonNull()) {
                JsonObject o = new JsonObject();
                o.add("workorderId", order.get("workorderId"));
                o.add("startTime", order.get("startTime"));
                o.addProperty("flag", "0");
                open.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("workOrderIds", open);
        return ok(data);
    }

    /** Body: TeacherWorkorder as Gson writes it ({"teacherId":..,"workOrderId":..}). code 0: taken by the caller. */
    private StandInServer.Reply grab(StandInServer.Account me, JsonObject body) {
        long id = body.has("workOrderId") ? body.get("workOrderId").getAsLong() : 0;
        for (JsonObject order : orders) {
            if (order.get("workorderId").getAsLong() == id) {
                if (!order.get("takenBy").isJsonNull()) {
                    return ok(StandInServer.map("code", 1, "message", "该订单已被其他老师抢走"));
                }
                order.addProperty("takenBy", me.username);
                return ok(StandInServer.map("code", 0));
            }
        }
        return ok(StandInServer.map("code", 2, "message", "no such order: " + id));
    }

    /** Who holds the order now (username), or null. */
    String takenBy(long workorderId) {
        for (JsonObject order : orders) {
            if (order.get("workorderId").getAsLong() == workorderId) {
                return order.get("takenBy").isJsonNull() ? null : order.get("takenBy").getAsString();
            }
        }
        return null;
    }
}
