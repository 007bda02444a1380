// Stand-in server for the app's HTTP hosts (not the real service): the business circle - articles,
// the square feed, messages and notices, store news, the service centre and the classified ads
// (分类信息: jobs, rentals).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CircleApi {

    static void register(Router r) {
        r.on("uc", "/api/content/content", CircleApi::articles);
        r.on("uc", "/api/content/view", CircleApi::view);
        r.on("uc", "/api/content/show", CircleApi::articlePage);
        r.on("uc", "/api/content/square-data", CircleApi::square);
        r.on("uc", "/api/message/last-message", q -> last(q, "system 系统消息 order 订单消息 enquiry 询单消息"));
        r.on("uc", "/api/message/last-notice", q -> last(q, "logs 操作日志 recent 店铺动态 notice 活动公告 website 平台公告"));
        r.on("uc", "/api/message/list", CircleApi::messages);
        r.on("uc", "/api/message/add-recent", CircleApi::addRecent);
        r.on("uc", "/api/message/enquiry-message", CircleApi::enquiries);
        r.on("app", "/api/service/daifa", q -> Json.ok(Json.arr(q.db.all("daifa"))));
        r.on("app", "/api/service/daifa-text", CircleApi::daifaText);
        r.on("app", "/api/service/cameraman", q -> Json.ok(Json.obj("list", Json.page(withImg(q.db.all("cameramen"), "avatar"), q), "total", q.db.all("cameramen").size())));
        r.on("app", "/api/service/zhijian", q -> Json.ok(Json.arr(java.util.Collections.singletonList(groups(withImg(q.db.all("zhijian"), "img"))))));
        r.on("app", "/api/service/express", q -> Json.ok(groups(withImg(q.db.all("express"), "image"))));
        r.on("uc", "/api/resale/categories", CircleApi::resaleCategories);
        r.on("uc", "/api/resale/district", q -> Json.ok(q.db.config().getJSONArray("districts")));
        r.on("uc", "/api/resale/category-list", CircleApi::resales);
        r.on("uc", "/api/resale/resale-details", CircleApi::resaleDetails);
        r.on("uc", "/api/resale/edit-resale", CircleApi::editResale);
    }

    static List<JSONObject> newest(List<JSONObject> l) {
        l.sort(Comparator.comparing((JSONObject o) -> o.getString("t")).reversed());
        return l;
    }

    // ---- articles and the square ----

    static Object articles(Req r) {
        List<JSONObject> l = newest(r.db.of("articles"));
        return Json.ok(Json.obj("list", Json.page(GoodsApi.view(l, a -> Json.pick(a, "id title short products",
                "images", imgs(a.getJSONArray("images")), "viewCount", a.getString("viewCount"))), r), "total", l.size()));
    }

    /** Copies of the records with the image path under key as a full URL. */
    static List<JSONObject> withImg(List<JSONObject> l, String key) {
        return GoodsApi.view(l, o -> Json.pick(o, String.join(" ", o.keySet()), key, Db.img(o, key)));
    }

    static JSONArray imgs(JSONArray paths) {
        JSONArray out = new JSONArray();
        for (Object p : paths) out.add(Db.img((String) p));
        return out;
    }

    static JSONObject article(Req r, String id) {
        JSONObject a = r.db.byId("articles", id);
        if (a == null) throw Json.err("文章不存在");
        return a;
    }

    static Object view(Req r) {
        JSONObject a = article(r, r.s("contentId"));
        a.put("viewCount", a.getIntValue("viewCount") + 1);
        return Json.ok(Json.obj("viewCount", String.valueOf(a.getIntValue("viewCount"))));
    }

    static Object articlePage(Req r) {
        JSONObject a = article(r, r.s("id"));
        return "<html><head><meta charset=\"utf-8\"><title>" + a.getString("title") + "</title></head><body><h3>"
                + a.getString("title") + "</h3><p>" + a.getString("t") + "</p><p>" + a.getString("short") + "</p></body></html>";
    }

    /** The square: newest goods and classified ads together, 10 a page. */
    static Object square(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : GoodsApi.live(r.db)) {
            JSONObject s = r.db.user(p.getString("user_id"));
            JSONObject c = r.db.category(p.getString("category_id"));
            rows.add(Json.obj("id", p.getString("id"), "type", "product", "name", c.getString("name"),
                    "pname", GoodsApi.categoryName(r.db, c.getString("pid")), "title", p.getString("title"),
                    "create_time", p.getString("t"), "index_image", Db.img(p, "index_image"),
                    "slide_images", imgs(p.getJSONArray("images")), "supplier_id", p.getString("user_id"),
                    "avatar", Db.img(s, "avatar"), "linkman", s.getString("title"), "district", s.getString("district")));
        }
        for (JSONObject a : r.db.all("resales")) {
            JSONObject v = resale(r, a);
            rows.add(Json.obj("id", a.getString("id"), "type", "resale", "name", v.getString("pname"), "pname", v.getString("name"),
                    "title", a.getString("title"), "create_time", a.getString("t"), "index_image", v.getString("index_image"),
                    "slide_images", new JSONArray(), "supplier_id", a.getString("uid"), "linkman", a.getString("linkman"), "salary", a.getString("money"),
                    "transfer_fee", a.getString("transfer_fee"), "district", a.getString("district")));
        }
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("create_time")).reversed());
        return Json.ok(Json.obj("list", Json.page(rows, r), "total", rows.size()));
    }

    // ---- messages and notices ----

    /** Messages of one kind the user sees: their own, and those to everyone (uid "0"). */
    static List<JSONObject> box(Req r, String uid, String key) {
        return newest(r.db.where("messages", m -> key.equals(m.getString("key"))
                && (uid.equals(m.getString("uid")) || "0".equals(m.getString("uid")))));
    }

    /** The latest message of each kind; keys and names alternate in "kinds". */
    static Object last(Req r, String kinds) {
        String uid = r.uid();
        JSONArray out = new JSONArray();
        String[] k = kinds.split(" ");
        for (int i = 0; i < k.length; i += 2) {
            List<JSONObject> l = "enquiry".equals(k[i]) ? enquiryRows(r) : box(r, uid, k[i]);
            if (l.isEmpty()) continue;
            JSONObject m = l.get(0);
            String text = m.getString("enquiry".equals(k[i]) ? "message" : "content");
            out.add(Json.obj("key", k[i], "name", k[i + 1], "create_time", m.getString("enquiry".equals(k[i]) ? "created_time" : "t"),
                    "message", text, "content", text));
        }
        return Json.ok(out);
    }

    static Object messages(Req r) {
        String uid = r.uid();
        List<JSONObject> l = box(r, uid, r.s("type", "system"));
        return Json.ok(Json.obj("messages", Json.page(GoodsApi.view(l, m -> Json.obj("id", m.getString("id"),
                "title", m.getString("title"), "content", m.getString("content"), "create_time", m.getString("t"))), r), "total", l.size()));
    }

    static Object addRecent(Req r) {
        JSONObject s = r.supplier();
        String content = r.need("content", "请输入公告内容");
        r.db.add("messages", Json.obj("uid", s.getString("id"), "key", "recent", "title", s.getString("title"), "content", content));
        return Json.ok(null, "发布成功");
    }

    /** Open enquiries from retailers, newest first, as the suppliers' enquiry messages. */
    static List<JSONObject> enquiryRows(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : newest(r.db.where("enquiries", e -> !"finished".equals(e.getString("state"))))) {
            JSONObject u = r.db.user(e.getString("uid"));
            rows.add(Json.obj("id", e.getString("id"), "username", u.getString("brand"),
                    "message", e.getString("title") + "：" + e.getString("content"), "created_time", e.getString("t"),
                    "enquiry_id", e.getString("id"), "status", "0", "mobile", u.getString("mobile"), "image", Db.img(e, "image"),
                    "number", e.getString("number"), "expect_price", e.getString("expect_price")));
        }
        return rows;
    }

    static Object enquiries(Req r) {
        r.supplier();
        List<JSONObject> rows = enquiryRows(r);
        return Json.ok(Json.obj("list", Json.page(rows, r), "total", rows.size()));
    }

    // ---- service centre ----

    /** Records with a "group" field, as {group: [records]}. */
    static JSONObject groups(List<JSONObject> l) {
        JSONObject out = new JSONObject(true);
        for (JSONObject o : l) {
            JSONArray a = out.getJSONArray(o.getString("group"));
            if (a == null) out.put(o.getString("group"), a = new JSONArray());
            a.add(o);
        }
        return out;
    }

    static Object daifaText(Req r) {
        JSONObject d = r.db.byId("daifa", r.s("id"));
        if (d == null) throw Json.err("代发不存在");
        return Json.ok(d.getString(r.s("type", "promise")));
    }

    // ---- classified ads ----

    static Object resaleCategories(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject c : r.db.of("resale_categories", "pid", "0")) {
            out.add(Json.pick(c, "id pid name", "children", Json.arr(r.db.of("resale_categories", "pid", c.getString("id")))));
        }
        return Json.ok(out);
    }

    /** A listing as the app reads it (CategoryInfo): pname is the kind (招聘, 转租...), name the sub-kind. */
    static JSONObject resale(Req r, JSONObject a) {
        JSONObject c = r.db.byId("resale_categories", a.getString("category_id"));
        JSONObject parent = c == null ? null : r.db.byId("resale_categories", c.getString("pid"));
        JSONObject v = Json.obj("id", a.getString("id"), "pid", c == null ? null : c.getString("pid"), "category_id", a.getString("category_id"),
                "index_image", Db.img(a.getString("index_image")), "create_time", a.getString("t"),
                "name", c == null ? null : c.getString("name"), "pname", parent == null ? null : parent.getString("name"));
        for (String k : new String[]{"title", "district", "address", "mobile", "linkman", "money", "rental_mode", "area",
                "transfer_fee"}) {
            if (a.containsKey(k)) v.put(k, a.getString(k));
        }
        v.put("expire", a.containsKey("expire") ? a.getString("expire") : "30");
        v.put("description", a.getString(a.containsKey("description") ? "description" : "title"));
        return v;
    }

    /** Listings by kind (pid) and sub-kind (cid); with a session, only the user's own. */
    static Object resales(Req r) {
        JSONObject me = r.s("token") == null ? null : r.me();
        String pid = r.s("pid"), cid = r.s("cid"), sort = r.s("sort", "default");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : newest(r.db.where("resales", a -> me == null || me.getString("id").equals(a.getString("uid"))))) {
            JSONObject v = resale(r, a);
            if (pid != null && !pid.equals(v.getString("pid")) || cid != null && !cid.equals(v.getString("category_id"))) continue;
            rows.add(v);
        }
        if ("place".equals(sort)) rows.sort(Comparator.comparing(v -> v.getString("district")));
        return Json.ok(Json.obj("data", Json.page(rows, r), "total", rows.size()));
    }

    static Object resaleDetails(Req r) {
        JSONObject a = r.db.byId("resales", r.s("resaleId"));
        if (a == null) throw Json.err("信息不存在");
        return Json.ok(resale(r, a));
    }

    static Object editResale(Req r) {
        String uid = r.uid();
        JSONObject c = r.db.byId("resale_categories", r.need("category_id", "请选择分类"));
        if (c == null || "0".equals(c.getString("pid"))) throw Json.err("请选择分类");
        r.need("title", "请输入标题");
        if (!r.need("mobile", "请输入联系电话").matches("[\\d-]{7,13}")) throw Json.err("联系电话不正确");
        JSONObject a;
        if (r.s("id") != null) {
            a = r.db.byId("resales", r.s("id"));
            if (a == null || !uid.equals(a.getString("uid"))) throw Json.err("信息不存在");
        } else {
            a = r.db.add("resales", Json.obj("uid", uid));
        }
        for (String k : new String[]{"category_id", "district", "address", "title", "expire", "linkman", "mobile", "index_image",
                "money", "rental_mode"}) {
            if (r.s(k) != null) a.put(k, r.s(k));
        }
        if (r.s("content") != null) a.put("description", r.s("content"));
        return Json.ok(Json.obj("id", a.getString("id")), "发布成功");
    }
}
