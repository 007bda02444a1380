/*
 * Gives LoadSir the layout_callback_error view for the error state.
 */
package com.go2.amm.mvp.app.callback;

import com.go2.amm.R;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_error;
    }
}
