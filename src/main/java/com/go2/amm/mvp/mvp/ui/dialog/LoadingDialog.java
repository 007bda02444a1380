/*
 * Keeps one static Dialog tied to the context it was built for. show reuses it while the same
 * context is passed and rebuilds it when a different one arrives.
 */
package com.go2.amm.mvp.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.go2.amm.R;

/**
 * The one waiting dialog of the app, shown over the given screen with a message and hidden with
 * dismiss(); destroy() lets go of it when that screen closes.
 */
public class LoadingDialog {
    /**
     * Static, so the dialog and its context stay referenced until destroy() clears both.
     */
    private static Dialog sDialog;
    private static Context sContext;

    public static void show(Context context) {
        show(context, context.getString(R.string.tip_loading));
    }

    public static void show(Context context, String msg) {
        // A call on a finishing activity is skipped, so a late call after the screen closes does
        // nothing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The comparison is by identity: passing a different context first dismisses and drops the
        // old dialog, then builds a new one.
        if (sDialog == null || sContext != context) {
            destroy();
            sContext = context;
            sDialog = new Dialog(context);
            sDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            sDialog.setContentView(R.layout.dialog_loading);
            // A transparent window background, so only the layout's own background shows.
            sDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            sDialog.setCanceledOnTouchOutside(false);
        }
        ((TextView) sDialog.findViewById(R.id.tvMessage)).setText(msg);
        // A second show only updates the message and does not show the dialog again.
        if (!sDialog.isShowing()) {
            sDialog.show();
        }
    }

    public static void dismiss() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
    }

    public static void destroy() {
        dismiss();
        // Drops both references so the next show builds a fresh dialog.
        sDialog = null;
        sContext = null;
    }
}
