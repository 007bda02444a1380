/*
 * Bottom menu of product settings with two horizontal rows. The first row holds property items and
 * the second holds state items, both generated by TabFactory from the product passed to the
 * constructor. A property tap opens the stock screen, shows a toast, or sends an update. A state
 * tap always sends an update. After a successful update, settingProperty flips the matching flag
 * on mProduct and posts an "action_set_property_success" event carrying it. setUiBeforShow uses
 * the recycler views bound in onCreateView, so it depends on that call having run first.
 */
package com.go2.amm.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.Product;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.event.EventObject;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.b1.product.ProductSettingStockFragment;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品设置-底部弹框形式的菜单
 *
 */

public class ProductSettingMenuDialog extends BottomBaseDialog<ProductSettingMenuDialog>
    implements BaseQuickAdapter.OnItemClickListener
{

    @BindView(R.id.mRecyclerView)  RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView2) RecyclerView mRecyclerView2;

    /**
     * Adapter for the property row; each item shows its title and its selected-state icon.
     */
    BaseQuickAdapter<TabEntity,BaseViewHolder> mAdapter = new BaseQuickAdapter<TabEntity, BaseViewHolder>(R.layout.item_product_setting_menu) {
        @Override
        protected void convert(BaseViewHolder helper, TabEntity item) {
            helper.setText(R.id.tvTitle, item.getTabTitle());
            helper.setImageResource(R.id.iv_icon, item.getTabSelectedIcon());
        }
    };

    /**
     * Adapter for the state row; it uses the same item layout as the property row.
     */
    BaseQuickAdapter<TabEntity,BaseViewHolder> mAdapter2 = new BaseQuickAdapter<TabEntity, BaseViewHolder>(R.layout.item_product_setting_menu) {
        @Override
        protected void convert(BaseViewHolder helper, TabEntity item) {
            helper.setText(R.id.tvTitle, item.getTabTitle());
            helper.setImageResource(R.id.iv_icon, item.getTabSelectedIcon());
        }
    };

    /**
     * Created in setUiBeforShow; settingProperty calls it without a null check, so it depends on
     * that setup.
     */
    ProductModel mProductModel;

    /**
     * Mutated in place when an update succeeds, and this same instance is posted on the event bus.
     */
    Product  mProduct;

    public ProductSettingMenuDialog(Context context,Product product) {
        super(context);
        mProduct = product;
    }


    @OnClick({ R.id.tvCancel })
    public void onclick(View view) {

        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_product_setting_menu,null);
        // ButterKnife binds both recycler views and the tvCancel click to this dialog;
        // setUiBeforShow depends on these bindings.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mProductModel    = new ProductModel(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        mAdapter.setOnItemClickListener(this);
        ArrayList<TabEntity> list = TabFactory.genProductPropertyItem(mProduct);
        // Items are added to the backing list before bindToRecyclerView, so the first layout
        // already shows them.
        mAdapter.getData().addAll(list);
        mAdapter.bindToRecyclerView(mRecyclerView);

        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // The state row gets its own listener: it dismisses the dialog, then sends the update for
        // the tapped item.
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                TabEntity tabEntity = mAdapter2.getItem(position);
                settingProperty(tabEntity);
            }
        });
        ArrayList<TabEntity> data = TabFactory.genProductStateItem(mProduct);
        mAdapter2.getData().addAll(data);
        mAdapter2.bindToRecyclerView(mRecyclerView2);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dismiss();
        TabEntity tabEntity = mAdapter.getItem(position);
        // Routing compares the item title with string resources. For example, a title equal to
        // item_setting_stock opens the stock screen, item_setting_leftover only shows a toast, and
        // any other title goes to settingProperty.
        if(mContext.getString(R.string.item_setting_stock).equals(tabEntity.getTabTitle())
           )
        {
            Bundle bundle = new Bundle();
            // The whole product is serialized with fastjson and passed to
            // ProductSettingStockFragment under its KEY_PRODUCT_INFO key.
            bundle.putString(ProductSettingStockFragment.KEY_PRODUCT_INFO, JSON.toJSONString(mProduct));
            CommonUtils.startCommon1BActivity(mContext, ProductSettingStockFragment.class, bundle);
        }
        else if(mContext.getString(R.string.item_setting_leftover).equals(tabEntity.getTabTitle())){
            App.toast("请到PC端设置");
        }
        else{
            settingProperty(tabEntity);
        }
    }

    private void settingProperty(final TabEntity tabEntity){
        // The callbacks cast mContext to BaseActivity to show and hide the progress dialog, so
        // this dialog must be built with a BaseActivity context.
        JSONCallBack callBack = new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                super.onStart(request);
                BaseActivity activity = (BaseActivity) mContext;
                activity.showProgressDialog();
            }
            @Override
            public void onSuccess(Response<JSONObject> response) {
                // Flags are strings that are flipped only after the server reports success. For
                // example, is_treasure "1" becomes "0" and "0" becomes "1"; any other value,
                // including null, is left unchanged.
                if("treasure".equals(tabEntity.getKey())){//宝贝
                    if("1".equals(mProduct.getIs_treasure())){
                        mProduct.setIs_treasure("0");
                    }else if("0".equals(mProduct.getIs_treasure())){
                        mProduct.setIs_treasure("1");
                    }
                }else if("showcase".equals(tabEntity.getKey())){//首页推荐橱窗
                    if("1".equals(mProduct.getIs_showcase())){
                        mProduct.setIs_showcase("0");
                    }else if("0".equals(mProduct.getIs_showcase())){
                        mProduct.setIs_showcase("1");
                    }
                }else if("unique".equals(tabEntity.getKey())){//首页推荐独家
                    if("1".equals(mProduct.getIs_unique())) {
                        mProduct.setIs_unique("0");
                    }else if("0".equals(mProduct.getIs_unique())){
                        mProduct.setIs_unique("1");
                    }
                }else if("state".equals(tabEntity.getKey())){
                    if("0".equals(mProduct.getState())) {
                        mProduct.setState("1");
                    }else if("1".equals(mProduct.getState())){
                        mProduct.setState("0");
                    }
                }
                // The event is posted after any success, even when the key matched none of the
                // four branches and nothing changed.
                EventObject eventObject = new EventObject("action_set_property_success");
                eventObject.setObject(mProduct);
                EventBus.getDefault().post(eventObject);
            }

            @Override
            public void onError(Response<JSONObject> response) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                BaseActivity activity = (BaseActivity) mContext;
                activity.closeProgressDialog();
            }
        };
        // The request carries the product id with the tab's key as the property name and the tab's
        // value.
        mProductModel.updateProductProperty(mProduct.getId(), tabEntity.getKey(), tabEntity.getValue(), callBack);
    }

}
