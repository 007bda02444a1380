/*
 * Holds one product entry with an article number, enrolment flag, numeric id, index image and
 * price, and moves it between Android components through Parcel. writeToParcel and the protected
 * Parcel constructor form a pair that the static CREATOR uses to rebuild instances, so both must
 * handle the five fields in the same order. Equality depends on the id alone.
 */
package com.go2.amm.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ActiveProduct implements Parcelable {
    private String article_number;
    private boolean enroll;
    private int id;
    private String index_image;
    private float price;

    public String getArticle_number() {
        return article_number;
    }

    public void setArticle_number(String article_number) {
        this.article_number = article_number;
    }

    public boolean isEnroll() {
        return enroll;
    }

    public void setEnroll(boolean enroll) {
        this.enroll = enroll;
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
    public boolean equals(Object obj) {
        // Two instances with the same id are equal even if their price or enrolment differ, so
        // list lookups through contains or indexOf match on id.
        if (obj != null && obj instanceof ActiveProduct){
            return this.id == ((ActiveProduct) obj).getId();
        }
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.article_number);
        // true is written as byte 1 and false as 0; the reading constructor treats any non-zero
        // byte as true.
        dest.writeByte(this.enroll ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeString(this.index_image);
        dest.writeFloat(this.price);
    }

    public ActiveProduct() {
    }

    protected ActiveProduct(Parcel in) {
        this.article_number = in.readString();
        this.enroll = in.readByte() != 0;
        this.id = in.readInt();
        this.index_image = in.readString();
        this.price = in.readFloat();
    }

    public static final Parcelable.Creator<ActiveProduct> CREATOR = new Parcelable.Creator<ActiveProduct>() {
        @Override
        public ActiveProduct createFromParcel(Parcel source) {
            return new ActiveProduct(source);
        }

        @Override
        public ActiveProduct[] newArray(int size) {
            return new ActiveProduct[size];
        }
    };
}
