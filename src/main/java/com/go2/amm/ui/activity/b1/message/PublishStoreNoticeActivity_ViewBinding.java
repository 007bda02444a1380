/*
 * Connects PublishStoreNoticeActivity's annotated fields and click method to its views. The
 * constructor looks up the edit text and count view in the source view and sets a click listener
 * on tvPush that calls pushNotice. unbind clears those fields and the listener. A second unbind on
 * the same binding throws.
 */
package com.go2.amm.ui.activity.b1.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.go2.amm.R;

public class PublishStoreNoticeActivity_ViewBinding implements Unbinder {
    private PublishStoreNoticeActivity target;

    private View tvPushView;

    @UiThread
    public PublishStoreNoticeActivity_ViewBinding(PublishStoreNoticeActivity target) {
        // Uses the window's decor view, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishStoreNoticeActivity_ViewBinding(final PublishStoreNoticeActivity target, View source) {
        this.target = target;

        // A required lookup fails here, naming the field, when the id is missing or the view has
        // the wrong type.
        target.etServicePromise = Utils.findRequiredViewAsType(source, R.id.et_service_promise, "field 'etServicePromise'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvPush, "method 'pushNotice'");
        // Kept so that unbind can remove the listener later.
        tvPushView = view;
        // The debouncing listener drops clicks that arrive in quick succession, which limits
        // duplicate posts from fast taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.pushNotice();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishStoreNoticeActivity target = this.target;
        // target also serves as the bound flag; null means the views are already unbound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etServicePromise = null;
        target.tvCount = null;

        // Removing the listener drops its reference to target, since the anonymous listener calls
        // target.pushNotice.
        tvPushView.setOnClickListener(null);
        tvPushView = null;
    }
}
