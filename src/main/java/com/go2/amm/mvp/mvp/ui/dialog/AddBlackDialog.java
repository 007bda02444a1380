/*
 * Shows a single-choice list of reasons, read from a string-array resource, inside a flyco
 * BaseDialog. onCreateView loads the reasons, preselects the first, wires the cancel and confirm
 * buttons, and fills the adapter. A row tap stores its string in checkedString and redraws every
 * row, so convert shows the checked icon on matching rows. Callers read the choice through
 * getCheckedString, typically inside the confirm listener.
 */
package com.go2.amm.mvp.mvp.ui.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.base.BaseDialog;
import com.go2.amm.R;

import java.util.Arrays;

public class AddBlackDialog extends BaseDialog {
    private RecyclerView mRecyclerView;
    private String[] reasons;
    /**
     * Starts non-null so convert's equals check is safe, and is replaced by the first reason when
     * the view is built.
     */
    private String checkedString = "";
    private View.OnClickListener mOnClickListener;

    public AddBlackDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        reasons = mContext.getResources().getStringArray(R.array.add_black_reason);
        // The resource array must hold at least one entry, because index 0 becomes the default
        // choice.
        checkedString = reasons[0];
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_addblack_reason, null);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        // The listener is read at view-creation time, so setOnClickListener must be called before
        // the dialog builds its view. A later call will not reach the confirm button.
        view.findViewById(R.id.tvConfirm).setOnClickListener(mOnClickListener);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setNewData(Arrays.asList(reasons));
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            checkedString = mAdapter.getItem(position);
            // A full refresh is needed because the previously checked row must also be redrawn
            // with the unchecked icon.
            mAdapter.notifyDataSetChanged();
        });
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Rows are matched by string equality, so duplicate reason labels would all show as checked.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_addblack_list) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (checkedString.equals(item)) {
                helper.setImageResource(R.id.ivCheck, R.drawable.ic_check);
            } else {
                helper.setImageResource(R.id.ivCheck, R.drawable.ic_uncheck);
            }
            helper.setText(R.id.tvName, item);
        }
    };

    public String getCheckedString() {
        return checkedString;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
