// Stand-in for FlycoDialog's OnOperItemClickL (com.flyco.dialog, not served): a tap on an item of a
// list dialog; parent.getItemAtPosition(position) is the item's text.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
