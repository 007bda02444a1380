// Stand-in server for the app's HTTP hosts (not the real service): the retailer's (2B) my tab -
// followed suppliers and goods, contacts, blacklist, downloads, publishes to linked web shops,
// linked shops and their authorisation pages, enquiries and their replies, the message list.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class RetailerApi {

    static void register(Router r) {
        r.on("uc", "/seller/api/seller/add-shop-follow", q -> add(q, "follows", "sid", GoodsApi.supplier(q, q.s("supplier_user_id")), "已关注该商家", "关注成功"));
        r.on("uc", "/seller/api/seller/cancel-shop-follow", q -> drop(q, "follows", "sid", q.s("supplier_user_id"), "未关注该商家", "取消关注成功"));
        r.on("uc", "/seller/api/seller/add-product-collection", q -> collect(q, 1));
        r.on("uc", "/seller/api/seller/cancel-product-collection", q -> collect(q, -1));
        r.on("uc", "/seller/api/seller/add-black-list", q -> add(q, "blacklist", "sid", GoodsApi.supplier(q, q.s("supplierUserId")), "该商家已在黑名单中", "添加黑名单成功"));
        r.on("uc", "/seller/api/seller/cancel-black-list", q -> drop(q, "blacklist", "sid", q.s("supplierUserId"), "该商家不在黑名单中", "移除黑名单成功"));
        r.on("uc", "/seller/api/seller/collection", RetailerApi::collection);
        r.on("uc", "/seller/api/seller/suppliers", RetailerApi::mySuppliers);
        r.on("uc", "/seller/api/seller/downloads", RetailerApi::downloads);
        r.on("uc", "/seller/api/seller/remove-download-log", q -> drop(q, "downloads", "id", q.s("id"), "记录不存在", "删除成功"));
        r.on("uc", "/seller/api/seller/publish-log", RetailerApi::publishLog);
        r.on("uc", "/seller/api/seller/publish-details", RetailerApi::publishDetails);
        r.on("uc", "/seller/api/publish/onsale", q -> shelf(q, "1", "上架成功"));
        r.on("uc", "/seller/api/publish/shelf", q -> shelf(q, "0", "下架成功"));
        r.on("uc", "/seller/api/publish/weixin-sns", RetailerApi::weixinSns);
        r.on("uc", "/seller/api/seller/auth-store", RetailerApi::stores);
        r.on("uc", "/seller/api/seller/cancel-auth", q -> {
            String uid = q.uid();
            if (!q.db.drop("stores", "uid", uid, "third_user_id", q.s("third_user_id"), "type", q.s("type"))) throw Json.err("店铺不存在");
            return Json.ok(null, "解绑成功");
        });
        for (String[] a : new String[][]{{"apptaobaooauth", "taobao"}, {"appalioauth", "ali"}, {"appvdianoauth", "vdian"}, {"jdoauth", "jd"}, {"moguoauth", "mogujie"}}) {
            r.on("app", "/api/appproduct/" + a[0], q -> authorize(q, a[1]));
        }
        r.on("uc", "/seller/api/seller/add-enquiry", RetailerApi::addEnquiry);
        r.on("uc", "/api/message/enquiry-reply", RetailerApi::reply);
        r.on("uc", "/seller/api/seller/enquiry-reply-list", RetailerApi::replies);
        r.on("uc", "/seller/api/seller/enquiry-list", q -> {
            List<JSONObject> rows = myEnquiries(q);
            return Json.ok(Json.obj("result", Json.page(rows, q), "count", rows.size()));
        });
        r.on("uc", "/seller/api/seller/message-list", RetailerApi::messages);
        r.on("uc", "/seller/api/seller/enquiry-finish", q -> {
            JSONObject e = enquiry(q, q.s("enquiryId"));
            if ("finished".equals(e.getString("state"))) throw Json.err("询单已结束");
            e.put("state", "finished");
            return Json.ok(null, "标记完成");
        });
    }

    /** Adds the user's link to o (a supplier: follow, blacklist) unless it exists. */
    static Object add(Req r, String coll, String key, JSONObject o, String exists, String msg) {
        String uid = r.uid(), id = o.getString("id");
        if (r.db.find(coll, "uid", uid, key, id) != null) throw Json.err(exists);
        r.db.add(coll, Json.obj("uid", uid, key, id, "comment", r.s("comment")));
        return Json.ok(null, msg);
    }

    static Object drop(Req r, String coll, String key, String id, String missing, String msg) {
        if (!r.db.drop(coll, "uid", r.uid(), key, id)) throw Json.err(missing);
        return Json.ok(null, msg);
    }

    static Object collect(Req r, int step) {
        JSONObject p = GoodsApi.product(r, r.s("product_id"));
        Object out = step > 0 ? add(r, "collections", "pid", p, "已收藏该商品", "收藏成功")
                : drop(r, "collections", "pid", p.getString("id"), "未收藏该商品", "取消收藏成功");
        p.put("collect_num", Math.max(0, p.getIntValue("collect_num") + step));
        return out;
    }

    /** How many of this user's records in coll (downloads, publishes, collections...) concern supplier sid. */
    static int about(Req r, String coll, String uid, String sid) {
        int n = 0;
        for (JSONObject o : r.db.of(coll, "uid", uid)) {
            JSONObject p = r.db.product(o.getString("pid"));
            if (p != null && sid.equals(p.getString("user_id"))) n++;
        }
        return n;
    }

    /** Suppliers this retailer deals with: followed, blacklisted, or whose goods it took. */
    static List<JSONObject> related(Req r, String uid) {
        Set<String> ids = new LinkedHashSet<>();
        for (String c : new String[]{"follows", "blacklist"}) for (JSONObject o : r.db.of(c, "uid", uid)) ids.add(o.getString("sid"));
        for (String c : new String[]{"downloads", "publishes", "selections"}) {
            for (JSONObject o : r.db.of(c, "uid", uid)) ids.add(r.db.product(o.getString("pid")).getString("user_id"));
        }
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids) out.add(r.db.user(id));
        return out;
    }

    /** collect_type 1: followed suppliers, 2: collected goods (within a month or older), 3: contacts. */
    static Object collection(Req r) {
        String uid = r.uid(), type = r.s("collect_type", "1");
        if ("2".equals(type)) {
            List<JSONObject> l = CircleApi.newest(r.db.of("collections", "uid", uid));
            JSONArray in = new JSONArray(), out = new JSONArray();
            for (Object o : Json.page(l, r)) {
                JSONObject c = (JSONObject) o, p = r.db.product(c.getString("pid"));
                (Db.daysAgo(c) <= 30 ? in : out).add(Json.pick(p, "title publish_num download_num tags state", "product_id", p.getString("id"),
                        "index_image", Db.img(p, "index_image"), "shopName", GoodsApi.shop(r.db, p), "product_price", p.getDoubleValue("price")));
            }
            return Json.ok(Json.obj("data", Json.obj("in_1month", in, "out_1month", out), "total", l.size()));
        }
        List<JSONObject> l = "1".equals(type) ? new ArrayList<>() : related(r, uid), rows = new ArrayList<>();
        if ("1".equals(type)) for (JSONObject f : r.db.of("follows", "uid", uid)) l.add(r.db.user(f.getString("sid")));
        for (JSONObject s : l) {
            String sid = s.getString("id");
            rows.add("3".equals(type)
                    ? Json.pick(s, "mobile qq", "userId", sid, "shopName", s.getString("title"))
                    : Json.pick(s, "title mobile", "supplier_user_id", sid,
                    "sevendaycount", String.valueOf(r.db.where("products", p -> sid.equals(p.getString("user_id")) && Db.daysAgo(p) <= 7).size()),
                    "publishNum", String.valueOf(about(r, "publishes", uid, sid)), "downloadNum", String.valueOf(about(r, "downloads", uid, sid)),
                    "is_vip", AccountApi.vip(r, sid, uid) ? "1" : "0", "is_collected", about(r, "collections", uid, sid) > 0 ? "1" : "0",
                    "is_followed", "1"));
        }
        return Json.ok(Json.obj("data", Json.page(rows, r), "total", rows.size()));
    }

    /** My suppliers screen: type all, follow or blacklist. */
    static Object mySuppliers(Req r) {
        String uid = r.uid(), type = r.s("type", "all");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : related(r, uid)) {
            String sid = s.getString("id");
            boolean followed = r.db.find("follows", "uid", uid, "sid", sid) != null, black = r.db.find("blacklist", "uid", uid, "sid", sid) != null;
            if ("follow".equals(type) && !followed || "blacklist".equals(type) && !black) continue;
            rows.add(Json.pick(s, "title qq mobile", "user_id", sid, "avatar", Db.img(s, "avatar"),
                    "is_follow", followed ? "1" : "0", "is_black", black ? "1" : "0", "hot", s.getString("views"),
                    "publish_num", String.valueOf(about(r, "publishes", uid, sid)), "download_num", String.valueOf(about(r, "downloads", uid, sid)),
                    "phone", s.getJSONArray("phones").getString(0)));
        }
        return Json.ok(Json.obj("data", Json.obj("list", Json.page(rows, r), "total", rows.size())));
    }

    // ---- downloads and publishes ----

    /** date "yyyy", "yyyy-M" or "yyyy-M-d" (downloads), or today/week/month or a number of days. */
    static boolean inDate(JSONObject o, String date) {
        if (date == null) return true;
        double days = "today".equals(date) ? 1 : "week".equals(date) ? 7 : "month".equals(date) ? 30 : date.matches("\\d{1,3}") ? Integer.parseInt(date) : -1;
        if (days > 0) return Db.daysAgo(o) <= days;
        String[] want = date.split("-"), have = o.getString("t").substring(0, 10).split("-");
        for (int i = 0; i < want.length && i < 3; i++) if (Integer.parseInt(want[i]) != Integer.parseInt(have[i])) return false;
        return true;
    }

    /** state: shelves (on sale), leftover, shelf (off sale), removed (deleted). */
    static boolean inState(JSONObject p, String state) {
        String s = p.getString("state");
        return state == null || "shelves".equals(state) && "1".equals(s) && !"1".equals(p.getString("is_leftover"))
                || "leftover".equals(state) && "1".equals(p.getString("is_leftover"))
                || "shelf".equals(state) && "0".equals(s) || "removed".equals(state) && s.startsWith("-");
    }

    static Object downloads(Req r) {
        String kw = r.s("keyword");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : CircleApi.newest(r.db.of("downloads", "uid", r.uid()))) {
            JSONObject p = r.db.product(d.getString("pid"));
            if (!inDate(d, r.s("date")) || !inState(p, r.s("state")) || kw != null && !GoodsApi.matches(r.db, p, kw)) continue;
            rows.add(Json.pick(p, "price state", "id", d.getString("id"), "product_id", p.getString("id"), "index_image", Db.img(p, "index_image"),
                    "showName", GoodsApi.shop(r.db, p) + " " + p.getString("article_number"), "create_time", d.getString("t"),
                    "is_leftover", GoodsApi.flag(p, "is_leftover")));
        }
        return Json.ok(Json.obj("data", Json.page(rows, r), "total", rows.size()));
    }

    /** Filters: platform {"taobao": [shop ids]...}, date, startTime/endTime (yyyy-MM-dd), state, keyword. */
    static Object publishLog(Req r) {
        String uid = r.uid(), kw = r.s("keyword"), st = r.s("state");
        JSONObject platform = JSON.parseObject(r.s("platform"));
        long from = Db.ms(r.s("startTime", "") + " 00:00:00"), to = Db.ms(r.s("endTime", "") + " 23:59:59");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject pub : CircleApi.newest(r.db.of("publishes", "uid", uid))) {
            JSONObject p = r.db.product(pub.getString("pid"));
            double old = pub.getDoubleValue("price") == p.getDoubleValue("price") ? -1 : pub.getDoubleValue("price");
            long t = Db.ms(pub.getString("t"));
            if (st != null && ("price".equals(st) ? old == -1 : !inState(p, st)) || !inDate(pub, r.s("date")) || from > 0 && t < from
                    || to > 0 && t > to || kw != null && !GoodsApi.matches(r.db, p, kw) || platform != null && !onShops(pub, platform)) continue;
            rows.add(Json.pick(p, "title tags", "product_id", p.getString("id"), "product_state", p.getString("state"),
                    "indexImage", Db.img(p, "index_image"), "articleNumber", p.getString("article_number"), "nowPrice", p.getDoubleValue("price"),
                    "oldPrice", old, "platform_count", pub.getJSONArray("shops").size(), "create_time", pub.getString("t")));
        }
        return Json.ok(Json.obj("stores", Json.arr(GoodsApi.view(r.db.of("stores", "uid", uid), s -> Json.obj("type", s.getString("type"),
                "shop_name", s.getString("shop_title"), "plat_form_user_id", s.getString("third_user_id")))),
                "data", Json.page(rows, r), "total", rows.size()));
    }

    static boolean onShops(JSONObject pub, JSONObject platform) {
        for (JSONObject s : pub.getJSONArray("shops").toJavaList(JSONObject.class)) {
            JSONArray ids = platform.getJSONArray(s.getString("type"));
            // [""] (the my tab's channel counters): every shop of that channel
            if (ids != null && (ids.contains(s.getString("third_user_id")) || ids.contains(""))) return true;
        }
        return false;
    }

    /** The name of the linked shop a copy was published to. */
    static String shopName(Req r, JSONObject pub, JSONObject s) {
        JSONObject st = r.db.find("stores", "uid", pub.getString("uid"), "third_user_id", s.getString("third_user_id"));
        return st != null ? st.getString("shop_title") : s.getString(s.containsKey("shop_name") ? "shop_name" : "type");
    }

    static Object publishDetails(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject pub : r.db.of("publishes", "uid", r.uid(), "pid", r.s("product_id"))) {
            for (JSONObject s : pub.getJSONArray("shops").toJavaList(JSONObject.class)) {
                out.add(Json.obj("plat_form_name", s.getString("type"), "plat_form_user_id", s.getString("third_user_id"),
                        "third_product_id", s.getString("third_product_id"), "shop_name", shopName(r, pub, s),
                        "update_time", s.getString("t"), "publish_state", s.getString("state")));
            }
        }
        return Json.ok(Json.obj("publish", out));
    }

    /** Puts a published copy on (1) or off (0) sale in the linked shop (platform, sellerId, thirdPid). */
    static Object shelf(Req r, String state, String msg) {
        for (JSONObject pub : r.db.of("publishes", "uid", r.uid())) {
            for (Object o : pub.getJSONArray("shops")) {
                JSONObject s = (JSONObject) o;
                if (Db.is(s, "type", r.s("platform"), "third_user_id", r.s("sellerId"), "third_product_id", r.s("thirdPid"))) {
                    s.put("state", state);
                    s.put("t", Db.now());
                    return Json.ok(null, msg);
                }
            }
        }
        throw Json.err("未找到该发布记录");
    }

    /** Records a share of the product to the WeChat moments as a publish. */
    static Object weixinSns(Req r) {
        String uid = r.uid();
        JSONObject p = GoodsApi.product(r, r.s("product_id"));
        JSONObject pub = r.db.find("publishes", "uid", uid, "pid", p.getString("id"));
        if (pub == null) pub = r.db.add("publishes", Json.obj("uid", uid, "pid", p.getString("id"), "price", p.getDoubleValue("price"), "shops", new JSONArray()));
        JSONArray shops = pub.getJSONArray("shops");
        shops.add(Json.obj("type", "weixin_sns", "third_user_id", uid, "third_product_id", "sns" + p.getString("id") + "-" + shops.size(),
                "shop_name", "微信朋友圈", "state", "1", "t", Db.now()));
        p.put("publish_num", p.getIntValue("publish_num") + 1);
        return Json.ok(null, "发布成功");
    }

    // ---- linked web shops ----

    static Object stores(Req r) {
        return Json.ok(Json.arr(GoodsApi.view(r.db.of("stores", "uid", r.uid()), s -> Json.pick(s, "type shop_title shop_url is_expired third_user_id",
                "avatar", Db.img(s, "avatar")))));
    }

    /** The shop authorisation page (opened in the app's web view, user_id = AES id): links or renews a shop. */
    static Object authorize(Req r, String type) {
        JSONObject u = r.db.user(r.plain("user_id"));
        if (u == null) return "<html><body><p>授权失败：请先登录</p></body></html>";
        String uid = u.getString("id");
        JSONObject s = r.db.find("stores", "uid", uid, "type", type);
        if (s == null) {
            s = r.db.add("stores", Json.obj("uid", uid, "type", type, "third_user_id", type + uid, "shop_title", u.getString("brand") + "的店铺",
                    "shop_url", "http://shop.mall.example/" + type + "/" + uid, "avatar", "s/" + type + ".png"));
        }
        s.put("is_expired", "0");
        return "<html><head><meta charset=\"utf-8\"></head><body><p>" + s.getString("shop_title") + " 授权成功</p></body></html>";
    }

    // ---- enquiries ----

    static JSONObject enquiry(Req r, String id) {
        JSONObject e = r.db.byId("enquiries", id);
        if (e == null || !r.uid().equals(e.getString("uid"))) throw Json.err("询单不存在");
        return e;
    }

    /** A retailer asks suppliers for a price: the goods' image, the quantity wanted, the price hoped for. */
    static Object addEnquiry(Req r) {
        String uid = r.uid(), number = r.need("number", "请输入求购数量"), price = r.need("expect_price", "请输入期望价格");
        r.db.add("enquiries", Json.obj("uid", uid, "title", "求购" + number + "双", "content", "期望价格" + price + "元",
                "image", r.need("image", "缺少商品图片"), "number", number, "expect_price", price, "state", "open", "replies", new JSONArray()));
        return Json.ok(null, "发布询价成功");
    }

    /** A supplier's offer on an open enquiry. */
    static Object reply(Req r) {
        String sid = r.supplier().getString("id");
        JSONObject e = r.db.byId("enquiries", r.s("enquiry_id"));
        if (e == null) throw Json.err("询单不存在");
        if ("finished".equals(e.getString("state"))) throw Json.err("询单已结束");
        e.getJSONArray("replies").add(Json.obj("sid", sid, "supply_price", r.need("supply_price", "请输入报价"),
                "supply_desc", r.s("supply_desc", ""), "t", Db.now()));
        return Json.ok(null, "报价成功");
    }

    /** The retailer's own enquiries, newest first; status "0" while open, "1" when finished. */
    static List<JSONObject> myEnquiries(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : CircleApi.newest(r.db.of("enquiries", "uid", r.uid()))) {
            rows.add(Json.pick(e, "id title content number expect_price", "image", Db.img(e, "image"), "create_time", e.getString("t"),
                    "status", "finished".equals(e.getString("state")) ? "1" : "0", "reply_count", e.getJSONArray("replies").size()));
        }
        return rows;
    }

    /** The latest message of each kind, then the retailer's latest enquiry with how many suppliers replied. */
    static Object messages(Req r) {
        JSONObject out = (JSONObject) CircleApi.last(r, "system 系统消息 notice 活动公告 website 平台公告");
        List<JSONObject> mine = myEnquiries(r);
        if (!mine.isEmpty()) {
            JSONObject e = mine.get(0);
            out.getJSONArray("data").add(Json.obj("key", "enquiry", "name", "询价回复", "create_time", e.getString("create_time"),
                    "message", e.getString("title") + "：" + e.getString("reply_count") + "位供应商应答"));
        }
        return out;
    }

    static Object replies(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject re : enquiry(r, r.s("enquiry_id")).getJSONArray("replies").toJavaList(JSONObject.class)) {
            JSONObject s = r.db.user(re.getString("sid"));
            rows.add(Json.pick(re, "supply_price supply_desc", "title", s.getString("title"), "create_time", re.getString("t"), "phone", s.getString("mobile")));
        }
        return Json.ok(Json.obj("result", Json.page(rows, r), "count", rows.size()));
    }
}
