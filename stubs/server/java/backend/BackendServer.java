// Stand-in for the app's backend server, which cannot be had. It answers every call the app
// makes (the Retrofit services, the proposed routes of the missing services, the payment page
// and the company-domain login page) from in-memory state seeded from /backend/seed.json.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * The backend stand-in: JDK HttpServer on 127.0.0.1, Gson for JSON.
 *
 * <p>API for tests:
 * <ul>
 * <li>{@code BackendServer s = BackendServer.start(0);} binds a free loopback port and seeds the state;
 *     {@code s.baseUrl()} is "http://127.0.0.1:PORT/", {@code s.port()}, {@code s.stop()}.</li>
 * <li>{@code s.state()} is the live {@link State}: public collections ({@code accounts}, {@code orders},
 *     {@code tokens}, {@code stores}, {@code tickets}, {@code ratings}, {@code refunds}, {@code signLogs},
 *     {@code contactGroups}, ...) and helpers: {@code issueToken(accountId)} signs an account in without a
 *     password, {@code account(id)}, {@code byUsername(name)}, {@code order(orderNo)}, {@code ordersOf(accountId)},
 *     {@code Account.favStores/favTickets/points/cards/contacts}, {@code Account.balance(code)}.
 *     Lock on the State object when changing it while the server runs.</li>
 * <li>{@code s.log()} lists the requests served ("METHOD path -> syscode").</li>
 * <li>{@code s.held = "api/Main/FindAreas"} holds the answers to that path until it is set back to null.</li>
 * </ul>
 * Run alone: {@code java -cp gson.jar:classes backend.BackendServer 8080}.
 */
public final class BackendServer {
    interface Handler { Reply handle(Req r); }

    private record Route(String method, String[] segs, boolean auth, Handler h) {}

    private final HttpServer http;
    private final State state;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    public volatile String held;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new State("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        AuthRoutes.register(this, state);
        StoreRoutes.register(this, state);
        OrderRoutes.register(this, state);
        ContentRoutes.register(this, state);
        MallRoutes.register(this, state);
        EventRoutes.register(this, state);
        SocialRoutes.register(this, state);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4, t -> {
            Thread th = new Thread(t, "backend-stand-in"); th.setDaemon(true); return th;
        }));
        http.start();
    }

    public static BackendServer start(int port) {
        try { return new BackendServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public State state() { return state; }
    public List<String> log() { return log; }
    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    /** Registers a route. Segments in braces are path variables; matching ignores case. */
    void on(String method, String pattern, boolean auth, Handler h) {
        routes.add(new Route(method, pattern.replaceAll("^/+", "").toLowerCase(Locale.ROOT).split("/"), auth, h));
    }

    private Route match(Req r) {
        String[] segs = r.path.split("/");
        for (Route rt : routes) {
            if (rt.segs.length != segs.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String p = rt.segs[i];
                if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), segs[i]);
                else ok = p.equalsIgnoreCase(segs[i]);
            }
            if (!ok) continue;
            if (rt.method.equals(r.method)) { r.vars.putAll(vars); return rt; }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Req r = new Req(ex);
            String lower = r.path.toLowerCase(Locale.ROOT);
            if (lower.startsWith("uploads/") && state.uploads.containsKey(lower)) { bytes(ex, "image/png", state.uploads.get(lower)); return; }
            if (lower.startsWith("img/") || lower.startsWith("uploads/")) { image(ex, r.path); return; }
            Reply reply;
            Route rt = match(r);
            if (rt == null) reply = Reply.err(404, "找不到 " + r.method + " /" + r.path);
            else {
                r.acct = state.byToken(r.token);
                if (rt.auth && r.acct == null) reply = Reply.err(401, "請重新登入");
                else {
                    while (r.path.equalsIgnoreCase(held)) java.util.concurrent.locks.LockSupport.parkNanos(1_000_000);
                    try { synchronized (state) { reply = rt.h.handle(r); } }
                    catch (Reply.Fail f) { reply = f.reply; }
                    catch (RuntimeException e) { e.printStackTrace(); reply = Reply.err(500, String.valueOf(e)); }
                }
            }
            log.add(r.method + " /" + r.path + " -> " + (reply.html != null ? "html" : reply.location != null ? "302" : reply.code));
            if (reply.location != null) {
                ex.getResponseHeaders().set("Location", reply.location);
                ex.sendResponseHeaders(302, -1);
                return;
            }
            boolean page = reply.html != null;
            byte[] out = (page ? reply.html : J.GSON.toJson(reply.envelope())).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
    }

    /** Any img/... path: a small PNG whose colour follows the name, so image URLs in the data load. */
    private static void image(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xFFFFFF | 0x404040;
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? rgb : rgb ^ 0x202020);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", bo);
        bytes(ex, "image/png", bo.toByteArray());
    }

    private static void bytes(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
    }

    // ---- shared bits for the route classes

    static Reply ok(Object data) { return Reply.ok(data); }

    /** The HTML frame of the pages the stand-in serves. */
    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static JsonObject profileOf(State st, State.Account a) { return AuthRoutes.profile(st, a); }
}
