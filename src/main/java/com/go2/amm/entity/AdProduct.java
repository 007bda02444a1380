/*
 * Carries an article number, numeric id, index image and price for one product, serialized through
 * Parcel so it can travel in Intents or Bundles. writeToParcel writes the four fields in a fixed
 * order, and the protected constructor reached through CREATOR reads them back in that order, so
 * adding a field means changing both.
 */
package com.go2.amm.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AdProduct implements Parcelable {
    private String article_number;
    private int id;
    private String index_image;
    private float price;

    public String getArticle_number() {
        return article_number;
    }

    public void setArticle_number(String article_number) {
        this.article_number = article_number;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIndex_image() {
        return index_image;
    }

    public void setIndex_image(String index_image) {
        this.index_image = index_image;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.article_number);
        dest.writeInt(this.id);
        dest.writeString(this.index_image);
        dest.writeFloat(this.price);
    }

    public AdProduct() {
    }

    /**
     * Reads must follow the write order exactly (string, int, string, float); a mismatch shifts
     * every later value.
     */
    protected AdProduct(Parcel in) {
        this.article_number = in.readString();
        this.id = in.readInt();
        this.index_image = in.readString();
        this.price = in.readFloat();
    }

    public static final Parcelable.Creator<AdProduct> CREATOR = new Parcelable.Creator<AdProduct>() {
        @Override
        public AdProduct createFromParcel(Parcel source) {
            return new AdProduct(source);
        }

        @Override
        public AdProduct[] newArray(int size) {
            return new AdProduct[size];
        }
    };
}
