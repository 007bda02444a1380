package com.go2.amm.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Caps an input at max characters and shows the count as "n/max" in the counter view, from the
 * text already there.
 */
public class MyTextWatcher implements TextWatcher {
    private final EditText mEditText;
    private final TextView mCountView;
    private final int mMax;
    private final Context mContext;

    public MyTextWatcher(EditText editText, TextView countView, int max, Context context) {
        mEditText = editText;
        mCountView = countView;
        mMax = max;
        mContext = context;
        countView.setText(String.format("%s/%s", editText.length(), max));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > mMax) {
            // Cutting the text calls this method again with the shortened text.
            s.delete(mMax, s.length());
            mEditText.setSelection(s.length());
            Toast.makeText(mContext, String.format("最多输入%s个字", mMax), Toast.LENGTH_SHORT).show();
            return;
        }
        mCountView.setText(String.format("%s/%s", s.length(), mMax));
    }
}
