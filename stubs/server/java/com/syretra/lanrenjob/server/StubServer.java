package com.syretra.lanrenjob.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend server (which can't be had): a small working replacement on
 * 127.0.0.1 with its state in memory, seeded from /stub-data.json. ENDPOINTS.md lists the contract.
 * Besides the API it serves placeholder images under /img/NAME.png and pages under /page/NAME,
 * which the seed data links to.
 */
public final class StubServer {

    /** One endpoint: turns a request into the {status, msg, data} reply. */
    public interface Route {
        JsonObject handle(Request r);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        state = new State("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        JobRoutes.register(routes, state);
        SignRoutes.register(routes, state);
        UserRoutes.register(routes, state);
        WalletRoutes.register(routes, state);
        MiscRoutes.register(routes, state);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a server with fresh state; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return state.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("stub server listening on " + s.baseUrl());
        // the HTTP server's dispatcher thread keeps the JVM running
    }

    // ---- test hooks: reads and writes the app can't reach over HTTP ----

    /** Marks an order paid (as the payment provider's notice would) and signs its user up. */
    public boolean markPaid(String orderNo) {
        synchronized (state) {
            return SignRoutes.markPaid(state, orderNo);
        }
    }

    /** The order number of the newest order made through pay/job, or null. */
    public String lastOrderNo() {
        synchronized (state) {
            List<JsonObject> orders = state.t("orders");
            return orders.isEmpty() ? null : State.s(orders.get(orders.size() - 1), "order_no");
        }
    }

    /** The last code index/sendsms made for that phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** Every device/upload so far, oldest first: the posted fields plus type, user_id and ip. */
    public List<Map<String, String>> deviceUploads() {
        synchronized (state) {
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonObject o : state.t("devices")) {
                Map<String, String> m = new HashMap<>();
                o.entrySet().forEach(e -> m.put(e.getKey(), e.getValue().getAsString()));
                out.add(m);
            }
            return out;
        }
    }

    /** Partbaoxian/addhits count for a guid and type (1 or 2). */
    public int baoxianHits(String guid, int type) {
        synchronized (state) {
            return state.baoxianHits.getOrDefault(guid + "|" + type, 0);
        }
    }

    /** abill/addhits count of a banner. */
    public int bannerHits(int id) {
        synchronized (state) {
            JsonObject b = state.byId("banners", id);
            return b == null ? 0 : State.i(b, "hits");
        }
    }

    /** jobspecial/open count of a special. */
    public int specialOpens(int id) {
        synchronized (state) {
            JsonObject sp = state.byId("specials", id);
            return sp == null ? 0 : State.i(sp, "opens");
        }
    }

    /** Changes one of the settings the data file seeds, e.g. tabshow. */
    public void setSetting(String key, int value) {
        synchronized (state) {
            state.settings.addProperty(key, value);
        }
    }

    /** Logs a user in by phone as login/index would, without the password; returns the token. */
    public String tokenFor(String phone) {
        synchronized (state) {
            JsonObject u = state.userByTel(phone);
            return u == null ? null : state.issueToken(u);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("page/")) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + path.substring(5)
                        + "</title></head><body><h1>" + path.substring(5) + "</h1></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject reply;
            int code = 200;
            String paramText;
            synchronized (state) {
                Request r = new Request(state, ex, path, body);
                paramText = r.params.toString();
                Route route = routes.get(path.toLowerCase());
                if (route == null) {
                    code = 404;
                    reply = Request.fail("not found");
                } else {
                    try {
                        reply = route.handle(r);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        code = 500;
                        reply = Request.fail("server error: " + e);
                    }
                }
            }
            System.out.println("[stub-server] " + ex.getRequestMethod() + " /" + path + " " + paramText
                    + " -> " + code + " status=" + reply.get("status") + " " + reply.get("msg"));
            send(ex, code, "application/json; charset=utf-8",
                    State.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A plain 120x80 image in a colour taken from its name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xFFFFFF).getRGB();
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
