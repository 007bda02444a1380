/*
 * Models a supplier as the parent row of an expandable, multi-type list: AbstractExpandableItem
 * supplies the child list and the expanded flag, and MultiItemEntity lets the adapter pick a
 * layout from getItemType. The header carries contact and identity data, while counts and hot
 * products sit in the child.
 */
package com.go2.amm.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A supplier of /api/supplier/list as the expandable header row (type 0) of the supplier list; its
 * one child row is a SourceMerchantChild parsed from the same JSON object.
 */
public class SourceMerchant extends AbstractExpandableItem<SourceMerchantChild> implements MultiItemEntity {

    private String userId;
    private String title;
    private String avatar;
    private String capital;//名称首字母
    /**
     * A list, so a supplier may have several numbers or none; it is null when never set.
     */
    private List<String> phoneList;
    private String address;
    private String district;
    private int merchantLevel;
    private String qq;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public List<String> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<String> phoneList) {
        this.phoneList = phoneList;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getMerchantLevel() {
        return merchantLevel;
    }

    public void setMerchantLevel(int merchantLevel) {
        this.merchantLevel = merchantLevel;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    @Override
    public int getItemType() {
        // Returns 0 for every supplier, the counterpart of 1 in SourceMerchantChild; a multi-type
        // adapter chooses the header or detail layout from this number, so changing it means
        // changing the layout registered for it too.
        return 0;
    }
}
