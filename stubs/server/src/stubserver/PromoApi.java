// Stand-in server for the app's HTTP hosts (not the real service): promotion for suppliers - ad
// slots, orders and packages, the supplier ranking, campaigns (专题活动) and store material
// (door plate, logo) applications.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PromoApi {

    static void register(Router r) {
        r.on("uc", "/api/ad/notice", q -> Json.ok(q.db.config().getString("ad_notice")));
        r.on("uc", "/api/ad/list", PromoApi::slots);
        r.on("uc", "/api/ad/order", PromoApi::order);
        r.on("uc", "/api/ad/my-ad", PromoApi::myAds);
        r.on("uc", "/api/ad/cancel-order", PromoApi::cancel);
        r.on("uc", "/api/ad/order-list", PromoApi::orders);
        r.on("uc", "/api/ad/products", PromoApi::adProducts);
        r.on("uc", "/api/ad/set", PromoApi::setAd);
        r.on("uc", "/api/ad/package", q -> {
            q.supplier();
            return Json.ok(q.db.config().getJSONObject("ad_package"));
        });
        r.on("uc", "/api/ad/top", PromoApi::ranking);
        r.on("uc", "/api/special/list", PromoApi::specials);
        r.on("uc", "/api/special/products", PromoApi::specialProducts);
        r.on("uc", "/api/special/enroll", PromoApi::enroll);
        r.on("uc", "/api/store/apply-list", q -> {
            q.supplier();
            return Json.ok(CircleApi.withImg(q.db.all("materials"), "img"));
        });
        r.on("uc", "/api/store/add-doorplate", q -> apply(q, "doorplate", "门牌制作"));
        r.on("uc", "/api/store/add-mark", q -> apply(q, "mark", "LOGO制作"));
        r.on("uc", "/api/store/apply-detail", PromoApi::applyDetail);
        r.on("uc", "/api/store/records", PromoApi::records);
    }

    static String day(int offset) {
        return Db.time(Db.ms() + offset * 86400000L).substring(0, 10);
    }

    // ---- ad slots and orders ----

    static boolean booked(Req r, String subcode) {
        for (JSONObject o : r.db.of("ad_orders", "status", "1")) {
            for (Object i : o.getJSONArray("items")) if (subcode.equals(((JSONObject) i).getString("subcode"))) return true;
        }
        return false;
    }

    static boolean ofType(JSONObject slot, String type) {
        return type == null || "all".equals(type) || type.equals(slot.getString("type"));
    }

    static Object slots(Req r) {
        JSONObject s = r.supplier();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : r.db.all("ad_slots")) {
            if (booked(r, a.getString("subcode")) || !ofType(a, r.s("type"))) continue;
            rows.add(Json.pick(a, "subcode name unitPrice tag", "aes_key", Db.enc(a.getString("subcode")), "minDate", day(a.getIntValue("in")),
                    "maxDate", day(a.getIntValue("in") + a.getIntValue("days"))));
        }
        return Json.ok(Json.obj("balance", s.getString("balance"), "list", Json.page(rows, r), "total", rows.size()));
    }

    static Object order(Req r) {
        JSONObject s = r.supplier();
        String sub = r.need("subcode", "请选择广告位");
        JSONObject a = r.db.find("ad_slots", "subcode", sub);
        if (a == null || !sub.equals(r.plain("aes_key"))) throw Json.err("广告位不存在");
        if (booked(r, sub)) throw Json.err("该广告位已被预订");
        BigDecimal balance = new BigDecimal(s.getString("balance")), price = new BigDecimal(a.getString("unitPrice"));
        if (balance.compareTo(price) < 0) throw Json.err("余额不足，请先充值");
        s.put("balance", balance.subtract(price).setScale(2).toPlainString());
        JSONObject o = r.db.add("ad_orders", Json.obj("uid", s.getString("id"), "status", "1", "payAmount", a.getString("unitPrice")));
        o.put("items", Json.arr(java.util.Collections.singletonList(Json.obj("id", "AD" + o.getString("id"), "subcode", sub,
                "beginDate", day(a.getIntValue("in")),
                "endDate", day(a.getIntValue("in") + a.getIntValue("days")), "adCode", a.getString("adCode"),
                "amount", a.getString("unitPrice"), "show_set_ad", "1"))));
        return Json.ok(Json.obj("orderId", o.getString("id")), "预订成功");
    }

    static List<JSONObject> ordersOf(Req r, String uid) {
        return CircleApi.newest(r.db.of("ad_orders", "uid", uid));
    }

    static Object myAds(Req r) {
        JSONObject s = r.supplier();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : ordersOf(r, s.getString("id"))) {
            if (!"1".equals(o.getString("status"))) continue;
            for (Object x : o.getJSONArray("items")) {
                JSONObject i = (JSONObject) x;
                JSONObject slot = r.db.find("ad_slots", "subcode", i.getString("subcode"));
                if (slot != null && !ofType(slot, r.s("type"))) continue;
                rows.add(Json.pick(i, "id subcode targetName adCode", "orderId", o.getIntValue("id"), "index_image", adImage(r, i),
                        "minDate", i.getString("beginDate"), "maxDate", i.getString("endDate"), "orderTime", o.getString("t"), "unitPrice", i.getString("amount"),
                        "set_ad", "1".equals(i.getString("show_set_ad")), "quit_ad", i.getString("beginDate").compareTo(day(0)) > 0));
            }
        }
        return Json.ok(Json.obj("balance", s.getString("balance"), "list", Json.page(rows, r), "total", rows.size()));
    }

    static Object cancel(Req r) {
        JSONObject s = r.supplier();
        JSONObject o = r.db.byId("ad_orders", r.s("orderId"));
        if (o == null || !s.getString("id").equals(o.getString("uid"))) throw Json.err("订单不存在");
        if (!"1".equals(o.getString("status"))) throw Json.err("订单已退订");
        if (o.getJSONArray("items").getJSONObject(0).getString("beginDate").compareTo(day(0)) <= 0) throw Json.err("广告已开始，无法退订");
        o.put("status", "0");
        s.put("balance", new BigDecimal(s.getString("balance")).add(new BigDecimal(o.getString("payAmount"))).setScale(2).toPlainString());
        return Json.ok(null, "退订成功");
    }

    static Object orders(Req r) {
        JSONObject s = r.supplier();
        String id = r.s("orderId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : ordersOf(r, s.getString("id"))) {
            if (id != null && !id.equals(o.getString("id"))) continue;
            JSONArray items = new JSONArray();
            for (Object x : o.getJSONArray("items")) {
                JSONObject i = (JSONObject) x;
                items.add(Json.pick(i, "id targetName beginDate endDate adCode amount", "prodcut_image", adImage(r, i), "createDate", o.getString("t"),
                        "show_set_ad", "1".equals(o.getString("status")) ? i.getString("show_set_ad") : "0"));
            }
            rows.add(Json.pick(o, "id status payAmount", "createDate", o.getString("t"), "payTime", o.getString("t"), "adOrderItems", items));
        }
        return Json.ok(Json.obj("list", Json.page(rows, r), "total", rows.size()));
    }

    /** The image of the product an ad shows, none before one is set. */
    static String adImage(Req r, JSONObject item) {
        JSONObject p = r.db.byId("products", item.getString("pid"));
        return p == null ? null : Db.img(p, "index_image");
    }

    /** Sets the product one of the supplier's valid ads shows (the ad's item id). */
    static Object setAd(Req r) {
        String uid = r.supplier().getString("id"), id = r.need("id", "广告不存在");
        JSONObject p = r.db.byId("products", r.need("productId", "请选择广告产品"));
        if (p == null || !uid.equals(p.getString("user_id"))) throw Json.err("产品不存在");
        for (JSONObject o : r.db.of("ad_orders", "uid", uid, "status", "1")) {
            for (Object x : o.getJSONArray("items")) {
                JSONObject i = (JSONObject) x;
                if (!id.equals(i.getString("id"))) continue;
                i.put("pid", p.getString("id"));
                i.put("targetName", p.getString("article_number"));
                return Json.ok(null, "设置成功");
            }
        }
        throw Json.err("广告不存在");
    }

    static Object adProducts(Req r) {
        String sid = r.supplier().getString("id");
        return Json.ok(Json.arr(GoodsApi.view(GoodsApi.productsOf(r.db, sid), p -> Json.obj("id", p.getIntValue("id"),
                "article_number", p.getString("article_number"), "index_image", Db.img(p, "index_image"),
                "price", p.getDoubleValue("price")))));
    }

    // ---- ranking ----

    static Object ranking(Req r) {
        JSONObject me = r.supplier();
        List<JSONObject> all = GoodsApi.suppliersAll(r.db);
        all.sort(Comparator.comparingInt((JSONObject s) -> -s.getIntValue("score")));
        List<JSONObject> rows = new ArrayList<>();
        JSONObject detail = null;
        for (JSONObject s : all) {
            String sid = s.getString("id");
            JSONObject row = Json.obj("type", s.getString("cert_show"), "score", s.getIntValue("score"), "username", s.getString("title"),
                    "rank", rows.size() + 1, "level", s.getIntValue("level"));
            rows.add(row);
            if (sid.equals(me.getString("id"))) {
                JSONArray details = new JSONArray();
                details.add(Json.obj("type", "在售商品", "score", GoodsApi.productsOf(r.db, sid).size()));
                details.add(Json.obj("type", "关注人数", "score", AccountApi.count(r, "follows", "sid", sid)));
                details.add(Json.obj("type", "分销人数", "score", GoodsApi.salesUsers(r.db, sid)));
                detail = Json.obj("title", s.getString("title"), "rank", row.getIntValue("rank"), "score", s.getIntValue("score"),
                        "level", s.getIntValue("level"), "details", details);
            }
        }
        return Json.ok(Json.obj("detail", detail, "list", Json.page(rows, r), "total", rows.size()));
    }

    // ---- campaigns ----

    static Object specials(Req r) {
        String uid = r.supplier().getString("id"), type = r.s("type", "all");
        String state = "enroll".equals(type) ? "1" : "audit".equals(type) ? "2" : "ing".equals(type) ? "3" : "end".equals(type) ? "4" : null;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : r.db.all("specials")) {
            if (state != null && !state.equals(a.getString("state"))) continue;
            boolean joined = r.db.find("special_joins", "sid", a.getString("id"), "uid", uid) != null;
            rows.add(Json.pick(a, "title start_time end_time state info", "id", a.getIntValue("id"), "banner", Db.img(a, "banner"),
                    "is_joined", joined ? "1" : "0"));
        }
        return Json.ok(Json.obj("special_list", Json.page(rows, r), "total", rows.size()));
    }

    static Object specialProducts(Req r) {
        String uid = r.supplier().getString("id");
        JSONObject a = r.db.byId("specials", r.s("special_id"));
        if (a == null) throw Json.err("活动不存在");
        JSONObject join = r.db.find("special_joins", "sid", a.getString("id"), "uid", uid);
        JSONArray pids = join == null ? new JSONArray() : join.getJSONArray("pids");
        return Json.ok(Json.obj("products", Json.arr(GoodsApi.view(GoodsApi.productsOf(r.db, uid), p -> Json.obj(
                "id", p.getIntValue("id"), "article_number", p.getString("article_number"), "index_image", Db.img(p, "index_image"),
                "price", p.getDoubleValue("price"), "enroll", pids.contains(p.getString("id")))))));
    }

    /** Enrols one of the supplier's products in a campaign that is open for enrolment. */
    static Object enroll(Req r) {
        String uid = r.supplier().getString("id");
        JSONObject a = r.db.byId("specials", r.s("special_id"));
        if (a == null) throw Json.err("活动不存在");
        if (!"1".equals(a.getString("state"))) throw Json.err("活动已停止报名");
        JSONObject p = r.db.byId("products", r.need("product_id", "请选择活动产品"));
        if (p == null || !uid.equals(p.getString("user_id"))) throw Json.err("产品不存在");
        JSONObject join = r.db.find("special_joins", "sid", a.getString("id"), "uid", uid);
        if (join == null) join = r.db.add("special_joins", Json.obj("sid", a.getString("id"), "uid", uid, "pids", new JSONArray()));
        if (!join.getJSONArray("pids").contains(p.getString("id"))) join.getJSONArray("pids").add(p.getString("id"));
        return Json.ok(null, "报名成功");
    }

    // ---- store materials ----

    static Object apply(Req r, String type, String title) {
        String uid = r.supplier().getString("id");
        if (r.db.find("store_applies", "uid", uid, "type", type, "state", "0") != null || r.db.find("store_applies", "uid", uid, "type", type, "state", "1") != null) {
            throw Json.err("您已申请" + title + "，请勿重复申请");
        }
        r.db.add("store_applies", Json.obj("uid", uid, "type", type, "title", title + "申请", "state", "0"));
        return Json.ok(null, "申请已提交，请等待审核");
    }

    static Object applyDetail(Req r) {
        String uid = r.supplier().getString("id");
        return Json.ok(Json.arr(GoodsApi.view(CircleApi.newest(r.db.of("store_applies", "uid", uid)),
                a -> Json.pick(a, "title state", "name", a.getString("type"), "last_modify_time", a.getString("t")))));
    }

    static Object records(Req r) {
        String uid = r.supplier().getString("id"), type = r.s("type");
        return Json.ok(Json.arr(GoodsApi.view(CircleApi.newest(r.db.where("store_applies", a -> uid.equals(a.getString("uid"))
                        && (type == null || type.equals(a.getString("type"))))),
                a -> Json.pick(a, "title state", "create_time", a.getString("t")))));
    }
}
