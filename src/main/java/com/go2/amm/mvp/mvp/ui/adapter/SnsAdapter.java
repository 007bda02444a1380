/*
 * Renders Conversation items as rows of a vlayout linear section with two row layouts: a product
 * row that shows a round text avatar, the title, a title&pname line and a grid of images, and a
 * resale row that shows an avatar, a cover image, price, transfer fee and tags. getItemViewType
 * picks the row kind from the item's type string, and the base class inflates the layout
 * registered for that kind in addItemType. onCreateViewHolder wires the image grid once per
 * holder, and onBindViewHolder fills the views for each position. Tapping a grid image first
 * stores every thumbnail's on-screen bounds, then opens a full-screen preview at the tapped index.
 */
package com.go2.amm.mvp.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.amulyakhare.textdrawable.TextDrawable;
import com.go2.amm.R;
import com.go2.amm.mvp.mvp.model.entity.Conversation;
import com.go2.amm.mvp.mvp.ui.adapter.base.AmmDelegateAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.base.DelegateViewHolder;
import com.go2.amm.tools.CommonUtils;
import com.go2.tool.Utils;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

public class SnsAdapter extends AmmDelegateAdapter<Conversation, DelegateViewHolder> {
    /**
     * View type keys: they are both the keys under which addItemType registers layouts and the
     * values getItemViewType returns.
     */
    public final static int TYPE_PRODUCT = 0;
    public final static int TYPE_RESALE = 1;
    /**
     * Taken from the app component; it loads both the grid thumbnails and the resale cover image.
     */
    private ImageLoader mImageLoader;
    /**
     * One shared builder for round text avatars, with 18sp bold white text; it is also handed to
     * CommonUtils.setHead for resale rows.
     */
    private TextDrawable.IShapeBuilder build;


    public SnsAdapter(Context context) {
        super(context);
        // mContext is already set here because the super constructor assigns it before this body
        // runs.
        mImageLoader = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader();
        build = TextDrawable.builder().beginConfig().fontSize(Utils.spToPx(context, 18))
                .bold()
                .textColor(Color.WHITE)
                .endConfig();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Puts a 5 dp gap between consecutive rows of this section.
        linearLayoutHelper.setDividerHeight(ArmsUtils.dip2px(mContext, 5));
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class inflates the layout registered for viewType and attaches the item click
        // and long-click listeners.
        DelegateViewHolder holder = super.onCreateViewHolder(parent, viewType);
        switch (viewType) {
            case TYPE_PRODUCT://信息
                // The grid adapter is set once when the holder is created, so recycled holders
                // keep it and binding only has to swap the image list.
                NineGridImageView nineGridImageView = (NineGridImageView) holder.getView(R.id.mNineGridImageView);
                nineGridImageView.setAdapter(new NineGridImageViewAdapter<ImageViewUrl>() {
                    @Override
                    protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageViewUrl> list) {
                        super.onItemImageClick(context, imageView, index, list);
                        // Bounds are captured before the preview starts so that each ImageViewUrl
                        // in the list carries its thumbnail's current screen rectangle.
                        computeBoundsBackward(nineGridImageView, list);
                        //需要activity支持
                        GPreviewBuilder.from((Activity) context)
                                .setData(list)
                                .setCurrentIndex(index)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }

                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, ImageViewUrl imageViewUrl) {
                        // Uses the adapter's mContext rather than the context argument, and shows
                        // the loading placeholder until the URL resolves.
                        mImageLoader.loadImage(mContext, ImageConfigImpl
                                .builder()
                                .imageView(imageView)
                                .placeholder(R.drawable.public_loading_image)
                                .url(imageViewUrl.getUrl())
                                .build());
                    }
                });
                break;
            // Resale rows need no per-holder setup; everything is done at bind time.
            case TYPE_RESALE://二手市场
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DelegateViewHolder holder, int position) {
        // position must be inside mData, which getItemCount guarantees for positions the
        // RecyclerView asks for.
        Conversation conversation = mData.get(position);
        switch (holder.getItemViewType()) {
            case TYPE_PRODUCT://信息
                // The product avatar is always the same one-character label on the c00cbd2 colour,
                // whatever the conversation holds.
                holder.setImageDrawable(R.id.ivHead, build.buildRound("供", mContext.getResources().getColor(R.color.c00cbd2)));
                holder.setText(R.id.tvName, conversation.getTitle());
                // For example, title "A" and pname "B" display as "A&B".
                holder.setText(R.id.tvArticleNumber, String.format("%s&%s", conversation.getTitle(),
                        conversation.getPname()));
                holder.setText(R.id.tvDate, conversation.getCreate_time());
                NineGridImageView nineGridImageView = (NineGridImageView) holder.getView(R.id.mNineGridImageView);
                // Replaces the grid's images with this conversation's list, so a recycled holder
                // doesn't show the previous row's images.
                nineGridImageView.setImagesData(conversation.getImageViewUrls(), 0);
                // These three views are registered for child clicks through the holder.
                holder.addOnClickListener(R.id.tvArticleNumber);
                holder.addOnClickListener(R.id.tvName);
                holder.addOnClickListener(R.id.ivHead);
                break;
            case TYPE_RESALE://二手市场
                // Tags the row view with its Conversation so click handling can read the item from
                // the view.
                holder.itemView.setTag(conversation);
                CommonUtils.setHead(mContext, conversation.getAvatar(), conversation.getLinkman(), (ImageView) holder.getView(R.id.ivHead),
                        build);
                mImageLoader.loadImage(mContext, ImageConfigImpl
                        .builder()
                        .url(conversation.getIndex_image())
                        .placeholder(R.drawable.public_loading_image)
                        .imageView((ImageView) holder.getView(R.id.ivImage))
                        .build());
                // A salary of "250" shows "￥250"; an empty salary, "0" or "1" shows the negotiable
                // label instead.
                if (!TextUtils.isEmpty(conversation.getSalary()) && !"0".equals(conversation.getSalary()) && !"1".equals(conversation.getSalary())) {
                    holder.setText(R.id.tvPrice, String.format("￥%s", conversation.getSalary()));
                } else {
                    holder.setText(R.id.tvPrice, String.format("%s", "面议"));
                }
                // Visibility is set in every branch because holders are recycled: a view hidden
                // for one row must be shown again for the next. Empty hides the line, "0" shows
                // the no-fee text, and any other value such as "3000" shows "转让费：￥3000".
                if (TextUtils.isEmpty(conversation.getTransfer_fee())) {
                    holder.setVisible(R.id.tvTransferPrice, false);
                } else {
                    if ("0".equals(conversation.getTransfer_fee())) {
                        holder.setVisible(R.id.tvTransferPrice, true);
                        holder.setText(R.id.tvTransferPrice, String.format("%s", "无转让费"));
                    } else {
                        holder.setVisible(R.id.tvTransferPrice, true);
                        holder.setText(R.id.tvTransferPrice, String.format("转让费：￥%s", conversation.getTransfer_fee()));
                    }
                }
                // String.format with "%s" displays a null field as the text "null".
                holder.setText(R.id.tvTagPname, String.format("%s", conversation.getPname()));
                holder.setText(R.id.tvTagName, String.format("%s", conversation.getName()));
                holder.setText(R.id.tvTagDistrict, String.format("%s", conversation.getDistrict()));
                holder.setText(R.id.tvName, conversation.getTitle());
                holder.setText(R.id.tvDate, conversation.getCreate_time());
                // Only the avatar is registered for child clicks on resale rows.
                holder.addOnClickListener(R.id.ivHead);
                break;
            default:
                break;
        }

    }

    @Override
    public void addItemType() {
        // Called from the base constructor before this class's fields are set, so it must only
        // register layouts and not touch mImageLoader or build.
        addItemLayout(TYPE_PRODUCT, R.layout.item_sns_product);
        addItemLayout(TYPE_RESALE, R.layout.item_sns_resale);
    }

    @Override
    public int getItemViewType(int position) {
        // "product" maps to TYPE_PRODUCT and "resale" to TYPE_RESALE; any other value, including
        // null, falls back to TYPE_PRODUCT.
        Conversation conversation = mData.get(position);
        if ("product".equals(conversation.getType())) {
            return TYPE_PRODUCT;
        } else {
            if ("resale".equals(conversation.getType())) {
                return TYPE_RESALE;
            } else
                return TYPE_PRODUCT;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Walks the grid's children in order and stores each child's global visible rectangle on the
     * list item with the same index. list must have at least as many items as the grid has
     * children, otherwise list.get(i) throws. A null child leaves an empty Rect.
     */
    private void computeBoundsBackward(NineGridImageView nineGridImageView, List<ImageViewUrl> list) {
        for (int i = 0; i < nineGridImageView.getChildCount(); i++) {
            View itemView = nineGridImageView.getChildAt(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = (ImageView) itemView;
                thumbView.getGlobalVisibleRect(bounds);
            }
            list.get(i).setBounds(bounds);
            list.get(i).setUrl(list.get(i).getUrl());
        }
    }

    /**
     * Thumbnail description handed to the preview library: the image URL plus the screen bounds
     * that computeBoundsBackward sets before the preview opens.
     */
    public static class ImageViewUrl implements IThumbViewInfo {
        private String url;
        private Rect mBounds;

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public Rect getBounds() {
            return mBounds;
        }

        @Nullable
        @Override
        public String getVideoUrl() {
            // These entries are images only, so there is never a video URL.
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here, url then bounds, must match the read order in the Parcel
            // constructor.
            dest.writeString(this.url);
            // mBounds may still be null if no bounds were set, and writeParcelable records that as
            // null.
            dest.writeParcelable(this.mBounds, 0);
        }

        public ImageViewUrl(String url) {
            this.url = url;
        }

        protected ImageViewUrl(Parcel in) {
            this.url = in.readString();
            this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        }

        /**
         * The Parcelable contract requires this static CREATOR to rebuild instances from a Parcel.
         */
        public static final Parcelable.Creator<ImageViewUrl> CREATOR = new Parcelable.Creator<ImageViewUrl>() {
            @Override
            public ImageViewUrl createFromParcel(Parcel source) {
                return new ImageViewUrl(source);
            }

            @Override
            public ImageViewUrl[] newArray(int size) {
                return new ImageViewUrl[size];
            }
        };

        public void setUrl(String url) {
            this.url = url;
        }

        public void setBounds(Rect bounds) {
            this.mBounds = bounds;
        }
    }
}
