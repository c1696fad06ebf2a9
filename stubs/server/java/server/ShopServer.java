/*
 * Stand-in for the shop's back end (kuaihaosheng/app), which can't be had: a small in-memory server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver). It serves the endpoints of Contants that the app calls,
 * answering from the Store (seeded from seed.json) and the request. Each area registers its endpoints
 * in its own *Api file.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ShopServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** the placeholder picture of a path that no upload holds: 160x160 in one colour, which the path picks */
    static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor(new Random(path.hashCode()).nextFloat(), 0.5f, 0.85f));
        g.fillRect(0, 0, 160, 160);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final HttpServer http;
    private static ShopServer shared;

    public ShopServer(int port) throws IOException {
        // each area's endpoints
        MemberApi.register(this);
        GoodsApi.register(this);
        ForumApi.register(this);
        ShouyeApi.register(this);
        PersonalApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        CheckoutApi.register(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** one stand-in for the whole test run, on a free port; points the app's server setting at it */
    public static synchronized ShopServer shared() {
        if (shared == null) {
            try {
                shared = new ShopServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("kuaihaosheng.server", shared.url());
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8989);
        System.out.println("[server] listening on " + s.url());
    }

    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** keeps an uploaded file and answers the path it is served back at */
    public synchronized String saveUpload(Req.Upload u) {
        String name = u.fileName == null ? "" : u.fileName;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "/upload/" + (uploads.size() + 1) + ext;
        uploads.put(path, u.bytes);
        return path;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] out;
        String type = "application/json;charset=utf-8";
        int code = 200;
        try {
            byte[] file;
            synchronized (this) {
                file = uploads.get(path);
            }
            if (file != null || path.matches("(?i).*\\.(png|jpe?g|gif)$")) {
                out = file != null ? file : picture(path);
                type = path.matches("(?i).*\\.(png|jpe?g|gif)$") ? "image/png" : "application/octet-stream";
            } else {
                String key = path.replaceFirst("^/kuaihaosheng/app/", "").replaceFirst("/$", "");
                Handler h = routes.get(key);
                Object answer;
                if (h == null) {
                    code = 404;
                    answer = Res.fail("no such endpoint: " + key);
                    System.out.println("[server] 404 " + path);
                } else {
                    Req r = new Req(this, read(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"),
                            ex.getRequestURI().getRawQuery());
                    try {
                        synchronized (store) {
                            answer = h.handle(r);
                        }
                    } catch (Fail f) {
                        answer = Res.fail(f.getMessage());
                    }
                }
                out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = GSON.toJson(Res.fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toByteArray();
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
