/*
 * Stores a customer-service hotline phone number as a LitePal-persisted record identified by a
 * text id.
 */
package com.go2.amm.entity;

import org.litepal.crud.DataSupport;

/**
 * 文字信息
 */
public class TextInfo extends DataSupport {

    /**
     * Every new instance gets textId "1" unless setTextId changes it.
     */
    private String textId = "1";//id

    private String customerService_phone;//热线客服电话

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public String getCustomerService_phone() {
        return customerService_phone;
    }

    public void setCustomerService_phone(String customerService_phone) {
        this.customerService_phone = customerService_phone;
    }

}
