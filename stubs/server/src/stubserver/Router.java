// Stand-in server for the app's HTTP hosts (not the real service): maps (host, path) to a handler.
package stubserver;

import java.util.HashMap;
import java.util.Map;

final class Router {
    static final String UC = "uc.mall.example", APP = "app.mall.example",
            PASSPORT = "passport.mall.example", IMG = "upload.images.example";

    /** Returns a JSON object (application/json), a String (text/html) or a byte[] (image/png). */
    interface Handler {
        Object handle(Req r);
    }

    private final Map<String, Handler> map = new HashMap<>();

    /** hosts: space-separated short names, "uc", "app", "passport", "img", or full host names. */
    void on(String hosts, String path, Handler h) {
        for (String s : hosts.split(" ")) {
            String host = s.contains(".") ? s : s.equals("uc") ? UC : s.equals("app") ? APP : s.equals("passport") ? PASSPORT : IMG;
            map.put(host + path, h);
        }
    }

    Handler find(String host, String path) {
        return map.get(host + path);
    }
}
