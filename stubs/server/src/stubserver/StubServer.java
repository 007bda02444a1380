// Stand-in server for the app's HTTP hosts (not the real service): answers uc.mall.example,
// app.mall.example, passport.mall.example and upload.images.example, reached through the JVM proxy
// setting (http.proxyHost/http.proxyPort). Data lives in memory, seeded from stubs/server/data.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class StubServer {

    private final HttpServer http;
    private final Router router = new Router();
    final Db db;
    boolean verbose;

    private StubServer(int port) throws IOException {
        db = new Db();
        AccountApi.register(router);
        TextConfigApi.register(router);
        GoodsApi.register(router);
        RetailerApi.register(router);
        CircleApi.register(router);
        SupplierApi.register(router);
        PromoApi.register(router);
        Upload.register(router);
        RongApi.register(router);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on the given port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code "sent" (by SMS or e-mail) to this mobile number or address. */
    public String sentCode(String to) {
        synchronized (db) {
            return db.codes.get(to);
        }
    }

    /** Forgets every login token, so the next request with a token is answered with code "-1". */
    public void dropSessions() {
        synchronized (db) {
            db.sessions.clear();
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.verbose = true;
        System.out.println("stand-in server on 127.0.0.1:" + s.port()
                + " (point a JVM at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        Req r = null;
        try {
            r = new Req(ex, readAll(ex.getRequestBody()), db);
            Router.Handler h = router.find(r.host, r.path);
            synchronized (db) {
                if (h != null) {
                    out = h.handle(r);
                } else if ("GET".equals(r.method) && (Router.IMG.equals(r.host) || r.path.matches(".*\\.(jpg|jpeg|png|gif)$"))) {
                    out = Upload.image(r);
                } else {
                    status = 404;
                    out = Json.fail("404", "no such endpoint: " + r.host + r.path);
                }
            }
        } catch (Json.Fail f) {
            out = Json.fail(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = Json.fail("500", String.valueOf(e));
        }
        byte[] body;
        String type;
        if (out instanceof byte[]) {
            body = (byte[]) out;
            type = "image/png";
        } else if (out instanceof String) {
            body = ((String) out).getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=utf-8";
        } else {
            body = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=utf-8";
        }
        if (verbose && r != null) {
            System.out.println(r.method + " " + r.host + r.path + " " + r.p + " -> " + (out instanceof byte[] ? "image" : new String(body, StandardCharsets.UTF_8)));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
