/*
 * Binds app function entries to a draggable list with name and icon, and in edit mode adds an add
 * or delete marker chosen by each entry's status.
 */
package com.go2.amm.ui.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.entity.AppFun;

public class AppFunAdapter extends BaseItemDraggableAdapter<AppFun, BaseViewHolder> {

    private boolean isEdit = false;

    public AppFunAdapter() {
        super(R.layout.item_function_manager, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppFun item) {
        if (!isEdit) {
            helper.setVisible(R.id.ivFlag,false);
        } else {
            if ("status_add".equals(item.getStatus())) {
                helper.setVisible(R.id.ivFlag,true);
                helper.setImageResource(R.id.ivFlag, R.drawable.ic_add);
            } else if ("status_delete".equals(item.getStatus())) {
                helper.setVisible(R.id.ivFlag,true);
                helper.setImageResource(R.id.ivFlag, R.drawable.ic_deleted);
            }
        }
        helper.setText(R.id.tvName, item.getName());
        // The icon is looked up by resource name among the app's drawables each time the row is
        // bound.
        helper.setImageResource(R.id.ivImage,mContext.getResources().getIdentifier(item.getIconName(),"drawable",mContext.getPackageName()));
    }

    /**
     * Only rows bound after this call see the new mode; the list is not redrawn here.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

}
