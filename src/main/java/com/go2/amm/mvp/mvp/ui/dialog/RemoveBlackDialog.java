package com.go2.amm.mvp.mvp.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.go2.amm.R;

/**
 * Asks to confirm taking a supplier off the blacklist; the caller's listener runs on confirm.
 */
public class RemoveBlackDialog extends BaseDialog<RemoveBlackDialog> {
    private View.OnClickListener mOnClickListener;

    public RemoveBlackDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_tip, null);
        ((TextView) view.findViewById(R.id.tvContent)).setText(R.string.tip_remove_black);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        // The listener is read only here, so setOnClickListener must be called before show().
        view.findViewById(R.id.tvConfirm).setOnClickListener(mOnClickListener);
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
