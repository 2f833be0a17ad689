// Stand-in for the app's backend (the hosts of client/GaltaroApiManager): HTTP plumbing, the router and the token rules.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's backend as one HTTP server on 127.0.0.1. Every client of GaltaroApiManager keeps its path
 * (/AppApi/, /maps/api/, /localizationAuthAPI/, /localizationAPI/, /v3/), so one host serves them all.
 * A route is a method, a path pattern with {names} and what the caller must show ({@link Auth}); its
 * handler works on the one {@link State} and returns what is sent as JSON (null: an empty 200).
 * Refusals are {code,message}, the app's ApiResponse. Requests are handled one at a time.
 */
public final class BackendServer {
    static final String APP = "/AppApi/";
    static final Gson GSON = new Gson();

    /** What a route asks of the caller, after the header rules of GaltaroApiManager.rewriteRequest. */
    enum Auth {
        /** Nothing; the empty "Bearer " that every "*" path carries is ignored. */
        PUBLIC,
        /** A live access token (else 401, which makes the app refresh it); a path {phone} must be its owner's. */
        USER,
        /** USER, and a live payment token of the same owner in AMX-PaymentToken (else 403). */
        PAYMENT,
        /** A live localization token (else 403: a 401 would make the app refresh its main token instead). */
        LOCALIZATION
    }

    /** A handler's answer that is sent as an HTML page (the payment portal's), not as JSON. */
    record Page(String html) {
    }

    interface Handler {
        Object handle(Call call);
    }

    /** One request as a handler sees it: path {names}, query, raw body, the caller's user record (null if PUBLIC), headers. */
    record Call(Map<String, String> path, Map<String, String> query, String body, JsonObject user, Headers headers) {
        String path(String name) {
            return path.get(name);
        }

        Map<String, String> form() {
            return params(body);
        }

        <T> T body(Class<T> type) {
            return GSON.fromJson(body, type);
        }
    }

    /** A refusal: the HTTP status and the body {code,message}. */
    static class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, String message) {
            this(status, status, message);
        }

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private record Route(String method, Pattern pattern, List<String> names, Auth auth, Handler handler) {
    }

    private static final List<Route> ROUTES = new ArrayList<>();
    private static State state;
    private static String url;
    private static final Map<String, Integer> refusals = new ConcurrentHashMap<>();

    private BackendServer() {
    }

    /**
     * Starts the stand-in once per JVM on a free port of 127.0.0.1, seeded from server/seed.json, and points the
     * app at it (system property galtaro.api.host); call it before any API client is built. Returns its URL.
     */
    public static synchronized String start() {
        if (url != null) {
            return url;
        }
        state = State.seeded();
        Accounts.routes(state);
        Shipments.routes(state);
        Surveys.routes(state);
        Returns.routes(state);
        Rates.routes(state);
        Scheduling.routes(state);
        Addresses.routes(state);
        Offices.routes(state);
        Login.routes(state);
        Pubnub.routes(state);
        Payments.routes(state);
        Pickups.routes(state);
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", BackendServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("galtaro.api.host", url);
        return url;
    }

    /** Test hook: the state goes back to the seed (each test class starts from it); the app's sessions end. */
    public static void reset() {
        synchronized (state) {
            state.reset();
        }
    }

    /** Test hook: ends a token's life now, as if its time had run out. */
    public static void expire(String token) {
        synchronized (state) {
            state.expire(token);
        }
    }

    /** Test and try hook: the stand-in issues a new one-time code to a user's phone (as its verify calls would); returns it. */
    public static String issueCode(String phone) {
        synchronized (state) {
            return Login.issueCode(state, phone);
        }
    }

    /** Test and try hook: the user opens the e-mail verification link last sent to the account's e-mail; returns whether one was. */
    public static boolean openVerificationLink(String phone) {
        synchronized (state) {
            return Accounts.openVerificationLink(state, phone);
        }
    }

    /** Test and try hook: the courier starts a trip of the seed's "trips" (as dispatch would); returns the push's data. */
    public static Map<String, String> startTrip(int tripId) {
        synchronized (state) {
            return Pubnub.startTrip(state, tripId);
        }
    }

    /** Test hook: a copy of the stand-in's record, with its own "_" keys, in a seed array ("returns", ...) whose member has this value; null if none. */
    public static JsonObject record(String array, String member, String value) {
        synchronized (state) {
            return state.objects(array).stream().filter(r -> value.equals(State.str(r, member))).findFirst().map(JsonObject::deepCopy).orElse(null);
        }
    }

    /**
     * Test and try hook: the next request to an endpoint whose path ends in this last segment (e.g.
     * "UpdatePushNotificationSetting") is refused with this status, as a failing backend would. Returns whether it was.
     */
    public static BooleanSupplier refuseNext(String endpoint, int status) {
        refusals.put(endpoint, status);
        return () -> !refusals.containsKey(endpoint);
    }

    static void route(String method, String pattern, Auth auth, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
        while (m.find()) {
            names.add(m.group(1));
        }
        ROUTES.add(new Route(method, Pattern.compile(pattern.replaceAll("\\{\\w+}", "([^/]+)")), names, auth, handler));
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            try {
                synchronized (state) {
                    result = dispatch(exchange);
                }
            } catch (ApiError e) {
                status = e.status;
                result = error(e.code, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                result = error(500, String.valueOf(e));
            }
            byte[] out = result == null ? new byte[0] : (result instanceof Page page ? page.html : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", (result instanceof Page ? "text/html" : "application/json") + "; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    private static Object dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        for (Route route : ROUTES) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) {
                continue;
            }
            Map<String, String> names = new HashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                names.put(route.names.get(i), m.group(i + 1));
            }
            JsonObject user = caller(route.auth, exchange, names.get("phone"));
            String body = new String(exchange.getRequestBody().readAllBytes(), String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"))
                    .startsWith("multipart/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8); // a file part's bytes, one char each
            Integer refused = refusals.remove(path.substring(path.lastIndexOf('/') + 1));
            if (refused != null) {
                throw new ApiError(refused, "The service is unavailable, please try again later");
            }
            return route.handler.handle(new Call(names, params(exchange.getRequestURI().getRawQuery()), body, user, exchange.getRequestHeaders()));
        }
        throw new ApiError(404, "No such endpoint: " + exchange.getRequestMethod() + " " + path);
    }

    /** The caller's user record, by the tokens the route asks for. */
    private static JsonObject caller(Auth auth, HttpExchange exchange, String pathPhone) {
        if (auth == Auth.PUBLIC) {
            return null;
        }
        String bearer = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", "");
        String phone = state.owner(auth == Auth.LOCALIZATION ? "localization" : "access", bearer);
        if (phone == null) {
            throw new ApiError(401, "The session has expired");
        }
        if (auth == Auth.PAYMENT && !phone.equals(state.owner("payment", exchange.getRequestHeaders().getFirst("AMX-PaymentToken")))) {
            throw new ApiError(403, "Please sign in for payments again");
        }
        if (pathPhone != null && !pathPhone.equals(phone)) {
            throw new ApiError(403, "This phone number does not belong to the signed-in account");
        }
        return state.user(phone);
    }

    private static JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    /** Parses "a=1&b=2" (a query or a form body). */
    static Map<String, String> params(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }
}
