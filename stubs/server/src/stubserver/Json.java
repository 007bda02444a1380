// Stand-in server for the app's HTTP hosts (not the real service): the one response helper
// ({code, msg, data} with code as a string) and the one paging helper.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collection;
import java.util.List;

final class Json {

    /** Thrown by a handler to answer {code, msg}; code "-1" tells the app its token is out. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail err(String msg) {
        return new Fail("1", msg);
    }

    static JSONObject ok(Object data) {
        return ok(data, "成功");
    }

    static JSONObject ok(Object data, String msg) {
        return obj("code", "0", "msg", msg, "data", data);
    }

    static JSONObject fail(String code, String msg) {
        return obj("code", code, "msg", msg);
    }

    /** An ordered object from key, value pairs; null values are left out. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The space-separated keys of src that it has, copied as they are, then the pairs kv. */
    static JSONObject pick(JSONObject src, String keys, Object... kv) {
        JSONObject o = new JSONObject(true);
        for (String k : keys.split(" ")) if (src.get(k) != null) o.put(k, src.get(k));
        o.putAll(obj(kv));
        return o;
    }

    static JSONArray arr(Collection<?> c) {
        return new JSONArray(new java.util.ArrayList<Object>(c));
    }

    /** The requested page of a list: page (from 1) and pageSize (or size), default 10 a page. */
    static <T> JSONArray page(List<T> all, Req r) {
        int size = Math.max(1, r.i("pageSize", r.i("size", 10)));
        int from = (Math.max(1, r.i("page", 1)) - 1) * size;
        return arr(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }
}
