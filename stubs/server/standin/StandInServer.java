/* Stand-in server for the app's HTTP API (not the real service): listens on 127.0.0.1 on a free port, holds its
 * accounts, issued tokens and verification codes in memory, serves its static-resource bundle (the app's files with
 * the object storage naming this server and the advertisement of its data set), and computes every answer from the
 * request and that state. As the device's HTTP proxy it also answers for the object storage hosts the code names
 * (STORAGE_HOSTS), from the objects it holds. Used by the tests and the start runner, never by the app. */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** A part's endpoints, in a file of its own beside this one: answers the calls it knows, null for the others. */
    interface Part {
        Reply answer(Call call) throws IOException;
    }

    /** One request as a part sees it: method, path without the leading slash, query and form parameters, the raw
     * body (JSON bodies), and the account of its access_token (null when it has none that was issued here). */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> params;
        final byte[] body;
        final Account me;

        Call(String method, String path, Map<String, String> params, byte[] body, Account me) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.me = me;
        }

        boolean is(String methodAndPath) {
            return methodAndPath.equals(method + " " + path);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** One teacher account as the server holds it. */
    static final class Account {
        long id;
        String username;
        String password;
        String nickname;
        String figureUrl;
        String mobile;
        long signupTime;
        int logins;
    }

    /** An answer: status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new LinkedHashMap<>();   // by username
    private final Map<String, Account> tokens = new HashMap<>();           // issued access_token -> account
    private final Map<String, String> codes = new HashMap<>();             // mobile -> last code sent
    private final File resDir;
    /** The bundle's own files over those of resDir: path -> bytes (the plain start's object storage config and advertisement). */
    private final Map<String, byte[]> ownFiles = new HashMap<>();
    /** Hosts the code addresses pictures at: their requests reach this server through the device's proxy. */
    private static final List<String> STORAGE_HOSTS = Arrays.asList("avatars.example", "recognition-image.storage.example");
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private long nextId = 10001;
    private final List<Part> parts = Arrays.asList(
            new MeApi(this),
            new HomeApi(this),
            new PlayerApi(this),
            new HomeworkApi(this),
            new ClassApi(this),
            new OnlineApi(this));

    private StandInServer(File resDir) throws IOException {
        this.resDir = resDir.getCanonicalFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server with its own bundle under res/: the app's src/main/assets/staticres, with config/avatars.json
     * naming this server as the object storage (MeApi.ossPolicy) and ad/ the advertisement of the data set
     * (stubs/server/data/home/ad, its link on this server). */
    public static StandInServer start() {
        StandInServer server = start(new File(System.getProperty("user.dir"), "src/main/assets/staticres"));
        try {
            server.ownFiles.put("config/avatars.json", gson.toJson(MeApi.ossPolicy(server)).getBytes(StandardCharsets.UTF_8));
            for (File ad : new File(HomeApi.DATA, "ad").listFiles()) {
                byte[] bytes = Files.readAllBytes(ad.toPath());
                server.ownFiles.put("ad/" + ad.getName(), !ad.getName().endsWith(".json") ? bytes
                        : new String(bytes, StandardCharsets.UTF_8).replace("{server}", server.url()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            server.stop();
            throw new UncheckedIOException(e);
        }
        return server;
    }

    /** Starts a server that serves the files of resDir as they are under res/. */
    public static StandInServer start(File resDir) {
        try {
            return new StandInServer(resDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The running part of the given type (parts look up each other's state through it). */
    <T extends Part> T part(Class<T> type) {
        for (Part each : parts) {
            if (type.isInstance(each)) {
                return type.cast(each);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The ApiConfig JSON for the app's server.bf (app_serverInfo_v4/server.bf), every address pointed here. */
    public String serverBf() {
        String u = url();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("name", "正式服务器");
        for (String key : Arrays.asList("apiUrl", "onlineApiUrl", "baseUrl", "classUrl", "callPhoneUrl", "evaluationUrl")) {
            c.put(key, u);
        }
        c.put("assetsUrl", u + "/assets/");
        c.put("fishcardUrl", u + "/fishcard/");
        c.put("teacherUrl", u + "/teacher/");
        c.put("teachingServiceUrl", u + "/teaching-service/");
        c.put("payUrl", u + "/pay/");
        return gson.toJson(c);
    }

    /** Seeds an account; returns its id. */
    public synchronized long addAccount(String username, String password) {
        return createAccount(username, username, password, null).id;
    }

    public synchronized boolean hasAccount(String username) {
        return accounts.containsKey(username);
    }

    /** The last verification code sent to mobile (what the SMS would bring), or null. */
    public synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private Account createAccount(String username, String nickname, String password, String figureUrl) {
        Account a = new Account();
        a.id = nextId++;
        a.username = username;
        a.nickname = nickname;
        a.password = password;
        a.figureUrl = figureUrl;
        a.signupTime = System.currentTimeMillis();
        accounts.put(username, a);
        return a;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            // assetsUrl + "/res/" gives "//": runs of slashes count as one.
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            String host = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost()
                    : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            synchronized (this) {
                if (STORAGE_HOSTS.contains(host)) {
                    reply = stored(host, path);
                } else {
                    reply = route(ex.getRequestMethod(), path, p, ex.getRemoteAddress().getAddress().getHostAddress());
                    Call call = new Call(ex.getRequestMethod(), path, p, body, tokens.get(p.get("access_token")));
                    for (int i = 0; reply.status == 404 && i < parts.size(); i++) {
                        Reply answer = parts.get(i).answer(call);
                        reply = answer != null ? answer : reply;
                    }
                }
            }
        } catch (Exception e) {
            reply = json(500, map("message", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private Reply route(String method, String path, Map<String, String> p, String client) throws IOException {
        String call = method + " " + path;
        switch (call) {
            case "GET ping":
                return new Reply(200, "text/plain; charset=utf-8", "pong".getBytes(StandardCharsets.UTF_8));
            case "GET ip":
                return json(200, map("ip", client));
            case "GET info":
                return json(200, map("ip", client, "time", System.currentTimeMillis(), "accounts", accounts.size()));
            case "POST login":
                return login(p.get("username"), p.get("password"));
            case "POST signup":
                return signup(p.get("username"), p.get("nickname"), p.get("password"), p.get("figure_url"));
            case "POST accounts/password/reset":
                return resetPassword(p.get("q"));
            case "POST mobile/send":
                return sendCode(p.get("mobile"));
            case "GET mobile/check":
                return json(200, map("status", codeMatches(p.get("mobile"), p.get("code")) ? "valid" : "invalid"));
            default:
                break;
        }
        if (method.equals("GET") && (path.startsWith("res/") || path.startsWith("assets/res/"))) {
            return resource(path.substring(path.indexOf("res/") + 4));
        }
        if (!Arrays.asList("GET user/me", "POST user/changePassword", "POST user/changeNickname",
                "GET user/mobile/verify", "POST user/mobile", "DELETE user/mobile").contains(call)) {
            return json(404, map("message", "no such path: " + path));
        }
        Account me = tokens.get(p.get("access_token"));
        if (me == null) {
            return json(401, map("message", "access_token is missing or was not issued here"));
        }
        switch (call) {
            case "GET user/me":
                return json(200, userInfo(me));
            case "POST user/changePassword":
                return changePassword(me, p.get("password"), p.get("newPassword"));
            case "POST user/changeNickname":
                if (isEmpty(p.get("name"))) {
                    return json(400, map("message", "昵称不能为空"));
                }
                me.nickname = p.get("name");
                return json(200, map("status", "success", "nickname", me.nickname));
            case "GET user/mobile/verify":
                return json(200, map("status", p.get("mobile") != null && p.get("mobile").equals(me.mobile) ? "valid" : "invalid"));
            case "POST user/mobile":
                return bindMobile(me, p.get("mobile"), p.get("code"));
            default: // DELETE user/mobile
                me.mobile = null;
                return json(200, map("status", "success"));
        }
    }

    private Reply login(String username, String password) {
        Account a = find(username);
        if (a == null) {
            return json(200, map("code", "no_user", "msg", "用户不存在"));
        }
        if (!a.password.equals(password)) {
            return json(200, map("code", "wrong_password", "msg", "密码错误"));
        }
        String token = hex(randomBytes());
        tokens.put(token, a);
        a.logins++;
        return json(200, map("code", "success", "token", token, "id", a.id, "msg", "登录成功"));
    }

    private Reply signup(String username, String nickname, String password, String figureUrl) {
        if (isEmpty(username) || isEmpty(password)) {
            return json(200, map("status", "error", "msg", "用户名和密码不能为空"));
        }
        if (accounts.containsKey(username)) {
            return json(200, map("status", "error", "msg", "该用户名已被注册"));
        }
        createAccount(username, nickname, password, figureUrl);
        return json(200, map("status", "success", "msg", "注册成功"));
    }

    private Reply resetPassword(String q) {
        Account a = find(q);
        if (a == null) {
            for (Account each : accounts.values()) {
                if (q != null && q.equals(each.nickname)) {
                    a = each;
                }
            }
        }
        if (a == null) {
            return json(400, map("message", "用户不存在"));
        }
        // The answer says a reset mail went to the username, but no mail is sent and the password
        // stays as it was; the account is looked up by username, then mobile, then nickname.
        return json(200, map("status", "success", "msg", "重置密码的邮件已发给 " + a.username));
    }

    private Reply changePassword(Account me, String password, String newPassword) {
        if (!me.password.equals(password)) {
            return json(200, map("error", "原密码错误"));
        }
        if (isEmpty(newPassword)) {
            return json(200, map("error", "新密码不能为空"));
        }
        me.password = newPassword;
        return json(200, map("status", "success", "msg", "修改成功"));
    }

    private Reply sendCode(String mobile) {
        if (isEmpty(mobile)) {
            return json(400, map("success", false, "message", "手机号不能为空"));
        }
        // Unlike a real SMS gateway, this sends nothing: the six-digit code is only kept in codes,
        // where sentCode lets a test read it and codeMatches and bindMobile check it, and a new
        // request for the same mobile replaces the earlier code.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        return json(200, map("success", true, "status", "sent"));
    }

    private boolean codeMatches(String mobile, String code) {
        return mobile != null && code != null && code.equals(codes.get(mobile));
    }

    private Reply bindMobile(Account me, String mobile, String code) {
        if (!codeMatches(mobile, code)) {
            return json(400, map("message", "验证码错误"));
        }
        for (Account each : accounts.values()) {
            if (each != me && mobile.equals(each.mobile)) {
                return json(400, map("message", "该手机号已被其他账号绑定"));
            }
        }
        me.mobile = mobile;
        codes.remove(mobile);
        return json(200, map("status", "success", "mobile", mobile));
    }

    /** The GET user/me answer: the keys of the TEACHER_INFO columns, from the account. */
    private Map<String, Object> userInfo(Account a) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", a.id);
        u.put("username", a.username);
        u.put("nickname", a.nickname);
        u.put("realname", null);
        u.put("catalog", null);
        u.put("email", a.username.contains("@") ? a.username : null);
        u.put("figure_url", a.figureUrl);
        u.put("easemob_username", ClassApi.chatName(a));
        u.put("easemob_password", ClassApi.chatPassword(a));
        u.put("updateTime", null);
        for (String key : Arrays.asList("log_queue_url", "log_queue_name", "event_queue_url", "event_queue_name")) {
            u.put(key, null);
        }
        for (String key : Arrays.asList("level", "exp", "gem", "gold", "score", "completed")) {
            u.put(key, 0);
        }
        u.put("signup_time", a.signupTime);
        u.put("first_login", a.logins <= 1);
        u.put("is_certified_teacher", false);
        u.put("is_star_teacher", false);
        u.put("userroles", "teacher");
        u.put("user_role", Collections.singletonList("teacher"));
        u.put("mobile", a.mobile);
        u.put("qcloud_identifier", null);
        u.put("qcloud_sign", null);
        u.put("is_paper_homework", part(HomeworkApi.class).paperHomework(a));
        return u;
    }

    /** res/res.version, res/res.json (computed from the bundle) and res/<path> (a file of the bundle). */
    private Reply resource(String name) throws IOException {
        Set<String> paths = new TreeSet<>(ownFiles.keySet());
        listFiles(resDir, "", paths);
        List<Map<String, Object>> files = new ArrayList<>();
        StringBuilder listing = new StringBuilder();
        for (String path : paths) {
            String md5 = hex(md5(bundleFile(path)));
            files.add(map("path", path, "md5", md5));
            listing.append(path).append(':').append(md5).append('\n');
        }
        String version = hex(md5(listing.toString().getBytes(StandardCharsets.UTF_8)));
        if (name.equals("res.version")) {
            return new Reply(200, "text/plain; charset=utf-8", version.getBytes(StandardCharsets.UTF_8));
        }
        if (name.equals("res.json")) {
            return json(200, map("files", files, "md5", version, "version", version));
        }
        if (!paths.contains(name)) {
            return json(404, map("message", "no such file: res/" + name));
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return new Reply(200, type != null ? type : "application/octet-stream", bundleFile(name));
    }

    /** A file of the bundle: the server's own, else the folder's. */
    private byte[] bundleFile(String path) throws IOException {
        byte[] own = ownFiles.get(path);
        return own != null ? own : Files.readAllBytes(new File(resDir, path).toPath());
    }

    /** GET http://<storage host>/<key> through the proxy: the object the server holds there (an upload kept by MeApi at
     * avatars.example, a recognised answer picture of HomeworkApi at recognition-image.storage.example). */
    private Reply stored(String host, String key) {
        byte[] object = host.equals("avatars.example") ? part(MeApi.class).object(key) : part(HomeworkApi.class).answerPicture(key);
        if (object == null) {
            return json(404, map("message", "no such object: " + host + "/" + key));
        }
        String type = URLConnection.guessContentTypeFromName(key);
        return new Reply(200, type != null ? type : "application/octet-stream", object);
    }

    /** Every file under dir as a "/"-separated path, leaving out the root's own res.version and res.json. */
    private static void listFiles(File dir, String prefix, Set<String> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String path = prefix + child.getName();
            if (child.isDirectory()) {
                listFiles(child, path + "/", out);
            } else if (!path.equals("res.version") && !path.equals("res.json")) {
                out.add(path);
            }
        }
    }

    Account find(String usernameOrMobile) {
        if (usernameOrMobile == null) {
            return null;
        }
        Account a = accounts.get(usernameOrMobile);
        if (a == null) {
            for (Account each : accounts.values()) {
                if (usernameOrMobile.equals(each.mobile)) {
                    a = each;
                }
            }
        }
        return a;
    }

    static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, String> parse(String encoded) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return m;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            m.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private byte[] randomBytes() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return b;
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
