// Stands in for the app's backend (the server behind com.welvozo.pandareading.api.Api), written from
// the app's callers and ../ref/API.md; it also serves generated placeholder media.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Small HTTP server answering every endpoint of Api from data.json (the catalogue) and its own
 * in-memory state (users, SMS codes, collections, study time, wallet, orders, uploads).
 */
public class StubServer {

    private interface Route {
        Object handle(Req r) throws Exception;
    }

    /** One request: its parameters (query, form or multipart text parts), JSON body and file parts. */
    private static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        JsonObject json;
        String tail = "";

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** Study time of one user on one day. */
    private static class Day {
        String memberid, date;
        long length;
        final Set<String> books = new LinkedHashSet<>();
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String DAY = "yyyy-MM-dd", TIME = "yyyy-MM-dd HH:mm:ss";

    private final HttpServer http;
    private final int port;
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> bookCollects = new LinkedHashMap<>();
    private final Map<String, JsonObject> songCollects = new LinkedHashMap<>();
    private final List<JsonObject> animRecords = new ArrayList<>();
    private final Map<String, Day> study = new LinkedHashMap<>();
    private final Map<String, Set<String>> downloads = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>();
    private final List<JsonObject> cashOuts = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> audioMs = new HashMap<>();
    private final Map<String, byte[]> mediaCache = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    /**
     * Users, SMS codes, collections, orders, study days and uploads live only in this object's
     * maps, so each start begins from data.json with no users and loses all of them on stop; the
     * catalogue is read once here and only setVersion changes it afterwards.
     */
    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        String file = System.getProperty("stubserver.data", "stubs/server/data.json");
        data = JsonParser.parseString(Files.readString(Paths.get(file))).getAsJsonObject();
        scanAudio(data);
        // Only loopback is bound, so only clients on the same host reach it; with port 0 the
        // system picks a free port, which is read back into port for the printed address and for
        // {base}.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        http.createContext("/app/", this::api);
        http.createContext("/media/", this::media);
        http.createContext("/apiFiles/", this::media);
        routes();
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and starts serving. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8199);
        System.out.println("stub server on http://127.0.0.1:" + s.port + "/");
    }

    /** The last SMS code "sent" to this phone and not used yet, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Test-only: the billing stand-in never pays, so only this makes a user VIP ("1"). */
    public synchronized void setIdentity(String userId, String identity) {
        JsonObject u = users.get(userId);
        if (u != null) u.addProperty("identity", identity);
    }

    /** Test-only: the version and APK url the update check serves (data.json "version"). */
    public synchronized void setVersion(String version, String url) {
        data.getAsJsonObject("version").addProperty("version", version);
        data.getAsJsonObject("version").addProperty("url", url);
    }

    /** For tests to read: the VIP orders a user created (none is ever paid). */
    public synchronized List<JsonObject> orders(String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders.values()) if (str(o, "userId").equals(userId)) mine.add(o.deepCopy());
        return mine;
    }

    // ---------------------------------------------------------------- routing

    private void routes() {
        // onboarding, login, profile
        routes.put("/app/guide/pics", r -> ok(pics("guidePics")));
        routes.put("/app/popup/pics", r -> ok(pics("popupPics")));
        routes.put("/app/web/page", r -> ok(obj("detail", str(data.getAsJsonObject("pages"), r.get("type")))));
        routes.put("/app/sms/send", this::sendSms);
        routes.put("/app/login/sms", this::loginSms);
        routes.put("/app/login/wechat", this::loginWechat);
        routes.put("/app/mobile/exists", r -> userByPhone(r.get("phone")) != null
                ? env(200, "该手机号已经被绑定", new JsonPrimitive("")) : env(105, "手机号未绑定", null));
        routes.put("/app/mobile/bind", this::bindMobile);
        routes.put("/app/age/list", r -> ok(data.get("ages")));
        routes.put("/app/user/save", this::saveInfo);
        routes.put("/app/user/info", this::userInfo);
        routes.put("/app/user/cancel", this::cancelAccount);
        routes.put("/app/file/upload", this::upload);
        routes.put("/app/sx/auth", r -> ok(obj("warrant_id", "w" + r.get("uid") + "-" + next(),
                "expire_at", String.valueOf(System.currentTimeMillis() + 86400000L))));
        // home
        routes.put("/app/banner/list", r -> {
            JsonElement list = data.getAsJsonObject("banners").get(r.get("position").isEmpty() ? "1" : r.get("position"));
            return ok(obj("list", list == null ? new JsonArray() : list));
        });
        routes.put("/app/home/titles", r -> ok(data.get("homeTitles")));
        routes.put("/app/home/feed", this::homeFeed);
        routes.put("/app/version", r -> ok(data.get("version")));
        routes.put("/app/books/mustread", r -> ok(page(books(r, b -> b.get("mustRead").getAsBoolean()
                && (r.num("type", 0) == 0 || str(b, "type").equals(r.get("type")))), r)));
        routes.put("/app/books/home", r -> ok(page(books(r, b -> str(b, "type").equals(r.get("type"))), r)));
        routes.put("/app/books/search", this::search);
        // picture books, reading
        routes.put("/app/hall/english", r -> hall(data.getAsJsonArray("englishHall"), "books", "booksList", r));
        routes.put("/app/hall/chinese", r -> hall(data.getAsJsonArray("chineseHall"), "books", "booksList", r));
        routes.put("/app/books/group", r -> groupInfo("books", r.get("groupId"), true));
        routes.put("/app/books/group/list", r -> ok(page(items("books", r.get("groupId"), r), r)));
        routes.put("/app/books/detail", this::bookDetail);
        routes.put("/app/books/pages", r -> readPages("books", r));
        routes.put("/app/songs/pages", r -> readPages("songs", r));
        routes.put("/app/books/read", this::readCards);
        routes.put("/app/books/download", this::download);
        routes.put("/app/books/collect/add", r -> collectAdd(bookCollects, "books", "booksid", r));
        routes.put("/app/books/collect/list", this::bookCollectList);
        routes.put("DELETE /app/books/collect/", r -> collectDelete(bookCollects, r));
        routes.put("/app/score/save", this::saveScore);
        // songs, ear training
        routes.put("/app/songs/hall", r -> hall(data.getAsJsonArray("songHall"), "songs", "ergesList", r));
        routes.put("/app/songs/detail", this::songDetail);
        routes.put("/app/songs/collect/add", r -> collectAdd(songCollects, "songs", "ergesid", r));
        routes.put("/app/songs/collect/list", this::songCollectList);
        routes.put("DELETE /app/songs/collect/", r -> collectDelete(songCollects, r));
        routes.put("/app/songs/group/list", r -> ok(page(items("songs", r.get("groupId"), r), r)));
        routes.put("/app/songs/group", r -> groupInfo("songs", r.get("groupId"), false));
        routes.put("/app/ear/search", this::earSearch);
        routes.put("/app/ear/groups", r -> ok(categories("ears", "earList", r)));
        routes.put("/app/ear/tracks", r -> ok(page(items("ears", r.get("groupId"), r), r)));
        routes.put("/app/ear/children", r -> ok(childGroups("ears", r.get("id"))));
        // animation
        routes.put("/app/animation/hall", r -> hall(data.getAsJsonArray("animHall"), "animations", "donghuasList", r));
        routes.put("/app/animation/home", r -> ok(page(filter("animations", a -> str(a, "isHome").equals("1"), r), r)));
        routes.put("/app/animation/recommend", r -> ok(page(filter("animations", a -> str(a, "isRecom").equals("1"), r), r)));
        routes.put("/app/animation/record/list", this::animRecordList);
        routes.put("/app/animation/record/save", this::animRecordSave);
        routes.put("/app/animation/group/list", r -> ok(page(items("animations", r.get("groupId"), r), r)));
        routes.put("/app/animation/group/page", r -> ok(page(items("animations", r.get("groupId"), r), r)));
        routes.put("/app/animation/detail", r -> {
            JsonObject a = find("animations", r.get("id"));
            return a == null ? env(104, "动画不存在", null) : ok(item("animations", a, r));
        });
        routes.put("/app/animation/groups", r -> ok(categories("animations", "donghuasList", r)));
        routes.put("/app/animation/children", r -> ok(childGroups("animations", r.get("id"))));
        // VIP, payment
        routes.put("/app/vip/plans", r -> ok(data.get("vipPlans")));
        routes.put("/app/vip/order/create", this::createOrder);
        routes.put("/app/vip/order/pay", this::payOrder);
        // Every card is refused with code 101, whatever number and password arrive, so no VIP can
        // be redeemed by card against this server.
        routes.put("/app/vip/card", r -> env(101, "卡号或密码错误", null));
        // partner, wallet
        routes.put("/app/partner/bg", r -> ok(obj("images", str(data.getAsJsonObject("partner"), "images"))));
        routes.put("/app/partner/service", r -> ok(obj("content", str(data.getAsJsonObject("partner"), "content"))));
        routes.put("/app/team/profit", r -> ok(page(list(data.getAsJsonArray("profits")), r)));
        routes.put("/app/team", r -> ok(data.get("team")));
        routes.put("/app/wallet/balance", r -> {
            JsonObject u = users.get(r.get("id"));
            return u == null ? env(104, "用户不存在", new JsonObject()) : ok(obj("account", str(u, "account")));
        });
        routes.put("/app/wallet/cashout", this::cashOut);
        routes.put("/app/wallet/cashout/list", this::cashOutList);
        routes.put("/app/wallet/cashout/detail", r -> {
            for (JsonObject c : cashOuts) if (str(c, "id").equals(r.get("id"))) return ok(c);
            return env(104, "记录不存在", null);
        });
        // mine, settings, study
        routes.put("/app/service/info", r -> ok(obj("content", str(data.getAsJsonObject("service"), r.get("type")))));
        routes.put("/app/study/upload", this::studyUpload);
        routes.put("/app/study/sum", this::studySum);
        routes.put("/app/study/list", this::studyList);
    }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object out;
        try {
            Req r = parse(ex);
            Route route = routes.get(path);
            if (route == null && "DELETE".equals(ex.getRequestMethod())) {
                String dir = path.substring(0, path.lastIndexOf('/') + 1);
                route = routes.get("DELETE " + dir);
                r.tail = path.substring(dir.length());
            }
            if (route == null) {
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (this) {
                out = route.handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = env(500, "服务器错误: " + e, null);
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "127.0.0.1:" + port : host) + "/";
        String text = (out instanceof String ? (String) out : GSON.toJson(out)).replace("{base}", base);
        send(ex, 200, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/json") && body.length > 0) {
            r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body into text parameters and file parts. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        int at = latin.indexOf(sep);
        while (at >= 0) {
            int start = at + sep.length();
            if (latin.startsWith("--", start)) break;
            int headEnd = latin.indexOf("\r\n\r\n", start);
            int next = latin.indexOf("\r\n" + sep, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = latin.substring(start, headEnd);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (fileName != null) {
                r.files.put(name, content);
                r.fileNames.put(name, fileName);
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 4;
        return head.substring(s, head.indexOf('"', s));
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject env(int code, String msg, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (payload != null) o.add("data", payload);
        return o;
    }

    private static JsonObject ok(JsonElement payload) {
        return env(200, "ok", payload);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject copy(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(src, k));
        return o;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private JsonArray pics(String key) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(key)) a.add(obj("pic", e.getAsString()));
        return a;
    }

    /** {total, records} slice for page (1-based) and limit. */
    private static JsonObject page(List<JsonObject> all, Req r) {
        int limit = Math.max(1, r.num("limit", Math.max(1, all.size())));
        int from = Math.max(0, r.num("page", 1) - 1) * limit;
        JsonArray records = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + limit); i++) records.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("records", records);
        return o;
    }

    private static String member(Req r) {
        for (String k : new String[]{"memberid", "memberId", "userId", "userid"}) {
            if (!r.get(k).isEmpty()) return r.get(k);
        }
        return "";
    }

    private JsonObject find(String kind, String id) {
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The list shape of a book, song, animation or ear track. */
    private JsonObject item(String kind, JsonObject src, Req r) {
        switch (kind) {
            case "books": {
                JsonObject o = copy(src, "id", "name", "images", "level", "permission", "type");
                Set<String> d = downloads.get(member(r));
                o.addProperty("isDownload", d != null && d.contains(str(src, "id")) ? "1" : "0");
                return o;
            }
            case "songs":
                return copy(src, "id", "name", "images", "level", "permission");
            case "animations": {
                JsonObject o = copy(src, "id", "name", "images", "isRecom", "isHome", "creattime", "xuhao", "video", "permission");
                o.addProperty("donghuaid", str(src, "id"));
                o.addProperty("userid", "");
                o.addProperty("groupId", src.getAsJsonArray("groups").get(0).getAsString());
                return o;
            }
            default: {
                JsonObject o = copy(src, "id", "name", "images", "audio", "permission");
                o.addProperty("groupId", src.getAsJsonArray("groups").get(0).getAsString());
                return o;
            }
        }
    }

    private List<JsonObject> filter(String kind, Predicate<JsonObject> keep, Req r) {
        List<JsonObject> l = new ArrayList<>();
        // A withdrawn item (status "2") is listed nowhere; it stays only in collections.
        for (JsonObject o : list(data.getAsJsonArray(kind))) {
            if (!str(o, "status").equals("2") && keep.test(o)) l.add(item(kind, o, r));
        }
        return l;
    }

    private List<JsonObject> books(Req r, Predicate<JsonObject> keep) {
        return filter("books", keep, r);
    }

    /** The group trees of a kind of item. */
    private JsonArray trees(String kind) {
        switch (kind) {
            case "books":
                JsonArray a = new JsonArray();
                a.addAll(data.getAsJsonArray("englishHall"));
                a.addAll(data.getAsJsonArray("chineseHall"));
                return a;
            case "songs":
                return data.getAsJsonArray("songGroups");
            case "animations":
                return data.getAsJsonArray("animGroups");
            default:
                return data.getAsJsonArray("earGroups");
        }
    }

    /** The first node with this groupId in the kind's trees, or null. */
    private JsonObject node(String kind, String groupId) {
        List<JsonObject> todo = list(trees(kind));
        while (!todo.isEmpty()) {
            JsonObject n = todo.remove(0);
            if (str(n, "groupId").equals(groupId)) return n;
            if (n.has("children")) todo.addAll(list(n.getAsJsonArray("children")));
        }
        return null;
    }

    /** groupId and every group below it, across all places it occurs. */
    private Set<String> subtree(String kind, String groupId) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(groupId);
        List<JsonObject> todo = list(trees(kind));
        while (!todo.isEmpty()) {
            JsonObject n = todo.remove(0);
            List<JsonObject> kids = n.has("children") ? list(n.getAsJsonArray("children")) : new ArrayList<>();
            if (ids.contains(str(n, "groupId"))) for (JsonObject k : kids) ids.add(str(k, "groupId"));
            todo.addAll(kids);
        }
        return ids;
    }

    /** Items that belong to the group or a group below it. */
    private List<JsonObject> items(String kind, String groupId, Req r) {
        Set<String> ids = subtree(kind, groupId);
        return filter(kind, o -> {
            for (JsonElement g : o.getAsJsonArray("groups")) if (ids.contains(g.getAsString())) return true;
            return false;
        }, r);
    }

    private JsonArray asArray(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** A hall tree as a bare array; every known group carries its items under listKey. */
    private JsonArray hall(JsonArray groups, String kind, String listKey, Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list(groups)) {
            JsonObject o = g.deepCopy();
            o.remove("children");
            if (g.has("children")) o.add("children", hall(g.getAsJsonArray("children"), kind, listKey, r));
            if (node(kind, str(g, "groupId")) != null) o.add(listKey, asArray(items(kind, str(g, "groupId"), r)));
            out.add(o);
        }
        return out;
    }

    private JsonArray childGroups(String kind, String groupId) {
        JsonArray out = new JsonArray();
        JsonObject n = node(kind, groupId);
        if (n != null && n.has("children")) {
            for (JsonObject k : list(n.getAsJsonArray("children"))) {
                out.add(obj("groupId", str(k, "groupId"), "name", str(k, "name"),
                        "childrenCount", k.has("children") ? k.getAsJsonArray("children").size() : 0));
            }
        }
        return out;
    }

    /** Top categories: name, colour, child chips and a preview of their items. */
    private JsonArray categories(String kind, String listKey, Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list(trees(kind))) {
            JsonObject o = copy(g, "groupId", "name", "color");
            o.add("children", childGroups(kind, str(g, "groupId")));
            o.add(listKey, asArray(items(kind, str(g, "groupId"), r)));
            out.add(o);
        }
        return out;
    }

    private JsonObject groupInfo(String kind, String groupId, boolean withDifficulty) {
        JsonObject n = node(kind, groupId);
        if (n == null) return env(104, "分类不存在", null);
        JsonObject o = copy(n, "name", "image", "content");
        if (withDifficulty) o.addProperty("difficulty", str(n, "difficulty"));
        o.addProperty("num", String.valueOf(items(kind, groupId, new Req()).size()));
        return ok(o);
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (!phone.isEmpty() && str(u, "phone").equals(phone)) return u;
        return null;
    }

    private JsonObject newUser() {
        JsonObject u = obj("id", next(), "phone", "", "type", "0", "identity", "0", "nickName", "", "headImg", "",
                "birthday", "", "sex", 0, "age", "", "integral", "0", "qrcode", "0", "wxuid", "",
                "crtTime", now(TIME), "account", str(data, "newUserBalance"));
        users.put(str(u, "id"), u);
        return u;
    }

    // ---------------------------------------------------------------- login, profile

    private Object sendSms(Req r) {
        String phone = r.get("phone");
        if (!phone.matches("1\\d{10}")) return env(102, "手机号格式不正确", null);
        // No SMS is sent: a code from 1000 to 9999 is only printed and kept per phone, replacing
        // any earlier one, until a login or bind uses it, and tests fetch it through lastSmsCode.
        String code = String.valueOf(1000 + random.nextInt(9000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok(new JsonPrimitive("验证码已发送"));
    }

    private boolean checkCode(Req r) {
        String code = smsCodes.get(r.get("phone"));
        if (code == null || !code.equals(r.get("code"))) return false;
        smsCodes.remove(r.get("phone"));
        return true;
    }

    private Object loginSms(Req r) {
        if (!checkCode(r)) return env(101, "验证码错误", null);
        JsonObject u = userByPhone(r.get("phone"));
        if (u == null) {
            u = newUser();
            u.addProperty("phone", r.get("phone"));
        }
        return ok(copy(u, "id", "type", "phone"));
    }

    private Object loginWechat(Req r) {
        if (r.get("uid").isEmpty()) return env(101, "缺少uid", null);
        JsonObject u = null;
        for (JsonObject x : users.values()) if (str(x, "wxuid").equals(r.get("uid"))) u = x;
        if (u == null) {
            u = newUser();
            u.addProperty("wxuid", r.get("uid"));
            u.addProperty("headImg", r.get("headImg"));
            u.addProperty("nickName", r.get("nickName"));
        }
        JsonObject d = copy(u, "id", "type");
        if (!str(u, "phone").isEmpty()) d.addProperty("phone", str(u, "phone"));
        return ok(d);
    }

    private Object bindMobile(Req r) {
        JsonObject u = users.get(r.get("userId"));
        if (u == null) return env(104, "用户不存在", null);
        JsonObject other = userByPhone(r.get("phone"));
        if (other != null && other != u) return env(103, "该手机号已经被绑定", null);
        if (!checkCode(r)) return env(101, "验证码错误", null);
        u.addProperty("phone", r.get("phone"));
        JsonObject d = copy(u, "phone", "id", "crtTime", "wxuid");
        d.addProperty("type", Integer.parseInt(str(u, "type")));
        d.addProperty("identity", Integer.parseInt(str(u, "identity")));
        d.addProperty("integral", Integer.parseInt(str(u, "integral")));
        d.addProperty("account", (int) Double.parseDouble(str(u, "account")));
        return ok(d);
    }

    private Object saveInfo(Req r) {
        JsonObject body = r.json == null ? new JsonObject() : r.json;
        JsonObject u = users.get(str(body, "id"));
        if (u == null) return env(104, "用户不存在", null);
        for (String k : new String[]{"age", "nickName", "headImg", "birthday", "phone", "qrcode"}) {
            if (body.has(k) && !body.get(k).isJsonNull()) u.addProperty(k, body.get(k).getAsString());
        }
        if (body.has("sex") && body.get("sex").isJsonPrimitive() && body.get("sex").getAsInt() > 0) u.addProperty("sex", body.get("sex").getAsInt());
        u.addProperty("type", "1");
        return ok(new JsonPrimitive("保存成功"));
    }

    private Object userInfo(Req r) {
        JsonObject u = users.get(r.get("userId"));
        if (u == null) return env(104, "用户不存在", null);
        JsonObject o = copy(u, "headImg", "nickName", "birthday", "age", "integral", "phone", "identity", "qrcode", "type");
        o.addProperty("sex", u.get("sex").getAsInt());
        return ok(o);
    }

    private Object cancelAccount(Req r) {
        String id = r.get("memberid");
        if (users.remove(id) == null) return env(104, "用户不存在", null);
        bookCollects.values().removeIf(c -> str(c, "memberid").equals(id));
        songCollects.values().removeIf(c -> str(c, "memberid").equals(id));
        animRecords.removeIf(c -> str(c, "userid").equals(id));
        return ok(new JsonPrimitive("注销成功"));
    }

    private Object upload(Req r) {
        byte[] file = r.files.get("myfiles");
        if (file == null) return env(101, "没有文件", null);
        // An upload is kept in memory under a new name built from the sequence number and the sent
        // file name with all but letters, digits, dot, dash and underscore stripped; media serves
        // it back from there until the server stops.
        String name = "upload_" + next() + "_" + r.fileNames.get("myfiles").replaceAll("[^A-Za-z0-9._-]", "");
        uploads.put(name, file);
        JsonObject o = env(200, "ok", null);
        o.addProperty("filePath", "{base}media/" + name);
        return o;
    }

    // ---------------------------------------------------------------- home, books

    private Object homeFeed(Req r) {
        JsonObject o = data.getAsJsonObject("homeNames").deepCopy();
        o.addProperty("total", data.getAsJsonArray("books").size());
        o.add("mustReadBooks", asArray(books(r, b -> b.get("mustRead").getAsBoolean())));
        o.add("englishBooks", asArray(books(r, b -> str(b, "type").equals("1"))));
        o.add("chineseBooks", asArray(books(r, b -> str(b, "type").equals("2"))));
        o.add("donghuas", asArray(filter("animations", a -> str(a, "isHome").equals("1"), r)));
        return ok(o);
    }

    private Object search(Req r) {
        String q = r.get("name").toLowerCase();
        JsonObject o = new JsonObject();
        o.add("englishList", page(books(r, b -> str(b, "type").equals("1") && str(b, "name").toLowerCase().contains(q)), r).get("records"));
        o.add("chineseLish", page(books(r, b -> str(b, "type").equals("2") && str(b, "name").toLowerCase().contains(q)), r).get("records"));
        return ok(o);
    }

    private String collectId(Map<String, JsonObject> collects, String key, String itemId, String member) {
        for (JsonObject c : collects.values()) {
            if (str(c, key).equals(itemId) && str(c, "memberid").equals(member)) return str(c, "id");
        }
        return "0";
    }

    private Object bookDetail(Req r) {
        JsonObject b = find("books", r.get("id"));
        if (b == null) return env(104, "绘本不存在", null);
        String id = str(b, "id");
        views.merge(id, 1, Integer::sum);
        JsonObject o = copy(b, "id", "name", "type", "shape", "permission", "content", "images", "tag", "creattime");
        o.addProperty("viem_num", String.valueOf(Integer.parseInt(str(b, "viem_num")) + views.get(id)));
        o.addProperty("shouchang", collectId(bookCollects, "booksid", id, member(r)));
        JsonArray vocab = new JsonArray();
        for (JsonObject v : list(b.getAsJsonArray("vocabularyList"))) {
            JsonObject w = copy(v, "name", "fileurl", "audio");
            w.addProperty("bookid", id);
            vocab.add(w);
        }
        o.add("vocabularyList", vocab);
        return ok(o);
    }

    private Object songDetail(Req r) {
        JsonObject s = find("songs", r.get("id"));
        if (s == null) return ok(new JsonPrimitive(""));
        JsonObject o = copy(s, "id", "name", "images", "level", "permission", "content", "tag", "audio",
                "audioTransfer", "chinese", "shape", "type");
        o.addProperty("shouchang", collectId(songCollects, "ergesid", str(s, "id"), member(r)));
        return ok(o);
    }

    /** Notes that a user read a book today (for the study report). */
    private void studied(String memberid, String bookId) {
        if (!users.containsKey(memberid)) return;
        day(memberid).books.add(bookId);
    }

    private Day day(String memberid) {
        String date = now(DAY);
        return study.computeIfAbsent(memberid + "|" + date, k -> {
            Day d = new Day();
            d.memberid = memberid;
            d.date = date;
            return d;
        });
    }

    /** Pages (paragraph books) or sentences (sentence books) of a book or song as ReadBookBean records. */
    private Object readPages(String kind, Req r) {
        JsonObject b = find(kind, r.get("id"));
        if (b == null) return ok(page(new ArrayList<>(), r));
        if (kind.equals("books")) studied(member(r), str(b, "id"));
        String chinese = kind.equals("books") ? (str(b, "type").equals("2") ? "1" : "2") : str(b, "type");
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject pg : list(b.getAsJsonArray("pages"))) {
            JsonObject o = copy(pg, "id", "name", "image", "chinese", "audio", "audioTransfer");
            o.addProperty("bookid", str(b, "id"));
            o.addProperty("type", chinese);
            o.add("duanluolist", pg.get("duanluolist").deepCopy());
            records.add(o);
        }
        return ok(page(records, new Req()));
    }

    /** Follow-reading cards: one per paragraph, with its page's picture. */
    private Object readCards(Req r) {
        JsonObject b = find("books", r.get("id"));
        List<JsonObject> cards = new ArrayList<>();
        if (b != null) {
            studied(member(r), str(b, "id"));
            for (JsonObject pg : list(b.getAsJsonArray("pages"))) {
                for (JsonObject p : list(pg.getAsJsonArray("duanluolist"))) {
                    JsonObject o = copy(p, "name", "chinese", "audio", "audioTransfer");
                    o.addProperty("image", str(pg, "image"));
                    cards.add(o);
                }
            }
        }
        return ok(page(cards, new Req()));
    }

    private Object download(Req r) {
        if (find("books", r.get("booksid")) == null) return env(104, "绘本不存在", null);
        downloads.computeIfAbsent(member(r), k -> new LinkedHashSet<>()).add(r.get("booksid"));
        return ok(new JsonPrimitive(""));
    }

    private Object collectAdd(Map<String, JsonObject> collects, String kind, String key, Req r) {
        String member = member(r), itemId = r.get(key);
        if (!users.containsKey(member)) return env(104, "请先登录", null);
        if (find(kind, itemId) == null) return env(104, "内容不存在", null);
        String id = collectId(collects, key, itemId, member);
        if (id.equals("0")) {
            id = next();
            collects.put(id, obj("id", id, key, itemId, "memberid", member));
        }
        return ok(obj("id", id));
    }

    private Object collectDelete(Map<String, JsonObject> collects, Req r) {
        String ids = r.tail.isEmpty() ? r.get("ids") : r.tail;
        boolean removed = false;
        for (String id : ids.split(",")) removed |= collects.remove(id) != null;
        return removed ? ok(new JsonPrimitive("")) : env(104, "收藏不存在", null);
    }

    private Object bookCollectList(Req r) {
        int type = r.num("type", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : collects(bookCollects, member(r))) {
            JsonObject b = find("books", str(c, "booksid"));
            if (type != 0 && !str(b, "type").equals(String.valueOf(type))) continue;
            JsonObject o = copy(b, "name", "images", "level", "permission", "status");
            o.addProperty("booksid", str(b, "id"));
            out.add(o);
        }
        return ok(page(out, r));
    }

    private Object songCollectList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : collects(songCollects, member(r))) {
            JsonObject s = find("songs", str(c, "ergesid"));
            JsonObject o = copy(s, "name", "images", "permission");
            o.addProperty("ergesid", str(s, "id"));
            out.add(o);
        }
        return ok(page(out, r));
    }

    /** A user's collection records, newest first. */
    private static List<JsonObject> collects(Map<String, JsonObject> all, String member) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : all.values()) if (str(c, "memberid").equals(member)) l.add(0, c);
        return l;
    }

    private Object saveScore(Req r) {
        JsonObject u = users.get(r.get("userId"));
        if (u == null) return env(104, "用户不存在", null);
        int stars = Math.max(0, Math.min(3, r.num("integral", 0)));
        u.addProperty("integral", String.valueOf(Integer.parseInt(str(u, "integral")) + stars));
        return ok(new JsonPrimitive(""));
    }

    // ---------------------------------------------------------------- songs, ears, animations

    private Object earSearch(Req r) {
        String q = r.get("name").toLowerCase();
        JsonArray groups = new JsonArray();
        List<JsonObject> todo = list(trees("ears"));
        while (!todo.isEmpty()) {
            JsonObject n = todo.remove(0);
            if (n.has("children")) todo.addAll(0, list(n.getAsJsonArray("children")));
            String gid = str(n, "groupId");
            List<JsonObject> found = filter("ears", e -> e.getAsJsonArray("groups").contains(new JsonPrimitive(gid))
                    && str(e, "name").toLowerCase().contains(q), r);
            if (!found.isEmpty()) groups.add(obj("groupId", gid, "name", str(n, "name"), "earList", asArray(found)));
        }
        JsonObject o = env(200, "ok", null);
        o.add("paramgroupList", groups);
        return o;
    }

    private Object animRecordSave(Req r) {
        String user = r.get("userid"), animId = r.get("donghuaid");
        if (!users.containsKey(user)) return env(104, "用户不存在", null);
        if (find("animations", animId) == null) return env(104, "动画不存在", null);
        animRecords.removeIf(x -> str(x, "userid").equals(user) && str(x, "donghuaid").equals(animId));
        animRecords.add(0, obj("id", next(), "userid", user, "donghuaid", animId, "creattime", now("yyyy-MM-dd HH:mm:ss")));
        return ok(new JsonPrimitive(""));
    }

    private Object animRecordList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : animRecords) {
            if (!str(rec, "userid").equals(r.get("userid"))) continue;
            JsonObject o = item("animations", find("animations", str(rec, "donghuaid")), r);
            o.addProperty("id", str(rec, "id"));
            o.addProperty("userid", str(rec, "userid"));
            o.addProperty("creattime", str(rec, "creattime"));
            out.add(o);
        }
        return ok(page(out, r));
    }

    // ---------------------------------------------------------------- VIP, wallet

    private Object createOrder(Req r) {
        if (!users.containsKey(r.get("userId"))) return env(104, "请先登录", null);
        double price;
        try {
            price = Double.parseDouble(r.get("price"));
        } catch (NumberFormatException e) {
            return env(101, "价格错误", null);
        }
        for (JsonObject plan : list(data.getAsJsonArray("vipPlans"))) {
            if (Double.parseDouble(str(plan, "xprice")) == price) {
                String id = next();
                JsonObject order = obj("id", id, "orderNo", now("yyyyMMddHHmmss") + id, "userId", r.get("userId"),
                        "price", r.get("price"), "vipType", r.get("vipType"), "status", "0");
                orders.put(id, order);
                return ok(copy(order, "id", "orderNo"));
            }
        }
        return env(101, "没有这个价格的会员", null);
    }

    /** Prepay parameters of an order; the billing stand-in never reports it paid. */
    private Object payOrder(Req r) {
        JsonObject order = orders.get(r.get("orderid"));
        if (order == null) return env(104, "订单不存在", null);
        String nonce = Long.toHexString(random.nextLong());
        if (r.get("type").equals("1")) {
            // appId and partnerId are fixed placeholders and sign is only a Java String hash of
            // orderNo plus nonce, not the merchant-key signature WeChat Pay checks, so these
            // parameters cannot complete a real WeChat payment and the order stays at status 0.
            return ok(obj("appId", "YOUR_WECHAT_APP_ID", "partnerId", "1900000109", "prepayId", "wx" + str(order, "orderNo"),
                    "nonceStr", nonce, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString((str(order, "orderNo") + nonce).hashCode())));
        }
        // The Alipay order string likewise carries a placeholder app_id and a String hash where
        // Alipay expects an RSA signature made with the merchant's private key, so it cannot
        // complete a real Alipay payment either.
        return ok(new JsonPrimitive("app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8"
                + "&out_trade_no=" + str(order, "orderNo") + "&total_amount=" + str(order, "price")
                + "&nonce=" + nonce + "&sign=" + Integer.toHexString(nonce.hashCode())));
    }

    private Object cashOut(Req r) {
        JsonObject u = users.get(r.get("memberId"));
        if (u == null) return env(104, "用户不存在", null);
        double amount, balance = Double.parseDouble(str(u, "account"));
        try {
            amount = Double.parseDouble(r.get("amount"));
        } catch (NumberFormatException e) {
            return env(101, "请输入提现金额", null);
        }
        if (amount <= 0) return env(101, "请输入提现金额", null);
        if (amount > balance) return env(101, "余额不足", null);
        if (r.get("account").isEmpty() || r.get("userName").isEmpty()) return env(101, "请填写支付宝账号和姓名", null);
        // The balance drops at once and the record stays at status 0 with empty review time and
        // reason; nothing in this server ever approves, rejects or pays out a withdrawal.
        u.addProperty("account", String.format("%.2f", balance - amount));
        cashOuts.add(0, obj("id", next(), "memberId", r.get("memberId"), "price", String.format("%.2f", amount),
                "crtTime", now(TIME), "status", "0", "bankno", r.get("account"), "bankname", r.get("userName"),
                "shenhetime", "", "reason", ""));
        return ok(new JsonPrimitive("提现申请已提交"));
    }

    private Object cashOutList(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : cashOuts) if (str(c, "memberId").equals(r.get("memberId"))) mine.add(copy(c, "id", "price", "crtTime", "status"));
        Req paging = new Req();
        paging.p.put("page", r.get("pageIndex"));
        paging.p.put("limit", r.get("pageSize"));
        return ok(page(mine, paging).get("records"));
    }

    // ---------------------------------------------------------------- study

    private Object studyUpload(Req r) {
        String m = r.get("memberid");
        if (!users.containsKey(m)) return env(104, "用户不存在", null);
        day(m).length += Math.max(0, r.num("length", 0));
        return ok(new JsonPrimitive(""));
    }

    private int words(Day d) {
        int n = 0;
        for (String b : d.books) n += find("books", b).getAsJsonArray("vocabularyList").size();
        return n;
    }

    private Object studySum(Req r) {
        String month = now("yyyy-MM");
        long books = 0, words = 0, length = 0;
        for (Day d : study.values()) {
            if (!d.memberid.equals(r.get("memberid")) || (r.get("type").equals("1") && !d.date.startsWith(month))) continue;
            books += d.books.size();
            words += words(d);
            length += d.length;
        }
        return ok(obj("booknumSum", String.valueOf(books), "wordnumSum", String.valueOf(words), "lengthSum", String.valueOf(length)));
    }

    private Object studyList(Req r) {
        List<JsonObject> days = new ArrayList<>();
        for (Day d : study.values()) {
            if (!d.memberid.equals(r.get("memberid"))) continue;
            days.add(0, obj("length", String.valueOf(d.length), "memberid", d.memberid, "createTime", d.date + " 00:00:00",
                    "booknum", String.valueOf(d.books.size()), "wordnum", String.valueOf(words(d))));
        }
        JsonObject o = env(200, "ok", null);
        o.add("page", page(days, r));
        return o;
    }

    // ---------------------------------------------------------------- media

    /** Audio length per file name: the last "ed" of any audioTransfer naming that audio. */
    private void scanAudio(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) scanAudio(x);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("audio") && o.has("audioTransfer") && !str(o, "audioTransfer").isEmpty()) {
                JsonArray spans = JsonParser.parseString(str(o, "audioTransfer")).getAsJsonArray();
                String a = str(o, "audio");
                audioMs.put(a.substring(a.lastIndexOf('/') + 1),
                        Integer.parseInt(spans.get(spans.size() - 1).getAsJsonObject().get("ed").getAsString()));
            }
            for (Iterator<String> it = o.keySet().iterator(); it.hasNext(); ) scanAudio(o.get(it.next()));
        }
    }

    private void media(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        byte[] body;
        String type;
        synchronized (this) {
            byte[] up = uploads.get(name);
            if (up != null) {
                body = up;
                type = ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : "application/octet-stream";
            } else if (ext.matches("png|jpg|jpeg|webp|gif")) {
                // Any image name, jpg, webp or gif included, gets a generated 64x64 PNG labelled
                // image/png, not the file the name refers to; the colour comes from the name's
                // hash, so one name always gets the same colour and the cache keeps it built once.
                body = mediaCache.computeIfAbsent(name, StubServer::png);
                type = "image/png";
            } else if (ext.matches("mp3|wav|m4a|aac")) {
                // Audio of any of these extensions comes back as a WAV tone, not in the named
                // format; its length is the last ed that scanAudio found for that file name, used
                // as milliseconds, else 3000 ms, which at 8000 samples a second gives 24000
                // samples.
                body = mediaCache.computeIfAbsent(name, n -> wav(audioMs.getOrDefault(n, 3000)));
                type = "audio/wav";
            } else if (ext.equals("mp4")) {
                // Every mp4 gets the same 24-byte ftyp header and nothing after it, so there is no
                // track for a player to play.
                body = new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                        'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
                type = "video/mp4";
            } else {
                // Any other extension gets a short text body naming the file instead of real
                // content.
                body = ("placeholder " + name).getBytes(StandardCharsets.UTF_8);
                type = "application/octet-stream";
            }
        }
        send(ex, 200, type, body);
    }

    /** A 64x64 solid-colour PNG whose colour comes from the name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.95f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    /** A 440 Hz tone of the given length: 8 kHz, 16-bit mono WAV. */
    private static byte[] wav(int ms) {
        int rate = 8000, samples = rate * ms / 1000, size = samples * 2;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 6000));
        return b.array();
    }
}
