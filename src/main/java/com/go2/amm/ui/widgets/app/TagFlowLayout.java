/*
 * Shows a one-row strip of rounded text tags. Every setTags overload ends in the (isInvisible,
 * isShowDistrict, tags) form, which reuses child views by position, inflates new ones only when
 * needed and paints the last tag in its own color when it is treated as the district. With no tags
 * it either keeps the row's space with an invisible placeholder or collapses the layout.
 */
package com.go2.amm.ui.widgets.app;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.go2.amm.R;
import com.go2.amm.ui.widgets.FlowLayout;
import com.go2.tool.Utils;

import java.util.List;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init(){
        // Hidden until tags arrive; 3dp spacing and a one-row cap keep the tags on one line.
        setVisibility(GONE);
        setChildSpacing(Utils.dipToPx(getContext(), 3.0f));
        setMaxRows(1);
    }

    public void setTags(List<String> list) {
        // A null list or array does nothing and keeps the current tags; the single-argument forms
        // pass isInvisible and isShowDistrict as true.
        if(list!=null){
            setTags(true,true,list.toArray(new String[list.size()]));
        }
    }

    public void setTags(JSONArray jsonArray) {
        if(jsonArray!=null){
            setTags(true,true,jsonArray.toArray(new String[jsonArray.size()]));
        }
    }

    /**
     * @param isShowDistrict 是否显示标签中的行政区
     */
    public void setTags(JSONArray jsonArray,boolean isShowDistrict) {
        if(jsonArray!=null){
            setTags(true,isShowDistrict,jsonArray.toArray(new String[jsonArray.size()]));
        }
    }

    public void setTags(String... tags) {
        setTags(true,true,tags);
    }

    /**
     *
     * @param isInvisible  隐藏时是否占据空间
     *                     可取值： true 设置View为隐藏（原占据空间）
     *                             false 设置View为关闭（不占据空间）
     * @param isShowDistrict 是否显示标签中的行政区   true 显示   false 不显示
     */
    public void setTags(boolean isInvisible,boolean isShowDistrict, String... tags) {
        int childCount = getChildCount();
        // With no tags and isInvisible, at least one child is kept, inflating a blank placeholder
        // if none exists, and the layout goes INVISIBLE so it still holds one row's height;
        // otherwise it goes GONE.
        if(tags ==null || tags.length ==0) {
            if(isInvisible){
                if(childCount>0){
                    getChildAt(0).setVisibility(INVISIBLE);
                    setVisibility(INVISIBLE);
                }else{
                    RoundTextView roundTextView = (RoundTextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tags, null);
                    addView(roundTextView);
                    setVisibility(INVISIBLE);
                }
            }else{
                setVisibility(GONE);
            }
        }else {
            // Hide all old tags first so a shorter list leaves no stale ones visible.
            for (int i = 0; i < childCount ; i++) {
                View childAt = getChildAt(i);
                if(childAt!=null){
                    childAt.setVisibility(GONE);
                }
            }

            int count = tags.length;
            setVisibility(VISIBLE);
            for (int i = 0; i < count; i++) {
                String tag = tags[i];
                // Empty strings get no view; children are looked up by tag index and cast to
                // RoundTextView.
                if (!TextUtils.isEmpty(tag)) {
                    View childAt = getChildAt(i);
                    RoundTextView roundTextView;
                    if (childAt == null) {
                        roundTextView = (RoundTextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tags, null);
                        addView(roundTextView);
                    }else{
                        roundTextView = (RoundTextView) childAt;
                    }

                    RoundViewDelegate delegate = roundTextView.getDelegate();
                    roundTextView.setText(tag);
                    roundTextView.setVisibility(VISIBLE);
                    // Only the last tag gets the district color: ["A","B","C"] with isShowDistrict
                    // true paints C blue_2b and A, B price_color_2b. If the last tag is empty it
                    // is skipped and no tag gets that color.
                    if(isShowDistrict &&  i == count-1){
                        delegate.setBackgroundColor(getResources().getColor(R.color.blue_2b));
                    }else{
                        delegate.setBackgroundColor(getResources().getColor(R.color.price_color_2b));
                    }
                }
            }
        }
    }

}
