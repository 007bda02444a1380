/*
 * Binds one search result row: image, title joined to article number with "&", counts, price and
 * tags. It also registers four child views for child clicks. The caller passes in the layout, so
 * the same binding serves more than one row layout.
 */
package com.go2.amm.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.SearchProduct;
import com.go2.amm.ui.widgets.app.PriceTextView;
import com.go2.amm.ui.widgets.app.ProductNumbTextView;
import com.go2.amm.ui.widgets.app.TagFlowLayout;

public class SearchProductAdapter extends BaseQuickAdapter<SearchProduct, BaseViewHolder> {
    private Context context;
    public SearchProductAdapter(Context context, @LayoutRes int layoutRes) {
        super(layoutRes);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchProduct item) {
        GlideImageLoader.loadDrawable(context,item.getIndexImage(),(ImageView)helper.getView(R.id.ivImage));
        helper.setText(R.id.tvName,item.getTitle()+"&"+item.getArticleNumber());
        //设置下载数量 发布数量 销售数量

        ProductNumbTextView numbTextView= helper.getView(R.id.tvNumber);
        // The hide-stats flag is handed to the counter view in string form, together with the
        // download, publish and sales counts.
        numbTextView.setNumber(item.getDownloadCount(), item.getPublishCount(), item.getSales(),String.valueOf(item.getIsHideStats()));

        PriceTextView textView=helper.getView(R.id.tvPrice);
        textView.setPrice(item.getPrice());
        TagFlowLayout layout=helper.getView(R.id.flTags);
        layout.setTags(item.getTags());
        helper.addOnClickListener(R.id.ivMore);
        helper.addOnClickListener(R.id.tvAddSelect);
        helper.addOnClickListener(R.id.tvFollow);
        helper.addOnClickListener(R.id.rl_content);
        View moreView=helper.getView(R.id.llMore);
        // A layout given to the constructor may lack llMore, so a missing view is skipped. When
        // the view is present, the item's show flag expands or collapses it on every bind.
        if (moreView!=null){
            if (item.isShow()){
                moreView.setVisibility(View.VISIBLE);
            }else{
                moreView.setVisibility(View.GONE);
            }
        }
    }
}
