/*
 * Stand-in for the app's PHP backend, the "xyw" server (index.php?a=<module>&m=<method>), which cannot be had.
 * It answers the calls the app makes (user, goal, comment, goal_stage, upload, account) from what it was given,
 * keeps everything in memory and serves uploaded files back under the relative paths it returns.
 * The session is the cookie "xyw_session=<key>". Answers are flat JSON objects with "status" "success" or
 * "error" (then "message"); times are Unix seconds.
 *
 * It speaks HTTPS only, with a self-signed key for 127.0.0.1 that the JDK's keytool makes in a temporary folder on
 * the first start of a run; a client trusts it through clientContext().
 *
 * Start: java stubs/server/backend/DreamServer.java [port]   (127.0.0.1, default port 8080)
 * In tests: DreamServer server = DreamServer.start(0); ... server.port() ... server.stop();
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class DreamServer {
    /** Page size of every list; the app pages by 20 and does not send it. */
    static final int PAGE_SIZE = 20;

    static class User {
        int uid, gender;
        String username, password, nickname, email, token;
    }

    static class Goal {
        int gid, uid, state, isOpen;
        double budget;
        String title, remark, uuid, imgPath;
        long hopeTime, realTime, appTime, setTime;
        final Set<Integer> likers = new LinkedHashSet<>();
    }

    static class Comment {
        int gid, uid;
        String content;
        long createTime;
    }

    /** A progress record (goal stage) with the paths of its images. */
    static class Stage {
        int gsid, gid;
        String summary;
        long createTime;
        final List<String> imgs = new ArrayList<>();
    }

    static class Bill {
        String name, temp1;
        int type;
        long setTime;
        double amount;
    }

    /** An uploaded file, or a file part of a multipart request. */
    static class Upload {
        String name, type;
        byte[] data;
    }

    /** Ends a call with status "error" and this message. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** One call: its query and body parameters, its file parts and the session user (or null). */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        User user;

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        User login() {
            if (user == null) throw new Fail("请先登录");
            return user;
        }

        Upload file(String field) {
            Upload f = files.get(field);
            if (f == null) throw new Fail("没有上传文件");
            return f;
        }
    }

    private static final String KEY_PASSWORD = "dreamserver";
    private static KeyStore keyStore;

    private final HttpsServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<Integer, Goal> goals = new TreeMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Stage> stages = new ArrayList<>();
    private final Map<Integer, String> attachments = new HashMap<>();
    private final Map<Integer, Map<String, Bill>> bills = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private int lastUid, lastGid, lastGsid, lastAttid, lastFile;

    private DreamServer(int port) throws IOException {
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore(), KEY_PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** The self-signed key for 127.0.0.1, made once a run. */
    private static synchronized KeyStore keyStore() throws IOException, GeneralSecurityException {
        if (keyStore == null) {
            File file = new File(Files.createTempDirectory("dreamserver").toFile(), "server.p12");
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                    "-keystore", file.getPath(), "-storepass", KEY_PASSWORD, "-keypass", KEY_PASSWORD)
                    .redirectErrorStream(true).start();
            byte[] output = readAll(keytool.getInputStream());
            try {
                if (keytool.waitFor() != 0) throw new IOException("keytool: " + new String(output));
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, KEY_PASSWORD.toCharArray());
            }
            keyStore = store;
        }
        return keyStore;
    }

    /** A client's TLS context that trusts this server's key. */
    public static SSLContext clientContext() throws IOException, GeneralSecurityException {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trust.getTrustManagers(), null);
        return ssl;
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = a free port). */
    public static DreamServer start(int port) throws IOException {
        return new DreamServer(port);
    }

    /** The port it listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        DreamServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("DreamServer on https://127.0.0.1:" + server.port() + "/xyw/index.php");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("index.php")) {
                Req req = read(ex);
                String answer;
                synchronized (this) {
                    answer = json(call(req, ex.getRequestHeaders().get("Cookie")));
                }
                send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else {
                Upload f = findFile(path);
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.type, f.data);
            }
        } catch (Exception e) {
            String answer = json(obj("status", "error", "message", String.valueOf(e)));
            send(ex, 500, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** A file is served under any path that ends with the relative path it was returned under. */
    private synchronized Upload findFile(String path) {
        for (int i = path.indexOf('/'); i >= 0; i = path.indexOf('/', i + 1)) {
            Upload f = files.get(path.substring(i + 1));
            if (f != null) return f;
        }
        return null;
    }

    private Map<String, Object> call(Req r, List<String> cookies) {
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String c = cookie.trim();
                    if (c.startsWith("xyw_session=")) r.user = sessions.get(c.substring("xyw_session=".length()));
                }
            }
        }
        String name = r.p("a") + "/" + r.p("m");
        try {
            switch (name) {
                case "user/login": return login(r);
                case "user/reg": return register(r);
                case "user/info": return userInfo(r);
                case "user/get_avatar_src": return ok("avatar", avatarPath(user(r.p("uid"))));
                case "user/upload_avatar": return uploadAvatar(r);
                case "user/update": return updateUser(r);
                case "goal/create": return saveGoal(r, null);
                case "goal/update": return saveGoal(r, ownGoal(r, "gid"));
                case "goal/del": return deleteGoal(r);
                case "goal/get_list": return goalList(r);
                case "goal/get_fav_list": return favList(r);
                case "goal/favour_it": return favour(r);
                case "comment/get_list": return commentList(r);
                case "comment/submit": return submitComment(r);
                case "goal_stage/get_record": return stageList(r);
                case "goal_stage/record": return recordStage(r);
                case "upload/image": return uploadImage(r);
                case "account/get_list": return billList(r);
                case "account/record": return recordBill(r);
                default: throw new Fail("未知接口 " + name);
            }
        } catch (Fail f) {
            return obj("status", "error", "message", f.getMessage());
        }
    }

    // ---- user ----

    private Map<String, Object> login(Req r) {
        User u = byName(r.p("username"));
        if (u == null) throw new Fail("用户不存在");
        if (!u.password.equals(r.p("password"))) throw new Fail("密码错误");
        return ok("key", newSession(u));
    }

    private Map<String, Object> register(Req r) {
        if (r.p("username").isEmpty() || r.p("password").isEmpty()) throw new Fail("用户名和密码不能为空");
        if (byName(r.p("username")) != null) throw new Fail("用户名已存在");
        User u = new User();
        u.uid = ++lastUid;
        u.username = r.p("username");
        u.password = r.p("password");
        u.nickname = r.p("nickname");
        u.email = r.p("email");
        u.gender = (int) num(r.p("gender"));
        u.token = UUID.randomUUID().toString().replace("-", "");
        users.put(u.uid, u);
        return ok("user_data", obj("key", newSession(u), "uid", u.uid, "username", u.username,
                "email", u.email, "token", u.token));
    }

    private User byName(String username) {
        for (User u : users.values()) {
            if (u.username.equals(username)) return u;
        }
        return null;
    }

    private String newSession(User u) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, u);
        return key;
    }

    private Map<String, Object> userInfo(Req r) {
        Map<String, Object> answer = ok();
        answer.putAll(userMap(r.login()));
        return answer;
    }

    private Map<String, Object> uploadAvatar(Req r) {
        User u = r.login();
        files.put(avatarPath(u), stored(r.file("avatar")));
        return ok();
    }

    private Map<String, Object> updateUser(Req r) {
        User u = r.login();
        if (r.params.containsKey("nickname")) u.nickname = r.p("nickname");
        return ok();
    }

    private User user(String uid) {
        User u = users.get((int) num(uid));
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    /** Each user's avatar keeps one path, so a new upload shows under the URL the app stored at login. */
    private static String avatarPath(User u) {
        return "upload/avatar/" + u.uid + ".jpg";
    }

    private static Map<String, Object> userMap(User u) {
        return obj("uid", u.uid, "email", u.email, "nickname", u.nickname, "telphone", null, "gender", u.gender,
                "avatar", avatarPath(u));
    }

    // ---- goal ----

    private Goal goal(String gid) {
        Goal g = goals.get((int) num(gid));
        if (g == null) throw new Fail("目标不存在");
        return g;
    }

    private Goal ownGoal(Req r, String key) {
        User u = r.login();
        Goal g = goal(r.p(key));
        if (g.uid != u.uid) throw new Fail("无权操作");
        return g;
    }

    /** goal/create (g == null) and goal/update: every field is sent each time. */
    private Map<String, Object> saveGoal(Req r, Goal g) {
        User u = r.login();
        if (g == null) {
            g = new Goal();
            g.gid = ++lastGid;
            g.uid = u.uid;
        }
        g.title = r.p("goal_title");
        g.budget = num(r.p("budget"));
        g.remark = r.params.get("remark");
        g.hopeTime = time(r.p("hope_time"));
        g.realTime = time(r.p("real_time"));
        g.state = (int) num(r.p("state"));
        g.setTime = System.currentTimeMillis() / 1000;
        g.appTime = r.p("app_time").isEmpty() ? g.setTime : time(r.p("app_time"));
        g.uuid = r.p("uuid");
        g.isOpen = r.p("isopen").isEmpty() ? 1 : (int) num(r.p("isopen"));
        if (r.files.containsKey("goal_img")) g.imgPath = store("upload/goal/", r.file("goal_img"));
        goals.put(g.gid, g);
        Map<String, Object> answer = ok();
        answer.putAll(goalMap(g, u));
        return answer;
    }

    private Map<String, Object> deleteGoal(Req r) {
        Goal g = ownGoal(r, "id");
        goals.remove(g.gid);
        comments.removeIf(c -> c.gid == g.gid);
        stages.removeIf(s -> s.gid == g.gid);
        return ok();
    }

    /**
     * Public goals, newest first: all of them, or one user's (uid). With isme=1 from that user's own
     * session, the private ones too.
     */
    private Map<String, Object> goalList(Req r) {
        int uid = (int) num(r.p("uid"));
        boolean mine = "1".equals(r.p("isme")) && r.user != null && r.user.uid == uid;
        List<Goal> found = new ArrayList<>();
        for (Goal g : goals.values()) {
            if ((uid == 0 || g.uid == uid) && (g.isOpen != 2 || mine)) found.add(g);
        }
        Collections.reverse(found);
        return page(found, r, g -> goalMap(g, r.user));
    }

    private Map<String, Object> goalMap(Goal g, User viewer) {
        User owner = users.get(g.uid);
        return obj("gid", g.gid, "uid", g.uid, "goal_title", g.title, "budget", g.budget, "remark", g.remark,
                "hope_time", g.hopeTime, "real_time", g.realTime == 0 ? null : g.realTime, "app_time", g.appTime,
                "set_time", g.setTime, "state", g.state, "uuid", g.uuid, "is_open", g.isOpen,
                "img_path", g.imgPath == null ? "" : g.imgPath, "favour", g.likers.size(),
                "is_favour", viewer != null && g.likers.contains(viewer.uid),
                "nickname", owner.nickname, "avatar", avatarPath(owner));
    }

    private Map<String, Object> favList(Req r) {
        List<Object> list = new ArrayList<>();
        for (int uid : goal(r.p("gid")).likers) list.add(userMap(users.get(uid)));
        return ok("list", list);
    }

    private Map<String, Object> favour(Req r) {
        User u = r.login();
        if (!goal(r.p("gid")).likers.add(u.uid)) throw new Fail("已经赞过了");
        return ok();
    }

    // ---- comment ----

    private Map<String, Object> commentList(Req r) {
        Goal g = goal(r.p("gid"));
        List<Comment> found = new ArrayList<>();
        for (Comment c : comments) {
            if (c.gid == g.gid) found.add(0, c);
        }
        return page(found, r, c -> {
            User u = users.get(c.uid);
            return obj("uid", u.uid, "nickname", u.nickname, "avatar", avatarPath(u), "content", c.content,
                    "create_time", c.createTime);
        });
    }

    private Map<String, Object> submitComment(Req r) {
        Comment c = new Comment();
        c.uid = r.login().uid;
        c.gid = goal(r.p("gid")).gid;
        c.content = r.p("content");
        if (c.content.trim().isEmpty()) throw new Fail("评论内容不能为空");
        c.createTime = System.currentTimeMillis() / 1000;
        comments.add(c);
        return ok();
    }

    // ---- goal_stage and upload ----

    /** A goal's progress records, newest first, under "data". */
    private Map<String, Object> stageList(Req r) {
        Goal g = goal(r.p("gid"));
        List<Object> data = new ArrayList<>();
        for (Stage s : stages) {
            if (s.gid != g.gid) continue;
            List<Object> imgs = new ArrayList<>();
            for (String path : s.imgs) imgs.add(obj("path", path));
            data.add(0, obj("gsid", s.gsid, "create_time", s.createTime, "summary", s.summary, "imgs", imgs));
        }
        return ok("data", data);
    }

    private Map<String, Object> recordStage(Req r) {
        Stage s = new Stage();
        s.gid = ownGoal(r, "gid").gid;
        s.summary = r.p("summary");
        for (String attid : r.p("attids").split(",")) {
            if (attid.trim().isEmpty()) continue;
            String path = attachments.get((int) num(attid.trim()));
            if (path == null) throw new Fail("附件不存在 " + attid);
            s.imgs.add(path);
        }
        s.gsid = ++lastGsid;
        s.createTime = System.currentTimeMillis() / 1000;
        stages.add(s);
        return ok("gsid", s.gsid);
    }

    private Map<String, Object> uploadImage(Req r) {
        r.login();
        String path = store("upload/image/", r.file("image"));
        attachments.put(++lastAttid, path);
        return ok("attid", lastAttid, "src", path);
    }

    // ---- account (bills, keyed by their uuid) ----

    private Map<String, Object> billList(Req r) {
        List<Object> list = new ArrayList<>();
        Map<String, Bill> mine = bills.get(r.login().uid);
        if (mine != null) {
            for (Map.Entry<String, Bill> e : mine.entrySet()) {
                Bill b = e.getValue();
                list.add(obj("uuid", e.getKey(), "name", b.name, "temp1", b.temp1, "type", b.type,
                        "set_time", b.setTime, "amount", b.amount));
            }
        }
        return ok("list", list);
    }

    private Map<String, Object> recordBill(Req r) {
        Map<String, Bill> mine = bills.computeIfAbsent(r.login().uid, k -> new LinkedHashMap<>());
        String uuid = r.p("uuid");
        if (uuid.isEmpty()) throw new Fail("缺少uuid");
        if ("true".equals(r.p("update")) && !mine.containsKey(uuid)) throw new Fail("账单不存在");
        Bill b = new Bill();
        b.name = r.p("name");
        b.temp1 = r.p("temp1");
        b.type = (int) num(r.p("type"));
        b.setTime = time(r.p("set_time"));
        b.amount = num(r.p("amount"));
        mine.put(uuid, b);
        return ok();
    }

    // ---- helpers ----

    /** Keeps an uploaded file under dir + a new number + its extension, and returns that relative path. */
    private String store(String dir, Upload part) {
        int dot = part.name.lastIndexOf('.');
        String path = dir + (++lastFile) + (dot >= 0 ? part.name.substring(dot).toLowerCase() : ".jpg");
        files.put(path, stored(part));
        return path;
    }

    private static Upload stored(Upload part) {
        String guessed = URLConnection.guessContentTypeFromName(part.name);
        if (guessed != null) part.type = guessed;
        else if (part.type == null) part.type = "application/octet-stream";
        return part;
    }

    private static <T> Map<String, Object> page(List<T> all, Req r, Function<T, Object> item) {
        int page = Math.max(1, (int) num(r.p("page")));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(item.apply(all.get(i)));
        }
        return ok("total", all.size(), "list", list);
    }

    private static double num(String s) {
        if (s.isEmpty()) return 0;
        try {
            double d = Double.parseDouble(s);
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException();
            return d;
        } catch (NumberFormatException e) {
            throw new Fail("参数错误 " + s);
        }
    }

    /** Unix seconds from seconds or a date the app formats (yyyy-MM-dd, optionally with a time). */
    private static long time(String s) {
        if (s.isEmpty()) return 0;
        if (s.matches("\\d+")) return Long.parseLong(s);
        for (String format : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy年MM月dd日"}) {
            try {
                return new SimpleDateFormat(format).parse(s).getTime() / 1000;
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        throw new Fail("时间格式错误 " + s);
    }

    static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> answer = obj("status", "success");
        answer.putAll(obj(keysAndValues));
        return answer;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null || v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            String sep = "";
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof List) {
            String sep = "";
            sb.append('[');
            for (Object item : (List<?>) v) {
                sb.append(sep);
                write(sb, item);
                sep = ",";
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }

    // ---- reading requests ----

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> params) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Text parts become parameters, parts with a filename become files. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int head = indexOf(body, headEnd, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, next - 2);
            String name = headerValue(headers, "[;\\s]name=\"([^\"]*)\"");
            String filename = headerValue(headers, "[;\\s]filename=\"([^\"]*)\"");
            if (name != null && filename == null) {
                r.params.put(name, new String(data, StandardCharsets.UTF_8));
            } else if (name != null) {
                Upload f = new Upload();
                f.name = filename;
                f.type = headerValue(headers, "(?im)^content-type:\\s*([^\\s;]+)");
                f.data = data;
                r.files.put(name, f);
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
