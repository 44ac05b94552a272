// Stand-in server for the app's back-end (stubs/server): a small working replacement, not the real server.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back-end (the "/hn/api/" and "/hn/api_v2/" PHP endpoints). State
 * lives in memory, seeded from the data files in
 * resources/standin/server/. Every reply is HTTP 200 with a JSON object, except the files under
 * /files/ (images, PDFs, the APK, uploads), whose URLs are built from the request's Host header.
 *
 * Start alone: java -cp <classes>:stubs/server/resources:<fastjson.jar> standin.server.StandInServer [port]
 */
public final class StandInServer {

    /** One endpoint: takes the parsed request, returns the JSON reply (or writes a file itself). */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Route> routes = new HashMap<>();
    /** The request lines of the calls served (method and URI), as a server's access log keeps them. */
    private final List<String> accessLog = new ArrayList<>();
    final Accounts accounts;

    private StandInServer(int port) throws IOException {
        accounts = new Accounts(this);
        new Community(this);
        new Home(this, new News(this));
        new Legacy(this, new Affairs(this));
        new Files().register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server failed to start on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last e-mail code "sent" to this address by send_verify_code_E.php, or null. */
    public String emailCode(String email) {
        synchronized (this) {
            return accounts.emailCodes.get(email);
        }
    }

    /** The last SMS code "sent" to this mobile by send_verify_code.php, or null. */
    public String smsCode(String mobile) {
        synchronized (this) {
            return accounts.smsCodes.get(mobile);
        }
    }

    /** The push device token that this user's last login sent. */
    public String deviceToken(String username) {
        synchronized (this) {
            return accounts.byName(username).deviceToken;
        }
    }

    public List<String> accessLog() {
        synchronized (this) {
            return new ArrayList<>(accessLog);
        }
    }

    /** Registers an endpoint by its path under /hn/, e.g. route("api_v2/login.php", …). */
    void route(String path, Route route) {
        routes.put("/hn/" + path, route);
    }

    /** Registers a handler for every path under a prefix, e.g. "/files/img/". */
    void prefix(String prefix, Route route) {
        routes.put(prefix + "*", route);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, this);
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(path);
            if (route == null && path.startsWith("/files/")) {
                route = routes.get(path.substring(0, path.indexOf('/', 7) + 1) + "*");
            }
            if (route == null) {
                send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply;
            synchronized (this) {
                accessLog.add(ex.getRequestMethod() + " " + ex.getRequestURI());
                reply = route.handle(r);
            }
            if (reply != null) {
                byte[] body = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "application/json; charset=utf-8", body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println(s.baseUrl());
    }
}
