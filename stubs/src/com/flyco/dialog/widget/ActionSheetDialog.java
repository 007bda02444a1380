// Stand-in for FlycoDialog's ActionSheetDialog (com.flyco.dialog, not served): a sheet at the bottom of
// the screen with an optional title, the items and a cancel button; a tapped item goes to the
// OnOperItemClickL.
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {
    private static final int ITEM_COLOR = 0xFF2F7FE0;
    private final String[] mItems;
    private OnOperItemClickL mOnOperItemClickL;

    /** animateView is not used. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        if (mTitleShow) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(13);
            title.setTextColor(0xFF8F8F8F);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, dp(12), 0, dp(12));
            root.addView(title);
        }
        ListView list = NormalListDialog.itemList(mContext, mItems, ITEM_COLOR, 17, (parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        root.addView(list);
        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setTextSize(17);
        cancel.setTextColor(ITEM_COLOR);
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackgroundColor(0xFFEEEEEE);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        return root;
    }

    /**
     * This is empty here because the sheet is built once in onCreateView. FlycoDialog's
     * ActionSheetDialog applies its title, colours and list adapter in this method.
     */
    @Override
    public void setUiBeforShow() {
    }
}
