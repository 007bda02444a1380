// Stand-in server for the app's HTTP hosts (not the real service): accounts - password login
// (passport host), third-party sign-in check and binding, register, SMS/e-mail codes, passwords,
// phone and e-mail, profile (/api/public/baseinfo), QQ, avatar, launch statistics, privacy policy.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class AccountApi {

    static void register(Router r) {
        r.on("passport", "/v2/user/ajax/signIn", AccountApi::signIn);
        r.on("uc", "/api/public/baseinfo", AccountApi::baseinfo);
        r.on("uc", "/api/public/avatar", AccountApi::avatar);
        r.on("uc", "/api/register/verify-code", q -> code(q, mobile(q, "mobile", false)));
        r.on("uc", "/api/register/verify-code-forget", q -> code(q, mobile(q, "mobile", true)));
        r.on("uc", "/api/register/register", AccountApi::registerAccount);
        r.on("uc", "/api/register/reset-password", AccountApi::resetPassword);
        r.on("uc", "/api/register/login-by-union-id", AccountApi::checkBind);
        r.on("uc", "/api/register/bind", AccountApi::bind);
        r.on("uc", "/api/public/password", AccountApi::password);
        r.on("uc", "/api/public/mobile-verify-code", q -> code(q, own(q.me(), "mobile", "未绑定手机")));
        r.on("uc", "/api/public/email-verify-code", q -> code(q, own(q.me(), "email", "未绑定邮箱")));
        r.on("uc", "/api/public/check-verify-code", q -> checkOld(q, "mobile", q.s("mobileVerifyCode")));
        r.on("uc", "/api/public/check-email-verify-code", q -> checkOld(q, "email", q.s("emailVerifyCode")));
        r.on("uc", "/api/public/bind-mobile-verify-code", AccountApi::bindMobileCode);
        r.on("uc", "/api/public/bind-mobile", q -> bindNew(q, "mobile", q.s("mobile"), q.s("mobileVerifyCode")));
        r.on("uc", "/api/public/bind-email-verify-code", AccountApi::bindEmailCode);
        r.on("uc", "/api/public/bind-email", q -> bindNew(q, "email", q.s("email"), q.s("emailVerifyCode")));
        r.on("uc", "/api/public/updateqq", AccountApi::updateQq);
        r.on("uc", "/api/public/set-avatar", q -> set(q.me(), "avatar", q.need("avatar", "头像为空"), "头像设置成功"));
        r.on("uc", "/api/public/launch", AccountApi::launch);
        r.on("uc", "/api/base/privacy-protocol", q -> Json.ok(q.db.config().getString("privacy")));
    }

    // ---- log in ----

    static Object signIn(Req r) {
        JSONObject u = r.db.account(r.plain("username"));
        String pwd = r.plain("password");
        if (u == null || pwd == null || !pwd.equals(u.getString("password"))) {
            return Json.fail("201", "账号或密码错误");
        }
        return Json.obj("code", "200", "msg", "登录成功", "data", session(r, u));
    }

    private static JSONObject session(Req r, JSONObject u) {
        return Json.pick(u, "type", "userId", u.getString("id"), "token", r.db.login(u), "source", "mm2", "thirdId", u.getString("id"));
    }

    static Object checkBind(Req r) {
        JSONObject data = JSON.parseObject(r.plain("loginData"));
        if (data == null || data.getString("unionId") == null) throw Json.err("登录数据无效");
        JSONObject bind = r.db.find("unions", "unionId", data.getString("unionId"));
        JSONObject u = bind == null ? null : r.db.user(bind.getString("uid"));
        if (u == null) return Json.obj("code", "1", "msg", "该账号尚未绑定", "data", Json.obj());
        return Json.ok(Json.obj("data", session(r, u)), "登录成功");
    }

    static Object bind(Req r) {
        JSONObject data = JSON.parseObject(r.plain("loginData"));
        String unionId = data == null ? null : data.getString("unionId");
        JSONObject u = data == null ? null : r.db.account(data.getString("username"));
        String msg = unionId == null ? "绑定数据无效"
                : u == null || !u.getString("password").equals(data.getString("password")) ? "账号或密码错误" : null;
        if (msg != null) return Json.obj("code", "1", "msg", msg, "data", Json.obj("msg", msg));
        r.db.drop("unions", "unionId", unionId);
        r.db.all("unions").add(Json.obj("unionId", unionId, "uid", u.getString("id"), "platform", r.s("platform")));
        return Json.ok(Json.obj("msg", "绑定成功"), "绑定成功");
    }

    // ---- register and codes ----

    static String mobile(Req r, String key, boolean registered) {
        String m = r.need(key, "手机号不能为空");
        if (!m.matches("1\\d{10}")) throw Json.err("您输入的手机号不正确");
        if (registered && r.db.account(m) == null) throw Json.err("该手机号未注册");
        if (!registered && r.db.account(m) != null) throw Json.err("该手机号已注册");
        return m;
    }

    private static String own(JSONObject u, String key, String missing) {
        String v = u.getString(key);
        if (v == null || v.isEmpty()) throw Json.err(missing);
        return v;
    }

    static Object code(Req r, String to) {
        r.db.sendCode(to);
        return Json.ok(null, "验证码已发送");
    }

    private static String password(String p, String again) {
        if (p == null || p.length() < 6 || p.length() > 20) throw Json.err("密码长度为6-20位");
        if (again != null && !p.equals(again)) throw Json.err("两次输入的密码不一致");
        return p;
    }

    static Object registerAccount(Req r) {
        String m = mobile(r, "mobile", false);
        if (!r.db.checkCode(m, r.s("verify_code"))) throw Json.err("验证码错误");
        String pwd = password(r.s("password"), null);
        r.db.codes.remove(m);
        JSONObject u = r.db.add("users", Json.obj("type", "0", "username", m,
                "password", pwd, "mobile", m, "brand", r.s("username", m), "nickname", r.s("username", m),
                "level", 1, "score", 0, "balance", "0.00", "cert", "0", "reg_device", r.s("reg_device")));
        return Json.ok(Json.obj("userId", u.getString("id")), "注册成功");
    }

    static Object resetPassword(Req r) {
        String m = mobile(r, "mobile", true);
        String pwd = password(r.s("newPassword"), r.s("newPassword2"));
        if (!r.db.checkCode(m, r.s("code"))) throw Json.err("验证码错误");
        r.db.codes.remove(m);
        return set(r.db.account(m), "password", pwd, "密码重置成功");
    }

    static Object password(Req r) {
        JSONObject u = r.me();
        if (!u.getString("password").equals(r.s("oldPassword"))) throw Json.err("原密码错误");
        return set(u, "password", password(r.s("newPassword"), r.s("newPassword2")), "密码修改成功");
    }

    /** Checks the code sent to the user's own phone or e-mail; binding a new one needs this first. */
    static Object checkOld(Req r, String key, String code) {
        JSONObject u = r.me();
        if (!r.db.checkCode(u.getString(key), code)) throw Json.err("验证码错误");
        r.db.codes.put("verified:" + key + ":" + u.getString("id"), "1");
        return Json.ok(null, "验证成功");
    }

    static Object bindMobileCode(Req r) {
        r.me();
        return code(r, mobile(r, "mobile", false));
    }

    static Object bindEmailCode(Req r) {
        JSONObject u = r.me();
        String e = r.need("email", "邮箱不能为空");
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Json.err("邮箱格式不正确");
        if (r.db.account(e) != null) throw Json.err("该邮箱已被绑定");
        if (!u.getString("password").equals(r.s("password"))) throw Json.err("密码错误");
        return code(r, e);
    }

    static Object bindNew(Req r, String key, String value, String code) {
        JSONObject u = r.me();
        String old = u.getString(key), verified = "verified:" + key + ":" + u.getString("id");
        if (old != null && !old.isEmpty() && r.db.codes.get(verified) == null) {
            throw Json.err("请先验证原" + ("mobile".equals(key) ? "手机号" : "邮箱"));
        }
        if (!r.db.checkCode(value, code)) throw Json.err("验证码错误");
        r.db.codes.remove(value);
        r.db.codes.remove(verified);
        return set(u, key, value, "绑定成功");
    }

    static Object updateQq(Req r) {
        JSONObject u = r.me();
        String qq = r.need("qq", "QQ号不能为空");
        if (!qq.matches("\\d{5,11}")) throw Json.err("QQ号格式不正确");
        return set(u, "qq", qq, "修改成功");
    }

    private static Object set(JSONObject u, String key, String value, String msg) {
        u.put(key, value);
        return Json.ok(null, msg);
    }

    static Object launch(Req r) {
        JSONObject u = r.user();
        r.db.add("launches", Json.obj("uid", u == null ? null : u.getString("id"), "action", r.s("action")));
        return Json.ok(null);
    }

    // ---- profile ----

    static Object baseinfo(Req r) {
        JSONObject u = r.me();
        String id = u.getString("id");
        boolean supplier = "1".equals(u.getString("type"));
        JSONObject publish = Json.obj();
        for (String k : new String[]{"taobao", "ali", "jd", "vdian", "mogujie", "weixin", "weixin_sns"}) publish.put(k, 0);
        for (JSONObject pub : r.db.of("publishes", "uid", id)) {
            for (Object s : pub.getJSONArray("shops")) {
                String k = ((JSONObject) s).getString("type");
                publish.put(k, publish.getIntValue(k) + 1);
            }
        }
        JSONArray notices = new JSONArray(), messages = new JSONArray();
        for (JSONObject m : CircleApi.box(r, id, "notice")) {
            notices.add(Json.pick(m, "title content", "create_time", m.getString("t")));
        }
        for (JSONObject m : CircleApi.box(r, id, "website")) {
            messages.add(Json.obj("content", m.getString("content")));
        }
        JSONObject d = Json.pick(u, "username type brand email mobile qq level score balance supplier_type", "user_id", id,
                "avatar", Db.img(u, "avatar"), "certified", Json.obj("type", u.getString("cert"), "type_show", u.getString("cert_show")),
                "follow", supplier ? count(r, "follows", "sid", id) : count(r, "follows", "uid", id), "suppliers", count(r, "follows", "uid", id),
                "collections", count(r, "collections", "uid", id), "stores", count(r, "stores", "uid", id),
                "notices", notices, "publish", publish, "messages", messages);
        JSONObject out = Json.ok(d);
        out.put("user_id", id);
        return out;
    }

    static int count(Req r, String coll, String key, String id) {
        return r.db.of(coll, key, id).size();
    }

    static boolean vip(Req r, String sid, String uid) {
        return r.db.find("vips", "sid", sid, "uid", uid, "state", "vip") != null;
    }

    /** Another user's card (chat titles): the member mark shows when either is the other's VIP. */
    static Object avatar(Req r) {
        JSONObject me = r.me(), u = r.db.user(r.s("user_id"));
        if (u == null) throw Json.err("用户不存在");
        String a = me.getString("id"), b = u.getString("id");
        return Json.ok(Json.pick(u, "brand nickname mobile type address", "avatar", Db.img(u, "avatar"),
                "is_vip", vip(r, a, b) || vip(r, b, a) ? "1" : "0"));
    }
}
