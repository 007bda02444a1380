/*
 * Binds one sales channel of a published product: shop name, last update time, a status badge with
 * a matching action button, and a platform icon. The publish state string picks one of three
 * display states. The action button is registered as a child click, so the adapter's child-click
 * listener can act on it.
 */
package com.go2.amm.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.R;
import com.go2.amm.entity.PublishPlatformInfo;

/**
 * 已发布商品的渠道列表
 */
public class PublishProductDetailAdapter extends BaseQuickAdapter<PublishPlatformInfo,BaseViewHolder> {
    public PublishProductDetailAdapter() {
        super(R.layout.item_publish_product_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishPlatformInfo item) {
        helper.setText(R.id.tvName,item.getShop_name());
        helper.setText(R.id.tvDate,String.format("最后更新时间: %s",item.getUpdate_time()));
        TextView tvDownProduct=helper.getView(R.id.tvDownProduct);
        RoundTextView tv_product_status=helper.getView(R.id.tv_product_status);
        // State is compared as a string. "0" and "1" each show the button and a coloured badge,
        // while any other value, null included, hides both. The button goes INVISIBLE so it keeps
        // its space, and the badge goes GONE.
        if("0".equals(item.getPublish_state())){
            tvDownProduct.setVisibility(View.VISIBLE);
            tvDownProduct.setText("上架");
            tv_product_status.setVisibility(View.VISIBLE);
            tv_product_status.setText("仓库");
            // The colour is set on the RoundTextView's delegate, which paints its rounded
            // background. It is set again on every bind because rows are reused.
            tv_product_status.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.blue_2b));
        } else if("1".equals(item.getPublish_state())){
            tvDownProduct.setVisibility(View.VISIBLE);
            tvDownProduct.setText("下架");
            tv_product_status.setVisibility(View.VISIBLE);
            tv_product_status.setText("在售");
            tv_product_status.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.price_color_2b));
        }else{
            tvDownProduct.setVisibility(View.INVISIBLE);
            tv_product_status.setVisibility(View.GONE);
        }
        String platFormName=item.getPlat_form_name();
        // Platform names are matched exactly and case-sensitively. A name not listed clears the icon
        // on this bind.
        if("taobao".equals(platFormName)){
            //淘宝
            helper.setImageResource(R.id.ivImage,R.drawable.ic_fb_taobao);
        }else if("weixin".equals(platFormName)){
            //微信
            helper.setImageResource(R.id.ivImage,R.drawable.ic_fb_wexin);
        }else if("weixin_sns".equals(platFormName)){
            //微信朋友圈
            helper.setImageResource(R.id.ivImage,R.drawable.ic_fb_wexin_sns);
        }else if("vdian".equals(platFormName)){
            //微店
            helper.setImageResource(R.id.ivImage,R.drawable.ic_fb_wd);
        }else if("jd".equals(platFormName)){
            //京东
            helper.setImageResource(R.id.ivImage,R.drawable.ic_fb_jd);
        }else if("ali".equals(platFormName)){
            //1688
            helper.setImageResource(R.id.ivImage,R.drawable.ic_fb_ali);
        }else if("mogujie".equals(platFormName)){
            //蘑菇街
            helper.setImageResource(R.id.ivImage,R.drawable.ic_fb_mogujie);
        }else{
            helper.setImageDrawable(R.id.ivImage,null);
        }
        // This is registered on every bind, whatever the state, so clicks on this button go to the
        // listener set through the adapter's child-click API rather than to the row click.
        helper.addOnClickListener(R.id.tvDownProduct);
    }
}
