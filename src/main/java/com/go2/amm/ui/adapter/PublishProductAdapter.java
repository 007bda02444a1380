/*
 * Binds one published product into a list row: image, name, current and old price, channel count,
 * creation time and status labels. Rows are reused, so each call to convert sets the old price and
 * every tag label to shown or hidden on purpose. That way no state is carried over from an earlier
 * item.
 */
package com.go2.amm.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.PublishProduct;
import com.go2.amm.tools.SpanUtils;
import com.go2.tool.Utils;

import java.util.List;

/**
 * 已发布商品列表
 */
public class PublishProductAdapter extends BaseQuickAdapter<PublishProduct,BaseViewHolder> {
    private Context context;
    /**
     * The context is kept for the image loader, and the row layout is fixed to
     * item_publish_product.
     */
    public PublishProductAdapter(Context context) {
        super(R.layout.item_publish_product);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishProduct item) {
        GlideImageLoader.loadDrawable(context,item.getIndexImage(),(ImageView)helper.getView(R.id.ivImage));
        helper.setText(R.id.tvName,String.format("%s&%s",item.getTitle(),item.getArticleNumber()));
        helper.setText(R.id.tvNowPrice,String.format("￥%s",Utils.saveDecimals(2, item.getNowPrice())));
        helper.setText(R.id.tvPlatformCount,String.format("已发布到 %s个渠道", item.getPlatform_count()));
        helper.setText(R.id.tvDate,item.getCreate_time());
        // An old price of -1 counts as absent. Otherwise the old price is shown struck through
        // only when it differs from the current one: old 99 with now 89 shows both prices, while
        // old 89 with now 89 hides the old one.
        if (item.getOldPrice()!=-1&&item.getNowPrice()!=item.getOldPrice()){
            helper.setGone(R.id.tvOldPrice,true);
            CharSequence spannableString=new SpanUtils().append(String.format("￥%s",Utils.saveDecimals(2,item.getOldPrice()))).setStrikethrough().create();
            helper.setText(R.id.tvOldPrice,spannableString);
        }else{
            helper.setGone(R.id.tvOldPrice,false);
        }
        List<String> list =item.getTags();
        if (list!=null&&!list.isEmpty()){
            helper.setGone(R.id.llTags,true);
            // All four labels are hidden first, so a reused row shows only the labels that match
            // this item's tags. A tag outside the four known texts is ignored, and a repeated tag
            // just sets the same label again.
            helper.setGone(R.id.tvDelete,false);
            helper.setGone(R.id.tvDown,false);
            helper.setGone(R.id.tvPriceStatus,false);
            helper.setGone(R.id.tvProductStatus,false);
            for(String tag:list){
               if("货源已删除".equals(tag)){
                   helper.setGone(R.id.tvDelete,true);
                   helper.setText(R.id.tvDelete,tag);
               }else if("货源已下架".equals(tag)){
                   helper.setGone(R.id.tvDown,true);
                   helper.setText(R.id.tvDown,tag);
               }else if("价格变动".equals(tag)){
                   helper.setGone(R.id.tvPriceStatus,true);
                   helper.setText(R.id.tvPriceStatus,tag);
               }else if("货源尾货".equals(tag)){
                   helper.setGone(R.id.tvProductStatus,true);
                   helper.setText(R.id.tvProductStatus,tag);
               }
            }
        }else{
            helper.setGone(R.id.llTags,false);
        }

    }
}
