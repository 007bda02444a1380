// Stand-in for Umeng share's SHARE_MEDIA (plain stand-in, not the share service): the platforms
// the app names, with the label the share board shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ", "com.tencent.mobileqq"),
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("微信朋友圈", "com.tencent.mm"),
    WEIXIN_FAVORITE("微信收藏", "com.tencent.mm");

    private final String mShowWord;
    private final String mPackage;

    SHARE_MEDIA(String showWord, String packageName) {
        mShowWord = showWord;
        mPackage = packageName;
    }

    public String getShowWord() {
        return mShowWord;
    }

    /** The package of the platform's own app. */
    public String getPackageName() {
        return mPackage;
    }
}
