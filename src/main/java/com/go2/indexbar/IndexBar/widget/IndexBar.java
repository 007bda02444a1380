/*
 * Draws a vertical letter bar and drives a list from it. setSourceData sorts the caller's list in
 * place by section letter (A to Z, then "#") and by locale-aware text order within a letter,
 * optionally narrowing the bar to the letters that occur. onDraw spaces the letters evenly over
 * the padded height. onTouchEvent maps the touch's y to a letter with the same spacing, shows the
 * letter in the hint view and scrolls the layout manager to the first item with that tag.
 * getIndexTag is static and also used by the section title decoration, so both group items the
 * same way.
 */
package com.go2.indexbar.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.icu.text.AlphabeticIndex;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.go2.indexbar.IndexBar.bean.BaseIndexBean;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The A-Z bar beside a list. setSourceData sorts the list in place by the first letter of each
 * item's target (pinyin for Chinese, "#" for the rest, last); touching a letter scrolls the list
 * to its first item and shows the letter in the hint view.
 */
public class IndexBar extends View {
    /**
     * OTHER is the last entry of ALL, so sorting by index in ALL puts the "#" section at the end.
     */
    public static final String OTHER = "#";
    private static final List<String> ALL = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", OTHER);
    /**
     * Typed as Object and cast only inside the API 24 branch. It is built on the first call and
     * shared by all instances.
     */
    private static Object sAlphabeticIndex;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults to the full alphabet. It is replaced only when isNeedRealIndex is already true at
     * the time of setSourceData.
     */
    private List<String> mIndexDatas = ALL;
    private List<? extends BaseIndexBean> mSourceDatas;
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * The section letter of a text: its first letter (by pinyin for Chinese) in capitals, or "#".
     */
    public static String getIndexTag(String target) {
        if (target == null || target.trim().isEmpty()) return OTHER;
        // Used as the result below API 24: the first character in upper case. For example, "apple"
        // gives "A", while a Chinese character is not in ALL and becomes "#".
        String label = target.trim().substring(0, 1).toUpperCase(Locale.US);
        // Pinyin buckets come from the platform's ICU, there since Android 7.0.
        if (Build.VERSION.SDK_INT >= 24) {
            if (sAlphabeticIndex == null) {
                sAlphabeticIndex = new AlphabeticIndex<String>(Locale.CHINA).buildImmutableIndex();
            }
            AlphabeticIndex.ImmutableIndex index = (AlphabeticIndex.ImmutableIndex) sAlphabeticIndex;
            // The bucket is chosen from the whole trimmed text, and only its label is kept; any
            // label not in ALL becomes "#" below.
            label = index.getBucket(index.getBucketIndex(target.trim())).getLabel();
        }
        return ALL.contains(label) ? label : OTHER;
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * The list must be non-null and mutable, because it is sorted in place. The reference is kept
     * for scrollTo. The comparator first compares indexes in ALL; for example, "B" (1) against "#"
     * (26) gives -25, so B comes first.
     */
    public IndexBar setSourceData(List<? extends BaseIndexBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(sourceDatas, (a, b) -> {
            int byTag = ALL.indexOf(getIndexTag(a.getTarget())) - ALL.indexOf(getIndexTag(b.getTarget()));
            // String.valueOf turns a null target into the text "null" for comparison. Ties within
            // a letter are ordered by a Chinese-locale Collator.
            return byTag != 0 ? byTag : collator.compare(String.valueOf(a.getTarget()), String.valueOf(b.getTarget()));
        });
        // setNeedRealIndex must be called before this method for the narrowing to happen.
        if (isNeedRealIndex) {
            List<String> real = new ArrayList<>();
            for (BaseIndexBean bean : sourceDatas) {
                String tag = getIndexTag(bean.getTarget());
                // The list is already sorted, so letters are added in bar order without
                // duplicates.
                if (!real.contains(tag)) real.add(tag);
            }
            mIndexDatas = real;
        }
        requestLayout();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) return;
        // Each letter gets an equal slice of the padded height. For example, a height of 540 with
        // no padding and 27 letters gives 20px per letter.
        float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float centerY = getPaddingTop() + gap * i + gap / 2;
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyphs are centred in the slice.
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, centerY - (metrics.ascent + metrics.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters, touches are not consumed.
        if (mIndexDatas.isEmpty()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The bar is tinted while pressed; the tint is cleared in the default branch.
                setBackgroundColor(0x33000000);
                float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
                // Uses the same spacing as onDraw. For example, y=95 with a 20px gap gives index
                // 4, "E"; a touch above or below the bar is clamped to the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / gap);
                String tag = mIndexDatas.get(Math.max(0, Math.min(mIndexDatas.size() - 1, index)));
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(tag);
                }
                scrollTo(tag);
                return true;
            // UP, CANCEL and any other action end the press: the tint is cleared and the hint is
            // hidden.
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    private void scrollTo(String tag) {
        // Does nothing until both the layout manager and the source data are set.
        if (mLayoutManager == null || mSourceDatas == null) return;
        // Because the list is sorted, the first match is the top of that letter's section. A
        // letter with no items leaves the list where it is.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(getIndexTag(mSourceDatas.get(i).getTarget()))) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
