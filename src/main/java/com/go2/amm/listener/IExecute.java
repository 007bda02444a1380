/*
 * Callback for a click action that receives the Context to act in.
 */
package com.go2.amm.listener;

import android.content.Context;

public interface IExecute {
    void exeClick(Context context);
}
