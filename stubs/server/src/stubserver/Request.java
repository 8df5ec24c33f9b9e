// Part of the stand-in for the app's backend, written for this app: one decoded request.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Path, params (query and body: urlencoded or multipart), uploaded files and the session user. */
public class Request {
    /** An uploaded file: its bytes and the file name it came with. */
    public static class Upload {
        public final String name;
        public final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    public final String method;
    /** The path, proxy-form host removed, percent-decoded, repeated slashes collapsed: "/secondhand/app/public/index". */
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    public final Db db;
    final HttpExchange exchange;
    /** For a prefix route: the part of the path after the prefix. */
    String rest = "";

    Request(HttpExchange ex, Db db) throws IOException {
        this.exchange = ex;
        this.db = db;
        method = ex.getRequestMethod();
        String uri = ex.getRequestURI().toString();
        Matcher abs = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?]*").matcher(uri);
        if (abs.find()) uri = uri.substring(abs.end());
        int q = uri.indexOf('?');
        String rawPath = q < 0 ? uri : uri.substring(0, q);
        path = ("/" + decode(rawPath.replace("+", "%2B"))).replaceAll("/{2,}", "/");
        if (q >= 0) parseForm(uri.substring(q + 1));
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        Matcher b = Pattern.compile("(?i)boundary=(\"?)([^\";]+)\\1").matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && b.find()) parseMultipart(body, b.group(2));
        else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8));
    }

    /** The named param (query or body), or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** The named param, or def when absent or blank. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A paging param as {start, end}: "a,b" → {a, b}; "n" → {0, n}; absent or bad → {defStart, defEnd}. */
    public int[] range(String name, int defStart, int defEnd) {
        String v = param(name, "").replace(" ", "");
        try {
            if (v.contains(",")) {
                String[] p = v.split(",");
                return new int[] {Integer.parseInt(p[0]), Integer.parseInt(p[1])};
            }
            if (!v.isEmpty()) return new int[] {0, Integer.parseInt(v)};
        } catch (RuntimeException ignored) {
        }
        return new int[] {defStart, defEnd};
    }

    /** The uploaded file of that form field, or null. */
    public Upload file(String name) {
        return files.get(name);
    }

    /** session_id from the params, else from an HTTP header of that name. */
    public String sessionId() {
        String s = param("session_id");
        return s != null && !s.isEmpty() ? s : exchange.getRequestHeaders().getFirst("session_id");
    }

    /** The logged-in user's row, or null. */
    public Row user() {
        return db.sessionUser(sessionId());
    }

    /** The logged-in user's id, or null. */
    public String uid() {
        Row u = user();
        return u == null ? null : u.s("id");
    }

    /** For a prefix route: the rest of the path after the prefix ("7" for ".../detail/id/7"). */
    public String rest() {
        return rest;
    }

    private void parseForm(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start < body.length && body[start] == '\r') start++;
            if (start < body.length && body[start] == '\n') start++;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end - 1 >= start && body[end - 1] == '\n') end--;
            if (end - 1 >= start && body[end - 1] == '\r') end--;
            int sep = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int sepLen = 4;
            if (sep < 0 || sep > end) {
                sep = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                sepLen = 2;
            }
            if (sep >= 0 && sep <= end) {
                String head = new String(body, start, sep - start, StandardCharsets.UTF_8);
                String name = attr(head, "name"), fileName = attr(head, "filename");
                byte[] data = Arrays.copyOfRange(body, Math.min(sep + sepLen, end), end);
                if (name != null && fileName != null) files.put(name, new Upload(fileName, data));
                else if (name != null) params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(head);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
