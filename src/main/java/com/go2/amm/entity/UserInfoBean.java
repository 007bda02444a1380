/*
 * Stores login data, the session tokens in plain and encrypted form, profile fields and counters,
 * written and read through LitePal. The publish counts and the message list live in their own
 * tables; their getters load them on first use and keep the loaded value on the object until a
 * setter replaces it. is1BUser reads the type field to tell a supplier from a retailer.
 */
package com.go2.amm.entity;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * A user kept with LitePal, one row per userId (column userid): the signed-in user with the
 * session (token, and token and user id AES-encrypted as the requests send them) and profile, or
 * another user looked up for chat. A supplier (1B) has type "1", a retailer (2B) type "0".
 */
public class UserInfoBean extends DataSupport {

    /**
     * Set only through the constructor, so this class offers no way to change the id of an
     * existing object.
     */
    private String userId;
    private String account;
    private String pwd;
    private String token;
    private String encryptToken;
    private String encryptUserId;
    /**
     * Compared only against "1" in is1BUser; "0", null and any other value all count as a
     * retailer.
     */
    private String type;//"1" 厂商(1B) "0" 卖家(2B)
    private String source;
    private String thirdId;
    private String nickName;
    private String photoUrl;
    private String authType;//"0" 未认证
    private String authTypeShow;
    private String email;
    private String mobile;
    private String qq;
    private int followNum;
    private int level;
    private String balance;
    private String supplier_type;//inner / outer
    private int supplierCount;
    private int collectionCount;
    private int storeCount;
    /**
     * Held as raw JSON text, so whoever reads it must parse it; setNotices stores whatever string
     * it is given without checking it.
     */
    private String notices;//JSON 数组
    private int score;
    private String address;
    private String brand;
    private String is_vip;
    /**
     * When these references are null, the getters below fill them from the database on first call.
     */
    private PublishData publishData;
    private List<MessageData> messageList;

    public UserInfoBean(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getEncryptToken() {
        return encryptToken;
    }

    public void setEncryptToken(String encryptToken) {
        this.encryptToken = encryptToken;
    }

    public String getEncryptUserId() {
        return encryptUserId;
    }

    public void setEncryptUserId(String encryptUserId) {
        this.encryptUserId = encryptUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getAuthTypeShow() {
        return authTypeShow;
    }

    public void setAuthTypeShow(String authTypeShow) {
        this.authTypeShow = authTypeShow;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getSupplier_type() {
        return supplier_type;
    }

    public void setSupplier_type(String supplier_type) {
        this.supplier_type = supplier_type;
    }

    public int getSupplierCount() {
        return supplierCount;
    }

    public void setSupplierCount(int supplierCount) {
        this.supplierCount = supplierCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * The saved counts are not a column of this row: after a reload they come from the last
     * saved PublishData, or are all 0 when there is none.
     */
    public PublishData getPublishData() {
        // Only a null field triggers the query, so a value given through setPublishData is
        // returned as is and never reloaded.
        if (publishData == null) {
            // Sorting by id descending and taking the first row picks the newest saved counts:
            // with rows of id 3 and 7, row 7 is used. The query has no condition, so it takes the
            // newest row of the whole table.
            publishData = DataSupport.order("id desc").findFirst(PublishData.class);
        }
        // The empty fallback is built fresh and not stored, so while no row exists each call
        // returns a new all-zero object and changes made to it are lost on the next call.
        return publishData == null ? new PublishData() : publishData;
    }

    public void setPublishData(PublishData publishData) {
        this.publishData = publishData;
    }

    /**
     * The messages are not a column of this row: after a reload they are the saved MessageData
     * rows.
     */
    public List<MessageData> getMessageList() {
        if (messageList == null) {
            // Rows come in ascending id order, oldest saved first, and the query has no condition,
            // so every saved MessageData row is read; the result is cached, so messages saved
            // later are not seen until setMessageList replaces the list.
            messageList = DataSupport.order("id").find(MessageData.class);
        }
        return messageList;
    }

    public void setMessageList(List<MessageData> messageList) {
        this.messageList = messageList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setNotices(String notices) {
        this.notices = notices;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * Whether the user is a supplier (1B) rather than a retailer (2B).
     */
    public boolean is1BUser() {
        // Putting the literal first makes a null type give false instead of throwing.
        return "1".equals(type);
    }
}
