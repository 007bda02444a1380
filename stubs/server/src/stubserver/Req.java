// Stand-in server for the app's HTTP hosts (not the real service): one parsed request (host, path,
// query and form fields, multipart files) and its session, if its userId/token fields name one.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    final String host, path, method;
    final Map<String, String> p = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Db db;

    Req(HttpExchange ex, byte[] body, Db db) {
        this.db = db;
        method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        String h = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "");
        path = uri.getRawPath().replaceAll("/{2,}", "/");
        form(uri.getRawQuery());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String content = part.substring(sep + 4, Math.max(sep + 4, part.length() - 2));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(m.group(1), bytes);
            else p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** A field, or null when missing or empty. */
    String s(String k) {
        String v = p.get(k);
        return v == null || v.isEmpty() ? null : v;
    }

    String s(String k, String def) {
        String v = s(k);
        return v == null ? def : v;
    }

    int i(String k, int def) {
        try {
            return Integer.parseInt(s(k));
        } catch (Exception e) {
            return def;
        }
    }

    /** A field the app sends AES-encrypted, decrypted; null if missing or not decryptable. */
    String plain(String k) {
        return Db.dec(s(k));
    }

    /** A required field; a missing one fails with msg. */
    String need(String k, String msg) {
        String v = s(k);
        if (v == null) throw Json.err(msg);
        return v;
    }

    /** The session's user, or null when userId/token are missing or name no session. */
    JSONObject user() {
        String uid = plain("userId"), token = plain("token");
        return uid != null && uid.equals(db.sessions.get(token)) ? db.user(uid) : null;
    }

    /** The session's user; without a valid session the answer is code "-1" (token out). */
    JSONObject me() {
        JSONObject u = user();
        if (u == null) throw new Json.Fail("-1", "登录已失效，请重新登录");
        return u;
    }

    String uid() {
        return me().getString("id");
    }

    /** The session's user, who must be a supplier (1B). */
    JSONObject supplier() {
        JSONObject u = me();
        if (!"1".equals(u.getString("type"))) throw Json.err("仅供应商可用");
        return u;
    }
}
