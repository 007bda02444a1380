// Stand-in for Banner's OnBannerListener (com.youth.banner.listener, not served): a click on the banner page at position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
