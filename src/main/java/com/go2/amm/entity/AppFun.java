/*
 * Describes one entry in a user's grid of app functions, stored locally through LitePal, and also
 * serves as a row for a multi-type RecyclerView adapter, where header rows carry only an item type
 * and a header label. Function entries are keyed by owner user id and name, and carry an ordering
 * number, an icon name and an add/delete status; equals compares owner and name. When an entry is
 * tapped, exeClick matches its name against localized string resources and opens the matching
 * screen. AppFunComparator sorts entries by their ordering number.
 */
package com.go2.amm.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.listener.IExecute;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b1.ComplainListActivity;
import com.go2.amm.ui.activity.b1.MaterialManagerActivity;
import com.go2.amm.ui.activity.b1.active.ActiveListMainActivity;
import com.go2.amm.ui.activity.b1.ad.AdOrderFinishMainActivity;
import com.go2.amm.ui.activity.b1.ad.AdOrderMainActivity;
import com.go2.amm.ui.activity.b1.category.CategoryListActivity;
import com.go2.amm.ui.activity.b1.merchant.MerchantRankingActivity;
import com.go2.amm.ui.activity.b1.message.EnquiryMsgListActivity;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.b1.ad.AdPackageFragment;
import com.go2.amm.ui.fragment.b1.merchant.MerchantAuthFragment;
import com.go2.amm.ui.fragment.b1.newstyle.NewStyleFragment1B;
import com.go2.amm.ui.fragment.b1.product.DelProductFragment;
import com.go2.amm.ui.fragment.b1.product.DownProductFragment;
import com.go2.amm.ui.fragment.b1.product.ProductDownLogFragment1B;
import com.go2.amm.ui.fragment.b1.product.ProductListFragment;
import com.go2.amm.ui.fragment.b1.product.ProductPublishLogFragment1B;
import com.go2.amm.ui.fragment.b1.product.ViolationProductFragment;
import com.go2.amm.ui.fragment.b1.vip.VipDownLogFragment1B;
import com.go2.amm.ui.fragment.b1.vip.VipListFragment1B;

import java.util.Comparator;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class AppFun extends DataSupport implements IExecute, MultiItemEntity {

    /**
     * These are the two status values defined here; a new entry starts as STATUS_DELETE until
     * setStatus changes it.
     */
    public static final String STATUS_ADD = "status_add";
    public static final String STATUS_DELETE = "status_delete";

    private String name;
    /**
     * This is the sort key read by AppFunComparator; lower values sort first.
     */
    private int oderId;//排序用的id
    private String status = STATUS_DELETE;
    /**
     * itemType and pinnedHeaderName are marked ignore, so LitePal does not store them. They exist
     * only for list display, and a saved entry does not get them back from the database.
     */
    @Column(ignore = true)
    private int itemType;
    @Column(ignore = true)
    private String pinnedHeaderName;
    private String iconName;
    private String userId;

    /**
     * Creates a persisted function entry; itemType stays 0 and status stays STATUS_DELETE until
     * they are set.
     */
    public AppFun(String userId,String name) {
        this.userId = userId;
        this.name = name;
    }

    /**
     * Creates a header row for the adapter. name and userId stay null, so exeClick matches nothing
     * for it and equals falls back to comparing header names.
     */
    public AppFun(int itemType, String pinnedHeaderName) {
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOderId() {
        return oderId;
    }

    public void setOderId(int oderId) {
        this.oderId = oderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPinnedHeaderName() {
        return pinnedHeaderName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPinnedHeaderName(String pinnedHeaderName) {
        this.pinnedHeaderName = pinnedHeaderName;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * MultiItemEntity adapters read this to choose the row layout. It returns the value given to
     * the header constructor or setItemType, and 0 otherwise.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isSame = false;
        if (obj != null && obj instanceof AppFun) {
            AppFun appFun = (AppFun) obj;
            // Two entries match when both owner and name match. Order, status and icon are
            // ignored. Header rows, which have no name, also compare their header name.
            isSame = TextUtils.equals(this.userId, appFun.getUserId()) && TextUtils.equals(this.name, appFun.getName())
                    && (this.name != null || TextUtils.equals(this.pinnedHeaderName, appFun.getPinnedHeaderName()));
        } else {
            // A null or non-AppFun argument goes to Object.equals, which compares references, so
            // the result is false.
            isSame = super.equals(obj);
        }
        return isSame;
    }

    @Override
    public void exeClick(Context context) {
        // Each branch calls equals on the resource string, so a null name fails every test. The
        // first match wins, and a name that matches none of the resources does nothing.
        if (context.getString(R.string.fun_newstyle).equals(name)) {//应季新款
            CommonUtils.startCommon1BActivity(context, NewStyleFragment1B.class);
        } else if (context.getString(R.string.fun_vip_manager).equals(name)) {//VIP管理
            CommonUtils.startCommon1BActivity(context,VipListFragment1B.class);
        } else if (context.getString(R.string.fun_order_ad).equals(name)) {//订单广告
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity,
            // such as the application context.
            context.startActivity(new Intent(context, AdOrderMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (context.getString(R.string.fun_ordered_ad).equals(name)) {//已订购推广
            context.startActivity(new Intent(context, AdOrderFinishMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (context.getString(R.string.fun_ranking).equals(name)) {//排行榜
            // This branch casts context to BaseActivity, so tapping the ranking entry requires an
            // Activity of that type; any other Context throws ClassCastException.
            CommonUtils.refreshRank((BaseActivity)context,name, null, false);
        } else if (context.getString(R.string.fun_active).equals(name)) {//招商平台
            context.startActivity(new Intent(context, ActiveListMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (context.getString(R.string.fun_kucun).equals(name)) {//库存管理
            App.toast("正在开发");
        } else if (context.getString(R.string.fun_ask_price).equals(name)) {//询价信息
            context.startActivity(new Intent(context, EnquiryMsgListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (context.getString(R.string.fun_product_manager).equals(name)) {//产品管理
            Bundle bundle = new Bundle();
            // The product list screen receives the entry's name under "key_title" in its arguments
            // bundle.
            bundle.putString("key_title", name);
            CommonUtils.startCommon1BActivity(context, ProductListFragment.class, bundle);
        } else if (context.getString(R.string.fun_recycle_bin).equals(name)) {//回收站
            CommonUtils.startCommon1BActivity(context,DelProductFragment.class);
        } else if (context.getString(R.string.fun_break_rule_product).equals(name)) {//违规产品
            CommonUtils.startCommon1BActivity(context,ViolationProductFragment.class);
        } else if (context.getString(R.string.fun_tou_su_list).equals(name)) {//投诉管理
            context.startActivity(new Intent(context, ComplainListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (context.getString(R.string.fun_xia_jia_product).equals(name)) {//下架产品
            CommonUtils.startCommon1BActivity(context,DownProductFragment.class);
        } else if (context.getString(R.string.fun_merchant_home).equals(name)) {//商家主页
            // The store home is opened for the user id saved under "sp_user_id"; if none is saved,
            // null is passed on.
            String userId = SettingsManager.getInstance(context).getString("sp_user_id", null);
            CommonUtils.startStoreHome(context, userId);
        } else if (context.getString(R.string.fun_merchant_card).equals(name)) {//商家名片
            App.toast("正在开发");
        } else if (context.getString(R.string.fun_material_apply).equals(name)) {//资料整改申请
            context.startActivity(new Intent(context, MaterialManagerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (context.getString(R.string.fun_factory_auth).equals(name)) {//代理认证
            CommonUtils.startCommon2BActivity(context, MerchantAuthFragment.class);
        } else if (context.getString(R.string.fun_ad_package).equals(name)) {//广告套餐
            CommonUtils.startCommon1BActivity(context,AdPackageFragment.class);
        } else if (context.getString(R.string.fun_merchant_rank).equals(name)) {//商家排名
            context.startActivity(new Intent(context, MerchantRankingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (context.getString(R.string.fun_product_down_log).equals(name)) {
            CommonUtils.startCommon1BActivity(context,ProductDownLogFragment1B.class);
        } else if (context.getString(R.string.fun_product_publish_log).equals(name)) {
            CommonUtils.startCommon1BActivity(context,ProductPublishLogFragment1B.class);
        } else if (context.getString(R.string.fun_vip_down_log).equals(name)) {
            CommonUtils.startCommon1BActivity(context,VipDownLogFragment1B.class);
        } else if (context.getString(R.string.fun_category_info).equals(name)) {
            context.startActivity(new Intent(context, CategoryListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }

    private void dialogPermission(Activity activity) {
    }

    public static class AppFunComparator implements Comparator<AppFun> {

        /**
         * Sorts ascending by oderId. For example, entries with 5 and 2 compare as positive, so 2
         * sorts first. Integer.compareTo avoids the overflow a subtraction could hit with extreme
         * values. Equal ids return 0, which leaves their relative order to the sort being used.
         */
        @Override
        public int compare(AppFun o1, AppFun o2) {
            return Integer.valueOf(o1.getOderId()).compareTo(Integer.valueOf(o2.getOderId()));
        }
    }
}
