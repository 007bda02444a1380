/*
 * Drives a two-level expandable attribute list with BaseMultiItemQuickAdapter. TYPE_LEVEL_0 rows
 * are ProductAttrParent headers whose arrow follows their expanded state, and TYPE_LEVEL_1 rows
 * are ProductAttrEntity rows that lay out their child options in a SquareGridLayout. Each option's
 * TextView gets the listener from setOnClickListener, plus tags for the child and the row's layout
 * position, so that listener can tell which option of which row was tapped. Selection lives in
 * mAttrChildMap, keyed by layout position; this adapter only reads it to color options, and
 * outside code reaches it through getAttrChildMap.
 */
package com.go2.amm.mvp.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.roundview.RoundFrameLayout;
import com.go2.amm.R;
import com.go2.amm.mvp.mvp.model.entity.ProductAttrChild;
import com.go2.amm.mvp.mvp.model.entity.ProductAttrEntity;
import com.go2.amm.mvp.mvp.model.entity.ProductAttrParent;
import com.go2.amm.ui.widgets.SquareGridLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAttrAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private View.OnClickListener mOnClickListener;
    /**
     * Holds at most one selected option per row, since a HashMap key holds one value. A row with
     * no entry shows every option unselected.
     */
    private Map<Integer, ProductAttrChild> mAttrChildMap = new HashMap<>();

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public Map<Integer, ProductAttrChild> getAttrChildMap() {
        return mAttrChildMap;
    }

    public ProductAttrAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_product_attr_expand_1);
        addItemType(TYPE_LEVEL_1, R.layout.item_product_attr_expand_2);
    }
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // The casts rely on the item's class matching its view type; a level-0 item that
                // is not a ProductAttrParent would throw ClassCastException.
                ProductAttrParent parent = (ProductAttrParent)item;
                helper.setText(R.id.tv_name, parent.getName());

                if (parent.isExpanded()) {
                    helper.setImageResource(R.id.ivArr,R.drawable.arrow_up_gray_solid);
                }else {
                    helper.setImageResource(R.id.ivArr,R.drawable.arrow_down_gray_solid);
                }
                break;
            case TYPE_LEVEL_1:
                ProductAttrEntity attrEntity = (ProductAttrEntity) item;
                SquareGridLayout gridLayout = helper.getView(R.id.gridLayout);
                // 先隐藏GridLayout中已有的所有子view
                for (int i = 0; i < gridLayout.getChildCount(); i++) {
                    View childAt = gridLayout.getChildAt(i);
                    if (childAt != null) {
                        childAt.setVisibility(View.GONE);
                    }
                }

                // A recycled grid may hold more views than this row has options, so after the hide
                // pass only the first size() views are made visible again. For example, a grid
                // left with 5 views that now shows 3 options keeps views 3 and 4 GONE. Missing
                // views are inflated and appended.
                for (int i = 0; i < attrEntity.getChildList().size(); i++) {
                    final ProductAttrChild attrChild = attrEntity.getChildList().get(i);
                    View view = gridLayout.getChildAt(i);
                    if(view == null){
                        view = mLayoutInflater.inflate(R.layout.item_product_attr, null, false);
                        gridLayout.addView(view);
                    }else {
                        view.setVisibility(View.VISIBLE);
                    }
                    TextView textView = (TextView) view.findViewById(R.id.tvAttr);
                    textView.setOnClickListener(mOnClickListener);
                textView.setText(attrChild.getName());

                textView.setTag(R.id.id_attr, attrChild);
                textView.setTag(R.id.id_position, helper.getLayoutPosition());
                    // The inflated item_product_attr root is cast to RoundFrameLayout, so that
                    // layout's root must be one for the background color to be set.
                    RoundFrameLayout roundFrameLayout = (RoundFrameLayout) view;
                    ProductAttrChild productAttrChild = mAttrChildMap.get(helper.getLayoutPosition());// 设置同一个属性值，只能选择一个.

                    // An option counts as selected only when both its pid and its id equal those
                    // of the row's stored child. Selected options get the yellow background and
                    // the price text color; all others get light gray.
                    if (productAttrChild != null && productAttrChild.getPid().equals(attrChild.getPid()) && productAttrChild.getId().equals(attrChild.getId())){
                        roundFrameLayout.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.font_yellow));
                        textView.setTextColor(mContext.getResources().getColor(R.color.price_color_2b));
                    }else {
                        roundFrameLayout.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.light_gray));
                        textView.setTextColor(mContext.getResources().getColor(R.color.supporting_txt_color));
                    }
                }

                break;
            default:
                break;
        }
    }

}
