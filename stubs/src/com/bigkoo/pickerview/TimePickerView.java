// Stand-in for PickerView 3.x's TimePickerView (com.bigkoo.pickerview, not served): a bottom panel over the screen with number wheels for the chosen date fields, kept within a range; 确定 hands the date to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder mBuilder;
    private final ViewGroup mDecorView;
    private final FrameLayout mRoot;
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Calendar mDate;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        mDate = (Calendar) (builder.mDate != null ? builder.mDate : Calendar.getInstance()).clone();
        mDecorView = builder.mDecorView != null ? builder.mDecorView
                : (ViewGroup) findActivity(context).getWindow().getDecorView().findViewById(android.R.id.content);
        context = mDecorView.getContext();

        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(0x60000000);
        mRoot.setClickable(true);
        mRoot.setOnClickListener(v -> dismiss());
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        mRoot.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button(context, "确定");
        submit.setOnClickListener(v -> {
            dismiss();
            builder.mListener.onTimeSelect(readDate(), v);
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        panel.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(builder.mDividerColor);
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!builder.mType[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Below Android 10 the content size is ignored here, while PickerView applies it on
            // every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.mContentSize,
                        context.getResources().getDisplayMetrics()));
            }
            final String label = builder.mLabels[i] == null ? "" : builder.mLabels[i];
            if (!builder.mCenterLabel) {
                wheel.setFormatter(value -> value + label);
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> refreshRanges());
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (builder.mCenterLabel && !label.isEmpty()) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                wheels.addView(labelView);
            }
        }
        panel.addView(wheels);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        clamp(mDate);
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null) {
                mWheels[i].setMinValue(0);
                mWheels[i].setMaxValue(9999);
                mWheels[i].setValue(shown(i, mDate));
            }
        }
        refreshRanges();
        // The panel appears at once here, while PickerView slides it in from the bottom.
        mDecorView.addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return mRoot.getParent() != null;
    }

    public void dismiss() {
        mDecorView.removeView(mRoot);
    }

    /** The wheels' date; the fields without a wheel keep the starting date's values. */
    private Date readDate() {
        Calendar c = (Calendar) mDate.clone();
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null && i == 2) {
                day = mWheels[i].getValue();
            } else if (mWheels[i] != null) {
                c.set(FIELDS[i], mWheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp(c);
        mDate.setTime(c.getTime());
        return c.getTime();
    }

    /** Keeps year, month and day wheels within the range (months and days narrow at its ends) and days within the month. */
    private void refreshRanges() {
        Calendar start = mBuilder.mStartDate, end = mBuilder.mEndDate;
        boolean atStart = start != null, atEnd = end != null;
        Calendar month = (Calendar) mDate.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 3; i++) {
            int min = 1;
            // With no range the year wheel runs from 1 to 9999 here, while PickerView's default
            // years are 1900 to 2100.
            int max = i == 0 ? 9999 : i == 1 ? 12 : month.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (atStart) {
                min = Math.max(min, shown(i, start));
            }
            if (atEnd) {
                max = Math.min(max, shown(i, end));
            }
            int value = mWheels[i] != null ? mWheels[i].getValue() : shown(i, mDate);
            value = Math.max(min, Math.min(max, value));
            if (mWheels[i] != null) {
                mWheels[i].setMinValue(min);
                mWheels[i].setMaxValue(max);
                mWheels[i].setValue(value);
            }
            atStart = atStart && value == shown(i, start);
            atEnd = atEnd && value == shown(i, end);
            if (i < 2) {
                month.set(FIELDS[i], value - (i == 1 ? 1 : 0));
            }
        }
        for (int i = 3; i < 6; i++) {
            if (mWheels[i] != null) {
                int value = mWheels[i].getValue();
                mWheels[i].setMinValue(0);
                mWheels[i].setMaxValue(i == 3 ? 23 : 59);
                mWheels[i].setValue(Math.min(value, mWheels[i].getMaxValue()));
            }
        }
    }

    private void clamp(Calendar c) {
        if (mBuilder.mStartDate != null && c.before(mBuilder.mStartDate)) {
            c.setTime(mBuilder.mStartDate.getTime());
        }
        if (mBuilder.mEndDate != null && c.after(mBuilder.mEndDate)) {
            c.setTime(mBuilder.mEndDate.getTime());
        }
    }

    /** The field as a wheel shows it: months count from 1. */
    private static int shown(int i, Calendar c) {
        return c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        int pad = Math.round(14 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setTextSize(16);
        button.setTextColor(0xFF057DFF);
        button.setText(text);
        return button;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("TimePickerView needs an Activity context or a decor view");
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private boolean[] mType = {true, true, true, true, true, true};
        private String[] mLabels = {"年", "月", "日", "时", "分", "秒"};
        private boolean mCenterLabel = true;
        private int mDividerColor = 0xFFD5D5D5;
        private int mContentSize = 18;
        private Calendar mDate, mStartDate, mEndDate;
        private ViewGroup mDecorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        /** Which wheels show: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            mType = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            mLabels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** True: each wheel's label stands once beside it; false: every value carries the label. */
        public Builder isCenterLabel(boolean centerLabel) {
            mCenterLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int color) {
            mDividerColor = color;
            return this;
        }

        /** Wheel text size in sp (applied where the platform allows it, Android 10 on). */
        public Builder setContentSize(int size) {
            mContentSize = size;
            return this;
        }

        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        /** The view the panel is put into; null means the activity's content view. */
        public Builder setDecorView(ViewGroup decorView) {
            mDecorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
