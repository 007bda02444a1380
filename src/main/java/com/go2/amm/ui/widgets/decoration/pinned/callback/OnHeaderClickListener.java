/*
 * Callback contract for taps, long presses and double taps on a pinned header, each receiving the
 * header view, position and header id.
 */
package com.go2.amm.ui.widgets.decoration.pinned.callback;

import android.view.View;

public interface OnHeaderClickListener {
    void onHeaderClick(View header, int position, int headderId);
    void onHeaderLongClick(View header, int position, int headerId);
    void onHeaderDoubleClick(View header, int position, int headerId);
}
