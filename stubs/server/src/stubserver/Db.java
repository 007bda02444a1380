// Stand-in server for the app's HTTP hosts (not the real service): the in-memory data, seeded from
// the JSON files in stubs/server/data (or -Dstubserver.data), plus sessions, sent codes and the
// AES encoding the app's protocol uses for userId, token and the login fields.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Db {
    /** Same password as com.go2.amm.tools.AES.AES_PWD; the key is every 7th byte of it. */
    private static final String AES_PWD = "YOUR_AES_PASSWORD";
    private static final SecureRandom RND = new SecureRandom();

    final JSONObject root = new JSONObject(true);
    final Map<String, String> sessions = new HashMap<>();   // token -> user id
    final Map<String, String> codes = new HashMap<>();      // mobile or e-mail -> last code sent
    final Map<String, byte[]> uploads = new HashMap<>();    // image host path -> uploaded bytes
    final long start = ms();

    Db() {
        File dir = new File(System.getProperty("stubserver.data", "stubs/server/data"));
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IllegalStateException("no seed data in " + dir.getAbsolutePath());
        try {
            for (File f : files) {
                root.putAll(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), "UTF-8"), Feature.OrderedField));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        dates(root);
    }

    /**
     * Seed records give their age as "ago" (days before the server started), which becomes "t", and
     * dates as "X_in" (days after the start), which become "X" (yyyy-MM-dd).
     */
    private void dates(Object o) {
        if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            if (j.containsKey("ago")) j.put("t", time(start - (long) (j.getDoubleValue("ago") * 86400000L)));
            for (String k : new ArrayList<>(j.keySet())) {
                if (k.endsWith("_in")) j.put(k.substring(0, k.length() - 3), time(start + j.getLongValue(k) * 86400000L).substring(0, 10));
            }
            for (Object v : j.values()) dates(v);
        } else if (o instanceof JSONArray) {
            for (Object v : (JSONArray) o) dates(v);
        }
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** The wall clock (read through Date: under Robolectric, System.currentTimeMillis is its fake clock). */
    static long ms() {
        return new Date().getTime();
    }

    static String now() {
        return time(ms());
    }

    static long ms(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static double daysAgo(JSONObject o) {
        return (ms() - ms(o.getString("t"))) / 86400000.0;
    }

    // ---- collections ----

    @SuppressWarnings("unchecked")
    List<JSONObject> all(String name) {
        JSONArray a = root.getJSONArray(name);
        if (a == null) root.put(name, a = new JSONArray());
        return (List<JSONObject>) (List<?>) a;
    }

    List<JSONObject> where(String name, Predicate<JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all(name)) if (f.test(o)) out.add(o);
        return out;
    }

    JSONObject first(String name, Predicate<JSONObject> f) {
        for (JSONObject o : all(name)) if (f.test(o)) return o;
        return null;
    }

    JSONObject byId(String name, String id) {
        return id == null ? null : first(name, o -> id.equals(o.getString("id")));
    }

    /** Whether o has all the key, value pairs kv. */
    static boolean is(JSONObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] == null || !kv[i + 1].equals(o.getString(kv[i]))) return false;
        return true;
    }

    List<JSONObject> of(String name, String... kv) {
        return where(name, o -> is(o, kv));
    }

    JSONObject find(String name, String... kv) {
        return first(name, o -> is(o, kv));
    }

    boolean drop(String name, String... kv) {
        return all(name).removeIf(o -> is(o, kv));
    }

    JSONObject product(String id) {
        return byId("products", id);
    }

    /** Adds a record under a fresh numeric id and the current time "t". */
    JSONObject add(String name, JSONObject o) {
        int max = 0;
        for (JSONObject x : all(name)) {
            try {
                max = Math.max(max, Integer.parseInt(x.getString("id")));
            } catch (Exception ignored) {
            }
        }
        o.put("id", String.valueOf(max + 1));
        o.put("t", now());
        all(name).add(o);
        return o;
    }

    JSONObject config() {
        return root.getJSONObject("config");
    }

    // ---- users and sessions ----

    JSONObject user(String id) {
        return byId("users", id);
    }

    /** A user by account name, mobile or e-mail. */
    JSONObject account(String name) {
        return name == null ? null : first("users", u -> name.equals(u.getString("username"))
                || name.equals(u.getString("mobile")) || name.equals(u.getString("email")));
    }

    String login(JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.getString("id"));
        return token;
    }

    String sendCode(String to) {
        String code = String.format("%06d", RND.nextInt(1000000));
        codes.put(to, code);
        System.out.println("[stand-in server] verification code for " + to + ": " + code);
        return code;
    }

    boolean checkCode(String to, String code) {
        return to != null && code != null && code.equals(codes.get(to));
    }

    // ---- shared lookups ----

    /** A full image URL on the image host for a stored path. */
    static String img(String path) {
        return path == null || path.startsWith("http") ? path : "http://" + Router.IMG + "/" + path;
    }

    static String img(JSONObject o, String key) {
        return img(o.getString(key));
    }

    JSONObject category(String id) {
        return byId("categories", id);
    }

    // ---- AES/ECB/PKCS5Padding, hex text, as com.go2.amm.tools.AES ----

    private static SecretKeySpec key() {
        byte[] pwd = AES_PWD.getBytes(), k = new byte[16];
        for (int i = 0; i < 16; i++) k[i] = pwd[(i * 7) % pwd.length];
        return new SecretKeySpec(k, "AES");
    }

    static String enc(String text) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key());
            StringBuilder sb = new StringBuilder();
            for (byte b : c.doFinal(text.getBytes("UTF-8"))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String dec(String hex) {
        if (hex == null || hex.length() % 32 != 0) return null;
        try {
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, key());
            return new String(c.doFinal(b), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
