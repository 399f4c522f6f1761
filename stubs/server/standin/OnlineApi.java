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
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OnlineApi implements StandInServer.Part {
    private static final Pattern SCHEDULE_DAY = Pattern.compile("fishcard/service/teacher/(\\d+)/schedule/day");
    private static final Pattern ORDER_LIST = Pattern.compile("fishcard/graborder/(\\d+)/workorderlist");

    private final StandInServer server;
    /** The teachers' lessons: teacher (username), day, the slot's fields (DailyPart) and its courseInfo. */
    final List<JsonObject> lessons = new ArrayList<>();
    /** Open orders: workorderId, startTime, takenBy (username, null while open). */
    final List<JsonObject> orders = new ArrayList<>();

    /** Each server's instance, for the tests' helpers (OnlineHost). */
    static final Map<StandInServer, OnlineApi> byServer = new WeakHashMap<>();

    OnlineApi(StandInServer server) {
        this.server = server;
        byServer.put(server, this);
        lessons.addAll(load("lessons.json"));
        orders.addAll(load("orders.json"));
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
        return null;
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
        JsonArray parts = new JsonArray();
        for (JsonObject lesson : lessons) {
            if (me.username.equals(lesson.get("teacher").getAsString()) && date.equals(lesson.get("day").getAsString())) {
                JsonObject part = lesson.deepCopy();
                part.remove("teacher");
                part.remove("day");
                parts.add(part);
            }
        }
        JsonObject day = new JsonObject();
        day.addProperty("day", date);
        day.addProperty("dayStamp", date);
        day.add("dailyScheduleTime", parts);
        return ok(day);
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
