/*
 * LinearLayout that scrolls its parent upward when the visible window frame becomes shorter than
 * its own top offset, as when the soft keyboard is shown. The check runs in every onLayout pass.
 * The parent's scroll is reset to 0 on attach, on detach and on the menu, home and back keys. The
 * other overrides only log under the tag "login" and delegate to LinearLayout. getParent() is cast
 * to ViewGroup without a check, so the parent must be a ViewGroup.
 */
package com.go2.amm.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 监听键盘  调整Y位移
 */

public class KeyboardLinearLayout extends LinearLayout {
    private ViewGroup mScrollGroup;

    public KeyboardLinearLayout(Context context) {
        this(context, null);
    }

    public KeyboardLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setScrollLayout(ViewGroup scrollGroup) {
        mScrollGroup = scrollGroup;
    }

    @Override
    protected void onAttachedToWindow() {
        Log.d("login", "onAttachedToWindow");
        super.onAttachedToWindow();

        ViewGroup parent = (ViewGroup) getParent();
        parent.scrollTo(0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.d("login", "onDetachedFromWindow");
        // The reset happens before super.onDetachedFromWindow, while the parent is still
        // reachable.
        ViewGroup parent = (ViewGroup) getParent();
        parent.scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d("login", "onLayout");
        super.onLayout(changed, l, t, r, b);

        //获得此时矩形区域
        Rect rect = new Rect();
        //表示不包含状态栏的矩形区域
        this.getWindowVisibleDisplayFrame(rect);

        int compute;
        // Example: visible frame top 60, bottom 900 with the keyboard up, and t 900. Then compute
        // is 900 − 900 − 60 = −60, so the parent scrolls up 60 pixels.
        compute = rect.bottom - t - rect.top;

        // Zero or a negative value scrolls the parent by its absolute size; a positive value means
        // the layout fits, so any earlier scroll is undone.
        if (compute <= 0) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.scrollTo(0, Math.abs(compute));
        } else {
            ViewGroup parent = (ViewGroup) getParent();
            parent.scrollTo(0, 0);
        }
    }

    /**
     * 自定义View  绘制的时候回调的方法
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("login", "onDraw");
        super.onDraw(canvas);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d("login", "dispatchKeyEvent");
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        Log.d("login", "onKeyPreIme");
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return super.onKeyShortcut(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("login", "onKeyDown");
        switch (keyCode) {
            //按了back、menu或者home按键时，恢复到原来的位置
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                // Resets the scroll but still passes the key on to super, so the default handling
                // of these keys goes on.
                ViewGroup parent = (ViewGroup) getParent();
                parent.scrollTo(0, 0);
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    private void init(AttributeSet attrs) {
        mScrollGroup = (ViewGroup) getParent();
    }
}
