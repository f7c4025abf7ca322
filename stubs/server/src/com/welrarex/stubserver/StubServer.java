/*
 * Stand-in for the company backend, which can't be had: one small HTTP server on loopback, started in-process by
 * the start command and the tests. The app reaches it through the system property welrarex.server (see
 * HttpUrl.REDIRECT): every request arrives as /<original host>/<original path>. It keeps what the app posts in
 * memory and answers each endpoint that a job calls, in the envelope the app parses: Result {code, msg, data}
 * (code 200 = success) for the Retrofit services, {code, msg, data} with code 0 = success for the old VIP_URL
 * calls. Records that only the back office creates come from seed.json beside this folder.
 */
package com.welrarex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

    /** An endpoint: builds the answer's data from the request and the stored state. */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** Ends a request with an error code and message in the envelope. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An endpoint that answers a whole host with raw bytes (no envelope), e.g. a file store; null = not found. */
    public interface RawEndpoint {
        byte[] handle(Request request);
    }

    /** An answer sent as it is, without the envelope (for outside services that answer their own JSON). */
    public static class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** One request: host, path, query and form fields, JSON body, headers. */
    public static class Request {
        public String method;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        /** The file parts of a multipart post, by form field. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonElement json;
        public byte[] body;

        Request(String host, String path) {
            this.host = host;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The user-centre calls send every field JSON-encoded in the form field "data". */
        public JsonObject data() {
            String data = params.get("data");
            return data == null ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
        }

        public String token() {
            return headers.get("token");
        }
    }

    private static StubServer instance;

    public final JsonObject seed;
    /** Everything the app stored, by kind. */
    public final Map<String, List<Object>> store = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<String, Endpoint> vipEndpoints = new LinkedHashMap<>();
    private final Map<String, RawEndpoint> hosts = new LinkedHashMap<>();
    private final Map<String, Endpoint> rawEndpoints = new LinkedHashMap<>();
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Gson gson = new Gson();

    /** Starts the server once per process and points the app at it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Robolectric loads this class once per sandbox, so each sandbox has its own instance: point the app at it.
        System.setProperty("welrarex.server", "http://127.0.0.1:" + instance.server.getAddress().getPort());
        // The 2D map library fetches tiles and its key check from its own hosts, past HttpUrl.REDIRECT: keep it offline.
        com.amap.api.maps2d.MapsInitializer.setNetworkEnable(false);
        return instance;
    }

    private StubServer() throws IOException {
        File seedFile = new File("stubs/server/seed.json");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The seed's files on a static host go through this server, as HttpUrl.fileUrl sends the app's own file addresses.
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)
                .replace("https://static.example/", "http://127.0.0.1:" + server.getAddress().getPort() + "/static.example/")).getAsJsonObject();
        server.createContext("/", this::serve);
        server.start();
        Endpoints.register(this);
    }

    /** A Retrofit endpoint: path after the host, e.g. "passport/user/login". */
    public void on(String path, Endpoint endpoint) {
        // Two areas that keep their own records for one path: the first answers what it knows, the next one the rest.
        Endpoint first = endpoints.get(path);
        endpoints.put(path, first == null ? endpoint : request -> {
            try {
                return first.handle(request);
            } catch (Fail fail) {
                return endpoint.handle(request);
            }
        });
    }

    /** An old VIP_URL endpoint (code 0 = success). */
    public void onVip(String path, Endpoint endpoint) {
        vipEndpoints.put(path, endpoint);
    }

    /** A host answered with raw bytes, e.g. a storage bucket: every request to /<host>/... goes to it. */
    public void onHost(String host, RawEndpoint endpoint) {
        hosts.put(host, endpoint);
    }

    /** An endpoint that builds its whole answer body itself (calls the app parses as raw text). */
    public void onRaw(String path, Endpoint endpoint) {
        rawEndpoints.put(path, endpoint);
    }

    /** Signed-in sessions: token -> user (a seed record, or one the app registered). */
    public final Map<String, JsonObject> sessions = new LinkedHashMap<>();

    /** Opens a session for the user and returns its token. */
    public String issueToken(JsonObject user) {
        String token = "t" + Long.toHexString(Double.doubleToLongBits(Math.random())) + sessions.size();
        sessions.put(token, user);
        return token;
    }

    /** The user that the request's token belongs to; an unknown token is answered as a lost session. */
    public JsonObject user(Request request) {
        JsonObject user = sessions.get(request.token());
        if (user == null) {
            throw new Fail(401, "登录已失效");
        }
        return user;
    }

    /** Seed records of one kind. */
    public List<JsonObject> seed(String kind) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(kind)) {
            seed.getAsJsonArray(kind).forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    public List<Object> stored(String kind) {
        return store.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String full = exchange.getRequestURI().getRawPath();
        if (exchange.getRequestURI().getRawAuthority() != null) {
            // A path that starts with "//" (the OSS client's put to an IP endpoint: //<key>) parses as authority + path.
            full = "/" + exchange.getRequestURI().getRawAuthority() + full;
        }
        String[] parts = full.substring(1).split("/", 2);
        Request request = new Request(parts[0], parts.length > 1 ? parts[1].replaceAll("/+", "/").replaceAll("^/", "") : "");
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parse(request.params, exchange.getRequestURI().getRawQuery());
        request.body = read(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(request.params, new String(request.body, StandardCharsets.UTF_8));
        } else if (type.startsWith("application/json") && request.body.length > 0) {
            request.json = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(request, type.substring(type.indexOf("boundary=") + 9));
        }
        request.method = exchange.getRequestMethod();
        if (hosts.containsKey(request.host)) {
            byte[] raw = hosts.get(request.host).handle(request);
            calls.add(request.host + "/" + request.path);
            exchange.sendResponseHeaders(raw == null ? 404 : 200, raw == null || raw.length == 0 ? -1 : raw.length);
            try (OutputStream os = exchange.getResponseBody()) {
                if (raw != null) {
                    os.write(raw);
                }
            }
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        Object raw = null;
        boolean vip = vipEndpoints.containsKey(request.path);
        Endpoint endpoint = vip ? vipEndpoints.get(request.path) : endpoints.get(request.path);
        int status = 200;
        if (rawEndpoints.containsKey(request.path)) {
            try {
                envelope = null;
                raw = rawEndpoints.get(request.path).handle(request);
            } catch (Fail fail) {
                envelope = new LinkedHashMap<>();
                envelope.put("code", fail.code);
                envelope.put("msg", fail.getMessage());
            }
        } else if (endpoint == null) {
            status = 404;
            envelope.put("code", 404);
            envelope.put("msg", "no such endpoint: " + request.path);
        } else {
            try {
                Object data = endpoint.handle(request);
                envelope.put("code", vip ? 0 : 200);
                envelope.put("msg", "ok");
                envelope.put("data", data);
            } catch (Fail fail) {
                envelope.put("code", fail.code);
                envelope.put("msg", fail.getMessage());
            }
        }
        // Recorded once handled, so a test that waits for a call sees what it changed.
        calls.add(request.host + "/" + request.path);
        Object answer = envelope == null ? raw : envelope.get("data") instanceof Raw ? ((Raw) envelope.get("data")).body : envelope;
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(Map<String, String> into, String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to the params, file parts (those with a filename) to the files. */
    private static void parseMultipart(Request request, String boundary) {
        // ISO-8859-1 keeps one char per byte, so file parts come back byte for byte.
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String head = part.substring(0, end);
            byte[] content = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile(" name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                request.files.put(name.group(1), content);
            } else {
                request.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
