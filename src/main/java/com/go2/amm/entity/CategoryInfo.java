/*
 * Holds one post with its listing and contact fields, each kept as a string, and carries it
 * through a Parcel. writeToParcel and the Parcel constructor handle the sixteen fields in one
 * fixed order, so a post arrives with every field in place, nulls included.
 */
package com.go2.amm.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One resale post (转让/招聘/出租) of /api/resale/category-list and /api/resale/resale-details.
 */
public class CategoryInfo implements Parcelable {

    /**
     * Money, area and transfer fee are strings too, so nothing here parses or formats numbers; a
     * missing key stays null.
     */
    private String id;
    private String pid;
    private String index_image;
    private String title;
    private String pname;
    private String name;
    private String district;
    private String create_time;
    private String mobile;
    private String linkman;
    private String money;
    private String rental_mode;
    private String area;
    private String transfer_fee;
    private String expire;
    private String address;

    /**
     * Leaves every field null until the parser or a setter fills it.
     */
    public CategoryInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getIndex_image() {
        return index_image;
    }

    public void setIndex_image(String index_image) {
        this.index_image = index_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRental_mode() {
        return rental_mode;
    }

    public void setRental_mode(String rental_mode) {
        this.rental_mode = rental_mode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTransfer_fee() {
        return transfer_fee;
    }

    public void setTransfer_fee(String transfer_fee) {
        this.transfer_fee = transfer_fee;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format: it must match the reads in the Parcel
        // constructor, and a new field must go into both at the same position.
        dest.writeString(this.id);
        dest.writeString(this.pid);
        dest.writeString(this.index_image);
        dest.writeString(this.title);
        dest.writeString(this.pname);
        dest.writeString(this.name);
        dest.writeString(this.district);
        dest.writeString(this.create_time);
        dest.writeString(this.mobile);
        dest.writeString(this.linkman);
        dest.writeString(this.money);
        dest.writeString(this.rental_mode);
        dest.writeString(this.area);
        dest.writeString(this.transfer_fee);
        dest.writeString(this.expire);
        dest.writeString(this.address);
    }

    /**
     * Reads in write order; one field out of place shifts every value after it, e.g. skipping pid
     * would put index_image into pid.
     */
    protected CategoryInfo(Parcel in) {
        this.id = in.readString();
        this.pid = in.readString();
        this.index_image = in.readString();
        this.title = in.readString();
        this.pname = in.readString();
        this.name = in.readString();
        this.district = in.readString();
        this.create_time = in.readString();
        this.mobile = in.readString();
        this.linkman = in.readString();
        this.money = in.readString();
        this.rental_mode = in.readString();
        this.area = in.readString();
        this.transfer_fee = in.readString();
        this.expire = in.readString();
        this.address = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the post from a Parcel and to size arrays of it.
     */
    public static final Parcelable.Creator<CategoryInfo> CREATOR = new Parcelable.Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel source) {
            return new CategoryInfo(source);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
}
