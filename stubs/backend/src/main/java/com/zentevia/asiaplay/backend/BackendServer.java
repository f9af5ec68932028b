// Stand-in for the app's backend (its servers can't be had): a small HTTP server on loopback that
// answers the app's REST, GraphQL and video-CMS calls from the catalogue data file it ships with and
// from per-account state, with the live chat's stand-in (ChatServer) beside it. Start it with main
// (--port, --bind, --state, --chat) or, in tests, with start(port).
package com.zentevia.asiaplay.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
            .withZone(ZoneOffset.UTC);
    private static BackendServer running;

    final String base;
    final State state;
    final Catalogue catalogue;
    final Accounts accounts;
    final UserState users;
    final Commerce commerce;
    final Vcms vcms;
    final Graphql graphql;
    final ChatServer chat;
    private final HttpServer http;
    private final Path stateFile;
    private final PrintStream log;
    private final List<Route> routes = new ArrayList<>();
    /** Each answer's status, method and path ("401 GET /me"), in the order given; tests read them. */
    private final List<String> answers = Collections.synchronizedList(new ArrayList<>());
    private int literalRoutes;
    final Map<String, Op> ops = new LinkedHashMap<>();

    private BackendServer(String bind, int port, Path stateFile, PrintStream log) throws IOException {
        this.http = HttpServer.create(new InetSocketAddress(bind, port), 0);
        this.base = "http://" + bind + ":" + http.getAddress().getPort();
        this.stateFile = stateFile;
        this.log = log;
        this.state = stateFile != null && Files.exists(stateFile)
                ? GSON.fromJson(Files.readString(stateFile), State.class) : new State();
        this.catalogue = new Catalogue(this);
        this.accounts = new Accounts(this);
        this.users = new UserState(this);
        this.commerce = new Commerce(this);
        this.vcms = new Vcms(this);
        this.graphql = new Graphql(this);
        this.chat = new ChatServer(this, bind);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        log("stand-in backend listening on " + base);
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns its base URL. */
    public static synchronized String start(int port) {
        return start("127.0.0.1", port, null);
    }

    public static synchronized String start(String bind, int port, Path stateFile) {
        stop();
        try {
            running = new BackendServer(bind, port, stateFile, System.out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind " + bind + ":" + port, e);
        }
        return running.base;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.chat.stop();
            running = null;
        }
    }

    /** The last one-time password this server printed to its log for the cell phone, or null. */
    public static synchronized String lastOtp(String cellPhone) {
        if (running == null) return null;
        synchronized (running.state) {
            String code = null;
            for (State.Otp otp : running.state.otps) {
                if (otp.phone != null && otp.phone.equals(cellPhone)) code = otp.code;
            }
            return code;
        }
    }

    /** The answers this server gave, each as "status METHOD /path". */
    public static synchronized List<String> answers() {
        return running == null ? new ArrayList<>() : new ArrayList<>(running.answers);
    }

    /** Sets the mobile line the telecom's check names for this machine (null: off its network). */
    public static synchronized void telecomLine(String subNo, boolean hamiPass) {
        synchronized (running.state) {
            running.state.telecomLine = subNo;
            running.state.telecomLineHami = hamiPass;
        }
    }

    /** Points the live chat the client configuration names at a chat service (null: the chat stand-in started with this server). */
    public static synchronized void chatService(String regionOrUrl) {
        synchronized (running.state) {
            running.state.chatService = regionOrUrl;
        }
    }

    /** Turns picture-in-picture on in the client configuration for the players the config names (null: off). */
    public static synchronized void pipConfig(Map<String, Object> config) {
        synchronized (running.state) {
            running.state.pipConfig = config;
        }
    }

    /**
     * Offers these social sign-ins (grant types such as social_facebook) after the password on the client
     * configuration's sign-in and sign-up pages (none by default: this server checks no social provider's token).
     */
    public static synchronized void socialSignIn(List<String> grantTypes) {
        synchronized (running.state) {
            running.state.socialSignIn = new ArrayList<>(grantTypes);
        }
    }

    /**
     * Gives the account with this cell phone an active order of the plan: a state a test sets for
     * itself (as of a plan bought elsewhere). No payment is taken and the app's purchase flow is not
     * passed; a family plan makes the account its group's owner.
     */
    public static synchronized void activePlan(String cellPhone, String planId) {
        synchronized (running.state) {
            running.commerce.activePlan(running.accounts.byCredential(cellPhone), planId);
        }
    }

    /**
     * Gives the account with this cell phone a rental of the title that has ended, as a test's own
     * state (a member who rented it before): the title asks them to rent it again.
     */
    public static synchronized void endedRental(String cellPhone, String programId) {
        synchronized (running.state) {
            running.commerce.endedRental(running.accounts.byCredential(cellPhone), programId);
        }
    }

    /** The push registration ids of the devices of the account with this cell phone (tests read them). */
    public static synchronized List<String> registrationIds(String cellPhone) {
        List<String> ids = new ArrayList<>();
        if (running == null) return ids;
        synchronized (running.state) {
            for (State.Device d : running.state.devices.values()) {
                State.Account a = running.state.accounts.get(d.accountId);
                if (a != null && cellPhone.equals(a.cellPhone) && d.registrationId != null) ids.add(d.registrationId);
            }
            return ids;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = 8787;
        String bind = "127.0.0.1";
        Path stateFile = null;
        String chat = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--bind": bind = args[i + 1]; break;
                case "--state": stateFile = Paths.get(args[i + 1]); break;
                case "--chat": chat = args[i + 1]; break;
                default: throw new IllegalArgumentException("unknown argument " + args[i]);
            }
        }
        start(bind, port, stateFile);
        if (chat != null) chatService(chat);
        Thread.currentThread().join();
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    /** Adds a route; paths without {parameters} are tried before those with them. */
    void route(String method, String path, Handler handler) {
        Route r = new Route(method, path, handler);
        if (r.names.isEmpty()) {
            routes.add(literalRoutes++, r);
        } else {
            routes.add(r);
        }
    }

    /** A GraphQL operation: the request it came in and its arguments and variables, flattened. */
    interface Op {
        Object run(Req req, Map<String, Object> args) throws Exception;
    }

    void op(String name, Op op) {
        ops.put(name, op);
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = new Req(this, ex);
            res = dispatch(req);
        } catch (ApiError e) {
            res = Res.json(e.status, e.body);
        } catch (JsonParseException | IllegalArgumentException e) {
            res = Res.json(400, m("success", false, "code", "400", "message", String.valueOf(e.getMessage())));
        } catch (Exception e) {
            e.printStackTrace(log);
            res = Res.json(500, m("success", false, "code", "500", "message", String.valueOf(e)));
        }
        answers.add(res.status + " " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        for (Map.Entry<String, String> h : res.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    private Res dispatch(Req req) throws Exception {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(req.method)) continue;
            for (int i = 0; i < r.names.size(); i++) {
                req.pathParams.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            Object out;
            if (r.method.equals("GET") && req.path.startsWith("/media/")) {
                out = r.handler.handle(req);
            } else {
                synchronized (state) {
                    out = r.handler.handle(req);
                    if (!req.method.equals("GET")) save();
                }
            }
            if (out instanceof Res) return (Res) out;
            return Res.json(200, m("success", true, "data", out));
        }
        throw fail(pathKnown ? 405 : 404, pathKnown ? "405" : "404", req.method + " " + req.path + " is not served here");
    }

    private void save() throws IOException {
        if (stateFile == null) return;
        Path tmp = stateFile.resolveSibling(stateFile.getFileName() + ".tmp");
        Files.writeString(tmp, GSON.toJson(state));
        Files.move(tmp, stateFile, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    void log(String line) {
        log.println("[backend] " + line);
    }

    // ---- requests and responses ----

    static final class Req {
        final BackendServer server;
        final String method;
        final String path;
        final Map<String, String> pathParams = new LinkedHashMap<>();
        final Map<String, String> query;
        final com.sun.net.httpserver.Headers headers;
        final byte[] body;
        private Map<String, Object> json;

        Req(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            this.headers = ex.getRequestHeaders();
            try (InputStream in = ex.getRequestBody()) {
                this.body = in.readAllBytes();
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /**
         * The token of the Authorization header, or null: the app sends its access token bare, the
         * video CMS's callers their play token as "Bearer <token>".
         */
        String bearer() {
            String auth = header("Authorization");
            if (auth == null) return null;
            return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
        }

        /** The client id and secret of a Basic Authorization header, or null. */
        String[] basic() {
            String auth = header("Authorization");
            if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6)) return null;
            try {
                String raw = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = raw.indexOf(':');
                return colon < 0 ? null : new String[]{raw.substring(0, colon), raw.substring(colon + 1)};
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> json() {
            if (json == null) {
                String t = text().trim();
                Object parsed = t.isEmpty() ? null : GSON.fromJson(t, Object.class);
                json = parsed instanceof Map ? (Map<String, Object>) parsed : new LinkedHashMap<>();
            }
            return json;
        }

        <T> T json(Class<T> type) {
            return GSON.fromJson(text(), type);
        }

        Map<String, String> form() {
            return parseForm(text());
        }

        /** A value from the path, the query string, a form body or a JSON body, in that order. */
        String param(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            if (query.containsKey(name)) return query.get(name);
            String type = header("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) return form().get(name);
            Object v = json().get(name);
            return v == null ? null : v instanceof String ? (String) v : String.valueOf(v);
        }

        int intParam(String name, int fallback) {
            String v = param(name);
            try {
                return v == null ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in account of the bearer token; fails with 401 for guests and bad tokens. */
        State.Account account() {
            return server.accounts.requireAccount(bearer());
        }

        /** The signed-in account, or null for a guest. A bad token still fails with 401. */
        State.Account user() {
            return server.accounts.optionalAccount(bearer());
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(k, v);
        }
        return out;
    }

    static final class Res {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        Res header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        static Res json(int status, Object body) {
            return new Res(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Res empty() {
            return new Res(200, "application/json; charset=utf-8", new byte[0]);
        }

        static Res bytes(String contentType, byte[] body) {
            return new Res(200, contentType, body);
        }
    }

    /** A refusal: the HTTP status and the error body the app parses (APIError / GqlEndPointError). */
    static final class ApiError extends RuntimeException {
        final int status;
        final Map<String, Object> body;

        ApiError(int status, Map<String, Object> body) {
            super(String.valueOf(body.get("message")));
            this.status = status;
            this.body = body;
        }
    }

    static ApiError fail(int status, String code, String message) {
        return new ApiError(status, m("success", false, "code", code, "message", message));
    }

    static ApiError fail(int status, String code, String message, Map<String, Object> extra) {
        Map<String, Object> body = m("success", false, "code", code, "message", message);
        body.putAll(extra);
        return new ApiError(status, body);
    }

    static ApiError oauthFail(int status, String error, String description) {
        return new ApiError(status, m("error", error, "error_description", description, "message", description));
    }

    // ---- small helpers shared by the parts ----

    /** A map of the given key/value pairs in order; null values are left out. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) out.put((String) kv[i], kv[i + 1]);
        }
        return out;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String date(long millis) {
        return DATE.format(Instant.ofEpochMilli(millis));
    }

    static long parseDate(String text) {
        return text == null ? 0 : Instant.from(DATE.parse(text)).toEpochMilli();
    }

    static String str(Object o) {
        return o == null ? null : o instanceof String ? (String) o
                : o instanceof Double && (Double) o == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue())
                : String.valueOf(o);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : Collections.emptyMap();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : Collections.emptyList();
    }

    static List<String> strings(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof List) {
            for (Object e : (List<?>) o) out.add(str(e));
        } else if (o instanceof String && !((String) o).isEmpty()) {
            for (String s : ((String) o).split(",")) out.add(s.trim());
        }
        return out;
    }

    /** A deep copy of JSON-like data (maps, lists, strings, numbers, booleans). */
    static <T> T copy(T data) {
        @SuppressWarnings("unchecked")
        T out = (T) GSON.fromJson(GSON.toJson(data), new TypeToken<Object>() { }.getType());
        return out;
    }
}
