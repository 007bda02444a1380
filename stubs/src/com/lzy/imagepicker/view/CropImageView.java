// Stand-in for ImagePicker's CropImageView (com.lzy.imagepicker.view, not served): a zoomable, movable image under a fixed centred crop frame (rectangle or circle), cut out by getCropBitmap.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

public class CropImageView extends PhotoView {
    public enum Style {
        RECTANGLE, CIRCLE
    }

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMask = new Path();
    private Style mStyle = Style.RECTANGLE;
    private int mFocusWidth = 250, mFocusHeight = 250;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(2);
    }

    public void setFocusStyle(Style style) {
        mStyle = style;
        invalidate();
    }

    /** Frame size in pixels; it shrinks to fit a smaller view. */
    public void setFocusWidth(int width) {
        mFocusWidth = width;
        requestLayout();
    }

    public void setFocusHeight(int height) {
        mFocusHeight = height;
        requestLayout();
    }

    public RectF getFocusRect() {
        float w = Math.min(mFocusWidth, getWidth()), h = Math.min(mFocusHeight, getHeight());
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    /** The image starts large enough to cover the frame. */
    @Override
    protected void configureBase(Matrix base, RectF drawableRect, RectF viewRect) {
        RectF focus = getFocusRect();
        float scale = Math.max(Math.min(viewRect.width() / drawableRect.width(), viewRect.height() / drawableRect.height()),
                Math.max(focus.width() / drawableRect.width(), focus.height() / drawableRect.height()));
        base.setScale(scale, scale);
        base.postTranslate((viewRect.width() - drawableRect.width() * scale) / 2,
                (viewRect.height() - drawableRect.height() * scale) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF focus = getFocusRect();
        mMask.reset();
        mMask.setFillType(Path.FillType.EVEN_ODD);
        mMask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mStyle == Style.CIRCLE) {
            mMask.addCircle(focus.centerX(), focus.centerY(), Math.min(focus.width(), focus.height()) / 2, Path.Direction.CW);
        } else {
            mMask.addRect(focus, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(mMask);
        canvas.drawColor(0xAA000000);
        canvas.restore();
        if (mStyle == Style.CIRCLE) {
            canvas.drawCircle(focus.centerX(), focus.centerY(), Math.min(focus.width(), focus.height()) / 2, mBorderPaint);
        } else {
            canvas.drawRect(focus, mBorderPaint);
        }
    }

    /**
     * The part of the image inside the frame, scaled to expectWidth x expectHeight; for the circle
     * style without isSaveRectangle the corners outside the circle are transparent. Null without a bitmap.
     */
    public Bitmap getCropBitmap(int expectWidth, int expectHeight, boolean isSaveRectangle) {
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) d).getBitmap();
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF area = getFocusRect();
        inverse.mapRect(area);
        Rect src = new Rect();
        area.round(src);
        if (!src.intersect(0, 0, source.getWidth(), source.getHeight())) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(expectWidth, expectHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (mStyle == Style.CIRCLE && !isSaveRectangle) {
            canvas.drawOval(new RectF(0, 0, expectWidth, expectHeight), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(source, src, new Rect(0, 0, expectWidth, expectHeight), paint);
        return out;
    }
}
