// Stand-in for FlycoDialog's NormalListDialog (com.flyco.dialog, not served): a list of texts under an
// optional title; a tapped item goes to the OnOperItemClickL.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalListDialog extends BaseDialog<NormalListDialog> {
    private final String[] mItems;
    private int mItemTextColor = 0xFF303030;
    private float mItemTextSize = 15;
    private float mCornerRadius = 5;
    private LayoutAnimationController mLayoutAnimation;
    private OnOperItemClickL mOnOperItemClickL;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        mItems = items;
    }

    public NormalListDialog itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        return this;
    }

    public NormalListDialog itemTextSize(float itemTextSizeSp) {
        mItemTextSize = itemTextSizeSp;
        return this;
    }

    public NormalListDialog cornerRadius(float cornerRadiusDp) {
        mCornerRadius = cornerRadiusDp;
        return this;
    }

    public NormalListDialog layoutAnimation(LayoutAnimationController animation) {
        mLayoutAnimation = animation;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    /** A list of the items' texts, whose adapter returns each text as the item. */
    static ListView itemList(Context context, String[] items, int color, float sizeSp,
                             AdapterView.OnItemClickListener click) {
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(color);
                view.setTextSize(sizeSp);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        list.setOnItemClickListener(click);
        return list;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(dp(mCornerRadius));
        root.setBackground(background);
        if (mTitleShow) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(16);
            title.setTextColor(0xFF333333);
            title.setPadding(dp(15), dp(12), dp(15), dp(12));
            root.addView(title);
        }
        ListView list = itemList(mContext, mItems, mItemTextColor, mItemTextSize, (parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        list.setLayoutAnimation(mLayoutAnimation);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mHeightScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0, mHeightScale == 0 ? 0 : 1));
        return root;
    }

    /**
     * Empty in this stub, unlike FlycoDialog, whose NormalListDialog applies its title, colours,
     * corner radius and list adapter in this hook before showing; here onCreateView does all of
     * that.
     */
    @Override
    public void setUiBeforShow() {
    }
}
