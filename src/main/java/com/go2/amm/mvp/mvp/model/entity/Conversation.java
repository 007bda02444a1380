/*
 * Flat bean for one feed post that keeps every server value as a string behind a getter. The only
 * state made on the device is the image holder list, which the adapter's items are built from.
 */
package com.go2.amm.mvp.mvp.model.entity;

import com.go2.amm.mvp.mvp.ui.adapter.SnsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One post of /api/content/square-data (read with Gson): type "product" or "resale". imageViewUrls
 * starts empty and is filled by the presenter.
 */
public class Conversation {

    private String id;
    private String type;
    private String name;
    private String title;
    private String pname;
    /**
     * Kept as the raw string sent, with no date parsing here.
     */
    private String create_time;
    private String index_image;
    /**
     * Null when the post has no "slide_images" key.
     */
    private List<String> slide_images;
    private String supplier_id;
    private String avatar;
    private String linkman;
    private String salary;
    private String transfer_fee;
    private String district;
    /**
     * Gson builds this class through its implicit no-argument constructor, so this initializer
     * runs and the list starts empty rather than null. Being transient, it is neither read from
     * nor written to JSON.
     */
    private transient List<SnsAdapter.ImageViewUrl> imageViewUrls = new ArrayList<>();//不是服务器字段

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPname() {
        return pname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIndex_image() {
        return index_image;
    }

    public List<String> getSlide_images() {
        return slide_images;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getSalary() {
        return salary;
    }

    public String getTransfer_fee() {
        return transfer_fee;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Returns the live list, so callers fill it in place rather than replacing it.
     */
    public List<SnsAdapter.ImageViewUrl> getImageViewUrls() {
        return imageViewUrls;
    }
}
