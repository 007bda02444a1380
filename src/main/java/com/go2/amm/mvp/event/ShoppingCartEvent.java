/*
 * Holds a shopping-cart event made of a type string and two lists of ShoppingCartProduct,
 * checkList and list. The constructor keeps the list references as given and the getters return
 * them unchanged. The sender and the receiver therefore share the same list objects, so a change
 * made by one is seen by the other.
 */
package com.go2.amm.mvp.event;

import com.go2.amm.mvp.mvp.model.entity.ShoppingCartProduct;

import java.util.List;

public class ShoppingCartEvent {
    /**
     * 事件类型
     */
    private String type;

    /**
     * checkList
     */
    private List<ShoppingCartProduct> checkList;
    /**
     * list
     */
    private List<ShoppingCartProduct> list;

    public ShoppingCartEvent(String type, List<ShoppingCartProduct> checkList, List<ShoppingCartProduct> list) {
        this.type = type;
        this.checkList = checkList;
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public List<ShoppingCartProduct> getCheckList() {
        return checkList;
    }

    public List<ShoppingCartProduct> getList() {
        return list;
    }
}
