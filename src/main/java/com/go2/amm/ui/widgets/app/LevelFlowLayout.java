/*
 * Shows a level as one row of small badge icons: setLevel stores the number and rebuilds the icons
 * in place, reusing existing child views and appending new ones only when more are needed. The
 * picture tells which band of five the level falls in, and the number of icons tells its place
 * within that band. The layout stays hidden until a non-zero level is set.
 */
package com.go2.amm.ui.widgets.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.go2.amm.R;
import com.go2.amm.ui.widgets.FlowLayout;
import com.go2.tool.Utils;

public class LevelFlowLayout extends FlowLayout {

    private int level;

    public LevelFlowLayout(Context context) {
        this(context, null);
    }

    public LevelFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Hidden at start so nothing shows before setLevel; 1.5dp spacing and a one-row cap keep
        // the badge on a single line.
        setVisibility(GONE);
        setChildSpacing(Utils.dipToPx(getContext(), 1.5f));
        setMaxRows(1);
    }

    public void setLevel(int level) {
        this.level = level;
        addLevelIcon();
    }

    private void addLevelIcon(){
        // Level 0 hides the whole layout but leaves its children as they were, so a later non-zero
        // level reuses them.
        if(level ==0){
            setVisibility(GONE);
        }else{
            // Hide every icon first, so a smaller count than last time leaves no leftover icons
            // showing.
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if(childAt!=null){
                    childAt.setVisibility(GONE);
                }
            }
            setVisibility(VISIBLE);

            int width = Utils.dipToPx(getContext(),12);
            // Icons per band are the remainder mod 5, with 0 mapped to 5: level 7 gives 2, level
            // 10 gives 5, level 13 gives 3.
            int num = level % 5;
            int count = num == 0 ? 5 : num;
            // The band picks the picture: 1-5 red, 6-10 blue, 11-15 cap, 16-20 crown. Any other
            // non-zero level matches no branch, so the layout stays visible with every icon
            // hidden.
            if(level >= 1 && level<=5) {
                for (int i = 0; i < count; i++) {
                    // getChildAt returns null past the last child, so a new 12dp square ImageView
                    // is appended only when needed; existing children are reused and cast to
                    // ImageView, so this layout must hold only ImageViews.
                    View childAt = getChildAt(i);
                    ImageView imageView;
                    if(childAt==null){
                        imageView = new ImageView(getContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(width,width));
                        addView(imageView);
                    }else{
                        imageView = (ImageView) childAt;
                    }
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(R.drawable.level_rate_red);
                }
            }else if(level >= 6 && level<=10) {
                for (int i = 0; i < count; i++) {
                    View childAt = getChildAt(i);
                    ImageView imageView;
                    if(childAt==null){
                        imageView = new ImageView(getContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(width,width));
                        addView(imageView);
                    }else{
                        imageView = (ImageView) childAt;
                    }
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(R.drawable.level_rate_blue);
                }
            }else if(level >= 11 && level<=15) {
                for (int i = 0; i < count; i++) {
                    View childAt = getChildAt(i);
                    ImageView imageView;
                    if(childAt==null){
                        imageView = new ImageView(getContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(width,width));
                        addView(imageView);
                    }else{
                        imageView = (ImageView) childAt;
                    }
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(R.drawable.level_rate_cap);
                }
            }else if(level >= 16 && level<=20) {
                for (int i = 0; i < count; i++) {
                    View childAt = getChildAt(i);
                    ImageView imageView;
                    if(childAt==null){
                        imageView = new ImageView(getContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(width,width));
                        addView(imageView);
                    }else{
                        imageView = (ImageView) childAt;
                    }
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(R.drawable.level_rate_crown);
                }
            }

        }
    }
}
