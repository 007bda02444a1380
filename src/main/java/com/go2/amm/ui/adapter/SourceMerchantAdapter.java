/*
 * Shows a two-level list of supplier merchants. A level-0 row holds avatar, name, phones, address,
 * district and level; a level-1 row holds product, distributor and registration counts, a grid of
 * hot products and a row of tags. Each item reports its type, and convert casts it to
 * SourceMerchant or SourceMerchantChild to match. Level-1 rows reuse child views across binds:
 * existing cells and tags are hidden first, then reused or created by index, so these containers
 * only grow.
 */
package com.go2.amm.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.SourceMerchant;
import com.go2.amm.entity.SourceMerchantChild;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.widgets.SquareGridLayout;
import com.go2.amm.ui.widgets.app.LevelFlowLayout;
import com.go2.tool.Utils;

import java.util.List;

public class SourceMerchantAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    /**
     * Both item types are registered in the constructor. An item whose getItemType returns any
     * other value falls through convert's switch and is left unbound.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public SourceMerchantAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_sourcemarchaunt_expand_1);
        addItemType(TYPE_LEVEL_1, R.layout.item_sourcemarchaunt_expand_2);

        // A single letter-avatar builder, with bold white text at 20sp converted to pixels, is
        // built here and shared by every merchant that has no avatar URL.
        build = TextDrawable.builder().beginConfig().fontSize(Utils.spToPx(App.getApp(),20)).useFont(Typeface.DEFAULT_BOLD)
                .textColor(Color.WHITE)
                .endConfig();
    }
    TextDrawable.IShapeBuilder build;
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                final SourceMerchant sourceMerchant=(SourceMerchant)item;
                if(TextUtils.isEmpty(sourceMerchant.getAvatar())){
                    // The colour comes from the row's adapter position, so the same merchant can
                    // get a different colour after the list changes. Glide's pending load on this
                    // view is cleared first, so an earlier avatar request for a reused view cannot
                    // replace the letter drawable.
                    int color = ColorGenerator.MATERIAL.getColor(helper.getAdapterPosition());
                    Glide.with(mContext).clear((ImageView)helper.getView(R.id.ivHead));
                    helper.setImageDrawable(R.id.ivHead,build.buildRound(sourceMerchant.getCapital(),color));
                }else{
                    // An avatar URL is loaded cropped to a circle, with the default head image as
                    // placeholder.
                    Glide.with(mContext).load(sourceMerchant.getAvatar()).apply(new RequestOptions()
                            .circleCrop().placeholder(R.drawable.default_person_head)).into((ImageView) (helper.getView(R.id.ivHead)));
                }
                helper.setText(R.id.tvName,sourceMerchant.getTitle());
                List<String> phones=sourceMerchant.getPhoneList();
                if (phones!=null&&!phones.isEmpty()){
                    StringBuffer stringBuffer=new StringBuffer();
                    for (String phone:phones){
                        stringBuffer.append(phone).append(" ");
                    }
                    // Each phone is followed by a space and the last character is then removed:
                    // ["a", "b"] builds "a b " and ends as "a b". The list is non-empty here, so
                    // there is always a character to delete.
                    stringBuffer.delete(stringBuffer.length()-1,stringBuffer.length());
                    helper.setText(R.id.tvPhone,stringBuffer.toString());
                }else{
                    helper.setText(R.id.tvPhone,"");
                }
                helper.setText(R.id.tvAddress,sourceMerchant.getAddress());
                helper.setText(R.id.tvTagDistrict,sourceMerchant.getDistrict());
                LevelFlowLayout levelFlowLayout=helper.getView(R.id.flLevel);
                levelFlowLayout.setLevel(sourceMerchant.getMerchantLevel());
                // These six views are reported through the adapter's child-click listener, which
                // has to tell them apart by view id.
                helper.addOnClickListener(R.id.ivService);
                helper.addOnClickListener(R.id.ivQQ);
                helper.addOnClickListener(R.id.ivWangWang);
                helper.addOnClickListener(R.id.ivCall);
                helper.addOnClickListener(R.id.ivHead);
                helper.addOnClickListener(R.id.llName);
                break;
            case TYPE_LEVEL_1:
                final SourceMerchantChild sourceMerchantChild=(SourceMerchantChild) item;
                StringBuffer stringBuffer=new StringBuffer();
                // Each count is wrapped in a font tag carrying the price_color_2b value and
                // rendered through Html.fromHtml, so only the number is coloured.
                stringBuffer.append("共计").append("<font color='").append(mContext.getResources().getColor(R.color.price_color_2b))
                        .append("'>").append(sourceMerchantChild.getProductCount()).append("</font>").append("款商品");
                helper.setText(R.id.tvProductCount,Html.fromHtml(stringBuffer.toString()));
                // A hide-stats value of exactly "1" hides the distributor count but keeps its
                // space. Any other value fills the count in and makes it visible again, since a
                // reused row may have hidden it.
                if("1".equals(sourceMerchantChild.getIsHideStats())){
                    helper.getView(R.id.tvFenXiaoCount).setVisibility(View.INVISIBLE);
                }else{
                    StringBuffer distributorHtml=new StringBuffer();
                    distributorHtml.append("<font color='").append(mContext.getResources().getColor(R.color.price_color_2b))
                            .append("'>").append(sourceMerchantChild.getUserCount()).append("</font>").append("个分销");
                    helper.setText(R.id.tvFenXiaoCount,Html.fromHtml(distributorHtml.toString()));
                    helper.setGone(R.id.tvFenXiaoCount,true);
                }

                StringBuffer regDaysHtml=new StringBuffer();
                regDaysHtml.append("注册").append("<font color='").append(mContext.getResources().getColor(R.color.price_color_2b))
                        .append("'>").append(sourceMerchantChild.getRegDay()).append("</font>").append("天");
                helper.setText(R.id.tvRegisterTime,Html.fromHtml(regDaysHtml.toString()));
                SquareGridLayout squareGridLayout=helper.getView(R.id.llHotProduct);
                List<SourceMerchantChild.HotProduct> list=sourceMerchantChild.getHotProducts();
                if(list!=null&&list.size()>0){
                    squareGridLayout.setVisibility(View.VISIBLE);
                    // Cells left from earlier binds are hidden first. For example, with five cells
                    // and three products, cells 0 to 2 are shown again below, while cells 3 and 4
                    // stay hidden.
                    for(int index=0;index<squareGridLayout.getChildCount();index++){
                        View child=squareGridLayout.getChildAt(index);
                        if(child!=null){
                            child.setVisibility(View.GONE);
                        }
                    }

                    for(int index=0;index<list.size();index++){
                        SourceMerchantChild.HotProduct product=list.get(index);
                        View child=squareGridLayout.getChildAt(index);
                        // A missing cell is built as an image with an overlay image on top. The
                        // code below relies on child 0 being the image and child 1 the overlay.
                        if(child==null){
                            FrameLayout frameLayout=new FrameLayout(mContext);
                            frameLayout.setLayoutParams(new SquareGridLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                            ImageView ivImage=new ImageView(mContext);
                            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ivImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                            frameLayout.addView(ivImage);

                            ImageView placeTip=new ImageView(mContext);
                            placeTip.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            placeTip.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                            placeTip.setImageResource(R.drawable.ic_place_source_mechant);
                            frameLayout.addView(placeTip);
                            child=frameLayout;
                            squareGridLayout.addView(child);
                        }

                        child.setVisibility(View.VISIBLE);
                        // The ids are stored on the view itself, and the click lambdas read them
                        // back from the view that was clicked.
                        child.setTag(R.id.id_productid,product.getProductId());
                        child.setTag(R.id.id_userid,sourceMerchantChild.getUserId());
                        if(child instanceof  ViewGroup){
                            ViewGroup viewGroup=(ViewGroup) child;
                            if(viewGroup.getChildCount()>0){
                                GlideImageLoader.loadDrawable(mContext,product.getIndexImage(),(ImageView)viewGroup.getChildAt(0));
                            }
                            // The last cell opens the merchant's store with the user id and shows
                            // the overlay. Every other cell opens its product and hides the
                            // overlay. With a single product, that one cell is the last, so it
                            // links to the store.
                            if(index==list.size()-1){
                                child.setOnClickListener((v)-> {
                                        String userId=(String)v.getTag(R.id.id_userid);
                                        CommonUtils.startStoreHome(v.getContext(),userId);
                                });
                                if (viewGroup.getChildCount() > 1) {  //最后一格显示覆盖图，点击进入店铺
                                    viewGroup.getChildAt(1).setVisibility(View.VISIBLE);
                                }
                            }else{
                                child.setOnClickListener((v)-> {
                                        String productId=(String)v.getTag(R.id.id_productid);
                                        CommonUtils.startProductInfo(v.getContext(),productId);
                                });
                                if (viewGroup.getChildCount() > 1) {  //其余格隐藏覆盖图
                                    viewGroup.getChildAt(1).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }else{
                    // With no hot products the whole grid is hidden, and its cells are left as
                    // they were.
                    squareGridLayout.setVisibility(View.GONE);
                }

                LinearLayout llTags=helper.getView(R.id.llTags);
                List<String> tags=sourceMerchantChild.getTags();
                if(tags!=null&&!tags.isEmpty()){
                    llTags.setVisibility(View.VISIBLE);
                    helper.setGone(R.id.line,true);
                    // The tag row uses the same hide-then-reuse pattern as the grid, and the
                    // divider line is shown or hidden together with it.
                    for(int index=0;index<llTags.getChildCount();index++){
                        View view=llTags.getChildAt(index);
                        if(view!=null){
                            view.setVisibility(View.GONE);
                        }
                    }
                    for(int index=0;index<tags.size();index++){
                        TextView tvTag=null;
                        View childTextView= llTags.getChildAt(index);
                        if(childTextView==null){
                            // Inflating with a null parent drops the layout params of the tag
                            // layout's root, so addView gives the tag the container's default
                            // params.
                            tvTag=(TextView)mLayoutInflater.inflate(R.layout.layout_source_merchant_tag, null);
                            llTags.addView(tvTag);
                        }else{
                            tvTag=(TextView)childTextView;
                        }
                        tvTag.setVisibility(View.VISIBLE);
                        tvTag.setText(tags.get(index));
                    }
                }else{
                    llTags.setVisibility(View.GONE);
                    helper.setGone(R.id.line,false);
                }
                break;
        }
    }
}
