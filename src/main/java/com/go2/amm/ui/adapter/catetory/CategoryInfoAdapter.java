/*
 * Renders each CategoryInfo as a listing card. It loads the index image, sets the title, and shows
 * each of three optional tag labels only when its text is non-empty. It then builds a price line
 * and a transfer-fee line. Every view it touches is set on both branches, so a recycled card
 * carries nothing over from its last item.
 */
package com.go2.amm.ui.adapter.catetory;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.CategoryInfo;
import com.go2.tool.Utils;

public class CategoryInfoAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {
    public CategoryInfoAdapter() {
        super(R.layout.item_category_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        ImageView ivHead = helper.getView(R.id.ivHead);
        GlideImageLoader.loadDrawable(mContext, item.getIndex_image(), ivHead);
        helper.setText(R.id.tvName, item.getTitle());

        // The second argument of setGone is the visible flag: false collapses an empty tag and
        // true shows it, so each tag takes no space when its text is empty.
        if (TextUtils.isEmpty(item.getPname())) {
            helper.setGone(R.id.tvTagPname, false);
        } else {
            helper.setGone(R.id.tvTagPname, true);
            helper.setText(R.id.tvTagPname, item.getPname());
        }

        if (TextUtils.isEmpty(item.getName())) {
            helper.setGone(R.id.tvTagName, false);
        } else {
            helper.setGone(R.id.tvTagName, true);
            helper.setText(R.id.tvTagName, item.getName());
        }

        if (TextUtils.isEmpty(item.getDistrict())) {
            helper.setGone(R.id.tvTagDistrict, false);
        } else {
            helper.setGone(R.id.tvTagDistrict, true);
            helper.setText(R.id.tvTagDistrict, item.getDistrict());
        }


        // Empty, "0" or "1" shows 面议 instead of a price. For example "1" gives 面议, while money
        // "3000" with rental mode "月" gives ¥3000/月.
        if (TextUtils.isEmpty(item.getMoney()) || "0".equals(item.getMoney()) || "1".equals(item.getMoney())) {
            helper.setText(R.id.tvPrice, "面议");
        } else {
            helper.setText(R.id.tvPrice, "¥" + item.getMoney() + "/" + item.getRental_mode());
        }

        // A fee that tryParse turns into 0 or less shows 无转让费. Any other fee is shown as the raw
        // string, with no currency sign.
        helper.setText(R.id.tvTransferPrice, Utils.tryParse(item.getTransfer_fee()) <= 0 ? "无转让费" : (item.getTransfer_fee()));
        
    }


}
