/*
 * Stand-in for the RingMe app's backend server, which is not available here.
 * One small HTTP server on 127.0.0.1: the app's JSON API (envelope {code,message,data}, see Api), an OSS-like
 * object store for the Aliyun OSS SDK's path-style PutObject (PUT/HEAD/GET /<bucket>/<key>), and the generated
 * placeholder files that the seeded data points at (/static/img/*.png and *.gif, /static/video/*.mp4, /pages/help/*.html).
 * Every URL it hands out points at itself.
 */
package stub.backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.*;

public final class BackendStub {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    public static final String BUCKET = "ringme-stub";

    private final HttpServer server;
    private final ExecutorService pool;
    private final Api api;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, byte[]> generated = new ConcurrentHashMap<>();

    private BackendStub(HttpServer server, ExecutorService pool) {
        this.server = server;
        this.pool = pool;
        this.api = new Api(this);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port). */
    public static BackendStub start(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
            BackendStub b = new BackendStub(s, pool);
            s.createContext("/", b::handle);
            s.setExecutor(pool);
            s.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to this phone (any scene), or null. */
    public String lastSmsCode(String phone) { return api.lastSmsCode(phone); }

    /** Approves every pending fan-club application and event, as a reviewer would. */
    public void approvePending() { api.approve("", 0); }

    /** Makes the config offer this app version code (1 = the installed one). */
    public void publishAppVersion(int versionCode) { api.appVersionCode = versionCode; }

    /** Bytes stored under bucket/key by an OSS PUT, or null. */
    public byte[] object(String bucketAndKey) { return objects.get(bucketAndKey); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendStub b = start(port);
        System.out.println("RingMe backend stand-in listening on " + b.baseUrl());
        System.out.flush();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            boolean read = method.equals("GET") || method.equals("HEAD");
            // Any PUT is stored, on any path and under any first segment taken as the bucket, with
            // no check of the Authorization signature, whereas real OSS checks the request's
            // signature against the bucket's access rules and answers NoSuchBucket for a bucket
            // that does not exist.
            if (method.equals("PUT")) { putObject(ex, path.substring(1)); return; }
            if (read && objects.containsKey(path.substring(1))) { getObject(ex, path.substring(1), method.equals("HEAD")); return; }
            if (read && (path.startsWith("/static/") || path.startsWith("/pages/"))) { serveGenerated(ex, path, method.equals("HEAD")); return; }
            // Only the bucket named in BUCKET gets OSS's NoSuchKey error; real OSS would answer
            // NoSuchBucket for an unknown bucket, but here a GET or HEAD under any other first
            // segment falls through to the JSON API below.
            if (read && path.startsWith("/" + BUCKET + "/")) { ossError(ex, 404, "NoSuchKey", "The specified key does not exist."); return; }

            Map<String, Object> params = new LinkedHashMap<>();
            addForm(params, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
                if (ct.contains("json") || text.startsWith("{")) {
                    try {
                        JsonElement el = JsonParser.parseString(text);
                        if (el.isJsonObject()) for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) params.put(e.getKey(), plain(e.getValue()));
                    } catch (JsonParseException ignored) { }
                } else addForm(params, text);
            }
            Headers h = ex.getRequestHeaders();
            String token = first(h.getFirst("X-Token"), h.getFirst("token"));
            Object envelope = api.call(path, params, token, h.getFirst("User-Id"));
            byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (Throwable t) {
            try {
                byte[] out = GSON.toJson(Api.envelope(5000, "服务器内部错误: " + t, null)).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
                ex.sendResponseHeaders(200, out.length);
                ex.getResponseBody().write(out);
            } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private static String first(String a, String b) { return a != null && !a.isEmpty() ? a : b; }

    /** Form or query string into the parameter map; a repeated key (or key[]) becomes a list. */
    @SuppressWarnings("unchecked")
    private static void addForm(Map<String, Object> params, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            boolean many = k.endsWith("[]");
            if (many) k = k.substring(0, k.length() - 2);
            Object old = params.get(k);
            if (old instanceof List) ((List<Object>) old).add(v);
            else if (old != null) params.put(k, new ArrayList<>(List.of(old, v)));
            else params.put(k, many ? new ArrayList<>(List.of(v)) : v);
        }
    }

    /** JSON tree to plain Java: Map, List, String, Boolean, Long (integral numbers) or Double. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), plain(x.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            String s = p.getAsString();
            if (!s.contains(".") && !s.contains("e") && !s.contains("E")) try { return Long.parseLong(s); } catch (NumberFormatException ignored) { }
            return p.getAsDouble();
        }
        return p.getAsString();
    }

    // ---------------------------------------------------------------- OSS object store

    private void putObject(HttpExchange ex, String key) throws IOException {
        byte[] data = ex.getRequestBody().readAllBytes();
        if (!key.contains("/") || key.endsWith("/")) { ossError(ex, 400, "InvalidObjectName", "Bucket and object key are required."); return; }
        byte[] md5 = md5(data);
        String want = ex.getRequestHeaders().getFirst("Content-MD5");
        if (want != null && !want.equals(Base64.getEncoder().encodeToString(md5))) { ossError(ex, 400, "InvalidDigest", "The Content-MD5 you specified is not valid."); return; }
        // Only the bytes are kept: the PUT's Content-Type and any x-oss-meta-* headers are
        // dropped, whereas real OSS stores them with the object and returns them on GET. getObject
        // instead guesses the type from the key's extension.
        objects.put(key, data);
        Headers rh = ex.getResponseHeaders();
        ossHeaders(rh, data, md5);
        rh.set("Content-MD5", Base64.getEncoder().encodeToString(md5));
        ex.sendResponseHeaders(200, -1);
    }

    private void getObject(HttpExchange ex, String key, boolean head) throws IOException {
        byte[] data = objects.get(key);
        ossHeaders(ex.getResponseHeaders(), data, md5(data));
        // Range and conditional headers (If-None-Match, If-Modified-Since) are ignored, so the
        // whole object always comes back with 200, where real OSS can answer 206 or 304; no
        // Last-Modified header is sent either.
        send(ex, data, contentType(key), head);
    }

    private static void ossHeaders(Headers rh, byte[] data, byte[] md5) {
        rh.set("ETag", "\"" + hex(md5).toUpperCase(Locale.ROOT) + "\"");
        rh.set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT));
        rh.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(data)));
        rh.set("Server", "AliyunOSS");
    }

    private static void ossError(HttpExchange ex, int status, String code, String msg) throws IOException {
        // RequestId, and the x-oss-request-id header below, are the fixed text "stub", and HostId
        // is always the loopback address, whereas real OSS gives each request its own id and names
        // its own endpoint host.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + msg
                + "</Message><RequestId>stub</RequestId><HostId>127.0.0.1</HostId></Error>";
        byte[] b = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.getResponseHeaders().set("x-oss-request-id", "stub");
        ex.sendResponseHeaders(status, ex.getRequestMethod().equalsIgnoreCase("HEAD") ? -1 : b.length);
        if (!ex.getRequestMethod().equalsIgnoreCase("HEAD")) ex.getResponseBody().write(b);
    }

    private static void send(HttpExchange ex, byte[] data, String type, boolean head) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
            ex.getResponseBody().write(data);
        }
    }

    private static final Map<String, String> TYPES = Map.of("jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
            "webp", "image/webp", "mp4", "video/mp4", "mov", "video/quicktime", "html", "text/html;charset=utf-8", "json", "application/json");

    static String contentType(String name) {
        String t = TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        if (t == null) t = URLConnection.guessContentTypeFromName(name);
        return t != null ? t : "application/octet-stream";
    }

    /** md5 hex of stored bytes when url points into this server's object store, else null. */
    String storedHash(String url) {
        if (url == null) return null;
        String base = baseUrl();
        if (!url.startsWith(base)) return null;
        byte[] d = objects.get(url.substring(base.length()));
        return d == null ? null : hex(md5(d));
    }

    static byte[] md5(byte[] d) {
        try { return MessageDigest.getInstance("MD5").digest(d); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** CRC-64/XZ (ECMA-182 polynomial, reflected, init and xorout all ones), as OSS reports it. */
    private static final long[] CRC = new long[256];
    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            CRC[i] = c;
        }
    }

    static long crc64(byte[] data) {
        long c = -1L;
        for (byte b : data) c = CRC[(int) ((c ^ b) & 0xff)] ^ (c >>> 8);
        return ~c;
    }

    // ---------------------------------------------------------------- generated placeholder files

    private void serveGenerated(HttpExchange ex, String path, boolean head) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] data = generated.computeIfAbsent(path, p -> {
            if (p.startsWith("/static/img/") && name.endsWith(".png")) return png(name.contains("wide") ? 192 : 96, 96, name.hashCode());
            if (p.startsWith("/static/img/") && name.endsWith(".gif")) return gif(png(96, 96, name.hashCode()));
            if (p.startsWith("/static/video/") && name.endsWith(".mp4")) return placeholderMp4();
            if (p.startsWith("/pages/help/") && name.endsWith(".html")) return helpPage(name.substring(0, name.length() - 5));
            return null;
        });
        if (data == null) { ex.sendResponseHeaders(404, -1); return; }
        send(ex, data, contentType(name), head);
    }

    /** The picture [png] as a GIF (the JDK's GIF writer). */
    static byte[] gif(byte[] png) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { javax.imageio.ImageIO.write(javax.imageio.ImageIO.read(new ByteArrayInputStream(png)), "gif", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    /** A small solid PNG (RGB, one colour from the seed, with a lighter border), encoded by hand. */
    static byte[] png(int w, int h, int seed) {
        int r = 80 + (seed & 0x7f), g = 80 + ((seed >> 8) & 0x7f), b = 80 + ((seed >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean edge = x < 4 || y < 4 || x >= w - 4 || y >= h - 4;
                raw.write(edge ? 240 : r); raw.write(edge ? 240 : g); raw.write(edge ? 240 : b);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        try {
            d.writeInt(w); d.writeInt(h); d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) { dz.write(raw.toByteArray()); }
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t); crc.update(data);
        d.writeInt(data.length); d.write(t); d.write(data); d.writeInt((int) crc.getValue());
    }

    /**
     * Placeholder for a rendered video: only an ISO-BMFF 'ftyp' box and an empty 'mdat', not a playable film.
     * Rendering a template video is a renderer's work, which this stand-in does not do.
     */
    static byte[] placeholderMp4() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        try {
            d.writeInt(24); d.writeBytes("ftyp"); d.writeBytes("isom"); d.writeInt(0x200); d.writeBytes("isom"); d.writeBytes("mp41");
            d.writeInt(8); d.writeBytes("mdat");
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    private static byte[] helpPage(String id) {
        String title = Api.HELP.getOrDefault(id, "帮助");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>RingMe " + title + "（本机替身服务器提供的占位页面）</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }
}
