/*
 * Identifies one bound shop and can be passed between components as a Parcelable. equals and
 * hashCode both use only the platform type and the shop user id, so lists and sets treat two
 * entries with different display names but the same account as one shop.
 */
package com.go2.amm.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A bound shop of /seller/api/seller/publish-log data.stores. Two shops are equal when platform and shop user id match.
 */
public class StoreInfo implements Parcelable {

    private String type;//平台
    private String shop_name;
    private String plat_form_user_id;

    public StoreInfo() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPlat_form_user_id() {
        return plat_form_user_id;
    }

    public void setPlat_form_user_id(String plat_form_user_id) {
        this.plat_form_user_id = plat_form_user_id;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StoreInfo)) {
            return false;
        }
        StoreInfo other = (StoreInfo) obj;
        // TextUtils.equals treats two nulls as equal, so two stores with neither value set are
        // equal; shop_name never takes part.
        return TextUtils.equals(type, other.type) && TextUtils.equals(plat_form_user_id, other.plat_form_user_id);
    }

    @Override
    public int hashCode() {
        // Null maps to 0 just as TextUtils.equals treats nulls alike, keeping equal stores on
        // equal hashes; e.g. type null and user id null give 0 * 31 + 0 = 0.
        return (type == null ? 0 : type.hashCode()) * 31 + (plat_form_user_id == null ? 0 : plat_form_user_id.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order type, shop name, user id, which the Parcel constructor reads back
        // in the same order.
        dest.writeString(this.type);
        dest.writeString(this.shop_name);
        dest.writeString(this.plat_form_user_id);
    }

    protected StoreInfo(Parcel in) {
        this.type = in.readString();
        this.shop_name = in.readString();
        this.plat_form_user_id = in.readString();
    }

    public static final Parcelable.Creator<StoreInfo> CREATOR = new Parcelable.Creator<StoreInfo>() {
        @Override
        public StoreInfo createFromParcel(Parcel source) {
            return new StoreInfo(source);
        }

        @Override
        public StoreInfo[] newArray(int size) {
            return new StoreInfo[size];
        }
    };
}
