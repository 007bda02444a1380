// Stand-in for CountdownView (cn.iwgang.countdownview, not served): shows the seconds left, ticking on the main thread, and calls OnCountdownEndListener at zero.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The library's view draws time units and suffixes chosen by XML attributes; this stub is a text
 * view showing only whole seconds left, such as 60s.
 */
public class CountdownView extends AppCompatTextView {
    private OnCountdownEndListener mOnCountdownEndListener;
    private long mEndTime;
    private final Runnable mTick = this::tick;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mOnCountdownEndListener = listener;
    }

    /** Counts down from millis, showing the whole seconds left, e.g. "60s". */
    public void start(long millis) {
        removeCallbacks(mTick);
        mEndTime = SystemClock.elapsedRealtime() + millis;
        tick();
    }

    public void stop() {
        removeCallbacks(mTick);
    }

    private void tick() {
        long left = mEndTime - SystemClock.elapsedRealtime();
        if (left <= 0) {
            setText("0s");
            if (mOnCountdownEndListener != null) {
                mOnCountdownEndListener.onEnd(this);
            }
            return;
        }
        setText(((left + 999) / 1000) + "s");
        long toNext = left % 1000;
        postDelayed(mTick, toNext == 0 ? 1000 : toNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
