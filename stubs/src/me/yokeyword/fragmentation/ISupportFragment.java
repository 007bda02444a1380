// Stand-in for Fragmentation's ISupportFragment (not served): a fragment the Support* hosts load, show, hide.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    void onLazyInitView(Bundle savedInstanceState);
}
