// Stand-in for the app's web server (server_url = http://127.0.0.1:8090/), which cannot be had.
// Every reply is computed from the files of one data folder (default stubs/server/data):
//   POST /settings   ad settings + placements (settings.properties), more apps (apps.properties),
//                    frame categories (folders of frames/ + categories.properties)
//   POST /frames     frames of one category, frame_path AES/CBC/NoPadding-encrypted (keys.properties)
//   GET  /frames/<category>/<file>, /icons/<file>, /apps/<file>   static images
// Standalone (JDK 17 only):  java stubs/server/WebServer.java [port] [dataDir]   (binds 127.0.0.1)
// In-process:               HttpServer s = server.WebServer.start(port, dataDir); ... s.stop(0);
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class WebServer {
    private final File data;

    private WebServer(File data) { this.data = data; }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        start(port, dir);
        System.out.println("WebServer: http://127.0.0.1:" + port + "/ serving " + dir.getAbsolutePath());
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port); the caller stops it with stop(0). */
    public static HttpServer start(int port, File dataDir) throws IOException {
        WebServer ws = new WebServer(dataDir);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ws::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-webserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return http;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/settings") && method.equals("POST")) {
                send(ex, 200, "application/json; charset=utf-8", settings(ex, form(ex)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/frames") && method.equals("POST")) {
                send(ex, 200, "application/json; charset=utf-8", frames(form(ex).get("package_name")).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") || method.equals("HEAD")) {
                serveFile(ex, path);
            } else {
                send(ex, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { }
        }
    }

    // ---- POST /settings -------------------------------------------------------------------------------
    private String settings(HttpExchange ex, Map<String, String> form) throws IOException {
        String base = baseUrl(ex);
        Properties s = props("settings.properties");
        StringBuilder result = new StringBuilder("{");
        StringBuilder placements = new StringBuilder("[");
        for (Map.Entry<String, String> e : sorted(s).entrySet()) {
            String k = e.getKey(), v = e.getValue().trim();
            if (k.startsWith("placement.")) {
                sep(placements).append("{\"placement_name\":").append(q(k.substring(10)))
                        .append(",\"placement_id\":").append(q(v)).append('}');
            } else {
                sep(result).append(q(k)).append(':').append(typed(k, v));
            }
        }
        sep(result).append("\"placement_list\":").append(placements).append("]}");

        Properties a = props("apps.properties");
        int limit = Integer.MAX_VALUE;
        try { limit = Integer.parseInt(form.getOrDefault("no_apps", "").trim()); } catch (NumberFormatException ignored) { }
        TreeMap<Integer, String> appIds = new TreeMap<>();
        for (String k : a.stringPropertyNames()) {
            String[] p = k.split("\\.");
            if (p.length == 3 && p[0].equals("app") && p[1].matches("\\d+")) appIds.put(Integer.parseInt(p[1]), p[1]);
        }
        StringBuilder apps = new StringBuilder("[");
        int n = 0;
        for (String id : appIds.values()) {
            if (n++ >= limit) break;
            String pre = "app." + id + ".";
            sep(apps).append("{\"app_image\":").append(q(base + "apps/" + enc(a.getProperty(pre + "image", ""))))
                    .append(",\"app_url\":").append(q(a.getProperty(pre + "url", "")))
                    .append(",\"app_name\":").append(q(a.getProperty(pre + "name", ""))).append('}');
        }
        apps.append(']');

        Properties c = props("categories.properties");
        TreeMap<Integer, String> cats = new TreeMap<>();
        String[] dirs = new File(data, "frames").list();
        if (dirs != null) {
            Arrays.sort(dirs);
            for (int i = 0; i < dirs.length; i++) {
                if (!new File(data, "frames/" + dirs[i]).isDirectory()) continue;
                int id = Integer.parseInt(c.getProperty(dirs[i] + ".id", String.valueOf(1000 + i)).trim());
                cats.put(id, dirs[i]);
            }
        }
        StringBuilder choose = new StringBuilder("[");
        for (Map.Entry<Integer, String> e : cats.entrySet()) {
            String f = e.getValue(), icon = c.getProperty(f + ".icon", f + ".png").trim();
            sep(choose).append("{\"multi_apps_id\":").append(e.getKey())
                    .append(",\"app_name\":").append(q(c.getProperty(f + ".name", f).trim()))
                    .append(",\"app_package\":").append(q(f))
                    .append(",\"app_icon\":").append(q(icon))
                    .append(",\"app_icon_url\":").append(q(base + "icons/" + enc(icon)))
                    .append(",\"is_trending\":").append(Boolean.parseBoolean(c.getProperty(f + ".trending", "false").trim()))
                    .append(",\"is_enable\":").append(Boolean.parseBoolean(c.getProperty(f + ".enable", "true").trim()))
                    .append(",\"is_delete\":").append(Boolean.parseBoolean(c.getProperty(f + ".delete", "false").trim()))
                    .append('}');
        }
        choose.append(']');
        return "{\"success\":1,\"result\":" + result + ",\"app_list\":" + apps + ",\"choose_package\":" + choose + "}";
    }

    /** true/false -> boolean; integers -> number (except *_id keys, which stay strings); else string. */
    private static String typed(String key, String v) {
        if (v.equals("true") || v.equals("false")) return v;
        if (v.matches("-?\\d{1,9}") && !key.endsWith("_id")) return v;
        return q(v);
    }

    // ---- POST /frames ---------------------------------------------------------------------------------
    private String frames(String cat) throws Exception {
        cat = cat == null ? "" : cat.trim();
        File dir = new File(data, "frames/" + cat);
        boolean ok = !cat.isEmpty() && !cat.contains("/") && !cat.contains("\\") && !cat.contains("..") && dir.isDirectory();
        String[] files = ok ? dir.list((d, name) -> new File(d, name).isFile() && !name.startsWith(".")) : null;
        if (files == null || files.length == 0) return "{\"success\":0,\"msg\":" + q("No frames found for " + cat) + "}";
        Arrays.sort(files);
        Properties k = props("keys.properties");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        SecretKeySpec key = new SecretKeySpec(k.getProperty("aes_key").trim().getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec iv = new IvParameterSpec(k.getProperty("aes_iv").trim().getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder("{\"success\":1,\"festivalphotoframe\":[");
        for (int i = 0; i < files.length; i++) {
            byte[] plain = (cat + "/" + files[i]).getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] enc = cipher.doFinal(Arrays.copyOf(plain, (plain.length + 15) / 16 * 16)); // zero padding
            StringBuilder hex = new StringBuilder();
            for (byte b : enc) hex.append(String.format("%02x", b & 0xff));
            if (i > 0) sb.append(',');
            sb.append("{\"frame_id\":").append(q(String.valueOf(i + 1)))
                    .append(",\"frame_name\":").append(q(files[i]))
                    .append(",\"frame_path\":").append(q(hex.toString())).append('}');
        }
        return sb.append("]}").toString();
    }

    // ---- GET static files -----------------------------------------------------------------------------
    private void serveFile(HttpExchange ex, String path) throws IOException {
        List<String> parts = new ArrayList<>(Arrays.asList(path.split("/")));
        parts.removeIf(String::isEmpty);
        boolean ok = !parts.isEmpty() && parts.stream().noneMatch(p -> p.equals("..") || p.equals(".") || p.contains("\\"))
                && (parts.get(0).equals("frames") ? parts.size() == 3
                    : (parts.get(0).equals("icons") || parts.get(0).equals("apps")) && parts.size() == 2);
        File f = ok ? new File(data, String.join("/", parts)) : null;
        if (f == null || !f.isFile() || !f.getCanonicalPath().startsWith(data.getCanonicalPath() + File.separator)) {
            send(ex, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = f.getName().toLowerCase();
        String type = n.endsWith(".webp") ? "image/webp" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".gif") ? "image/gif" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    // ---- helpers --------------------------------------------------------------------------------------
    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** Form fields from the query string and an x-www-form-urlencoded body (Volley may leave a trailing '&'). */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = ex.getRequestBody()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        for (String src : new String[] {q == null ? "" : q, body}) {
            for (String pair : src.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isBlank()) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        return "http://" + host.trim() + "/";
    }

    private Properties props(String name) throws IOException {
        Properties p = new Properties();
        File f = new File(data, name);
        if (f.isFile()) try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) { p.load(r); }
        return p;
    }

    private static TreeMap<String, String> sorted(Properties p) {
        TreeMap<String, String> m = new TreeMap<>();
        for (String k : p.stringPropertyNames()) m.put(k, p.getProperty(k));
        return m;
    }

    private static StringBuilder sep(StringBuilder sb) {
        char last = sb.charAt(sb.length() - 1);
        return last == '{' || last == '[' ? sb : sb.append(',');
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"); }

    /** JSON string literal. */
    static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            switch (ch) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch)); else sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }
}
