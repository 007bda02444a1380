// Stand-in for MVPArms' IModel (not served): a model the presenter releases on destroy.
package com.jess.arms.mvp;

public interface IModel {

    void onDestroy();
}
