/*
 * Stand-in for the app's backend (not the real server): a small HTTP server on this machine that
 * answers every address of InterfaceUrl from its data file (data.json) and from what the app sends.
 * The wire format is written down in stubs/server/README.md.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Server {
    public static final int OK = 4096;
    public static final Path HOME = Paths.get(System.getProperty("server.home", "stubs/server"));

    /** One address: gets the request, answers the payload of a 4096 reply or throws ApiError. */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** A page or file: answers the bytes and their content type. */
    public interface Page {
        byte[] handle(Call call, String[] type) throws IOException;
    }

    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request: its form fields (POST body and query string) and the base address it came to. */
    public class Call {
        public final Map<String, String> params;
        public final String base;
        public final String path;

        Call(Map<String, String> params, String base, String path) {
            this.params = params;
            this.base = base;
            this.path = path;
        }

        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int num(String name, int fallback) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The logged-in user named by the token field, or 600004 when there is none. */
        public JsonObject user() {
            JsonObject user = store.userByToken(str("token"));
            if (user == null) throw new ApiError(600004, "请先登录");
            return user;
        }
    }

    public final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final HttpServer http;
    private final Gson gson = new Gson();

    public Server(int port) throws IOException {
        store = new Store(HOME.resolve("data.json"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        page("files", (call, type) -> store.file(call.path.substring("files/".length()), type));
        UserApi.register(this);
        NewsApi.register(this);
        VolunteerApi.register(this);
        OrgApi.register(this);
        HelpApi.register(this);
        ActivityApi.register(this);
        HomeApi.register(this);
    }

    public void endpoint(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** A page answers its path and every path below it ("files" answers "files/a.png"); the longest wins. */
    public void page(String path, Page page) {
        pages.put(path, page);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> params = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            Call call = new Call(params, "http://" + ex.getRequestHeaders().getFirst("Host") + "/", path);
            Endpoint endpoint = endpoints.get(path);
            Page page = null;
            int matched = -1;
            for (Map.Entry<String, Page> entry : pages.entrySet()) {
                String key = entry.getKey();
                if ((path.equals(key) || path.startsWith(key + "/")) && key.length() > matched) {
                    page = entry.getValue();
                    matched = key.length();
                }
            }
            if (endpoint != null) {
                JsonObject reply = new JsonObject();
                try {
                    Object data;
                    synchronized (store) {
                        data = endpoint.handle(call);
                    }
                    reply.addProperty("code", OK);
                    reply.addProperty("msg", "");
                    reply.add("data", data instanceof JsonElement ? (JsonElement) data
                            : data instanceof String ? new JsonPrimitive((String) data) : gson.toJsonTree(data));
                } catch (ApiError e) {
                    reply.addProperty("code", e.code);
                    reply.addProperty("msg", e.getMessage());
                }
                send(ex, 200, "application/json; charset=utf-8", withBase(reply.toString(), call.base));
            } else if (page != null) {
                String[] type = {"text/html; charset=utf-8"};
                byte[] body;
                synchronized (store) {
                    body = page.handle(call, type);
                }
                if (body == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, type[0], type[0].startsWith("text/") ? withBase(new String(body, StandardCharsets.UTF_8), call.base) : body);
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The data file writes addresses of this server as "{base}files/..."; they go out absolute. */
    private static byte[] withBase(String text, String base) {
        return text.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException ignored) {
                // UTF-8 is always there
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Page "page" (1-based) of "size" rows. */
    public static JsonArray page(Iterable<? extends JsonElement> rows, int page, int size) {
        size = Math.max(1, size);
        int from = (Math.max(1, page) - 1) * size, n = 0;
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            if (n >= from && n < from + size) out.add(row);
            n++;
        }
        return out;
    }

    /** The reply of the list addresses: {"list": rows}. */
    public static JsonObject list(JsonArray rows) {
        JsonObject reply = new JsonObject();
        reply.add("list", rows);
        return reply;
    }

    /** An HTML page around the body. */
    public static byte[] html(CharSequence body) {
        return ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** Starts the server on the port given (default 8090) until the process ends. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        new Server(port).start();
        System.out.println("replacement server on http://127.0.0.1:" + port + "/ (data " + HOME.resolve("data.json").toAbsolutePath() + ")");
        Thread.currentThread().join();
    }
}
