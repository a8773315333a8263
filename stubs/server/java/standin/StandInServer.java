// Stand-in for the app's backend (/pahx/phoneApp/*.do, the shop /pahx/phoneShop/), the update server (/interface/Update)
// and the FTP host of update packages. Data in memory, seeded from stubs/server/seed.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StandInServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String[] TABLES = {"users", "items", "comments", "infos", "gathers", "points", "messages",
            "bindings", "signins", "comms", "members", "posts", "phonebook", "police", "positions"};

    private static HttpServer http;
    private static ExecutorService pool;
    private static FtpServer ftp;
    private static File root;
    private static final Map<String, List<JsonObject>> db = new HashMap<>();
    private static JsonObject conf;
    private static long seq = 1000;

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        int ftpPort = args.length > 1 ? Integer.parseInt(args[1]) : 21;
        start(httpPort, ftpPort);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        System.out.println("stand-in on " + base + " (ftp " + ftpPort + "); start the app with -Dpahx.server=" + base
                + "/pahx/ -Dpahx.shop=" + base + "/pahx/phoneShop/ -Djaldaria.update.url=" + base + "/interface/Update");
        Thread.currentThread().join();
    }

    /** Starts on 127.0.0.1; ftpPort 0 or less starts no FTP side. */
    public static synchronized void start(int httpPort, int ftpPort) throws Exception {
        System.setProperty("java.awt.headless", "true");
        root = Files.createTempDirectory("standin").toFile();
        seed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", StandInServer::handle);
        http.start();
        if (ftpPort > 0) {
            startFtp(ftpPort);
        }
    }

    public static synchronized void stop() {
        if (ftp != null) {
            ftp.stop();
            ftp = null;
        }
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public static int httpPort() {
        return http.getAddress().getPort();
    }

    /** Changes the release the update server offers (pro 1 = HTTP, 2 = FTP). */
    public static synchronized void setRelease(String version, String lowerversion, int pro) {
        JsonObject r = conf.getAsJsonObject("release");
        r.addProperty("version", version);
        r.addProperty("lowerversion", lowerversion);
        r.addProperty("pro", pro);
    }

    /** Changes the version that queryVersion offers (forcelUpdate "1" forced, "0" not). */
    public static synchronized void setVersion(String versionNo, String forcelUpdate) {
        JsonObject v = conf.getAsJsonObject("version");
        v.addProperty("versionNo", versionNo);
        v.addProperty("forcelUpdate", forcelUpdate);
    }

    /**
     * Reviews an info or gather record: status "1" passed (with score), "2" not passed (stored as "3" for an info,
     * the code of the app's info centre); adds points and a message.
     */
    public static synchronized void review(String id, String status, String score) {
        JsonObject r = find("infos", "id", id);
        boolean info = r != null;
        if (!info) {
            r = find("gathers", "id", id);
        }
        r.addProperty("status", info && "2".equals(status) ? "3" : status);
        r.addProperty("score", score);
        String st = info ? "" : s(r, "scoreType");
        if (!info && "1".equals(status)) {
            add("points", o("userId", s(r, "userId"), "scoreType", st, "score", score, "refId", id));
        }
        String type = info ? "10" : s(conf.getAsJsonObject("messageTypes"), st);
        if (!type.isEmpty()) {
            add("messages", o("id", "p" + (++seq), "userId", s(r, "userId"), "type", type, "infoId", id,
                    "text", "1".equals(status) ? "审核已通过" : "审核未通过", "delivered", false));
        }
    }

    // ---------------------------------------------------------------- seed and files

    private static void seed() throws Exception {
        String path = System.getProperty("standin.seed", "stubs/server/seed.json");
        JsonObject s = new JsonParser().parse(new String(Files.readAllBytes(new File(path).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        db.clear();
        for (String t : TABLES) {
            List<JsonObject> l = new ArrayList<>();
            if (s.has(t)) {
                for (JsonElement e : s.getAsJsonArray(t)) {
                    JsonObject r = e.getAsJsonObject();
                    r.addProperty("time", now - (r.has("ago") ? r.remove("ago").getAsLong() : 0) * 60000L);
                    l.add(r);
                }
            }
            db.put(t, l);
        }
        conf = s;
        images(s);
        image("resources/image/appicon.png");
        image("resources/image/video.png");
        image("resources/image/voice.png");
        File apk = new File(root, "apk/messenger.apk");
        apk.getParentFile().mkdirs();
        try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(apk.toPath()))) {
            z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            z.write(("stand-in package " + s(conf.getAsJsonObject("release"), "version")).getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
    }

    // every seed string naming a png under files/ or resources/ gets a generated picture
    private static void images(JsonElement e) throws IOException {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                images(en.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                images(x);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().matches("(files|resources)/[\\w/.-]+\\.png")) {
            image(e.getAsString());
        }
    }

    private static void image(String rel) throws IOException {
        File f = new File(root, rel);
        if (f.exists()) {
            return;
        }
        f.getParentFile().mkdirs();
        BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        int c = Color.HSBtoRGB((rel.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 240; x++) {
                img.setRGB(x, y, (x / 40 + y / 40) % 2 == 0 ? c : 0xffffff);
            }
        }
        ImageIO.write(img, "png", f);
    }

    private static String store(String fileName, byte[] data) throws IOException {
        String rel = "files/" + (++seq) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_").replace("..", "_");
        File f = new File(root, rel);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
        return rel;
    }

    private static void startFtp(int port) throws Exception {
        FtpServerFactory sf = new FtpServerFactory();
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        lf.setPort(port);
        DataConnectionConfigurationFactory dc = new DataConnectionConfigurationFactory();
        dc.setPassiveAddress("127.0.0.1");
        dc.setPassiveExternalAddress("127.0.0.1");
        lf.setDataConnectionConfiguration(dc.createDataConnectionConfiguration());
        sf.addListener("default", lf.createListener());
        JsonObject fc = conf.getAsJsonObject("ftp");
        BaseUser u = new BaseUser();
        u.setName(s(fc, "user"));
        u.setPassword(s(fc, "pwd"));
        u.setHomeDirectory(root.getAbsolutePath());
        sf.getUserManager().save(u);
        Map<String, Ftplet> fl = new HashMap<>();
        fl.put("syst", new DefaultFtplet() {
            @Override
            public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws org.apache.ftpserver.ftplet.FtpException, IOException {
                if ("SYST".equalsIgnoreCase(request.getCommand())) {
                    session.write(new DefaultFtpReply(215, "UNIX Type: L8"));
                    return FtpletResult.SKIP;
                }
                return FtpletResult.DEFAULT;
            }
        });
        sf.setFtplets(fl);
        ftp = sf.createServer();
        ftp.start();
    }

    // ---------------------------------------------------------------- HTTP

    static class Req {
        Map<String, List<String>> p = new HashMap<>();
        Map<String, List<String>> f = new HashMap<>();
        String base;

        String p(String k) {
            List<String> l = p.get(k);
            return l == null ? null : l.get(0);
        }

        String q(String k) {
            String v = p(k);
            return v == null ? "" : v;
        }

        List<String> files(String k) {
            return f.containsKey(k) ? f.get(k) : new ArrayList<>();
        }

        String abs(String rel) {
            return rel == null || rel.isEmpty() || rel.startsWith("http") ? (rel == null ? "" : rel) : base + rel;
        }

        JsonArray abs(JsonArray rels) {
            JsonArray a = new JsonArray();
            if (rels != null) {
                for (JsonElement e : rels) {
                    a.add(abs(e.getAsString()));
                }
            }
            return a;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req();
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + httpPort()) + "/pahx/";
            String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.do$", "");
            if (path.startsWith("/pahx/phoneApp/") || path.equals("/pahx/phoneShop/queryshopUrl.do")
                    || path.equals("/interface/Update")) {
                parse(ex, r);
                JsonElement reply;
                synchronized (StandInServer.class) {
                    try {
                        reply = path.equals("/interface/Update") ? update(r) : api(name, r);
                    } catch (RuntimeException e) {
                        reply = fail(701, "参数错误");
                    }
                }
                send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pahx/")) {
                parse(ex, r);
                String page;
                synchronized (StandInServer.class) {
                    page = page(path.substring(6), r);
                }
                if (page != null) {
                    send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                } else {
                    file(ex, path.substring(6));
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static void file(HttpExchange ex, String rel) throws IOException {
        File f = new File(root, rel);
        if (rel.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = rel.endsWith(".apk") ? "application/vnd.android.package-archive"
                : rel.endsWith(".mp3") ? "audio/mpeg" : URLConnection.guessContentTypeFromName(rel);
        long len = f.length(), from = 0, to = len - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        int code = 200;
        if (m != null && m.matches() && !m.group(1).isEmpty()) {
            from = Long.parseLong(m.group(1));
            to = m.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(m.group(2)));
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        byte[] b = new byte[(int) Math.max(0, to - from + 1)];
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            raf.seek(from);
            raf.readFully(b);
        }
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static void parse(HttpExchange ex, Req r) throws IOException {
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            multipart(body, ct, r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r);
        }
    }

    private static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            put(r.p, k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String ct, Req r) throws IOException {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) {
            return;
        }
        String b = "--" + bm.group(1);
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int pos = s.indexOf(b);
        while (pos >= 0 && !s.startsWith("--", pos + b.length())) {
            int start = s.indexOf("\r\n", pos) + 2;
            int next = s.indexOf("\r\n" + b, start);
            int he = s.indexOf("\r\n\r\n", start);
            if (next < 0 || he < 0) {
                break;
            }
            String headers = new String(s.substring(start, he).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, he + 4, next);
            Matcher nm = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (nm.find()) {
                if (fm.find()) {
                    put(r.f, nm.group(1), store(fm.group(1), data));
                } else {
                    put(r.p, nm.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static void put(Map<String, List<String>> m, String k, String v) {
        m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) {
                o.add(k, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    private static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("resultCode", 200);
        if (!o.has("resultMsg")) {
            o.addProperty("resultMsg", "ok");
        }
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        return o("resultCode", code, "resultMsg", msg);
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static long t(JsonObject o) {
        return o.get("time").getAsLong();
    }

    private static List<JsonObject> all(String table) {
        return db.get(table);
    }

    private static JsonObject find(String table, String k, String v) {
        for (JsonObject o : db.get(table)) {
            if (s(o, k).equals(v)) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> where(String table, String k, String v) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : db.get(table)) {
            if (v == null || s(o, k).equals(v)) {
                l.add(o);
            }
        }
        return l;
    }

    private static JsonObject add(String table, JsonObject o) {
        if (!o.has("time")) {
            o.addProperty("time", System.currentTimeMillis());
        }
        db.get(table).add(o);
        return o;
    }

    private static List<JsonObject> newest(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        c.sort((a, b) -> Long.compare(t(b), t(a)));
        return c;
    }

    private static List<JsonObject> page(List<JsonObject> l, Req r) {
        int p = r.p("page") == null ? 1 : Integer.parseInt(r.p("page"));
        int size = r.p("pageSize") == null ? 10 : Integer.parseInt(r.p("pageSize"));
        int from = Math.max(0, (p - 1) * size);
        return from >= l.size() ? Collections.emptyList() : l.subList(from, Math.min(l.size(), from + size));
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static JsonArray strs(List<String> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static String first(Req r, JsonObject o, String k) {
        JsonArray a = o.getAsJsonArray(k);
        return a == null || a.size() == 0 ? "" : r.abs(a.get(0).getAsString());
    }

    private static long time(String v) {
        if (v == null || v.trim().isEmpty()) {
            return System.currentTimeMillis();
        }
        if (v.trim().matches("\\d{10,}")) {
            return Long.parseLong(v.trim());
        }
        for (String f : new String[]{"yyyy-M-d H:m:s", "yyyy-M-d H:m", "yyyy-M-d", "yyyy年M月d日 H:m", "yyyy年M月d日"}) {
            try {
                return new SimpleDateFormat(f).parse(v.trim()).getTime();
            } catch (Exception ignored) {
            }
        }
        return System.currentTimeMillis();
    }

    private static JsonArray json(String v) {
        return v == null || v.trim().isEmpty() ? new JsonArray() : new JsonParser().parse(v).getAsJsonArray();
    }

    private static int points(String userId) {
        int n = 0;
        for (JsonObject p : where("points", "userId", userId)) {
            n += s(p, "score").isEmpty() ? 0 : Integer.parseInt(s(p, "score"));
        }
        return n;
    }

    private static String typeName(String child) {
        return s(conf.getAsJsonObject("typeNames"), child);
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- update server

    private static JsonElement update(Req r) {
        JsonObject rel = conf.getAsJsonObject("release");
        JsonObject fc = conf.getAsJsonObject("ftp");
        String host = r.base.replaceAll("^http://([^:/]+).*$", "$1");
        boolean viaFtp = rel.get("pro").getAsInt() == 2;
        String url = viaFtp ? "ftp://" + host + "/apk/messenger.apk" : r.abs("apk/messenger.apk");
        return o("code", 1, "content", o("version", s(rel, "version"), "lowerversion", s(rel, "lowerversion"),
                "remark", s(rel, "remark"), "downloadurl", o("pro", rel.get("pro").getAsInt(), "url", url,
                        "user", viaFtp ? s(fc, "user") : "", "pwd", viaFtp ? s(fc, "pwd") : "")));
    }

    // ---------------------------------------------------------------- pages

    private static String page(String rel, Req r) {
        String head = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>";
        if (rel.equals("view/html/app_index.html")) {
            JsonObject u = find("users", "id", r.q("userId"));
            return head + "<h3>" + esc(u == null ? "" : s(u, "name")) + " 邀请您使用本应用</h3><p><a href=\""
                    + r.abs("apk/messenger.apk") + "\">下载安装</a></p><p><a href=\"pahx://bind?userId="
                    + esc(r.q("userId")) + "\">已安装，打开应用绑定</a></p></body></html>";
        }
        Matcher m = Pattern.compile("view/html/info_(\\w+)\\.html").matcher(rel);
        if (m.matches()) {
            JsonObject it = find("items", "id", m.group(1));
            if (it == null) {
                return null;
            }
            StringBuilder b = new StringBuilder(head + "<h3>" + esc(s(it, "title")) + "</h3><p>" + esc(s(it, "inst"))
                    + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(t(it)) + "</p><p>" + esc(s(it, "content")) + "</p>");
            for (JsonElement e : r.abs(it.getAsJsonArray("images"))) {
                b.append("<img width=\"100%\" src=\"").append(e.getAsString()).append("\"/>");
            }
            return b.append("<p>评论 ").append(where("comments", "itemId", m.group(1)).size()).append("</p></body></html>").toString();
        }
        if (rel.equals("phoneShop/") || rel.equals("phoneShop/index.html")) {
            JsonObject u = find("users", "id", r.q("userId"));
            return head + "<h3>积分商城</h3><p>" + esc(u == null ? "" : s(u, "name")) + " 当前积分："
                    + (u == null ? 0 : points(s(u, "id"))) + "</p></body></html>";
        }
        return null;
    }

    // ---------------------------------------------------------------- *.do

    private static JsonElement api(String name, Req r) throws IOException {
        JsonObject u;
        switch (name) {
            // ---- account
            case "doUserLogin": {
                for (JsonObject x : all("users")) {
                    if ((s(x, "loginname").equals(r.q("loginname")) || s(x, "tel").equals(r.q("loginname")))
                            && s(x, "pwd").equals(r.q("userPwd"))) {
                        return ok("resultData", o("userid", s(x, "id"), "usertype", s(x, "usertype"),
                                "infoassistantType", s(x, "assist"), "username", s(x, "name"), "loginname", s(x, "loginname"),
                                "loginpwd", s(x, "pwd"), "userno", s(x, "userno")));
                    }
                }
                return fail(701, "账号或密码错误");
            }
            case "doUserRegistered": {
                String tel = r.q("telphone"), idCard = r.q("idCard");
                if (tel.isEmpty() || find("users", "tel", tel) != null || find("users", "loginname", tel) != null
                        || (!idCard.isEmpty() && find("users", "idcard", idCard) != null)) {
                    return fail(702, "该手机号或身份证已注册");
                }
                String pwd = r.p("userPwd") != null ? r.p("userPwd") : r.p("password") != null ? r.p("password")
                        : idCard.substring(Math.max(0, idCard.length() - 6));
                String id = "u" + (++seq);
                add("users", o("id", id, "loginname", tel, "pwd", pwd, "name", r.q("username"), "usertype", "06",
                        "assist", "", "userno", "N" + seq, "sex", r.q("sex"), "nation", r.q("nation"),
                        "birth", r.q("userBirth"), "idcard", idCard, "address", r.q("address"), "tel", tel));
                return ok();
            }
            case "doVerificationCode":
                return ok("resultData", String.format("%06d", new Random().nextInt(1000000)));
            case "doFindPassword": {
                u = find("users", "tel", r.q("phoneNum"));
                u = u != null ? u : find("users", "loginname", r.q("phoneNum"));
                if (u == null || r.q("newPwd").isEmpty()) {
                    return fail(703, "该手机号未注册");
                }
                u.addProperty("pwd", r.q("newPwd"));
                return ok();
            }
            case "doModifyPassword": {
                u = find("users", "id", r.q("userId"));
                if (u == null) {
                    return fail(703, "用户不存在");
                }
                if (!s(u, "pwd").equals(r.q("pwd"))) {
                    return fail(704, "原密码错误");
                }
                u.addProperty("pwd", r.q("newPwd"));
                return ok();
            }
            case "doModifyPhone": {
                u = find("users", "id", r.q("userId"));
                if (u == null || r.q("phoneNum").isEmpty()) {
                    return fail(703, "用户不存在");
                }
                for (JsonObject x : all("users")) {
                    if (x != u && (s(x, "tel").equals(r.q("phoneNum")) || s(x, "loginname").equals(r.q("phoneNum")))) {
                        return fail(702, "该手机号已被使用");
                    }
                }
                u.addProperty("tel", r.q("phoneNum"));
                u.addProperty("loginname", r.q("phoneNum"));
                return ok();
            }
            case "queryUserInfoById": {
                u = find("users", "id", r.q("userId"));
                if (u == null) {
                    return fail(703, "用户不存在");
                }
                return ok("resultdata", o("userid", s(u, "id"), "UserID", s(u, "id"), "LoginName", s(u, "loginname"),
                        "Username", s(u, "name"), "Sex", s(u, "sex"), "Nation", s(u, "nation"), "User_Birth", s(u, "birth"),
                        "ID_Card", s(u, "idcard"), "Address", s(u, "address"), "Telphone", s(u, "tel"),
                        "policeName", s(u, "police"), "UserNo", s(u, "userno"), "UserType", s(u, "usertype"),
                        "InfoAssistant_Type", s(u, "assist"), "institutionName", s(u, "inst"), "Create_Time", t(u)));
            }
            // ---- sign-in, messages, binding, version
            case "doinsertLoginMessage": {
                if (find("users", "id", r.q("UserID")) == null) {
                    return fail(703, "用户不存在");
                }
                String day = r.q("UserID") + "|" + LocalDate.now();
                if (find("signins", "key", day) == null) {
                    add("signins", o("key", day));
                    add("points", o("userId", r.q("UserID"), "scoreType", "dailylogin", "score", "1"));
                }
                return ok();
            }
            case "selectIfLogin":
                return ok("resultData", find("signins", "key", r.q("UserID") + "|" + LocalDate.now()) != null ? "1" : "0");
            case "doMyMessage": {
                JsonArray a = new JsonArray();
                for (JsonObject m : newest(where("messages", "userId", r.q("userId")))) {
                    if (!m.get("delivered").getAsBoolean()) {
                        m.addProperty("delivered", true);
                        a.add(o("PushID", s(m, "id"), "User_ID", s(m, "userId"), "MessageType", s(m, "type"),
                                "MessageText", s(m, "text"), "Info_ID", s(m, "infoId"), "task_ID", s(m, "taskId"),
                                "Create_Time", t(m)));
                    }
                }
                return ok("resultData", a);
            }
            case "insertShareappMessage": {
                if (r.q("userId").equals(r.q("registerUserId"))) {
                    return fail(711, "不能绑定自己");
                }
                if (find("bindings", "registered", r.q("registerUserId")) != null) {
                    return fail(710, "已绑定过");
                }
                if (find("users", "id", r.q("userId")) == null || find("users", "id", r.q("registerUserId")) == null) {
                    return fail(703, "用户不存在");
                }
                add("bindings", o("inviter", r.q("userId"), "registered", r.q("registerUserId")));
                add("points", o("userId", r.q("userId"), "scoreType", "shareapp", "score", "5"));
                return ok();
            }
            case "queryVersion": {
                JsonObject v = conf.getAsJsonObject("version");
                return o("versionId", 1, "versionTerminal", r.q("versionTerminal"), "versionNo", s(v, "versionNo"),
                        "forcelUpdate", s(v, "forcelUpdate"), "versionDate", System.currentTimeMillis(),
                        "versionTitle", s(v, "versionTitle"), "versionUrl", r.abs("apk/messenger.apk"));
            }
            // ---- home feed, detail, comments
            case "queryHomePageInfo": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject it : all("items")) {
                    boolean task = s(it, "type").equals("tasktype");
                    if (r.q("typeId").equals("1") || (r.q("typeId").equals("3") && task) || (r.q("typeId").equals("2")
                            && !task && (r.p("thiefType") == null || s(it, "thiefType").equals(r.q("thiefType"))))) {
                        l.add(it);
                    }
                }
                JsonArray a = new JsonArray();
                for (JsonObject it : page(newest(l), r)) {
                    a.add(o("id", s(it, "id"), "type", s(it, "type"), "title", s(it, "title"), "creteTime", t(it),
                            "institutionName", s(it, "inst"), "thiefType", s(it, "thiefType"), "imageIndex", first(r, it, "images"),
                            "htmlUrl", "view/html/info_" + s(it, "id") + ".html", "isFeedback", s(it, "isFeedback"),
                            "commentCount", where("comments", "itemId", s(it, "id")).size()));
                }
                return ok("resultdata", a);
            }
            case "queryAppHomeInfoByInfoId": {
                JsonObject it = find("items", "id", r.q("infoId"));
                if (it == null) {
                    return fail(703, "信息不存在");
                }
                return ok("resultdata", o("TaskID", s(it, "id"), "Task_Title", s(it, "title"), "Create_Time", t(it),
                        "Task_Content", s(it, "content"), "Task_Image_Index", first(r, it, "images"),
                        "commentCount", where("comments", "itemId", s(it, "id")).size(), "imageList", r.abs(it.getAsJsonArray("images"))));
            }
            case "doCommentOn": {
                u = find("users", "id", r.q("userId"));
                if (u == null || find("items", "id", r.q("infomationId")) == null || r.q("content").isEmpty()) {
                    return fail(703, "评论失败");
                }
                add("comments", o("id", "c" + (++seq), "itemId", r.q("infomationId"), "userId", s(u, "id"),
                        "name", s(u, "name"), "content", r.q("content")));
                return ok();
            }
            case "queryCommentByPage": {
                JsonArray a = new JsonArray();
                for (JsonObject c : page(newest(where("comments", "itemId", r.q("infoId"))), r)) {
                    a.add(o("ID", s(c, "id"), "Infomation_ID", s(c, "itemId"), "User_ID", s(c, "userId"),
                            "Username", s(c, "name"), "Create_Date", t(c), "Comment_Content", s(c, "content"),
                            "Is_read", "0", "Is_sensitive", false));
                }
                return o("resultCode", 200, "resultMsg", a);
            }
            // ---- publishing and "my" lists
            case "doInformationPublication": {
                if (find("users", "id", r.q("userid")) == null) {
                    return fail(703, "用户不存在");
                }
                String child = r.q("infoTypeChild");
                JsonObject rec = r.p("infoId") != null ? find("infos", "id", r.q("infoId")) : null;
                if (rec == null) {
                    rec = add("infos", o("id", "i" + (++seq), "userId", r.q("userid"), "parent", r.q("infoTypeParent"),
                            "status", "0", "score", "0", "images", new JsonArray()));
                } else {
                    rec.addProperty("status", r.p("infoStatus") != null ? r.q("infoStatus") : "5");
                    if (r.p("infoTypeParent") != null) {
                        rec.addProperty("parent", r.q("infoTypeParent"));
                    }
                }
                rec.addProperty("child", child);
                rec.addProperty("title", r.q("infoTitle"));
                rec.addProperty("content", r.q("infoContent"));
                rec.addProperty("disc", time(r.p("infoDiscoveryTime")));
                rec.addProperty("place", r.q("infoDiscoveryPlace"));
                rec.addProperty("feedbackId", r.q("feedbackID"));
                for (String k : new String[]{"imageList", "vedioPath", "voicePath"}) {
                    if (!r.files(k).isEmpty()) {
                        rec.add(k.equals("imageList") ? "images" : k, strs(r.files(k)));
                    }
                }
                return ok();
            }
            case "queryMyInformation": {
                List<String> st = new ArrayList<>(Arrays.asList(r.q("infoStatus"), r.q("infoStatus1")));
                if (r.q("infoStatus").equals("0")) {
                    st.add("5");
                }
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject i : where("infos", "userId", r.q("createUserid"))) {
                    if (st.contains(s(i, "status"))) {
                        l.add(i);
                    }
                }
                JsonArray a = new JsonArray();
                for (JsonObject i : page(newest(l), r)) {
                    JsonObject x = info(i, r);
                    x.addProperty("infoTypeName", typeName(s(i, "child")));
                    a.add(x);
                }
                return ok("resultData", a);
            }
            case "queryInfomationInfoById": {
                JsonObject i = find("infos", "id", r.q("infoId"));
                if (i == null) {
                    return fail(703, "信息不存在");
                }
                JsonObject x = info(i, r);
                x.add("imageList", r.abs(i.getAsJsonArray("images")));
                x.add("vedioPath", i.has("vedioPath") ? r.abs(i.getAsJsonArray("vedioPath")) : JsonNull.INSTANCE);
                x.addProperty("Vedio_Image", i.has("vedioPath") ? r.abs("resources/image/video.png") : "");
                x.add("voicePath", i.has("voicePath") ? r.abs(i.getAsJsonArray("voicePath")) : JsonNull.INSTANCE);
                x.addProperty("Voice_Image", i.has("voicePath") ? r.abs("resources/image/voice.png") : "");
                return ok("resultData", x);
            }
            case "insertBikeMessage":
                return gather(r, "sharebike", "company", r.q("company"), "bikeNo", r.q("bikeNo"),
                        "brokenReason", r.q("brokenReason"), "location", r.q("location"), "carFindTime", r.q("carFindTime"),
                        "unitLongitude", r.q("unitLongitude"), "unitLatitude", r.q("unitLatitude"));
            case "insertCarMessage":
                return gather(r, "careLand", "Car_Iocation", r.q("carIocation"), "Car_No", r.q("carNo"),
                        "carFindTime", r.q("carFindTime"));
            case "insertHouseMessage": {
                JsonArray ls = new JsonArray();
                for (JsonElement e : json(r.p("lesseeList"))) {
                    JsonObject l = e.getAsJsonObject();
                    ls.add(o("Houses_Lessee", s(l, "housesLessee"), "Houses_Lessee_Idcard", s(l, "housesLesseeIdcard"),
                            "Houses_Lessee_Tel", s(l, "housesLesseeTel"), "Houses_Lessee_Time", s(l, "housesLesseeTime")));
                }
                return gather(r, "househire", "Houses_Addr", r.q("housesAddress"), "Houses_Owner", r.q("housesOwner"),
                        "Houses_Idcard", r.q("housesOwnerIdcard"), "Houses_Owner_Tel", r.q("housesOwnerTel"), "lesseeList", ls);
            }
            case "insertIdearMessage":
                return gather(r, "idea", "Title", r.q("title"), "Content", r.q("content"));
            case "insertPatrol": {
                JsonArray cs = new JsonArray();
                for (JsonElement e : json(r.p("coordinate"))) {
                    JsonObject c = e.getAsJsonObject();
                    cs.add(o("longitude", s(c, "longitude"), "latitude", s(c, "latitude")));
                }
                return gather(r, "patrol", "Start_Time", time(r.p("startTime")), "End_Time", time(r.p("endTime")),
                        "Start_Point", r.q("startPoint"), "End_Point", r.q("endPoint"), "Distance", r.q("distance"),
                        "Duration", r.q("duration"), "AvgSpeed", r.q("avgSpeed"), "Android_Coordinate", r.q("coordinate"),
                        "Coordinate", cs);
            }
            case "querySixInfomationByStatus": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : where("gathers", "userId", r.q("userID"))) {
                    if (s(g, "status").equals(r.q("status"))) {
                        l.add(g);
                    }
                }
                JsonArray a = new JsonArray();
                for (JsonObject g : page(newest(l), r)) {
                    JsonObject f = g.getAsJsonObject("f");
                    a.add(o("scoreType", s(g, "scoreType"), "infoID", s(g, "id"), "image", first(r, g, "images"),
                            "address", s(f, "Car_Iocation") + s(f, "location") + s(f, "Houses_Addr") + s(f, "Start_Point"),
                            "title", s(f, "Title"), "Create_Time", t(g)));
                }
                return ok("resultData", a);
            }
            case "queryMessdetailById": {
                JsonObject g = find("gathers", "id", r.q("infoID"));
                if (g == null) {
                    return fail(703, "信息不存在");
                }
                JsonObject x = g.getAsJsonObject("f").deepCopy();
                JsonArray imgs = r.abs(g.getAsJsonArray("images"));
                for (Object[] kv : new Object[][]{{"Image", imgs}, {"imageList", imgs}, {"Info_Score", s(g, "score")},
                        {"Status", s(g, "status")}, {"status", s(g, "status")}, {"Create_Time", t(g)},
                        {"Create_UserID", s(g, "userId")}, {"Info_ID", s(g, "id")}, {"careLandID", s(g, "id")},
                        {"Houses_ID", s(g, "id")}}) {
                    x.add((String) kv[0], kv[1] instanceof JsonElement ? (JsonElement) kv[1]
                            : kv[1] instanceof Long ? new JsonPrimitive((Long) kv[1]) : new JsonPrimitive((String) kv[1]));
                }
                return ok("resultData", x);
            }
            case "queryScoreById": {
                JsonArray a = new JsonArray();
                for (JsonObject p : newest(where("points", "userId", r.q("userID")))) {
                    a.add(o("scoreType", s(p, "scoreType"), "Info_Score", s(p, "score"), "Create_Time", t(p)));
                }
                return ok("resultData", a);
            }
            case "queryPatrolById": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : where("gathers", "userId", r.q("userId"))) {
                    if (s(g, "scoreType").equals("patrol")) {
                        l.add(g);
                    }
                }
                JsonArray a = new JsonArray();
                for (JsonObject g : page(newest(l), r)) {
                    JsonObject x = g.getAsJsonObject("f").deepCopy();
                    x.addProperty("patrolID", s(g, "id"));
                    x.addProperty("Create_Time", t(g));
                    x.addProperty("Create_UserID", s(g, "userId"));
                    x.addProperty("Info_Score", s(g, "score").isEmpty() ? 0 : Integer.parseInt(s(g, "score")));
                    a.add(x);
                }
                return ok("resultData", a);
            }
            // ---- community and phone book
            case "queryPersonToComms": {
                for (JsonObject m : where("members", "userId", r.q("userId"))) {
                    if (s(m, "status").equals("1")) {
                        JsonObject x = member(m);
                        x.addProperty("resultFlag", true);
                        return x;
                    }
                }
                return o("resultFlag", false);
            }
            case "queryCommsMessage": {
                JsonObject c = find("comms", "id", r.q("sId"));
                if (c == null) {
                    return fail(703, "社区不存在");
                }
                JsonObject me = null;
                for (JsonObject m : where("members", "sid", s(c, "id"))) {
                    if (s(m, "userId").equals(r.q("userId")) && s(m, "status").equals("1")) {
                        me = m;
                    }
                }
                JsonArray a = new JsonArray();
                for (JsonObject p : page(newest(where("posts", "sid", s(c, "id"))), r)) {
                    JsonObject author = find("users", "id", s(p, "userId"));
                    String sptype = "1";
                    for (JsonObject m : where("members", "sid", s(c, "id"))) {
                        if (s(m, "userId").equals(s(p, "userId"))) {
                            sptype = s(m, "sptype");
                        }
                    }
                    List<String> pics = new ArrayList<>();
                    r.abs(p.getAsJsonArray("images")).forEach(e -> pics.add(e.getAsString()));
                    a.add(o("SID", s(c, "id"), "MTXT", s(p, "text"), "MPIC_PATH", String.join(",", pics),
                            "CREATE_TIME", t(p), "SPTYPE", sptype, "USERNAME", s(author, "name"), "SNAME", s(c, "name"),
                            "CREATE_USERID", s(p, "userId")));
                }
                return ok("resultComms", me != null ? member(me) : o("SID", s(c, "id"), "USER_ID", r.q("userId"),
                        "SPID", "", "SPTYPE", "3", "SNAME", s(c, "name")), "resultdata", a);
            }
            case "queryCommsPerson": {
                JsonArray a = new JsonArray();
                for (JsonObject m : where("members", "sid", r.q("commsId"))) {
                    if (s(m, "status").equals("1")) {
                        u = find("users", "id", s(m, "userId"));
                        a.add(o("SID", s(m, "sid"), "USER_ID", s(m, "userId"), "SPID", s(m, "id"), "SPTYPE", s(m, "sptype"),
                                "Username", s(u, "name"), "Telphone", s(u, "tel")));
                    }
                }
                return ok("resultdata", a);
            }
            case "queryCommsPersonSE": {
                JsonArray a = new JsonArray();
                String k = r.q("personSE");
                for (JsonObject x : all("users")) {
                    JsonObject m = membership(r.q("commsId"), s(x, "id"));
                    if ((s(x, "name").contains(k) || s(x, "tel").contains(k)) && (m == null || !s(m, "status").equals("1"))) {
                        a.add(o("USERID", s(x, "id"), "Username", s(x, "name"), "Telphone", s(x, "tel"),
                                "SID", r.q("commsId"), "SPID", "", "SPTYPE", "", "STATUS", "0"));
                    }
                }
                return ok("resultdata", a);
            }
            case "insertCommsPerson": {
                if (find("comms", "id", r.q("commsId")) == null || find("users", "id", r.q("personId")) == null) {
                    return fail(703, "社区或人员不存在");
                }
                JsonObject m = membership(r.q("commsId"), r.q("personId"));
                if (m != null && s(m, "status").equals("1")) {
                    return fail(702, "该人员已在社区中");
                }
                if (m == null) {
                    add("members", o("id", "sp" + (++seq), "sid", r.q("commsId"), "userId", r.q("personId"), "sptype", "1", "status", "1"));
                } else {
                    m.addProperty("status", "1");
                    m.addProperty("sptype", "1");
                }
                return ok("resultMsg", "添加成功");
            }
            case "doCommsPerson": {
                JsonObject m = find("members", "id", r.q("spId"));
                if (m == null) {
                    return fail(703, "人员不存在");
                }
                if (r.p("spType") != null) {
                    m.addProperty("sptype", r.q("spType"));
                }
                if (r.p("status") != null) {
                    m.addProperty("status", r.q("status"));
                }
                return ok("resultMsg", "设置成功");
            }
            case "updateSidName": {
                JsonObject c = find("comms", "id", r.q("sId"));
                if (c == null || r.q("sName").isEmpty()) {
                    return fail(703, "社区不存在");
                }
                c.addProperty("name", r.q("sName"));
                return ok("resultMsg", "修改成功");
            }
            case "addCommsMessage": {
                if (find("comms", "id", r.q("sId")) == null || find("users", "id", r.q("userId")) == null) {
                    return fail(703, "社区或用户不存在");
                }
                add("posts", o("sid", r.q("sId"), "userId", r.q("userId"), "text", r.q("mtxt"), "images", strs(r.files("imageList"))));
                return ok();
            }
            case "queryPhoneBook": {
                JsonArray a = new JsonArray();
                for (JsonObject x : all("phonebook")) {
                    a.add(o("NAME", s(x, "name"), "Tel_Num", s(x, "tel")));
                }
                return ok("resultdata", o("data", a));
            }
            // ---- positions, police, shop
            case "insertUserPositionInfo": {
                if (find("users", "id", r.q("userId")) == null) {
                    return fail(703, "用户不存在");
                }
                all("positions").removeIf(x -> s(x, "userId").equals(r.q("userId")));
                add("positions", o("userId", r.q("userId"), "longitude", r.q("longitude"), "latitude", r.q("latitude"),
                        "address", r.q("address")));
                return ok();
            }
            case "queryPoliceCoordinate": {
                JsonArray a = new JsonArray();
                for (JsonObject x : all("police")) {
                    a.add(o("policeName", s(x, "policeName"), "Tel_Num", s(x, "Tel_Num"), "longitude", s(x, "longitude"),
                            "latitude", s(x, "latitude"), "address", s(x, "address")));
                }
                return ok("resultData", a);
            }
            case "queryshopUrl":
                return ok("resultData", r.abs("phoneShop/index.html?userId=" + r.q("userId")));
            default:
                return fail(703, "接口不存在");
        }
    }

    private static JsonObject info(JsonObject i, Req r) {
        return o("Info_ID", s(i, "id"), "Info_Title", s(i, "title"), "Info_Type_Parent", s(i, "parent"),
                "Info_Type_Child", s(i, "child"), "Info_Discovery_Time", i.has("disc") ? i.get("disc").getAsLong() : t(i),
                "Info_Discovery_Place", s(i, "place"), "Image_Index", first(r, i, "images"), "Info_Status", s(i, "status"),
                "Info_Score", s(i, "score"), "Info_Content", s(i, "content"), "Img_Url", first(r, i, "images"),
                "Create_Time", t(i), "Create_UserID", s(i, "userId"));
    }

    private static JsonElement gather(Req r, String scoreType, Object... fields) {
        if (find("users", "id", r.q("userId")) == null) {
            return fail(703, "用户不存在");
        }
        add("gathers", o("id", "g" + (++seq), "userId", r.q("userId"), "scoreType", scoreType, "status", "0",
                "score", "0", "images", strs(r.files("imageList")), "f", o(fields)));
        return ok();
    }

    private static JsonObject member(JsonObject m) {
        return o("SID", s(m, "sid"), "USER_ID", s(m, "userId"), "SPID", s(m, "id"), "SPTYPE", s(m, "sptype"),
                "SNAME", s(find("comms", "id", s(m, "sid")), "name"));
    }

    private static JsonObject membership(String sid, String userId) {
        for (JsonObject m : where("members", "sid", sid)) {
            if (s(m, "userId").equals(userId)) {
                return m;
            }
        }
        return null;
    }
}
