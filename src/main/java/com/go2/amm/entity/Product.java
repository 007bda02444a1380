/*
 * Holds one product record as plain fields with getters and setters, with identity decided by its
 * string id. equals and hashCode both read only id, so instances work in hash-based collections
 * and match each other regardless of their other values. A Product made with just an id through
 * the one-argument constructor compares equal to a fully populated Product with the same id. No
 * field is checked or derived; each setter stores what it receives.
 */
package com.go2.amm.entity;

import java.util.List;

public class Product {
    /**
     * This is the only field equals and hashCode read. Changing it while the object sits in a
     * HashSet, or while it is a HashMap key, leaves it in the wrong bucket.
     */
    private String id;

    public Product() {
    }

    /**
     * Builds an id-only instance whose other fields keep Java defaults: null for strings and
     * lists, 0 for numbers. Because equality uses only id, such an instance works as a probe for
     * List.contains, indexOf or remove against full records.
     */
    public Product(String id) {
        this.id = id;
    }

    private String user_id;
    private String article_number;
    /**
     * price is a double, while whole_price and retail_price below are strings kept exactly as set;
     * this class does no conversion between them.
     */
    private double price;
    private String whole_price;
    private String retail_price;
    private String title;
    private String category_nid;
    private String color;
    private String size;
    private String index_image;
    /**
     * The is_* fields from here to is_block are strings, not booleans, so callers compare whatever
     * text was stored. is_rz and is_leftover further down are ints instead.
     */
    private String is_unique;
    private String is_showcase;
    private String is_direct_sale;
    private String is_highlight;
    private String is_hide;
    private String is_treasure;
    /**
     * is_hide_stats and isHideStats at the end of the list are two independent fields with their
     * own accessors; setting one leaves the other unchanged.
     */
    private String is_hide_stats;
    /**
     * Times are held as strings, so this class does no parsing or ordering of them.
     */
    private String create_time;
    private String update_time;
    private String refer_product_id;
    private String is_block;
    private String state;
    private String brand;
    /**
     * publish_num, download_num and pv_num are ints that default to 0, whereas c_pv_num and
     * sales_volume after them are strings that default to null.
     */
    private int publish_num;
    private int download_num;
    private int pv_num;
    private String c_pv_num;
    private String sales_volume;
    private String add_time;
    private String product_code;
    private int promotion_in;
    private String promotion_link;
    private int rank_open;
    private int refurbish;
    private String branding;
    private int sales;
    private int collect_num;
    private String view_url;
    private String show_update_rank;
    private String pirates_desc;
    private String stock;
    private int is_rz;
    private int is_leftover;
    private String rank;
    /**
     * getTags returns this same list reference, so changes made through it are visible in this
     * Product. It is null until setTags is called.
     */
    private List<String> tags;
    private String isHideStats;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getArticle_number() {
        return article_number;
    }

    public void setArticle_number(String article_number) {
        this.article_number = article_number;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public String getRetail_price() {
        return retail_price;
    }

    public void setRetail_price(String retail_price) {
        this.retail_price = retail_price;
    }

    public String getCategory_nid() {
        return category_nid;
    }

    public void setCategory_nid(String category_nid) {
        this.category_nid = category_nid;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getIndex_image() {
        return index_image;
    }

    public void setIndex_image(String index_image) {
        this.index_image = index_image;
    }

    public String getIs_unique() {
        return is_unique;
    }

    public void setIs_unique(String is_unique) {
        this.is_unique = is_unique;
    }

    public String getIs_showcase() {
        return is_showcase;
    }

    public void setIs_showcase(String is_showcase) {
        this.is_showcase = is_showcase;
    }

    public String getIs_direct_sale() {
        return is_direct_sale;
    }

    public void setIs_direct_sale(String is_direct_sale) {
        this.is_direct_sale = is_direct_sale;
    }

    public String getIs_highlight() {
        return is_highlight;
    }

    public void setIs_highlight(String is_highlight) {
        this.is_highlight = is_highlight;
    }

    public String getIs_hide() {
        return is_hide;
    }

    public void setIs_hide(String is_hide) {
        this.is_hide = is_hide;
    }

    public String getIs_treasure() {
        return is_treasure;
    }

    public void setIs_treasure(String is_treasure) {
        this.is_treasure = is_treasure;
    }

    public String getIs_hide_stats() {
        return is_hide_stats;
    }

    public void setIs_hide_stats(String is_hide_stats) {
        this.is_hide_stats = is_hide_stats;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getRefer_product_id() {
        return refer_product_id;
    }

    public void setRefer_product_id(String refer_product_id) {
        this.refer_product_id = refer_product_id;
    }

    public String getIs_block() {
        return is_block;
    }

    public void setIs_block(String is_block) {
        this.is_block = is_block;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getPublish_num() {
        return publish_num;
    }

    public void setPublish_num(int publish_num) {
        this.publish_num = publish_num;
    }

    public int getDownload_num() {
        return download_num;
    }

    public void setDownload_num(int download_num) {
        this.download_num = download_num;
    }

    public int getPv_num() {
        return pv_num;
    }

    public void setPv_num(int pv_num) {
        this.pv_num = pv_num;
    }

    public String getC_pv_num() {
        return c_pv_num;
    }

    public void setC_pv_num(String c_pv_num) {
        this.c_pv_num = c_pv_num;
    }

    public String getSales_volume() {
        return sales_volume;
    }

    public void setSales_volume(String sales_volume) {
        this.sales_volume = sales_volume;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public int getPromotion_in() {
        return promotion_in;
    }

    public void setPromotion_in(int promotion_in) {
        this.promotion_in = promotion_in;
    }

    public String getPromotion_link() {
        return promotion_link;
    }

    public void setPromotion_link(String promotion_link) {
        this.promotion_link = promotion_link;
    }

    public int getRank_open() {
        return rank_open;
    }

    public void setRank_open(int rank_open) {
        this.rank_open = rank_open;
    }

    public int getRefurbish() {
        return refurbish;
    }

    public void setRefurbish(int refurbish) {
        this.refurbish = refurbish;
    }

    public String getBranding() {
        return branding;
    }

    public void setBranding(String branding) {
        this.branding = branding;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public String getView_url() {
        return view_url;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }

    public String getShow_update_rank() {
        return show_update_rank;
    }

    public void setShow_update_rank(String show_update_rank) {
        this.show_update_rank = show_update_rank;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public int getIs_rz() {
        return is_rz;
    }

    public void setIs_rz(int is_rz) {
        this.is_rz = is_rz;
    }

    public int getIs_leftover() {
        return is_leftover;
    }

    public void setIs_leftover(int is_leftover) {
        this.is_leftover = is_leftover;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getIsHideStats() {
        return isHideStats;
    }

    public void setIsHideStats(String isHideStats) {
        this.isHideStats = isHideStats;
    }

    public String getPirates_desc() {
        return pirates_desc;
    }

    public void setPirates_desc(String pirates_desc) {
        this.pirates_desc = pirates_desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Product){
            // Equality is by id string only. Two products whose ids are both unset are equal.
            String otherId = ((Product) obj).getId();
            // For example, new Product("42") equals any Product whose id is "42". If only one
            // side's id is null, the result is false.
            return otherId == null ? this.id == null : otherId.equals(this.id);
        }
        // A null or non-Product argument goes to Object.equals, which compares references, so the
        // result is false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give the same hash, and every product without an id hashes to
        // 0. A HashSet therefore keeps at most one Product per id; two records with id "42"
        // collapse into one entry.
        return id == null ? 0 : id.hashCode();
    }
}
