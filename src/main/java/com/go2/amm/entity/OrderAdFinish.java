/*
 * Holds one ordered ad and carries it through a Parcel. Equality and hash rest only on the string
 * id, so a list treats two copies of one ad as the same entry even when their flags differ.
 * writeToParcel and the Parcel constructor handle the twelve fields in one fixed order, and the
 * two booleans are sent as one byte each.
 */
package com.go2.amm.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One ordered ad of /api/ad/my-ad. Two ads are equal when their ids match.
 */
public class OrderAdFinish implements Parcelable {

    private String id;
    /**
     * orderId is an int separate from the string id, and a missing value reads as 0.
     */
    private int orderId;
    private String subcode;
    private String index_image;
    private String targetName;
    private String minDate;
    private String maxDate;
    private String orderTime;
    private String unitPrice;
    private String adCode;//mm2_u / mm2_aps
    /**
     * set_ad and quit_ad default to false when the key is absent.
     */
    private boolean set_ad;
    private boolean quit_ad;

    public OrderAdFinish() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getSubcode() {
        return subcode;
    }

    public void setSubcode(String subcode) {
        this.subcode = subcode;
    }

    public String getIndex_image() {
        return index_image;
    }

    public void setIndex_image(String index_image) {
        this.index_image = index_image;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getMinDate() {
        return minDate;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public boolean isSet_ad() {
        return set_ad;
    }

    public void setSet_ad(boolean set_ad) {
        this.set_ad = set_ad;
    }

    public boolean isQuit_ad() {
        return quit_ad;
    }

    public void setQuit_ad(boolean quit_ad) {
        this.quit_ad = quit_ad;
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals lets two ads with null ids match each other.
        return obj instanceof OrderAdFinish && TextUtils.equals(id, ((OrderAdFinish) obj).getId());
    }

    @Override
    public int hashCode() {
        // Hashes the id alone so it agrees with equals; a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor; a new field goes into
        // both at the same position.
        dest.writeString(this.id);
        dest.writeInt(this.orderId);
        dest.writeString(this.subcode);
        dest.writeString(this.index_image);
        dest.writeString(this.targetName);
        dest.writeString(this.minDate);
        dest.writeString(this.maxDate);
        dest.writeString(this.orderTime);
        dest.writeString(this.unitPrice);
        dest.writeString(this.adCode);
        // The booleans are written as bytes: 1 for true and 0 for false.
        dest.writeByte(this.set_ad ? (byte) 1 : (byte) 0);
        dest.writeByte(this.quit_ad ? (byte) 1 : (byte) 0);
    }

    protected OrderAdFinish(Parcel in) {
        this.id = in.readString();
        this.orderId = in.readInt();
        this.subcode = in.readString();
        this.index_image = in.readString();
        this.targetName = in.readString();
        this.minDate = in.readString();
        this.maxDate = in.readString();
        this.orderTime = in.readString();
        this.unitPrice = in.readString();
        this.adCode = in.readString();
        // Any non-zero byte reads as true, so the 1 written above comes back as true.
        this.set_ad = in.readByte() != 0;
        this.quit_ad = in.readByte() != 0;
    }

    public static final Parcelable.Creator<OrderAdFinish> CREATOR = new Parcelable.Creator<OrderAdFinish>() {
        @Override
        public OrderAdFinish createFromParcel(Parcel source) {
            return new OrderAdFinish(source);
        }

        @Override
        public OrderAdFinish[] newArray(int size) {
            return new OrderAdFinish[size];
        }
    };
}
