/*
 * Holds a supplier's store profile as plain mutable fields with getters and setters and no logic
 * of its own. The top-level object carries store-wide values such as level, counts, follow state
 * and text lists. It nests SupplierData for the supplier record, which in turn nests site, user,
 * stats and hot-product objects. NoticeData supplies a single content string that PromiseData and
 * IntroData inherit unchanged. Nothing validates, copies or keeps fields consistent, so each value
 * is exactly what the last setter put there; unset references stay null and unset primitives stay
 * zero or false.
 */
package com.go2.amm.mvp.mvp.model.entity;

import java.util.List;

/**
 * Has only the default constructor, so a fresh instance has every reference null. A chain such as
 * getSupplier().getSite().getSubdomain() needs a null check at each level.
 */
public class SupplierInfo {
    // 收藏的状态 ，0-未收藏，1-已收藏
    public static final String TYPE_FOLLOW = "1";   //关注
    public static final String TYPE_UNFOLLOW = "0"; //取消关注

    /**
     * Primitive, so an unset level reads as 0 and cannot be told apart from a real 0; productCount
     * and certifiedType behave the same way.
     */
    private int level;
    private int productCount;
    /**
     * Defaults to false when never set.
     */
    private boolean isGold;

    /**
     * Separate from SupplierData.certifiedType. Nothing copies one into the other, so the two
     * values can differ.
     */
    private int certifiedType;

    /**
     * Null until set; every nested supplier value is reached only through this reference.
     */
    private SupplierData supplier;  //供应商信息
    /**
     * A list of NoticeData, whereas intro and promise below are single objects of its subclasses.
     */
    private List<NoticeData> notice;//公告内容
    /**
     * Each holds its text in content, like a notice; the store introduction screen reads both.
     */
    private IntroData intro;        //简介
    private PromiseData promise;    //采购承诺

    /**
     * Kept as text rather than a boolean; TYPE_FOLLOW and TYPE_UNFOLLOW name the two values the
     * code compares against.
     */
    private String follow; //0：没有关注           1：关注了
    /**
     * Counts held as Strings, so arithmetic needs parsing first. A null or non-numeric value makes
     * Integer.parseInt throw, for example on an empty string.
     */
    private String follow_sum;//关注的个数
    private String sales_user_count;//掌柜数量, 销售人数

    /**
     * An unset list stays null rather than empty, so a loop over it needs a null check first; the
     * same holds for natures, auths and contact_phones.
     */
    private List<String> logistics;    // 物流公司
    private List<String> natures;      //经营模式
    private List<String> auths;        // 认证质量
    private List<String> contact_phones;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    /**
     * The getter is named isIsGold, so bean introspection derives the property name isGold, which
     * matches the field. Renaming this accessor or the setter changes that derived name.
     */
    public boolean isIsGold() {
        return isGold;
    }

    public void setIsGold(boolean isGold) {
        this.isGold = isGold;
    }

    public int getCertifiedType() {
        return certifiedType;
    }

    public void setCertifiedType(int certifiedType) {
        this.certifiedType = certifiedType;
    }

    public SupplierData getSupplier() {
        return supplier;
    }

    public void setSupplier(SupplierData supplier) {
        this.supplier = supplier;
    }

    public List<NoticeData> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeData> notice) {
        this.notice = notice;
    }

    public IntroData getIntro() {
        return intro;
    }

    public void setIntro(IntroData intro) {
        this.intro = intro;
    }

    public PromiseData getPromise() {
        return promise;
    }

    public void setPromise(PromiseData promise) {
        this.promise = promise;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getFollow_sum() {
        return follow_sum;
    }

    public void setFollow_sum(String follow_sum) {
        this.follow_sum = follow_sum;
    }

    public String getSales_user_count() {
        return sales_user_count;
    }

    public void setSales_user_count(String sales_user_count) {
        this.sales_user_count = sales_user_count;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * object's state. This holds for every list getter in this class, including notice and
     * threeMaxHotProducts.
     */
    public List<String> getLogistics() {
        return logistics;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getLogistics.
     */
    public void setLogistics(List<String> logistics) {
        this.logistics = logistics;
    }

    public List<String> getNatures() {
        return natures;
    }

    public void setNatures(List<String> natures) {
        this.natures = natures;
    }

    public List<String> getAuths() {
        return auths;
    }

    public void setAuths(List<String> auths) {
        this.auths = auths;
    }

    public List<String> getContact_phones() {
        return contact_phones;
    }

    public void setContact_phones(List<String> contact_phones) {
        this.contact_phones = contact_phones;
    }

    /**
     * Adds no members, so a PromiseData carries only the inherited content. Being a separate type,
     * it cannot be assigned to the intro field, and an IntroData cannot be assigned to promise.
     */
    public static class PromiseData extends NoticeData {
    }

    public static class IntroData extends NoticeData {
    }

    /**
     * Base for PromiseData and IntroData and the element type of the notice list. Its one field is
     * null until setContent runs.
     */
    public static class NoticeData {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Holds the supplier record. Several values appear twice under camelCase and snake_case names:
     * userId and user_id, membershipType and membership_type, createTime and create_time. The two
     * members of each pair are stored and set independently, and no setter updates its twin.
     */
    public static class SupplierData {
        private int id;
        private int userId;
        private int marketId;
        private int siteId;
        private String title;
        /**
         * Typed Object, so any value fits. Callers must check the runtime type with instanceof
         * before casting, or the cast throws ClassCastException; this applies to every Object
         * field in this class.
         */
        private Object brand;
        private String contact;
        private String capital;
        private String address;
        private Object qqun;
        private String qq;
        private Object phone;
        private String avatar;
        private int isPrint;
        private int isHideStats;

        private int isAudit;
        private int isManufacturer;
        private int certifiedType;
        private Object recheck;
        private int membershipType;
        private int weight;
        private int haveStrength;
        private int state;
        private String createTime;
        private String updateTime;
        private Object brandImage;
        private Object brandDescription;
        private int lastThreeDaysPublishedProductCount;
        private int deposit;
        private int sevenHotValue;
        private String factoryaddress;
        private Object ww;


        private Object supplierData; // 生意参谋（企业档案）
        private String district;
        private Object oldTitle;
        private Object avgLoadNum;
        private int myPromotionAvgLoadNum;
        /**
         * geoCoord and fGeoCoord are plain strings. Nothing here parses them into longitude or
         * latitude, so setting one leaves the others unchanged.
         */
        private String geoCoord;
        private String fGeoCoord;

        private String real_name_auth;
        private int regDay;

        private Object supplierRank;


        /**
         * Reads a double field declared below its accessors. When unset it reads as 0.0, which is
         * itself a valid coordinate, so 0.0 cannot signal that no value was given.
         */
        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        private double longitude;
        private double latitude;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getMarketId() {
            return marketId;
        }

        public void setMarketId(int marketId) {
            this.marketId = marketId;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getBrand() {
            return brand;
        }

        public void setBrand(Object brand) {
            this.brand = brand;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getCapital() {
            return capital;
        }

        public void setCapital(String capital) {
            this.capital = capital;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getQqun() {
            return qqun;
        }

        public void setQqun(Object qqun) {
            this.qqun = qqun;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIsPrint() {
            return isPrint;
        }

        public void setIsPrint(int isPrint) {
            this.isPrint = isPrint;
        }

        public int getIsHideStats() {
            return isHideStats;
        }

        public void setIsHideStats(int isHideStats) {
            this.isHideStats = isHideStats;
        }

        public int getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(int isAudit) {
            this.isAudit = isAudit;
        }

        public int getIsManufacturer() {
            return isManufacturer;
        }

        public void setIsManufacturer(int isManufacturer) {
            this.isManufacturer = isManufacturer;
        }

        public int getCertifiedType() {
            return certifiedType;
        }

        public void setCertifiedType(int certifiedType) {
            this.certifiedType = certifiedType;
        }

        public Object getRecheck() {
            return recheck;
        }

        public void setRecheck(Object recheck) {
            this.recheck = recheck;
        }

        public int getMembershipType() {
            return membershipType;
        }

        public void setMembershipType(int membershipType) {
            this.membershipType = membershipType;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getHaveStrength() {
            return haveStrength;
        }

        public void setHaveStrength(int haveStrength) {
            this.haveStrength = haveStrength;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getBrandImage() {
            return brandImage;
        }

        public void setBrandImage(Object brandImage) {
            this.brandImage = brandImage;
        }

        public Object getBrandDescription() {
            return brandDescription;
        }

        public void setBrandDescription(Object brandDescription) {
            this.brandDescription = brandDescription;
        }

        public int getLastThreeDaysPublishedProductCount() {
            return lastThreeDaysPublishedProductCount;
        }

        public void setLastThreeDaysPublishedProductCount(int lastThreeDaysPublishedProductCount) {
            this.lastThreeDaysPublishedProductCount = lastThreeDaysPublishedProductCount;
        }

        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public int getSevenHotValue() {
            return sevenHotValue;
        }

        public void setSevenHotValue(int sevenHotValue) {
            this.sevenHotValue = sevenHotValue;
        }

        public String getFactoryaddress() {
            return factoryaddress;
        }

        public void setFactoryaddress(String factoryaddress) {
            this.factoryaddress = factoryaddress;
        }

        public Object getWw() {
            return ww;
        }

        public void setWw(Object ww) {
            this.ww = ww;
        }

        public Object getSupplierData() {
            return supplierData;
        }

        public void setSupplierData(Object supplierData) {
            this.supplierData = supplierData;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public Object getOldTitle() {
            return oldTitle;
        }

        public void setOldTitle(Object oldTitle) {
            this.oldTitle = oldTitle;
        }

        public Object getAvgLoadNum() {
            return avgLoadNum;
        }

        public void setAvgLoadNum(Object avgLoadNum) {
            this.avgLoadNum = avgLoadNum;
        }

        public int getMyPromotionAvgLoadNum() {
            return myPromotionAvgLoadNum;
        }

        public void setMyPromotionAvgLoadNum(int myPromotionAvgLoadNum) {
            this.myPromotionAvgLoadNum = myPromotionAvgLoadNum;
        }

        public String getGeoCoord() {
            return geoCoord;
        }

        public void setGeoCoord(String geoCoord) {
            this.geoCoord = geoCoord;
        }

        /**
         * Under the JavaBeans decapitalize rule, a name whose first two letters are capitals is
         * kept as is. Introspection therefore names this property FGeoCoord, while the field is
         * fGeoCoord.
         */
        public String getFGeoCoord() {
            return fGeoCoord;
        }

        public void setFGeoCoord(String fGeoCoord) {
            this.fGeoCoord = fGeoCoord;
        }

        public Object getSupplierRank() {
            return supplierRank;
        }

        public void setSupplierRank(Object supplierRank) {
            this.supplierRank = supplierRank;
        }

        /**
         * Null until set, so getSupplierStats().getProductCount() needs a null check first. Its
         * productCount is distinct from the top-level SupplierInfo.productCount.
         */
        public SupplierStatsData getSupplierStats() {
            return supplierStats;
        }

        public void setSupplierStats(SupplierStatsData supplierStats) {
            this.supplierStats = supplierStats;
        }

        public int getScore2mm() {
            return score2mm;
        }

        public void setScore2mm(int score2mm) {
            this.score2mm = score2mm;
        }

        public int getScore3e3e() {
            return score3e3e;
        }

        public void setScore3e3e(int score3e3e) {
            this.score3e3e = score3e3e;
        }

        public SiteData getSite() {
            return site;
        }

        public void setSite(SiteData site) {
            this.site = site;
        }

        public UserData getUser() {
            return user;
        }

        public void setUser(UserData user) {
            this.user = user;
        }

        public Object getMerchant() {
            return merchant;
        }

        public void setMerchant(Object merchant) {
            this.merchant = merchant;
        }

        public Object getSupplierCollectors() {
            return supplierCollectors;
        }

        public void setSupplierCollectors(Object supplierCollectors) {
            this.supplierCollectors = supplierCollectors;
        }

        public Object getSupplierPopularValue() {
            return supplierPopularValue;
        }

        public void setSupplierPopularValue(Object supplierPopularValue) {
            this.supplierPopularValue = supplierPopularValue;
        }

        public int getShopPopular() {
            return shopPopular;
        }

        public void setShopPopular(int shopPopular) {
            this.shopPopular = shopPopular;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getTown() {
            return town;
        }

        public void setTown(Object town) {
            this.town = town;
        }

        public int getTobrepeat() {
            return tobrepeat;
        }

        public void setTobrepeat(int tobrepeat) {
            this.tobrepeat = tobrepeat;
        }

        /**
         * Separate from the subdomain in SiteData; neither setter updates the other.
         */
        public String getSubdomain() {
            return subdomain;
        }

        public void setSubdomain(String subdomain) {
            this.subdomain = subdomain;
        }

        /**
         * Snake-case twin of membershipType. The two fields are independent, so filling only one
         * leaves the other at 0.
         */
        public int getMembership_type() {
            return membership_type;
        }

        public void setMembership_type(int membership_type) {
            this.membership_type = membership_type;
        }

        /**
         * Snake-case twin of userId, stored separately; either one can be 0 while the other holds
         * a value.
         */
        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Snake-case twin of createTime. Both are Strings and either can stay null while the other
         * is set.
         */
        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Stored as a String, unlike the int flags such as isAudit and isManufacturer.
         */
        public String getReal_name_auth() {
            return real_name_auth;
        }

        public void setReal_name_auth(String real_name_auth) {
            this.real_name_auth = real_name_auth;
        }

        public int getRegDay() {
            return regDay;
        }

        public void setRegDay(int regDay) {
            this.regDay = regDay;
        }

        /**
         * Returns the stored list reference. The field comment calls these the three hottest
         * products, but nothing here limits the list's size to three.
         */
        public List<ThreeMaxHotProductsData> getThreeMaxHotProducts() {
            return threeMaxHotProducts;
        }

        public void setThreeMaxHotProducts(List<ThreeMaxHotProductsData> threeMaxHotProducts) {
            this.threeMaxHotProducts = threeMaxHotProducts;
        }

        /**
         * Fields backing the accessors above, declared after them; declaration order has no effect
         * on behaviour.
         */
        private SupplierStatsData supplierStats;
        private int score2mm;
        private int score3e3e;
        private SiteData site;
        private UserData user;
        private Object merchant;
        private Object supplierCollectors;
        private Object supplierPopularValue;
        private int shopPopular;
        private Object province;
        private Object town;
        private int tobrepeat;
        private String subdomain;
        private int membership_type;
        private int user_id;
        private String create_time;


        private List<ThreeMaxHotProductsData> threeMaxHotProducts;// 最热商品三个

        /**
         * One product entry in threeMaxHotProducts. sizeProps and colorProps share the
         * SizePropsData type, so both carry the same findName, showName and data fields.
         */
        public static class ThreeMaxHotProductsData {

            private int productId;
            private String indexImage;
            private Object sellerIndexImage;
            private String supplierIndexImage;
            private SizePropsData sizeProps;
            private SizePropsData colorProps;
            private int categoryNid;
            /**
             * Held as an int, so it has no fractional part and reads as 0 when unset.
             */
            private int price;
            private String articleNumber;

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getIndexImage() {
                return indexImage;
            }

            public void setIndexImage(String indexImage) {
                this.indexImage = indexImage;
            }

            public Object getSellerIndexImage() {
                return sellerIndexImage;
            }

            public void setSellerIndexImage(Object sellerIndexImage) {
                this.sellerIndexImage = sellerIndexImage;
            }

            public String getSupplierIndexImage() {
                return supplierIndexImage;
            }

            public void setSupplierIndexImage(String supplierIndexImage) {
                this.supplierIndexImage = supplierIndexImage;
            }

            public SizePropsData getSizeProps() {
                return sizeProps;
            }

            public void setSizeProps(SizePropsData sizeProps) {
                this.sizeProps = sizeProps;
            }

            public SizePropsData getColorProps() {
                return colorProps;
            }

            public void setColorProps(SizePropsData colorProps) {
                this.colorProps = colorProps;
            }

            public int getCategoryNid() {
                return categoryNid;
            }

            public void setCategoryNid(int categoryNid) {
                this.categoryNid = categoryNid;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getArticleNumber() {
                return articleNumber;
            }

            public void setArticleNumber(String articleNumber) {
                this.articleNumber = articleNumber;
            }

            /**
             * Used for both size and color properties despite its name. All three fields are
             * Strings and stay null until set.
             */
            public static class SizePropsData {

                private String findName;
                private String showName;
                private String data;

                public String getFindName() {
                    return findName;
                }

                public void setFindName(String findName) {
                    this.findName = findName;
                }

                public String getShowName() {
                    return showName;
                }

                public void setShowName(String showName) {
                    this.showName = showName;
                }

                public String getData() {
                    return data;
                }

                public void setData(String data) {
                    this.data = data;
                }
            }
        }

        /**
         * Minimal site record whose subdomain is stored apart from SupplierData.subdomain.
         */
        public static class SiteData {

            private int id;
            private int userId;
            private String subdomain;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getSubdomain() {
                return subdomain;
            }

            public void setSubdomain(String subdomain) {
                this.subdomain = subdomain;
            }
        }

        /**
         * Account record nested in SupplierData. type and isAutoWireless are ints that default to
         * 0 when unset.
         */
        public static class UserData {

            private int id;
            private int type;
            private String username;
            private String mobile;
            private String email;
            private int isAutoWireless;
            /**
             * Typed Object; check the runtime type before casting.
             */
            private Object user2Third;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public int getIsAutoWireless() {
                return isAutoWireless;
            }

            public void setIsAutoWireless(int isAutoWireless) {
                this.isAutoWireless = isAutoWireless;
            }

            public Object getUser2Third() {
                return user2Third;
            }

            public void setUser2Third(Object user2Third) {
                this.user2Third = user2Third;
            }
        }

        /**
         * Statistics nested in SupplierData. The three counts are ints defaulting to 0, while
         * productIds is a single String.
         */
        public static class SupplierStatsData {

            private int productCount;
            private int userCount;
            private int taobaoUserCount;
            /**
             * A single String rather than a list; this class neither splits nor validates it.
             */
            private String productIds;

            public int getProductCount() {
                return productCount;
            }

            public void setProductCount(int productCount) {
                this.productCount = productCount;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            public int getTaobaoUserCount() {
                return taobaoUserCount;
            }

            public void setTaobaoUserCount(int taobaoUserCount) {
                this.taobaoUserCount = taobaoUserCount;
            }

            public String getProductIds() {
                return productIds;
            }

            public void setProductIds(String productIds) {
                this.productIds = productIds;
            }
        }
    }
}
