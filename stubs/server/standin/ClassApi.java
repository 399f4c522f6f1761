/* Stand-in server endpoints for the class tab and chat (class page, contacts, friends, notifications) (not the real service): each answer is computed from the request and
 * what the server holds. Registered in StandInServer's list of parts. It is also the account side of the chat service stand-in (com.easemob): a chat account is a
 * server account (chat name = username, chat password = password). */
package standin;

import com.easemob.chat.EMChatService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the class-tab and friend endpoints from state kept in memory. Classes, ungrouped
 * students and fixed contacts are read once from classes.json under the working directory; friend
 * requests, notifications, friend maps and chat-retry ids grow as calls arrive. answer routes each
 * call by method and path and returns null for paths it does not own, leaving them to another
 * part. It needs the caller's account from the token for every call except the class page. A
 * friend request goes from pending to accept or reject through answerRequest, which fills both
 * sides of friends on accept and leaves a Note for the asker that notification/list and
 * notification/consume then show.
 */
final class ClassApi implements StandInServer.Part {
    private static final int PAGE_SIZE = 10;

    /** A friend request: from one account to another, pending until answered. */
    static final class Request {
        StandInServer.Account from;
        StandInServer.Account to;
        String message;
        String status = "pending";
    }

    /** A notification for one account, listed until consumed. */
    static final class Note {
        final String id = UUID.randomUUID().toString();
        StandInServer.Account owner;
        String type;
        String body;
        StandInServer.Account source;
        boolean consumed;
    }

    private final StandInServer server;
    private final JsonArray classes;
    private final JsonArray ungrouped;
    private final JsonArray systemContacts;
    final List<Request> requests = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    /** account id -> (friend's account id -> alias, null when none). */
    final Map<Long, Map<Long, String>> friends = new LinkedHashMap<>();
    /** account ids whose chat registration was asked for again (easemob/retry). */
    private final List<Long> chatRetried = new ArrayList<>();

    ClassApi(StandInServer server) {
        this.server = server;
        JsonObject data;
        try {
            File file = new File(System.getProperty("user.dir"), "stubs/server/data/class/classes.json");
            data = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        classes = data.getAsJsonArray("classes");
        ungrouped = data.getAsJsonArray("ungrouped");
        systemContacts = data.getAsJsonArray("contacts");
        EMChatService.setAccounts(this::chatSignIn);
    }

    /** A friend request from one account to another, as if sent from the asker's own device. */
    void requestFriend(String from, String to, String message) {
        synchronized (server) {
            addFriend(server.accounts.get(from), server.accounts.get(to), message);
        }
    }

    /** The asked teacher answers a friend request from their own device. */
    void answerFriend(String who, String from, boolean accept) {
        synchronized (server) {
            answerRequest(server.accounts.get(who), server.accounts.get(from), accept ? "accept" : "reject");
        }
    }

    /** Two teachers who became friends before (a request asked and accepted on their own devices). */
    void befriend(String a, String b) {
        synchronized (server) {
            StandInServer.Account first = server.accounts.get(a);
            StandInServer.Account second = server.accounts.get(b);
            friends.computeIfAbsent(first.id, k -> new LinkedHashMap<>()).put(second.id, null);
            friends.computeIfAbsent(second.id, k -> new LinkedHashMap<>()).put(first.id, null);
        }
    }

    /** The friends the server holds for the account, by user name. */
    List<String> friendsOf(String username) {
        synchronized (server) {
            List<String> out = new ArrayList<>();
            for (Long id : friends.getOrDefault(server.accounts.get(username).id, new LinkedHashMap<>()).keySet()) {
                out.add(byId(String.valueOf(id)).username);
            }
            return out;
        }
    }

    /** The notifications of the account not yet consumed, by type. */
    List<String> openNotifications(String username) {
        synchronized (server) {
            List<String> out = new ArrayList<>();
            for (Note n : notes) {
                if (n.owner.username.equals(username) && !n.consumed) {
                    out.add(n.type);
                }
            }
            return out;
        }
    }

    /** The chat service's sign-in: a server account with that user name and password. */
    private boolean chatSignIn(String chatName, String password) {
        synchronized (server) {
            StandInServer.Account a = server.accounts.get(chatName);
            return a != null && a.password.equals(password);
        }
    }

    static String chatName(StandInServer.Account a) {
        return a.username;
    }

    static String chatPassword(StandInServer.Account a) {
        return a.password;
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Call call) throws IOException {
        if (call.is("GET classManagement.html")) {
            return classPage(call.me);
        }
        if (!isClassCall(call.path)) {
            return null;
        }
        StandInServer.Account me = call.me;
        if (me == null) {
            return StandInServer.json(401, StandInServer.map("message", "access_token is missing or was not issued here"));
        }
        String path = call.path;
        if (call.is("GET group")) {
            return StandInServer.json(200, classesOf(me));
        }
        if (call.method.equals("GET") && path.startsWith("group/")) {
            JsonObject group = classById(path.substring("group/".length()));
            if (group == null || !teaches(group, me)) {
                return StandInServer.json(404, StandInServer.map("message", "没有这个班级"));
            }
            return StandInServer.json(200, group.getAsJsonArray("students"));
        }
        if (call.is("GET nogroup")) {
            JsonArray out = new JsonArray();
            for (JsonElement each : ungrouped) {
                if (each.getAsJsonObject().get("teacher").getAsString().equals(me.username)) {
                    out.add(each);
                }
            }
            return StandInServer.json(200, out);
        }
        if (call.is("GET notification/list")) {
            boolean readed = Boolean.parseBoolean(call.params.get("readed"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Note n : notes) {
                if (n.owner == me && n.consumed == readed) {
                    out.add(noteJson(n));
                }
            }
            return StandInServer.json(200, out);
        }
        if (call.is("POST notification/consume")) {
            List<String> ids = formValues(call.text(), "id");
            int consumed = 0;
            for (Note n : notes) {
                if (n.owner == me && ids.contains(n.id) && !n.consumed) {
                    n.consumed = true;
                    consumed++;
                }
            }
            return StandInServer.json(200, StandInServer.map("status", "success", "consumed", consumed));
        }
        if (call.is("GET user/relationship/easemob")) {
            return StandInServer.json(200, contactsOf(me, Boolean.parseBoolean(call.params.get("flag"))));
        }
        if (call.is("GET search/friend")) {
            return search(me, call.params.get("key_word"), call.params.get("current_page"));
        }
        if (call.is("POST friends_recommend/add")) {
            return addFriend(me, byId(call.params.get("user_id")), call.params.get("message"));
        }
        if (call.is("POST friends_recommend/alias")) {
            StandInServer.Account friend = byId(call.params.get("user_id"));
            Map<Long, String> mine = friends.get(me.id);
            if (friend == null || mine == null || !mine.containsKey(friend.id)) {
                return StandInServer.json(404, StandInServer.map("message", "不是好友"));
            }
            mine.put(friend.id, call.params.get("alias"));
            return StandInServer.json(200, StandInServer.map("status", "success", "alias", call.params.get("alias")));
        }
        if (call.is("DELETE friends_recommend/delete")) {
            StandInServer.Account friend = byId(call.params.get("user_id"));
            Map<Long, String> mine = friends.get(me.id);
            if (friend == null || mine == null || !mine.containsKey(friend.id)) {
                return StandInServer.json(404, StandInServer.map("message", "不是好友"));
            }
            mine.remove(friend.id);
            friends.get(friend.id).remove(me.id);
            return StandInServer.json(200, StandInServer.map("status", "success"));
        }
        if (call.method.equals("POST") && path.startsWith("friends_recommend/")) {
            String[] parts = path.split("/");
            return answerRequest(me, parts.length == 3 ? byId(parts[1]) : null, parts.length == 3 ? parts[2] : "");
        }
        if (call.is("POST easemob/retry")) {
            StandInServer.Account a = byId(call.params.get("user_id"));
            if (a == null) {
                return StandInServer.json(404, StandInServer.map("message", "用户不存在"));
            }
            // Every account is a chat account: asked once, the registration is confirmed; asked again, there is nothing to redo.
            if (chatRetried.contains(a.id)) {
                return StandInServer.json(400, StandInServer.map("message", "聊天账号已注册"));
            }
            chatRetried.add(a.id);
            return StandInServer.json(200, StandInServer.map("status", "success", "easemob_username", chatName(a)));
        }
        return null;
    }

    private static boolean isClassCall(String path) {
        return path.equals("group") || path.startsWith("group/") || path.equals("nogroup") || path.startsWith("notification/")
                || path.equals("user/relationship/easemob") || path.equals("search/friend") || path.startsWith("friends_recommend/")
                || path.equals("easemob/retry");
    }

    /** The class-management page for the token's account: its classes and the friend requests waiting for it. */
    private StandInServer.Reply classPage(StandInServer.Account me) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>班级管理</title></head><body>\n");
        if (me == null) {
            html.append("<p>登录已失效</p>\n<script>window.android.handleUnAuthorized();</script>\n</body></html>\n");
            return new StandInServer.Reply(401, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        }
        html.append("<h1>").append(escape(me.nickname)).append("的班级</h1>\n<ul>\n");
        for (Map<String, Object> group : classesOf(me)) {
            JsonObject full = classById(String.valueOf(group.get("id")));
            html.append("<li data-class=\"").append(group.get("id")).append("\">").append(escape((String) group.get("name")))
                    .append("（").append(full.getAsJsonArray("students").size()).append("人）")
                    .append(" <button onclick=\"android.uploadClassImage('").append(group.get("id")).append("')\">班级头像</button>")
                    .append(" <button onclick=\"android.sendMessage(").append(group.get("id")).append(",'")
                    .append(escape((String) group.get("name"))).append("','").append(escape(chatName(me))).append("')\">发消息</button></li>\n");
        }
        html.append("</ul>\n<h2 onclick=\"android.consumeNotification()\">好友申请</h2>\n<ul>\n");
        for (Request r : requests) {
            if (r.to == me && r.status.equals("pending")) {
                html.append("<li>").append(escape(r.from.nickname)).append("：").append(escape(r.message)).append("</li>\n");
            }
        }
        html.append("</ul>\n</body></html>\n");
        return new StandInServer.Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private List<Map<String, Object>> classesOf(StandInServer.Account me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement each : classes) {
            JsonObject c = each.getAsJsonObject();
            if (teaches(c, me)) {
                out.add(StandInServer.map("id", c.get("id").getAsInt(), "name", c.get("name").getAsString(), "status", c.get("status").getAsInt(),
                        "selected", false));
            }
        }
        return out;
    }

    private static boolean teaches(JsonObject c, StandInServer.Account me) {
        return c.getAsJsonArray("teachers").contains(new JsonPrimitive(me.username));
    }

    JsonObject classById(String id) {
        for (JsonElement each : classes) {
            if (each.getAsJsonObject().get("id").getAsString().equals(id)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /** The chat contacts: the fixed entries, the friends (teachers) and, unless only friends are asked for, the students of the classes. */
    private List<Map<String, Object>> contactsOf(StandInServer.Account me, boolean onlyFriends) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (!onlyFriends) {
            for (JsonElement each : systemContacts) {
                out.add(StandInServer.gson.fromJson(each, Map.class));
            }
        }
        Map<Long, String> mine = friends.getOrDefault(me.id, new LinkedHashMap<>());
        for (Map.Entry<Long, String> f : mine.entrySet()) {
            StandInServer.Account a = byId(String.valueOf(f.getKey()));
            Map<String, Object> u = userJson(a);
            u.put("type", "Friend");
            u.put("alias", f.getValue());
            out.add(u);
        }
        if (!onlyFriends) {
            for (JsonElement each : classes) {
                JsonObject c = each.getAsJsonObject();
                if (!teaches(c, me)) {
                    continue;
                }
                for (JsonElement s : c.getAsJsonArray("students")) {
                    JsonObject st = s.getAsJsonObject();
                    out.add(StandInServer.map("id", st.get("id").getAsString(), "username", st.get("username").getAsString(),
                            "nickname", st.get("nickname").getAsString(), "real_name", st.get("realname").getAsString(), "figure_url", null,
                            "easemob_username", st.get("username").getAsString(), "type", "Student", "friend_from", c.get("name").getAsString(),
                            "alias", null, "user_type", "STUDENT"));
                }
            }
        }
        return out;
    }

    private Map<String, Object> userJson(StandInServer.Account a) {
        return StandInServer.map("id", String.valueOf(a.id), "username", a.username, "nickname", a.nickname, "real_name", null,
                "figure_url", a.figureUrl, "easemob_username", chatName(a), "type", null, "friend_from", null, "alias", null,
                "user_type", "TEACHER");
    }

    /** Teachers whose user name or nickname starts with the key word (not the one asking), a page at a time from page 0. */
    private StandInServer.Reply search(StandInServer.Account me, String keyWord, String currentPage) {
        if (StandInServer.isEmpty(keyWord)) {
            return StandInServer.json(400, StandInServer.map("message", "请输入要搜索的账号"));
        }
        String key = keyWord.toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (StandInServer.Account a : server.accounts.values()) {
            if (a != me && (a.username.toLowerCase(Locale.ROOT).startsWith(key)
                    || (a.nickname != null && a.nickname.toLowerCase(Locale.ROOT).startsWith(key)))) {
                found.add(userJson(a));
            }
        }
        int page = currentPage == null ? 0 : Integer.parseInt(currentPage);
        int from = Math.min(found.size(), page * PAGE_SIZE);
        return StandInServer.json(200, StandInServer.map("users", found.subList(from, Math.min(found.size(), from + PAGE_SIZE)),
                "totalCount", found.size()));
    }

    private StandInServer.Reply addFriend(StandInServer.Account me, StandInServer.Account to, String message) {
        if (to == null) {
            return StandInServer.json(404, StandInServer.map("message", "用户不存在"));
        }
        if (to == me) {
            return StandInServer.json(400, StandInServer.map("message", "不能添加自己为好友"));
        }
        if (friends.getOrDefault(me.id, new LinkedHashMap<>()).containsKey(to.id)) {
            return StandInServer.json(400, StandInServer.map("message", "你们已经是好友了"));
        }
        for (Request r : requests) {
            if (r.from == me && r.to == to && r.status.equals("pending")) {
                return StandInServer.json(200, StandInServer.map("message", "好友申请已发送，请等待对方验证"));
            }
        }
        Request r = new Request();
        r.from = me;
        r.to = to;
        r.message = message == null ? "" : message;
        requests.add(r);
        note(to, "USER_RELATIONSHIP_APPLY", r.message, me);
        return StandInServer.json(200, StandInServer.map("message", "好友申请已发送，请等待对方验证"));
    }

    /** The asked account answers the pending request of {@code from}: accept makes them friends; either way the asker is told. */
    private StandInServer.Reply answerRequest(StandInServer.Account me, StandInServer.Account from, String status) {
        Request pending = null;
        for (Request r : requests) {
            if (r.from == from && r.to == me && r.status.equals("pending")) {
                pending = r;
            }
        }
        if (pending == null || !(status.equals("accept") || status.equals("reject"))) {
            return StandInServer.json(404, StandInServer.map("message", "没有待处理的好友申请"));
        }
        pending.status = status;
        if (status.equals("accept")) {
            friends.computeIfAbsent(me.id, k -> new LinkedHashMap<>()).put(from.id, null);
            friends.computeIfAbsent(from.id, k -> new LinkedHashMap<>()).put(me.id, null);
            note(from, "USER_RELATIONSHIP_PASS", me.nickname + " 同意了你的好友申请", me);
        } else {
            note(from, "USER_RELATIONSHIP_DENY", me.nickname + " 拒绝了你的好友申请", me);
        }
        return StandInServer.json(200, StandInServer.map("status", "success"));
    }

    private void note(StandInServer.Account owner, String type, String body, StandInServer.Account source) {
        Note n = new Note();
        n.owner = owner;
        n.type = type;
        n.body = body;
        n.source = source;
        notes.add(n);
    }

    /** A notification; its source always carries a figure (the default one of the static resources when the account has none). */
    private Map<String, Object> noteJson(Note n) {
        String figure = n.source.figureUrl != null ? n.source.figureUrl : server.url() + "/res/figure/default.png";
        return StandInServer.map("id", n.id, "type", n.type, "body", n.body,
                "source", StandInServer.map("id", n.source.id, "username", n.source.username, "real_name", n.source.nickname,
                        "figure_url", figure),
                "target", StandInServer.map("id", n.owner.id));
    }

    private StandInServer.Account byId(String id) {
        for (StandInServer.Account a : server.accounts.values()) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** Every value of a repeated form field (the server's own parameter map keeps only the last). */
    private static List<String> formValues(String body, String name) throws IOException {
        List<String> out = new ArrayList<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                out.add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return out;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
