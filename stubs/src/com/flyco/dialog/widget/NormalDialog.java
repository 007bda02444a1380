// Stand-in for FlycoDialog's NormalDialog (com.flyco.dialog, not served): an alert with an optional
// title, a message and one to three buttons; button i runs the i-th OnBtnClickL, or closes the dialog
// when it has none.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {
    /** Title and message start-aligned. */
    public static final int STYLE_ONE = 0;
    /** Title and message centred. */
    public static final int STYLE_TWO = 1;

    private static final String[] DEFAULT_BTN_TEXTS = {"取消", "确定", "继续"};
    private static final int DEFAULT_BTN_COLOR = 0xFF2F7FE0;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private String mContent;
    private Integer mContentGravity;
    private float mTitleTextSize = 17;
    private int mStyle = STYLE_ONE;
    private int mBtnNum = 2;
    private String[] mBtnTexts = {};
    private int[] mBtnTextColors = {};
    private OnBtnClickL[] mBtnClickLs = {};

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return this;
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog titleTextSize(float titleTextSizeSp) {
        mTitleTextSize = titleTextSizeSp;
        return this;
    }

    /** 1 to 3 buttons, 2 by default. */
    public NormalDialog btnNum(int btnNum) {
        // Out-of-range counts are clamped here, so 5 gives 3 and 0 gives 1. FlycoDialog throws
        // IllegalStateException for these counts.
        mBtnNum = Math.max(1, Math.min(3, btnNum));
        return this;
    }

    /** Texts of the buttons from left to right. */
    public NormalDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColors) {
        mBtnTextColors = btnTextColors;
        return this;
    }

    /** Actions of the buttons from left to right. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mBtnClickLs = onBtnClickLs;
    }

    private TextView text(CharSequence value, float sizeSp, int color, int gravity) {
        TextView view = new TextView(mContext);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(gravity);
        return view;
    }

    private View line(int width, int height) {
        View line = new View(mContext);
        line.setBackgroundColor(LINE_COLOR);
        line.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return line;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(dp(5));
        root.setBackground(background);
        int gravity = mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
        if (mTitleShow) {
            TextView title = text(mTitle, mTitleTextSize, 0xFF333333, gravity);
            title.setPadding(dp(15), dp(15), dp(15), 0);
            root.addView(title);
        }
        TextView content = text(mContent, 14, 0xFF666666, mContentGravity != null ? mContentGravity : gravity);
        content.setPadding(dp(15), dp(15), dp(15), dp(15));
        content.setMinHeight(dp(60));
        root.addView(content);
        root.addView(line(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(mContext);
        for (int i = 0; i < mBtnNum; i++) {
            if (i > 0) {
                buttons.addView(line(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            // Entry i always goes to the i-th button from the left, so the texts a, b, c read
            // a|b|c. FlycoDialog puts the third text, colour and listener on the middle button,
            // giving a|c|b, and it throws for more than three entries.
            String label = i < mBtnTexts.length ? mBtnTexts[i] : mBtnNum == 1 ? "确定" : DEFAULT_BTN_TEXTS[i];
            int color = i < mBtnTextColors.length ? mBtnTextColors[i] : DEFAULT_BTN_COLOR;
            TextView button = text(label, 15, color, Gravity.CENTER);
            button.setOnClickListener(v -> {
                if (index < mBtnClickLs.length && mBtnClickLs[index] != null) {
                    mBtnClickLs[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, dp(45), 1));
        }
        root.addView(buttons);
        return root;
    }

    @Override
    public void setUiBeforShow() {
    }
}
