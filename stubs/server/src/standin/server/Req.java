// Stand-in server for the app's back-end (stubs/server): a small working replacement, not the real server.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * One parsed request: parameters from the query string and from an urlencoded or multipart body
 * (uploaded files kept apart), the cookies, and the address the client used (Host header) so that
 * replies can carry absolute URLs. Also the envelope, paging, time and seed helpers the areas share.
 */
final class Req {

    /** An uploaded file of a multipart body. */
    static final class Part {
        final String filename, contentType;
        final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final HttpExchange ex;
    final String path;
    final String base;
    private final Map<String, String> params = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();

    Req(HttpExchange ex, StandInServer server) throws IOException {
        this.ex = ex;
        path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        base = host == null ? server.baseUrl() : "http://" + host;
        parseForm(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body at its boundaries; text parts become parameters. */
    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2); // drop the CRLF before the boundary
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) {
                String ct = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                }
                files.put(name, new Part(filename, ct, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A parameter, "" when missing. */
    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    boolean has(String name) {
        return params.containsKey(name);
    }

    int i(String name, int def) {
        try {
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String cookie(String name) {
        String all = ex.getRequestHeaders().getFirst("Cookie");
        if (all == null) return null;
        for (String c : all.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return null;
    }

    /** Page `no` (0-based) of `size` items; both come as page numbers (page_no/page_size or index/count). */
    <T> List<T> page(List<T> all, String noKey, String sizeKey) {
        int size = Math.max(1, i(sizeKey, 10)), from = Math.max(0, i(noKey, 0)) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Makes server paths ("/files/…", also several joined by '|') absolute for this client. */
    String abs(String urls) {
        if (urls == null || urls.isEmpty()) return urls;
        StringBuilder sb = new StringBuilder();
        for (String u : urls.split("\\|", -1)) {
            if (sb.length() > 0) sb.append('|');
            sb.append(u.startsWith("/") ? base + u : u);
        }
        return sb.toString();
    }

    /** Makes the server paths in HTML attributes absolute. */
    String html(String html) {
        return html == null ? null : html.replace("=\"/files/", "=\"" + base + "/files/");
    }

    // ---- envelopes ----

    /** Envelope A: {"code","message","data"}. */
    static JSONObject a(String code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    static JSONObject ok(Object data) {
        return a("0", "成功", data);
    }

    static JSONObject fail(String message) {
        return a("1", message, null);
    }

    /** Envelope B: {"Result","Msg","Data"}; result is "1"/"0" (B1) or true/false (B2) per endpoint. */
    static JSONObject b(Object result, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("Result", result);
        o.put("Msg", msg);
        o.put("Data", data);
        return o;
    }

    // ---- times (Asia/Shanghai) ----

    private static SimpleDateFormat fmt(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f;
    }

    /** Now as Unix epoch seconds, the form of publishTime/questionTime/answerTime/updateTime. */
    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** "yyyy-MM-dd HH:mm" of the seed files → epoch seconds. */
    static String epoch(String ymdhm) {
        try {
            return String.valueOf(fmt("yyyy-MM-dd HH:mm").parse(ymdhm).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad seed time " + ymdhm, e);
        }
    }

    /** Now as "yyyy-MM-dd HH:mm:ss" (lastLoginTime, create_time). */
    static String stamp() {
        return fmt("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** A seed file of resources/standin/server/, parsed as JSON (object or array). */
    @SuppressWarnings("unchecked")
    static <T> T seed(String file) {
        try (InputStream in = Req.class.getResourceAsStream("/standin/server/" + file)) {
            if (in == null) throw new IllegalStateException("seed file missing from the class path: " + file);
            return (T) JSON.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
