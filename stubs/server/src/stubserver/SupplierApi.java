// Stand-in server for the app's HTTP hosts (not the real service): the supplier's (1B) side -
// store dashboard and gifts, own products and their states, quick publish of a new style, store
// profile, complaints, VIP members and the download/publish logs of its goods.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class SupplierApi {

    static void register(Router r) {
        r.on("uc", "/api/supplier/active-data", SupplierApi::dashboard);
        r.on("uc", "/api/supplier/receive-gift", SupplierApi::receiveGift);
        r.on("uc", "/api/supplier/products", SupplierApi::products);
        r.on("uc", "/api/product/update-product", SupplierApi::updateProduct);
        r.on("uc", "/api/supplier/update-rank", SupplierApi::refreshRank);
        r.on("uc", "/api/product/popular-used", SupplierApi::popularUsed);
        r.on("uc", "/api/product/quick-publish", SupplierApi::quickPublish);
        r.on("uc", "/api/supplier/store-info", SupplierApi::storeInfo);
        r.on("uc", "/api/supplier/update-introduce", q -> setText(q, "intro", q.need("introduce", "请输入店铺简介")));
        r.on("uc", "/api/supplier/update-promise", q -> setText(q, "promise", q.need("promise", "请输入服务承诺")));
        r.on("uc", "/api/supplier/complaint", SupplierApi::complaints);
        r.on("uc", "/api/seller/apply-list", SupplierApi::vipApplies);
        r.on("uc", "/api/seller/vip-apply-deal", SupplierApi::dealApply);
        r.on("uc", "/api/seller/vip-add", SupplierApi::addVip);
        r.on("uc", "/api/seller/vip-list", SupplierApi::vipList);
        r.on("uc", "/api/seller/vip-delete", SupplierApi::deleteVip);
        r.on("uc", "/api/seller/statistics", SupplierApi::vipDownloads);
        r.on("uc", "/api/seller/logs", SupplierApi::downLogs);
        r.on("uc", "/api/seller/item", SupplierApi::pushLogs);
    }

    static List<JSONObject> mine(Req r, String sid) {
        return r.db.of("products", "user_id", sid);
    }

    // ---- dashboard ----

    static Object dashboard(Req r) {
        JSONObject s = r.supplier();
        String sid = s.getString("id");
        int pv = s.getIntValue("views"), sales = 0;
        for (JSONObject p : mine(r, sid)) {
            pv += p.getIntValue("pv_num");
            sales += p.getIntValue("sales");
        }
        Set<String> active = new LinkedHashSet<>();
        for (String c : new String[]{"downloads", "publishes"}) {
            for (JSONObject d : r.db.all(c)) {
                if (sid.equals(r.db.product(d.getString("pid")).getString("user_id")) && Db.daysAgo(d) <= 7) active.add(d.getString("uid"));
            }
        }
        int follow = AccountApi.count(r, "follows", "sid", sid);
        JSONObject prev = s.getJSONObject("last_week");
        JSONArray gifts = new JSONArray();
        for (JSONObject g : r.db.all("gifts")) {
            boolean got = r.db.find("gift_log", "uid", sid, "gid", g.getString("id")) != null;
            gifts.add(Json.pick(g, "name sub_text", "show_get", !got,
                    "url", "http://" + Router.UC + "/api/supplier/receive-gift?id=" + g.getString("id")));
        }
        return Json.ok(Json.obj("pv", pv, "pv_incr_rate", rate(pv, prev.getIntValue("pv")),
                "active_users", active.size(), "active_users_incr_rate", rate(active.size(), prev.getIntValue("active_users")),
                "follow", follow, "follow_incr_rate", rate(follow, prev.getIntValue("follow")),
                "product_count", GoodsApi.productsOf(r.db, sid).size(), "sales", sales, "active", gifts));
    }

    /** Change against last week, in percent with one decimal. */
    static double rate(int now, int before) {
        return before == 0 ? 0 : Math.round((now - before) * 1000.0 / before) / 10.0;
    }

    static Object receiveGift(Req r) {
        JSONObject s = r.supplier();
        JSONObject g = r.db.byId("gifts", r.s("id"));
        if (g == null) throw Json.err("活动不存在");
        String sid = s.getString("id");
        if (r.db.find("gift_log", "uid", sid, "gid", g.getString("id")) != null) throw Json.err("已领取");
        r.db.add("gift_log", Json.obj("uid", sid, "gid", g.getString("id")));
        s.put("score", s.getIntValue("score") + g.getIntValue("score"));
        return Json.ok(null, "领取成功，积分+" + g.getIntValue("score"));
    }

    // ---- own products ----

    /** channel: all (on sale), showcase, vip, treasure, highlight, direct_sale, leftover, down, del, violations. */
    static Object products(Req r) {
        String sid = r.supplier().getString("id"), ch = r.s("channel", "all");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : mine(r, sid)) {
            String state = p.getString("state");
            boolean ok = "down".equals(ch) ? "0".equals(state) : "del".equals(ch) ? "-1".equals(state)
                    : "violations".equals(ch) ? p.getString("pirates_desc") != null && !"-2".equals(state)
                    : "1".equals(state) && ("all".equals(ch) || "1".equals(p.getString("is_" + ch)));
            if (ok) l.add(p);
        }
        GoodsApi.sort(l, r.s("sort"));
        // colours as the stock screen splits them: "a;b"
        return Json.ok(Json.obj("products", Json.page(GoodsApi.view(l, p -> GoodsApi.snake(r.db, p).fluentPut(
                "color", String.join(";", p.getJSONArray("color").toJavaList(String.class)))), r), "total", l.size()));
    }

    static JSONObject own(Req r, String id) {
        JSONObject s = r.supplier(), p = GoodsApi.product(r, id);
        if (!s.getString("id").equals(p.getString("user_id")) || "-2".equals(p.getString("state"))) throw Json.err("商品不存在");
        return p;
    }

    /** One property per call: state (1 up, 0 down, -1 to the recycle bin, again -1: gone), treasure, showcase, unique, or a plain field. */
    static Object updateProduct(Req r) {
        JSONObject p = own(r, r.s("productId"));
        for (String k : r.p.keySet()) {
            if (k.equals("productId") || k.equals("userId") || k.equals("token")) continue;
            String v = r.s(k, "");
            if ("state".equals(k)) {
                if (!v.matches("1|0|-1")) throw Json.err("状态不正确");
                p.put("state", "-1".equals(v) && "-1".equals(p.getString("state")) ? "-2" : v);
            } else if (k.matches("treasure|showcase|unique|highlight|direct_sale|leftover|vip")) {
                p.put("is_" + k, "1".equals(v) ? "1" : "0");
            } else if ("stock".equals(k)) {
                p.put("stock", stock(v));
            } else if (k.matches("price|title|article_number")) {
                p.put(k, v);
            } else {
                throw Json.err("不支持的属性: " + k);
            }
        }
        p.put("update_t", Db.now());
        return Json.ok(null, "设置成功");
    }

    /** stock: {colour: {size: count}}, whole counts of 0 or more. */
    static String stock(String v) {
        try {
            JSONObject o = JSON.parseObject(v);
            for (Object sizes : o.values()) {
                for (Object n : ((JSONObject) sizes).values()) if ((Integer) n < 0) throw Json.err("");
            }
            return o.toJSONString();
        } catch (RuntimeException e) {
            throw Json.err("库存格式不正确");
        }
    }

    static Object refreshRank(Req r) {
        JSONObject p = own(r, r.s("productId"));
        if (!GoodsApi.onSale(p)) throw Json.err("商品未上架");
        p.put("rank_t", Db.now());
        return Json.ok(null, "刷新成功");
    }

    /** The categories to publish in: recently used first, then each top category with its kinds. */
    static Object popularUsed(Req r) {
        String sid = r.supplier().getString("id");
        List<JSONObject> ps = CircleApi.newest(mine(r, sid));
        Set<String> used = new LinkedHashSet<>();
        for (JSONObject p : ps) if (used.size() < 6) used.add(p.getString("category_id"));
        JSONArray out = new JSONArray();
        JSONArray recent = new JSONArray();
        for (String c : used) recent.add(Json.obj("id", c, "name", GoodsApi.categoryName(r.db, c)));
        out.add(Json.obj("name", "最近使用", "children", recent));
        for (JSONObject top : r.db.of("categories", "pid", "0")) {
            out.add(Json.obj("name", top.getString("name"), "children", Json.arr(GoodsApi.view(
                    r.db.of("categories", "pid", top.getString("id")),
                    c -> Json.obj("id", c.getString("id"), "name", c.getString("name"))))));
        }
        return Json.ok(out);
    }

    static Object quickPublish(Req r) {
        JSONObject s = r.supplier();
        String key = r.need("key", "参数错误");
        if (!key.equals(r.plain("rand_key")) || r.db.find("products", "publish_key", key) != null) {
            throw Json.err("请求无效");
        }
        JSONObject c = r.db.category(r.s("cate"));
        if (c == null || "0".equals(c.getString("pid"))) throw Json.err("请选择分类");
        double price;
        try {
            price = Double.parseDouble(r.s("price", ""));
        } catch (NumberFormatException e) {
            throw Json.err("请输入正确的价格");
        }
        if (price <= 0) throw Json.err("请输入正确的价格");
        String no = r.need("article_number", "请输入货号"), img = r.need("index_img", "请上传商品图片");
        JSONObject p = r.db.add("products", Json.obj("user_id", s.getString("id"), "category_id", c.getString("id"),
                "title", c.getString("name") + " " + no, "article_number", no, "price", price, "index_image", img,
                "images", new JSONArray(), "tags", Json.arr(java.util.Collections.singletonList("新款")), "state", "1",
                "is_vip", "1".equals(r.s("is_vip")) ? "1" : "0", "types", Json.arr(java.util.Collections.singletonList("newstyle")),
                "market", s.getString("market"), "ppath", new JSONArray(), "color", new JSONArray(), "size", new JSONArray(),
                "brand", s.getString("brand"), "style", "", "publish_key", key));
        return Json.ok(Json.obj("id", p.getString("id")), "发布成功");
    }

    // ---- store profile, complaints ----

    static Object storeInfo(Req r) {
        JSONObject s = r.supplier();
        return Json.ok(Json.obj("promise", Json.obj("content", s.getString("promise")),
                "introduce", Json.obj("content", s.getString("intro")), "content", s.getString("intro")));
    }

    static Object setText(Req r, String key, String value) {
        r.supplier().put(key, value);
        return Json.ok(null, "保存成功");
    }

    static Object complaints(Req r) {
        String sid = r.supplier().getString("id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : CircleApi.newest(r.db.of("complaints"))) {
            JSONObject p = r.db.product(c.getString("pid"));
            if (!sid.equals(p.getString("user_id"))) continue;
            rows.add(Json.pick(p, "brand article_number", "product_id", p.getString("id"), "index_image", Db.img(p, "index_image"),
                    "review", c.getString("review"), "create_time", c.getString("t"), "deal_result", c.getString("deal_result")));
        }
        return Json.ok(Json.obj("list", Json.page(rows, r), "total_num", rows.size()));
    }

    // ---- VIP members ----

    static int ofMine(Req r, String coll, String uid, String sid, String shopType) {
        int n = 0;
        for (JSONObject d : r.db.of(coll, "uid", uid)) {
            if (!sid.equals(r.db.product(d.getString("pid")).getString("user_id"))) continue;
            if (shopType == null) n++;
            else for (Object s : d.getJSONArray("shops")) if (shopType.equals(((JSONObject) s).getString("type"))) n++;
        }
        return n;
    }

    /** A retailer as a supplier's VIP lists show it. */
    static JSONObject member(Req r, String sid, String uid) {
        JSONObject u = r.db.user(uid);
        boolean follows = r.db.find("follows", "uid", uid, "sid", sid) != null;
        return Json.pick(u, "mobile", "seller_id", uid, "account", u.getString("username"),
                "logdownloadNums", String.valueOf(ofMine(r, "downloads", uid, sid, null)),
                "taobaoPublishNums", String.valueOf(ofMine(r, "publishes", uid, sid, "taobao")),
                "is_follow", follows, "is_collection", ofMine(r, "collections", uid, sid, null) > 0);
    }

    static List<JSONObject> vips(Req r, String sid, String state) {
        return CircleApi.newest(r.db.of("vips", "sid", sid, "state", state));
    }

    static Object vipApplies(Req r) {
        String sid = r.supplier().getString("id");
        List<JSONObject> rows = GoodsApi.view(vips(r, sid, "apply"), v -> member(r, sid, v.getString("uid")));
        return Json.ok(Json.obj("data", Json.page(rows, r), "total", rows.size()));
    }

    static Object dealApply(Req r) {
        String sid = r.supplier().getString("id"), uid = r.s("seller_id", ""), type = r.s("type", "");
        JSONObject v = r.db.find("vips", "sid", sid, "uid", uid, "state", "apply");
        if (v == null) throw Json.err("申请不存在");
        if ("agree".equals(type)) v.put("state", "vip");
        else if ("decline".equals(type)) r.db.all("vips").remove(v);
        else throw Json.err("操作不正确");
        return Json.ok(null, "agree".equals(type) ? "已同意" : "已拒绝");
    }

    static Object addVip(Req r) {
        String sid = r.supplier().getString("id");
        JSONObject u = r.db.account(r.need("name", "请输入会员账号"));
        if (u == null || !"0".equals(u.getString("type"))) throw Json.err("该采购商账号不存在");
        String uid = u.getString("id");
        JSONObject v = r.db.find("vips", "sid", sid, "uid", uid);
        if (v != null && "vip".equals(v.getString("state"))) throw Json.err("该用户已是会员");
        if (v == null) r.db.add("vips", Json.obj("sid", sid, "uid", uid, "state", "vip"));
        else v.put("state", "vip");
        return Json.ok(null, "添加成功");
    }

    /** A member's id is the retailer's user id. */
    static Object vipList(Req r) {
        String sid = r.supplier().getString("id");
        List<JSONObject> rows = GoodsApi.view(vips(r, sid, "vip"), v -> member(r, sid, v.getString("uid")).fluentPut("id", v.getString("uid")));
        return Json.ok(Json.obj("total", rows.size(), "userVips", Json.page(rows, r)));
    }

    static Object deleteVip(Req r) {
        String sid = r.supplier().getString("id");
        if (!r.db.drop("vips", "sid", sid, "uid", r.s("id"), "state", "vip")) throw Json.err("会员不存在");
        return Json.ok(null, "删除成功");
    }

    /** Per VIP member: how many of this supplier's goods they downloaded, most first. */
    static Object vipDownloads(Req r) {
        String sid = r.supplier().getString("id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : vips(r, sid, "vip")) {
            JSONObject m = member(r, sid, v.getString("uid"));
            rows.add(Json.obj("userName", m.getString("account"), "mobile", m.getString("mobile"), "num", m.getString("logdownloadNums"),
                    "isFollow", m.getBoolean("is_follow"), "isCollection", m.getBoolean("is_collection")));
        }
        rows.sort((a, b) -> Integer.parseInt(b.getString("num")) - Integer.parseInt(a.getString("num")));
        return Json.ok(Json.obj("total", rows.size(), "vipDownLogs", Json.page(rows, r)));
    }

    // ---- logs of this supplier's goods ----

    static Object downLogs(Req r) {
        String sid = r.supplier().getString("id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : CircleApi.newest(r.db.of("downloads"))) {
            JSONObject p = r.db.product(d.getString("pid"));
            if (!sid.equals(p.getString("user_id"))) continue;
            rows.add(Json.obj("index_image", Db.img(p, "index_image"), "articleNumber", p.getString("article_number"),
                    "createTime", d.getString("t"), "userName", r.db.user(d.getString("uid")).getString("username")));
        }
        return Json.ok(Json.obj("total", rows.size(), "downLogs", Json.page(rows, r)));
    }

    static Object pushLogs(Req r) {
        String sid = r.supplier().getString("id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : CircleApi.newest(r.db.of("publishes"))) {
            JSONObject p = r.db.product(d.getString("pid"));
            if (!sid.equals(p.getString("user_id"))) continue;
            JSONObject u = r.db.user(d.getString("uid"));
            for (Object o : d.getJSONArray("shops")) {
                JSONObject s = (JSONObject) o;
                rows.add(Json.obj("productId", p.getString("id"), "index_image", Db.img(p, "index_image"),
                        "articleNumber", p.getString("article_number"), "authUserNick", RetailerApi.shopName(r, d, s),
                        "publishWay", s.getString("type"), "createTime", s.getString("t"),
                        "taobaoLevel", String.valueOf(u.getIntValue("level"))));
            }
        }
        return Json.ok(Json.obj("total", rows.size(), "pushLogs", Json.page(rows, r)));
    }
}
