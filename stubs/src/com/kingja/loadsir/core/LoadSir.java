// Stand-in for LoadSir's LoadSir (not served): the registered status pages; wraps content views.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static final LoadSir sDefault = new LoadSir();
    private final List<Callback> mCallbacks = new ArrayList<>();

    public static LoadSir getDefault() {
        return sDefault;
    }

    public LoadSir addCallback(Callback callback) {
        mCallbacks.add(callback);
        return this;
    }

    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, mCallbacks, onReloadListener);
    }
}
