/*
 * Holds one article and tells a multi-type adapter which layout to use from its image count.
 * Equality and hash rest on the string id alone. The fields can also be written to and rebuilt
 * from a Parcel.
 */
package com.go2.amm.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One business-circle article of /api/content/content. The item type follows the image count:
 * 1 no image, 2 one image, 3 two or three images, 4 more. Two articles are equal when their ids
 * match.
 */
public class Article implements MultiItemEntity, Parcelable {

    private String id;
    private String title;
    /**
     * The JSON key is short, a Java keyword, so the field is named shortX and fastjson maps it
     * back.
     */
    @JSONField(name = "short")
    private String shortX;//摘要
    /**
     * Starts empty, but setImages or a parcel may store null, which getItemType counts as zero.
     */
    private List<String> images = new ArrayList<>();
    private int products;
    private String viewCount;

    public Article() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortX() {
        return shortX;
    }

    public void setShortX(String shortX) {
        this.shortX = shortX;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getProducts() {
        return products;
    }

    public void setProducts(int products) {
        this.products = products;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public int getItemType() {
        int count = images == null ? 0 : images.size();
        // Example: 0 images give 1, 1 gives 2, 2 or 3 give 3, and 5 give 4.
        return count == 0 ? 1 : count == 1 ? 2 : count <= 3 ? 3 : 4;
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two null ids as equal, so two articles without ids match each
        // other.
        return obj instanceof Article && TextUtils.equals(id, ((Article) obj).getId());
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads; moving or adding a field means
        // changing both.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.shortX);
        dest.writeStringList(this.images);
        dest.writeInt(this.products);
        dest.writeString(this.viewCount);
    }

    protected Article(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.shortX = in.readString();
        // A null list written by writeStringList comes back as null, not as an empty list.
        this.images = in.createStringArrayList();
        this.products = in.readInt();
        this.viewCount = in.readString();
    }

    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
