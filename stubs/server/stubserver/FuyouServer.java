/*
 * The replacement backend (the real one can't be had): one small HTTP server for both of the
 * app's bases, SC_CenterWeb/MobileAPIs/api/... (replies in the CommonResponse form) and
 * fuyou/mobile/... (bare replies). It keeps what the app sends in a Store and answers from it.
 * Files it keeps or serves are fetched by name under any path ending in Upload/<name>.
 * Run alone with: java stubserver.FuyouServer [port]
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class FuyouServer {
    public static final String BASE = "/SC_CenterWeb/";
    private static final String API = BASE + "MobileAPIs/api/";
    private static final String MOBILE = "/fuyou/mobile/";

    public interface Handler {
        /** A String reply is sent as it is; anything else as JSON. */
        Object handle(Req req) throws Exception;
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;

    public FuyouServer(int port) throws IOException {
        new AccountRoutes(this);
        new OrgRoutes(this);
        new MonitorRoutes(this);
        new RecordRoutes(this);
        new SelfManagerRoutes(this);
        new HealthRoutes(this);
        new ReportRoutes(this);
        new AvatarRoutes(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** A path under SC_CenterWeb/MobileAPIs/api/, e.g. "Common/LogOn". */
    public void api(String path, Handler handler) {
        routes.put(API + path, handler);
    }

    /** A path under fuyou/mobile/. */
    public void mobile(String path, Handler handler) {
        routes.put(MOBILE + path, handler);
    }

    /** The first base, for Api.getBASEURL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    /** The second base, for Api.getBASEURL2. */
    public String baseUrl2() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Handler handler = routes.get(path);
            if (handler != null) {
                JsonObject user = store.userOfToken(exchange.getRequestHeaders().getFirst("Bear"));
                Req req = new Req(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody(), user);
                Object reply = handler.handle(req);
                String text = reply instanceof String ? (String) reply : Json.GSON.toJson(reply);
                send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } else if (path.contains("/Upload/") && file(path.substring(path.lastIndexOf('/') + 1)) != null) {
                send(exchange, 200, "application/octet-stream", file(path.substring(path.lastIndexOf('/') + 1)));
            } else {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A kept upload, or a file that ships with the seed data (seed/files/). */
    private byte[] file(String name) throws IOException {
        byte[] kept;
        synchronized (store) {
            kept = store.files.get(name);
        }
        if (kept != null) {
            return kept;
        }
        InputStream in = FuyouServer.class.getResourceAsStream("/seed/files/" + name);
        return in == null ? null : Req.readAll(in);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        FuyouServer server = new FuyouServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving " + server.baseUrl() + " and " + server.baseUrl2());
    }
}
