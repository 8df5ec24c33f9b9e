// Part of the stand-in for the app's backend, written for this app: the in-memory state, seeded from seed.json.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All state: tables (name → live list of rows) loaded from seed.json, sessions and uploaded files.
 * Callers hold the lock: StubServer runs every handler inside synchronized (db).
 */
public class Db {
    private final Map<String, List<Row>> tables = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The seed file; seeded images live in the folder "images" beside it. */
    public final File seedFile;

    public Db(File seed) throws IOException {
        if (!seed.isFile()) throw new IOException("seed file not found: " + seed.getAbsolutePath()
                + " (run from the repo root or set -Dstub.seed=PATH)");
        seedFile = seed;
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
            List<Row> rows = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) rows.add((Row) plain(r));
            tables.put(e.getKey(), rows);
        }
    }

    /** System property "stub.seed", else stubs/server/seed.json under the working directory. */
    public static File defaultSeed() {
        return new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
    }

    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        Row r = new Row();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) r.put(x.getKey(), plain(x.getValue()));
        return r;
    }

    // ---- tables ----

    /** The live list of a table (created empty if unknown): changes to it are changes to the state. */
    public List<Row> all(String table) {
        List<Row> rows = tables.get(table);
        if (rows == null) tables.put(table, rows = new ArrayList<>());
        return rows;
    }

    /** A copy of the table's list, to filter, sort or page freely. */
    public List<Row> list(String table) {
        return new ArrayList<>(all(table));
    }

    public Row find(String table, String id) {
        return findBy(table, "id", id);
    }

    public Row findBy(String table, String key, String value) {
        for (Row r : all(table)) if (value != null && value.equals(r.s(key))) return r;
        return null;
    }

    /** Rows matching all the pairs: where("shop", "is_facilitator", "1", "city_id", "101"). */
    public List<Row> where(String table, String... kv) {
        List<Row> out = new ArrayList<>();
        outer:
        for (Row r : all(table)) {
            for (int i = 0; i + 1 < kv.length; i += 2) if (!r.s(kv[i]).equals(kv[i + 1])) continue outer;
            out.add(r);
        }
        return out;
    }

    /** Adds the row, giving it the next id unless it has one; returns it. */
    public Row insert(String table, Row row) {
        if (row.s("id").isEmpty()) row.put("id", nextId(table));
        all(table).add(row);
        return row;
    }

    public boolean delete(String table, String id) {
        return all(table).remove(find(table, id));
    }

    /** 1 + the largest numeric id of the table (top level). */
    public String nextId(String table) {
        long max = 0;
        for (Row r : all(table)) {
            try {
                max = Math.max(max, Long.parseLong(r.s("id")));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** A category at either level of a tree table ("store_category", "shop_category", "facilitator_category"). */
    public Row category(String table, String id) {
        for (Row top : all(table)) {
            if (top.s("id").equals(id)) return top;
            for (Row c : top.rows("child")) if (c.s("id").equals(id)) return c;
        }
        return null;
    }

    /** The id itself plus the ids of its sub-categories: to filter goods whose cat1 is in the set. */
    public Set<String> catIds(String table, String id) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(id);
        Row c = category(table, id);
        if (c != null) for (Row k : c.rows("child")) ids.add(k.s("id"));
        return ids;
    }

    // ---- sessions ----

    /** Opens a session for the user and returns its session_id. */
    public String login(String uid) {
        String sid = String.format("%032x", new java.math.BigInteger(128, random));
        sessions.put(sid, uid);
        return sid;
    }

    public void logout(String sid) {
        if (sid != null) sessions.remove(sid);
    }

    /** The user row of a session, or null. */
    public Row sessionUser(String sid) {
        String uid = sid == null ? null : sessions.get(sid);
        return uid == null ? null : find("user", uid);
    }

    // ---- images ----

    /** Keeps an uploaded image: a new row in "images" {id, path, name, uid}, served back at its path. */
    public Row saveImage(byte[] data, String fileName, String uid) {
        String id = nextId("images");
        String path = "/Uploads/u/" + id + "." + imageExt(fileName, data);
        files.put(path, data);
        return insert("images", Row.of("id", id, "path", path, "name", fileName == null ? "" : fileName,
                "uid", uid == null ? "0" : uid, "create_time", now()));
    }

    /** The bytes of an uploaded file by its path, or null. */
    public byte[] uploaded(String path) {
        return files.get(path);
    }

    /** An image id (as the app sends: cover_id, logo, ...) to its path; a path stays; unknown or blank → "". */
    public String imagePath(String idOrPath) {
        if (idOrPath == null) return "";
        String v = idOrPath.trim();
        if (v.startsWith("/")) return v;
        Row r = find("images", v);
        return r == null ? "" : r.s("path");
    }

    /** "3,,5" (ids or paths) → "/Uploads/u/3.jpg,/Uploads/u/5.jpg": blanks and unknown ids dropped. */
    public String imagePaths(String csv) {
        StringBuilder sb = new StringBuilder();
        if (csv != null) for (String part : csv.split(",")) {
            String p = imagePath(part);
            if (!p.isEmpty()) sb.append(sb.length() > 0 ? "," : "").append(p);
        }
        return sb.toString();
    }

    /** "path,path" (or ids) → [{id, img}] as the models' gallary_images / auth_info read; id is the numeric image id. */
    public List<Row> imageList(String csv) {
        List<Row> out = new ArrayList<>();
        if (csv == null || csv.trim().isEmpty()) return out;
        for (String p : imagePaths(csv).split(",")) {
            if (p.isEmpty()) continue;
            Row img = findBy("images", "path", p);
            out.add(Row.of("id", img == null ? 0L : Long.parseLong(img.s("id")), "img", p));
        }
        return out;
    }

    private static String imageExt(String name, byte[] d) {
        String n = name == null ? "" : name.toLowerCase();
        int dot = n.lastIndexOf('.');
        String ext = dot < 0 ? "" : n.substring(dot + 1);
        if (ext.matches("png|jpg|jpeg|gif|webp|bmp")) return ext;
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') return "png";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I') return "gif";
        return "jpg";
    }

    // ---- helpers ----

    /** The current time as "yyyy-MM-dd HH:mm:ss", the form of every create_time. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Sorts the list in place by the key (numerically when both values are numbers) and returns it. */
    public static List<Row> sortBy(List<Row> rows, final String key, final boolean desc) {
        Collections.sort(rows, (a, b) -> {
            int c;
            try {
                c = Double.compare(Double.parseDouble(a.s(key)), Double.parseDouble(b.s(key)));
            } catch (NumberFormatException e) {
                c = a.s(key).compareTo(b.s(key));
            }
            return desc ? -c : c;
        });
        return rows;
    }

    /** rows[range[0] .. range[1]) clipped to the list (see Request.range). */
    public static <T> List<T> page(List<T> rows, int[] range) {
        int from = Math.max(0, Math.min(range[0], rows.size()));
        int to = Math.max(from, Math.min(range[1], rows.size()));
        return new ArrayList<>(rows.subList(from, to));
    }
}
