// Stand-in for LoadSir's Callback (not served): one status page (loading, empty, error...) given by its layout.
package com.kingja.loadsir.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    /**
     * The layout of this status page.
     */
    protected abstract int onCreateView();

    public View inflate(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
    }

    public interface OnReloadListener {

        void onReload(View v);
    }
}
