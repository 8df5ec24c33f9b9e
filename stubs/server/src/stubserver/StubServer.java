// Part of the stand-in for the app's backend, written for this app: the HTTP server and its routing.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend on 127.0.0.1. Requests come plain or in proxy form (absolute URI); both are served by path.
 * A module adds its endpoints with route()/prefix() from a static register(StubServer) listed in registerModules().
 */
public class StubServer {
    /** An endpoint. Return a Row/List/any object (sent as JSON; null sends {}), a String (sent as HTML) or a Reply. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** A response with its own status, content type and bytes. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public static final String APP = "/secondhand/app/";
    public static final String JSON = "application/json;charset=utf-8";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Db db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final TreeMap<String, Handler> prefixes = new TreeMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    /** The endpoint modules; each one adds its routes here with one line. */
    private void registerModules() {
        PublicApi.register(this);
        UserApi.register(this);
        NewsApi.register(this);
        ShopApi.register(this);
        GoodsApi.register(this);
        MyApi.register(this);
    }

    private StubServer(Db db, int port) throws IOException {
        this.db = db;
        registerModules();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port), seeded from Db.defaultSeed(). */
    public static StubServer start(int port) {
        try {
            return new StubServer(new Db(Db.defaultSeed()), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server on 127.0.0.1:" + s.port());
    }

    /** Registers an exact path: "public/index" means /secondhand/app/public/index; a path starting with "/" is taken as is. */
    public void route(String path, Handler h) {
        String p = path.startsWith("/") ? path : APP + path;
        if (routes.put(p, h) != null) throw new IllegalStateException("route registered twice: " + p);
    }

    /** Registers every path that starts with prefix (the longest matching prefix wins); Request.rest() gives the rest. */
    public void prefix(String prefix, Handler h) {
        if (prefixes.put(prefix, h) != null) throw new IllegalStateException("prefix registered twice: " + prefix);
    }

    /** Prints a notice to stdout, prefixed "[stub]". */
    public static void log(String msg) {
        System.out.println("[stub] " + msg);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply json(int status, Object body) {
        return new Reply(status, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply notFound() {
        return json(404, Row.of("success", false, "message", "not found"));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request r = new Request(ex, db);
            Handler h = routes.get(r.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixes.descendingMap().entrySet()) {
                    if (r.path.startsWith(e.getKey())) {
                        h = e.getValue();
                        r.rest = r.path.substring(e.getKey().length());
                        break;
                    }
                }
            }
            synchronized (db) {
                Object out = h == null ? null : h.handle(r);
                reply = h == null ? notFound() : out instanceof Reply ? (Reply) out
                        : out instanceof String ? html((String) out) : json(200, out == null ? new Row() : out);
            }
        } catch (Exception e) {
            log("error in " + ex.getRequestURI() + ": " + e);
            e.printStackTrace(System.out);
            reply = json(500, Row.of("success", false, "message", "server error: " + e));
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }
}
