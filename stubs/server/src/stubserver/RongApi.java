// Stand-in for the chat service's server API at api.cn.ronghub.com (not the chat service itself):
// only the three calls the app's RongCloudManager makes, answered minimally in their own shape
// ({code: 200, ...}): a token per user (the RongIM stand-in connects as the id before ':'), whether
// a user has fetched one (online), and private text messages kept as sent.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

final class RongApi {

    static final String HOST = "api.cn.ronghub.com";

    static void register(Router r) {
        r.on(HOST, "/user/getToken.json", RongApi::token);
        r.on(HOST, "/user/checkOnline.json", RongApi::online);
        r.on(HOST, "/message/private/publish.json", RongApi::publish);
    }

    static JSONObject answer(Object... kv) {
        JSONObject o = Json.obj(kv);
        o.put("code", 200);
        return o;
    }

    static Object token(Req r) {
        String id = need(r, "userId");
        JSONObject t = r.db.byId("chat_tokens", id);
        if (t == null) r.db.all("chat_tokens").add(t = Json.obj("id", id, "token", id + ":" + UUID.randomUUID()));
        return answer("userId", id, "token", t.getString("token"));
    }

    static Object online(Req r) {
        return answer("status", r.db.byId("chat_tokens", need(r, "userId")) == null ? "0" : "1");
    }

    static Object publish(Req r) {
        r.db.add("chat_messages", Json.obj("from", need(r, "fromUserId"), "to", need(r, "toUserId"),
                "content", JSONObject.parseObject(need(r, "content")).getString("content")));
        return answer();
    }

    static String need(Req r, String field) {
        String v = r.s(field);
        if (v == null) throw new Json.Fail("1002", field + " is required");
        return v;
    }
}
