/*
 * Describes one published product and can travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in one order, and CREATOR is the
 * hook the platform calls to rebuild instances, singly or as arrays.
 */
package com.go2.amm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One published product of /seller/api/seller/publish-log.
 */
public class PublishProduct implements Parcelable {

    private String product_id;
    private String product_state;//-1 已删除
    private String indexImage;
    private String title;
    private String articleNumber;
    private double nowPrice;
    /**
     * Starts at -1, not 0, so a product built with the no-argument constructor and never given an
     * old price counts as having none; the value survives a parcel round trip unchanged.
     */
    private double oldPrice = -1;//-1 无原价
    private int platform_count;
    private String create_time;
    private List<String> tags;

    public PublishProduct() {
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_state() {
        return product_state;
    }

    public void setProduct_state(String product_state) {
        this.product_state = product_state;
    }

    public String getIndexImage() {
        return indexImage;
    }

    public void setIndexImage(String indexImage) {
        this.indexImage = indexImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getPlatform_count() {
        return platform_count;
    }

    public void setPlatform_count(int platform_count) {
        this.platform_count = platform_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.product_id);
        dest.writeString(this.product_state);
        dest.writeString(this.indexImage);
        dest.writeString(this.title);
        dest.writeString(this.articleNumber);
        dest.writeDouble(this.nowPrice);
        dest.writeDouble(this.oldPrice);
        dest.writeInt(this.platform_count);
        dest.writeString(this.create_time);
        // A null tag list is written as a marker that createStringArrayList turns back into null,
        // so a missing list is not replaced by an empty one.
        dest.writeStringList(this.tags);
    }

    /**
     * Reads back exactly what writeToParcel wrote, step for step; being protected, classes in
     * other packages that do not extend this one rebuild instances through CREATOR.
     */
    protected PublishProduct(Parcel in) {
        this.product_id = in.readString();
        this.product_state = in.readString();
        this.indexImage = in.readString();
        this.title = in.readString();
        this.articleNumber = in.readString();
        this.nowPrice = in.readDouble();
        this.oldPrice = in.readDouble();
        this.platform_count = in.readInt();
        this.create_time = in.readString();
        this.tags = in.createStringArrayList();
    }

    public static final Parcelable.Creator<PublishProduct> CREATOR = new Parcelable.Creator<PublishProduct>() {
        @Override
        public PublishProduct createFromParcel(Parcel source) {
            return new PublishProduct(source);
        }

        @Override
        public PublishProduct[] newArray(int size) {
            return new PublishProduct[size];
        }
    };
}
