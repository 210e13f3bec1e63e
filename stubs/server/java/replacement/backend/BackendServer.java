// Replacement for the servers the app talks to (APP_HOST /api/, DIGEST_HOST /support/ and the config host):
// one small HTTP server on 127.0.0.1 with the JDK's HttpServer, state in memory, uploaded files in a data folder.
package replacement.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 替代后端的入口：路由表、请求解析（JSON / 表单 / multipart / 查询串）和应答。
 * APP_HOST 的路由同时挂在 /api/ 和根路径下（容忍 //），DIGEST_HOST 的路由挂在 /support/ 下，
 * 配置主机的 notaryAction/getNotaryByCode 挂在根路径下。各组路由在 *Routes 类里注册。
 */
public class BackendServer {

    /** 一个路由的处理函数；返回的对象按 JSON 写出，byte[] / Blob 按原始字节写出。 */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** 业务失败：HTTP 4xx，应答体 {"message": "..."}。 */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** 作为文件下载返回的内容。 */
    public static class Blob {
        final File file;
        final String contentType;

        Blob(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }
    }

    /** multipart 里的一个文件部分。 */
    public static class Part {
        public final String name;
        public final String fileName;
        public final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** 一次请求：路径、查询参数、JSON 或表单体、multipart 文件、请求头。 */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public JSONObject body = new JSONObject();
        public final Map<String, Part> parts = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] raw = new byte[0];

        /** 按别名依次在 JSON 体和查询串里找，找不到返回 null（空串原样返回）。 */
        public String s(String... keys) {
            for (String k : keys) {
                Object v = body.get(k);
                if (v != null) return v instanceof String ? (String) v : String.valueOf(v);
                if (query.containsKey(k)) return query.get(k);
            }
            return null;
        }

        /** 非空字符串，否则 400。 */
        public String need(String... keys) {
            String v = s(keys);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数：" + keys[0]);
            return v.trim();
        }

        public Long l(String... keys) {
            String v = s(keys);
            if (v == null || v.trim().isEmpty() || "null".equals(v)) return null;
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数格式错误：" + keys[0]);
            }
        }

        public Integer i(String... keys) {
            Long v = l(keys);
            return v == null ? null : v.intValue();
        }

        public int needInt(String... keys) {
            Integer v = i(keys);
            if (v == null) throw new Fail(400, "缺少参数：" + keys[0]);
            return v;
        }

        public Part part(String... names) {
            for (String n : names) {
                Part p = parts.get(n);
                if (p != null && p.data.length > 0) return p;
            }
            return null;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    final Store store;
    final Security security;
    private HttpServer http;
    private ExecutorService pool;

    private BackendServer(File dataDir) throws Exception {
        store = new Store(dataDir);
        security = new Security(store);
        CommonRoutes.register(this);
        AccountRoutes.register(this);
        CompanyRoutes.register(this);
        MatterRoutes.register(this);
        security.register(this);
    }

    /** 注册一个路由（相对路径，不带前导斜杠）；GET 和 POST 都接受。 */
    void on(String path, Handler h) {
        routes.put(path, h);
    }

    public static BackendServer start(int port, File dataDir) throws Exception {
        BackendServer s = new BackendServer(dataDir);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newFixedThreadPool(8);
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        s.store.baseUrl = s.baseUrl();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** 把 /api/x、/support/x、//x、/x 归一成路由键 x。 */
    static String routeKey(String rawPath) {
        String p = rawPath.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.startsWith("api/")) p = p.substring(4);
        else if (p.startsWith("support/")) p = p.substring(8);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Req r = parse(ex);
            Handler h = routes.get(r.path);
            if (h == null) throw new Fail(404, "接口不存在：" + r.path);
            synchronized (store) {
                out = h.handle(r);
            }
        } catch (Fail f) {
            status = f.status;
            out = new JSONObject().fluentPut("message", f.getMessage()).fluentPut("status", f.status);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = new JSONObject().fluentPut("message", "服务器内部错误：" + e).fluentPut("status", 500);
        }
        try {
            if (out instanceof Blob) {
                Blob b = (Blob) out;
                ex.getResponseHeaders().set("Content-Type", b.contentType);
                ex.sendResponseHeaders(status, b.file.length() == 0 ? -1 : b.file.length());
                try (OutputStream os = ex.getResponseBody()) {
                    Files.copy(b.file.toPath(), os);
                }
            } else {
                byte[] bytes = JSON.toJSONString(out, SerializerFeature.WriteMapNullValue,
                        SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                ex.sendResponseHeaders(status, bytes.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(bytes);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        java.net.URI uri = ex.getRequestURI();
        String rawPath = uri.getRawPath() == null ? "/" : uri.getRawPath();
        // "//company/x" 会被当成 authority "company" 加路径 "/x"：拼回去
        if (uri.getScheme() == null && uri.getRawAuthority() != null) rawPath = "/" + uri.getRawAuthority() + rawPath;
        r.path = routeKey(URLDecoder.decode(rawPath, "UTF-8"));
        for (Map.Entry<String, java.util.List<String>> e : ex.getRequestHeaders().entrySet())
            if (!e.getValue().isEmpty()) r.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        r.raw = readAll(ex.getRequestBody());
        String ct = r.headers.getOrDefault("content-type", "").toLowerCase();
        if (r.raw.length > 0) {
            if (ct.startsWith("multipart/")) {
                parseMultipart(r, ex.getRequestHeaders().getFirst("Content-Type"));
            } else if (ct.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> form = new LinkedHashMap<>();
                parseForm(new String(r.raw, StandardCharsets.UTF_8), form);
                r.body.putAll(form);
            } else if (ct.contains("json") || (r.raw[0] == '{' && !ct.startsWith("application/octet-stream"))) {
                Object o = JSON.parse(new String(r.raw, StandardCharsets.UTF_8));
                if (o instanceof JSONObject) r.body = (JSONObject) o;
            }
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** multipart/form-data：文件部分进 parts，无文件名的标量部分也进 query（客户端只把文件放在部分里）。 */
    private static void parseMultipart(Req r, String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.raw;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF
            int headerEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String head = new String(b, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(b, delim, headerEnd + 4);
            if (next < 0) break;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(b, headerEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) r.parts.put(name, new Part(name, fileName, data));
                else r.query.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    /** 单独启动：java replacement.backend.BackendServer [port] [dataDir]。 */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File data = new File(args.length > 1 ? args[1] : "target/backend-data");
        BackendServer s = start(port, data);
        System.out.println("Replacement backend listening on " + s.baseUrl()
                + "  (APP_HOST " + s.baseUrl() + "api/ , DIGEST_HOST " + s.baseUrl() + "support/ , data " + data.getAbsolutePath() + ")");
    }
}
