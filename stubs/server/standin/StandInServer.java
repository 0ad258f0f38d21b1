/*
 * Stand-in for the app's backend server (POST api/index.php, the action in "a"), for tests and local runs.
 * JDK HttpServer on 127.0.0.1; in-memory state seeded from stubs/seed/*.json; answers {"code","msg","data"}.
 * Each area of actions registers itself below (Account, ...).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StandInServer {
    public interface Action {
        Object run(Call call);
    }

    /** An answer with a code other than "0". */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this("1", msg);
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, Action> actions = new HashMap<>();
    public final State state = new State();
    public final String baseUrl;
    /** Tests: the next request for this action fails with status 500, as a server or network error would. */
    public volatile String failNext;

    public static void main(String[] args) throws IOException {
        StandInServer server = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "18731")));
        System.out.println("stand-in server at " + server.baseUrl + "api/index.php");
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        Account.register(server);
        Common.register(server);
        Home.register(server);
        Course.register(server);
        Teacher.register(server);
        Live.register(server);
        Information.register(server);
        Mine.register(server);
        Teaching.register(server);
        server.http.start();
        return server;
    }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
    }

    /** Registers an action; "a" is matched case-insensitively, as PHP calls functions. */
    public void on(String a, Action action) {
        actions.put(a.toLowerCase(Locale.ROOT), action);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] file = state.files.get(path.substring("/files/".length()));
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if (!path.endsWith("/api/index.php")) {
                String page = state.page(path.substring(1));
                byte[] html = ("<html><body>" + (page == null ? "" : page) + "</body></html>").getBytes(StandardCharsets.UTF_8);
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8", html);
                return;
            }
            String json = answer(params, files).replace("{base}", baseUrl);
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String answer(Map<String, String> params, Map<String, byte[]> files) {
        JsonObject out = new JsonObject();
        Action action = actions.get(String.valueOf(params.get("a")).toLowerCase(Locale.ROOT));
        if (String.valueOf(params.get("a")).equalsIgnoreCase(failNext)) {
            failNext = null;
            throw new IllegalStateException("failing " + params.get("a") + " once");
        }
        try {
            if (action == null) {
                throw new Fail("unknown action " + params.get("a"));
            }
            Call call = new Call(this, params, files);
            JsonElement data = GSON.toJsonTree(action.run(call));
            out.addProperty("code", "0");
            out.addProperty("msg", call.msg);
            if (!data.isJsonNull()) {
                out.add("data", data);
            }
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
        }
        return out.toString();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
