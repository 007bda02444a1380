// Stand-in for Baidu map's MapView (plain stand-in, not the map renderer): a plain panel centred on
// the map status target, with each marker's icon (or a dot) at its point, the info window's view
// above it and the centre's coordinates written in a corner. Scale: 256 * 2^zoom px per 360°.
package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE6, 0xEE, 0xE4));
        setWillNotDraw(false);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Does nothing in this stub, where Baidu's MapView resumes and pauses its map rendering in
     * onResume and onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Here this only removes child views; Baidu's onDestroy also releases the map.
     */
    public void onDestroy() {
        removeAllViews();
    }

    private float[] toScreen(LatLng point) {
        LatLng centre = mMap.status != null && mMap.status.target != null ? mMap.status.target : point;
        double scale = 256 * Math.pow(2, mMap.status != null ? mMap.status.zoom : 12) / 360;
        return new float[]{(float) (getWidth() / 2 + (point.longitude - centre.longitude) * scale),
                (float) (getHeight() / 2 - (point.latitude - centre.latitude) * scale)};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = mMap.infoWindow;
        if (window != null && window.position != null) {
            View view = window.view;
            float[] at = toScreen(window.position);
            int x = (int) at[0] - view.getMeasuredWidth() / 2;
            int bottomEdge = (int) at[1] + window.yOffset;
            view.layout(x, bottomEdge - view.getMeasuredHeight(), x + view.getMeasuredWidth(), bottomEdge);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MarkerOptions marker : mMap.markers) {
            if (marker.position == null) {
                continue;
            }
            float[] at = toScreen(marker.position);
            Drawable icon = null;
            try {
                icon = marker.icon == null ? null : getResources().getDrawable(marker.icon.resId);
            } catch (Resources.NotFoundException e) {
                // drawn as a dot
            }
            if (icon != null && icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
                int w = icon.getIntrinsicWidth();
                int h = icon.getIntrinsicHeight();
                icon.setBounds((int) at[0] - w / 2, (int) at[1] - h, (int) at[0] + w / 2, (int) at[1]);
                icon.draw(canvas);
            } else {
                mPaint.setColor(Color.RED);
                canvas.drawCircle(at[0], at[1], 8 * getResources().getDisplayMetrics().density, mPaint);
            }
        }
        if (mMap.status != null && mMap.status.target != null) {
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(mMap.status.target.toString(), mPaint.getTextSize() / 2, getHeight() - mPaint.getTextSize() / 2, mPaint);
        }
    }
}
