// Stand-in server for the app's HTTP hosts (not the real service): goods - home banners, hot
// searches, recommendations, first-hand sources, search, attributes, suppliers and their stores,
// good products ("tide"), share images, the selection list (进货单), the product web page and the market list.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.ToDoubleFunction;

final class GoodsApi {

    static void register(Router r) {
        r.on("uc", "/api/content/banner", GoodsApi::banner);
        r.on("uc", "/api/product/hot-words", q -> Json.ok(Json.obj("data", q.db.all("hotwords"))));
        r.on("uc app", "/api/base/recommend", GoodsApi::recommend);
        r.on("uc app", "/api/base/firsthand", GoodsApi::firsthand);
        r.on("uc app", "/api/base/search", GoodsApi::search);
        r.on("uc app", "/api/base/attrs", q -> Json.ok(Json.obj("attrs", q.db.all("attrs"))));
        r.on("app", "/api/base/think-word", GoodsApi::thinkWord);
        r.on("app", "/api/base/markets", q -> Json.ok(q.db.config().getJSONArray("markets")));
        r.on("app", "/api/supplier/list", GoodsApi::suppliers);
        r.on("uc", "/api/public/supplier-info", GoodsApi::supplierInfo);
        r.on("uc", "/api/product/products", GoodsApi::storeProducts);
        r.on("uc", "/api/public/dynamicnew", GoodsApi::dynamic);
        r.on("app", "/api/product/tide", GoodsApi::tide);
        r.on("uc", "/api/product/product-image", GoodsApi::images);
        r.on("uc", "/seller/api/seller/selected", GoodsApi::select);
        r.on("uc", "/seller/api/seller/remove-selected", q -> RetailerApi.drop(q, "selections", "pid", q.s("product_id"), "该商品不在进货单中", "删除成功"));
        r.on("uc", "/seller/api/seller/selected-list", GoodsApi::selectedList);
        r.on("app", "/product/appshow", GoodsApi::webPage);
    }

    // ---- shared product helpers (also used by the other areas) ----

    static JSONObject product(Req r, String id) {
        JSONObject p = r.db.product(id);
        if (p == null || "-2".equals(p.getString("state"))) throw Json.err("商品不存在");
        return p;
    }

    static boolean onSale(JSONObject p) {
        return "1".equals(p.getString("state"));
    }

    static List<JSONObject> live(Db db) {
        return db.where("products", GoodsApi::onSale);
    }

    static String flag(JSONObject p, String k) {
        return "1".equals(p.getString(k)) ? "1" : "0";
    }

    static String shop(Db db, JSONObject p) {
        JSONObject s = db.user(p.getString("user_id"));
        return s == null ? "" : s.getString("title");
    }

    static String categoryName(Db db, String cid) {
        JSONObject c = db.category(cid);
        return c == null ? "" : c.getString("name");
    }

    static boolean inCategory(Db db, JSONObject p, String cid) {
        JSONObject c = db.category(p.getString("category_id"));
        return cid.equals(p.getString("category_id")) || c != null && cid.equals(c.getString("pid"));
    }

    static boolean matches(Db db, JSONObject p, String kw) {
        JSONObject c = db.category(p.getString("category_id"));
        String text = p.getString("title") + " " + p.getString("article_number") + " " + shop(db, p) + " "
                + p.getJSONArray("tags") + " " + (c == null ? "" : c.getString("name") + " " + categoryName(db, c.getString("pid")));
        return text.contains(kw);
    }

    /** The filters the goods lists share: keyword, categoryId, category_type, market, ppath, type. */
    static List<JSONObject> filter(Req r, List<JSONObject> in) {
        String kw = r.s("keyword"), cid = r.s("categoryId"), market = r.s("market"), ppath = r.s("ppath"), type = r.s("type");
        boolean other = "other".equals(r.s("category_type"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : in) {
            JSONObject c = r.db.category(p.getString("category_id"));
            if (kw != null && !matches(r.db, p, kw)
                    || cid != null && !"all".equals(cid) && !inCategory(r.db, p, cid)
                    || other && c != null && "1".equals(c.getString("tab"))
                    || market != null && !market.split("-")[0].equals(p.getString("market"))
                    || ppath != null && !p.getJSONArray("ppath").containsAll(Arrays.asList(ppath.split(",")))
                    || type != null && !p.getJSONArray("types").contains(type)) continue;
            out.add(p);
        }
        sort(out, r.s("sort"));
        return out;
    }

    static String fresh(JSONObject p) {
        return p.getString(p.containsKey("rank_t") ? "rank_t" : "t");
    }

    /** Sort keys the app's tabs send; anything else (defaultSort, weight, all) is by weight. */
    static void sort(List<JSONObject> l, String sort) {
        ToDoubleFunction<JSONObject> f;
        switch (sort == null ? "" : sort) {
            case "price": l.sort(Comparator.comparingDouble(p -> p.getDoubleValue("price"))); return;
            case "newestSort": case "newest": case "create_time": case "time":
                l.sort(Comparator.comparing((JSONObject p) -> p.getString("t")).reversed()); return;
            case "freash_time": l.sort(Comparator.comparing(GoodsApi::fresh).reversed()); return;
            case "hotSort": case "pop": f = p -> p.getIntValue("pv_num"); break;
            case "compSort": case "comp": f = p -> p.getIntValue("download_num"); break;
            case "profitSort": case "profit": f = p -> p.getIntValue("sales") / Math.max(1, p.getDoubleValue("price")); break;
            default: f = p -> p.getIntValue("sales") + 2 * p.getIntValue("download_num") + p.getIntValue("publish_num");
        }
        l.sort(Comparator.comparingDouble(f).reversed());
    }

    /** A product as the app-host lists send it (RecommendProduct, SearchProduct). */
    static JSONObject camel(Db db, JSONObject p) {
        return Json.obj("id", p.getString("id"), "indexImage", Db.img(p, "index_image"),
                "title", p.getString("title"), "supplierName", shop(db, p), "articleNumber", p.getString("article_number"),
                "downloadCount", p.getIntValue("download_num"), "publishCount", p.getIntValue("publish_num"),
                "sales", p.getIntValue("sales"), "isHideStats", flag(p, "is_hide_stats"),
                "price", p.getDoubleValue("price"), "tags", p.getJSONArray("tags"));
    }

    /** A product as the store and supplier lists send it (entity Product). */
    static JSONObject snake(Db db, JSONObject p) {
        JSONObject o = Json.pick(p, "id user_id title article_number price state brand publish_num download_num pv_num collect_num sales tags pirates_desc stock",
                "index_image", Db.img(p, "index_image"), "category_nid", p.getString("category_id"),
                "color", String.join(",", p.getJSONArray("color").toJavaList(String.class)),
                "size", String.join(",", p.getJSONArray("size").toJavaList(String.class)), "create_time", p.getString("t"),
                "update_time", fresh(p), "is_leftover", p.getIntValue("is_leftover"), "supplier_title", shop(db, p),
                "isHideStats", flag(p, "is_hide_stats"), "view_url", "http://" + Router.APP + "/product/appshow?product_id=" + p.getString("id"));
        for (String k : "is_showcase is_treasure is_unique is_highlight is_direct_sale is_hide is_hide_stats is_vip".split(" ")) o.put(k, flag(p, k));
        return o;
    }

    static List<JSONObject> view(List<JSONObject> ps, java.util.function.Function<JSONObject, JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : ps) out.add(f.apply(p));
        return out;
    }

    // ---- home, first-hand, search ----

    static Object banner(Req r) {
        String place = r.s("type", "index");
        JSONArray list = Json.arr(CircleApi.withImg(r.db.of("banners", "place", place), "image"));
        return Json.ok(Json.obj("show", list.isEmpty() ? "0" : "1", "banner", list));
    }

    static Object recommend(Req r) {
        List<JSONObject> l = live(r.db);
        sort(l, "newest");
        return Json.ok(Json.obj("products", Json.page(view(l, p -> camel(r.db, p)), r), "total", l.size(), "count", l.size()));
    }

    static Object firsthand(Req r) {
        List<JSONObject> l = filter(r, live(r.db));
        return Json.ok(Json.obj("products", Json.page(view(l, p -> camel(r.db, p)), r), "total", l.size(),
                "attr", "0".equals(r.s("attr")) ? null : r.db.all("attrs")));
    }

    static Object search(Req r) {
        List<JSONObject> l = filter(r, live(r.db));
        Set<String> words = new LinkedHashSet<>();
        for (JSONObject p : l) words.add(categoryName(r.db, p.getString("category_id")));
        JSONObject keywords = Json.obj("withCategoryId", r.s("categoryId") == null ? "0" : "1", "list", Json.arr(words));
        return Json.ok(Json.obj("products", Json.page(view(l, p -> camel(r.db, p)), r), "total", l.size(), "keywords", keywords));
    }

    static Object thinkWord(Req r) {
        String w = r.s("thinkWord", "");
        Set<String> out = new LinkedHashSet<>();
        for (JSONObject h : r.db.all("hotwords")) out.add(h.getString("name"));
        for (JSONObject c : r.db.all("categories")) out.add(c.getString("name"));
        for (JSONObject p : live(r.db)) out.add(p.getString("title"));
        out.removeIf(s -> !s.contains(w));
        return Json.ok(Json.arr(new ArrayList<>(out).subList(0, Math.min(10, out.size()))));
    }

    // ---- suppliers and stores ----

    static List<JSONObject> suppliersAll(Db db) {
        return db.where("users", u -> "1".equals(u.getString("type")) && u.getString("title") != null);
    }

    static JSONObject supplier(Req r, String id) {
        JSONObject s = r.db.user(id);
        if (s == null || !"1".equals(s.getString("type"))) throw Json.err("商家不存在");
        return s;
    }

    static List<JSONObject> productsOf(Db db, String sid) {
        return db.where("products", p -> sid.equals(p.getString("user_id")) && onSale(p));
    }

    /** Retailers who downloaded or published this supplier's goods. */
    static int salesUsers(Db db, String sid) {
        Set<String> users = new LinkedHashSet<>();
        for (String c : new String[]{"downloads", "publishes"}) {
            for (JSONObject d : db.all(c)) {
                JSONObject p = db.product(d.getString("pid"));
                if (p != null && sid.equals(p.getString("user_id"))) users.add(d.getString("uid"));
            }
        }
        return users.size();
    }

    static int regDay(JSONObject s) {
        return (int) Db.daysAgo(s);
    }

    static Object suppliers(Req r) {
        String cid = r.s("cid"), sort = r.s("sort", "");
        List<JSONObject> l = suppliersAll(r.db);
        if (cid != null) l.removeIf(s -> !s.getJSONArray("cids").contains(cid));
        ToDoubleFunction<JSONObject> f = "2".equals(sort) ? s -> productsOf(r.db, s.getString("id")).size()
                : "3".equals(sort) ? s -> salesUsers(r.db, s.getString("id"))
                : "4".equals(sort) ? s -> s.getIntValue("views")
                : "5".equals(sort) ? s -> -regDay(s) : s -> s.getIntValue("level");
        l.sort(Comparator.comparingDouble(f).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : l) {
            String id = s.getString("id");
            List<JSONObject> ps = productsOf(r.db, id);
            sort(ps, "");
            JSONArray hot = new JSONArray();
            for (JSONObject p : ps.subList(0, Math.min(3, ps.size()))) {
                hot.add(Json.obj("productId", p.getString("id"), "indexImage", Db.img(p, "index_image")));
            }
            out.add(Json.pick(s, "title capital address district qq", "userId", id, "avatar", Db.img(s, "avatar"),
                    "phoneList", s.getJSONArray("phones"), "merchantLevel", s.getIntValue("level"), "productCount", ps.size(), "userCount", salesUsers(r.db, id), "regDay", regDay(s),
                    "isHideStats", "0", "tags", s.getJSONArray("natures"), "hotProducts", hot));
        }
        return Json.ok(Json.obj("suppliers", Json.page(out, r), "total", out.size()));
    }

    static Object supplierInfo(Req r) {
        JSONObject s = supplier(r, r.s("supplier_user_id")), me = r.user();
        String sid = s.getString("id");
        int id = Integer.parseInt(sid);
        boolean follows = me != null && r.db.find("follows", "sid", sid, "uid", me.getString("id")) != null;
        JSONArray notice = new JSONArray();
        for (JSONObject m : recent(r.db, sid)) notice.add(Json.obj("content", m.getString("content")));
        JSONObject sup = Json.pick(s, "title address district factoryaddress real_name_auth qq capital", "id", id, "userId", id,
                "user_id", id, "avatar", Db.img(s, "avatar"), "contact", s.getString("nickname"),
                "longitude", s.getDoubleValue("lng"), "latitude", s.getDoubleValue("lat"), "regDay", regDay(s),
                "create_time", s.getString("t"), "membership_type", s.getIntValue("level"));
        return Json.ok(Json.pick(s, "level auths logistics natures", "productCount", productsOf(r.db, sid).size(),
                "isGold", s.getIntValue("level") >= 4, "certifiedType", s.getIntValue("cert"),
                "promise", Json.obj("content", s.getString("promise")), "intro", Json.obj("content", s.getString("intro")),
                "content", s.getString("intro"), "contact_phones", s.getJSONArray("phones"),
                "follow", follows ? "1" : "0", "follow_sum", String.valueOf(AccountApi.count(r, "follows", "sid", sid)),
                "sales_user_count", String.valueOf(salesUsers(r.db, sid)), "notice", notice, "supplier", sup));
    }

    /** A store's products by channel (supply, season, member, treasure, stock, under), sort, category. */
    static Object storeProducts(Req r) {
        String sid = supplier(r, r.s("supplier_user_id")).getString("id"), ch = r.s("channel", "supply");
        List<JSONObject> l = r.db.where("products", p -> sid.equals(p.getString("user_id"))
                && ("under".equals(ch) ? "0".equals(p.getString("state")) : onSale(p))
                && (!"season".equals(ch) || p.getJSONArray("types").contains("newstyle"))
                && (!"member".equals(ch) || "1".equals(p.getString("is_vip")))
                && (!"treasure".equals(ch) || "1".equals(p.getString("is_treasure")))
                && (!"stock".equals(ch) || "1".equals(p.getString("is_leftover"))));
        String cid = r.s("categoryId");
        if (cid != null && !"all".equals(cid)) l.removeIf(p -> !inCategory(r.db, p, cid));
        sort(l, r.s("sort"));
        return Json.ok(Json.obj("products", Json.page(view(l, p -> snake(r.db, p)), r), "total", l.size()));
    }

    /** A supplier's store news: the notices it published (/api/message/add-recent), newest first. */
    static List<JSONObject> recent(Db db, String sid) {
        return CircleApi.newest(db.of("messages", "uid", sid, "key", "recent"));
    }

    static Object dynamic(Req r) {
        List<JSONObject> l = recent(r.db, supplier(r, r.s("supplier_user_id")).getString("id"));
        return Json.ok(Json.obj("list", Json.page(view(l, m -> Json.obj("content", m.getString("content"),
                "update_time", m.getString("t"))), r), "total", l.size()));
    }

    // ---- good products, share images ----

    static Object tide(Req r) {
        String type = r.s("type", "tide"), kind = r.s("kind"), props = r.s("props"), price = r.s("price");
        List<JSONObject> all = r.db.where("products", p -> onSale(p) && p.getJSONArray("types").contains("tide"));
        Set<String> kinds = new LinkedHashSet<>(), styles = new LinkedHashSet<>();
        for (JSONObject p : all) {
            kinds.add(categoryName(r.db, p.getString("category_id")));
            styles.add(p.getString("style"));
        }
        all.removeIf(p -> kind != null && !kind.equals(categoryName(r.db, p.getString("category_id")))
                || props != null && !props.equals(p.getString("style")) || price != null && !inRange(p, price));
        sort(all, "tidehot".equals(type) ? "" : "tidenew".equals(type) ? "newest" : "tidejg".equals(type) ? "price" : null);
        return Json.ok(Json.obj("products", Json.page(view(all, p -> Json.pick(p, "id title article_number sales price",
                "image_url", Db.img(p, "index_image"), "downloadCount", p.getIntValue("download_num"),
                "publishCount", p.getIntValue("publish_num"), "collectionCount", p.getIntValue("collect_num"),
                "isHideStats", flag(p, "is_hide_stats"))), r),
                "total", all.size(), "kind", Json.arr(kinds), "props", Json.arr(styles),
                "price", r.db.config().getJSONArray("tide_price")));
    }

    /** price "a-b" (either end may be empty). */
    static boolean inRange(JSONObject p, String range) {
        String[] ab = (range + " ").split("-");
        double v = p.getDoubleValue("price");
        return (ab[0].trim().isEmpty() || v >= Double.parseDouble(ab[0].trim()))
                && (ab.length < 2 || ab[1].trim().isEmpty() || v < Double.parseDouble(ab[1].trim()));
    }

    static Object images(Req r) {
        JSONObject p = product(r, r.s("productId"));
        JSONArray out = new JSONArray();
        out.add(Db.img(p, "index_image"));
        for (Object i : p.getJSONArray("images")) out.add(Db.img((String) i));
        return Json.ok(out);
    }

    // ---- selection list (进货单) ----

    static Object select(Req r) {
        JSONObject p = product(r, r.s("product_id"));
        if (!onSale(p)) throw Json.err("该商品已下架");
        return RetailerApi.add(r, "selections", "pid", p, "该商品已在进货单中", "加入进货单成功");
    }

    /** type 1: on sale, 2: leftover (尾货), 3: off sale or deleted. */
    static Object selectedList(Req r) {
        String uid = r.uid(), type = r.s("type", "1");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : CircleApi.newest(r.db.of("selections", "uid", uid))) {
            JSONObject p = r.db.product(s.getString("pid"));
            boolean on = onSale(p), left = "1".equals(p.getString("is_leftover"));
            if ("3".equals(type) ? on : "2".equals(type) ? !(on && left) : !on) continue;
            rows.add(Json.pick(p, "id title size color price", "product_id", p.getString("id"), "index_image", Db.img(p, "index_image"),
                    "shopName", shop(r.db, p), "state", on ? "1" : p.getString("state").startsWith("-") ? "-1" : "0", "is_leftover", left ? "1" : "0"));
        }
        return Json.ok(Json.obj("data", Json.page(rows, r), "total", rows.size()));
    }

    /** The product page the app opens in its web view (/product/appshow?product_id=). */
    static Object webPage(Req r) {
        JSONObject p = product(r, r.s("product_id"));
        p.put("pv_num", p.getIntValue("pv_num") + 1);
        StringBuilder imgs = new StringBuilder();
        for (Object i : p.getJSONArray("images")) imgs.append("<img src=\"").append(Db.img((String) i)).append("\" width=\"100%\">");
        return "<html><head><meta charset=\"utf-8\"><title>" + p.getString("title") + "</title></head><body>"
                + "<img src=\"" + Db.img(p, "index_image") + "\" width=\"100%\"><h3>" + p.getString("title")
                + "</h3><p>货号 " + p.getString("article_number") + " ￥" + p.getString("price") + "</p><p>"
                + shop(r.db, p) + "</p>" + imgs + "</body></html>";
    }
}
