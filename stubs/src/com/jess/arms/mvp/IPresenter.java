// Stand-in for MVPArms' IPresenter (not served): what a screen's presenter offers its base screen.
package com.jess.arms.mvp;

public interface IPresenter {

    void onDestroy();
}
