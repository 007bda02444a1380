// Stand-in for Umeng's ShareAction (plain stand-in, not the share service): share() logs what
// would be shared and reports onStart, then onResult, to the listener; open() shows the display
// list and hands the tapped entry to the share board callback (or shares to it when none is set).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private final Activity mActivity;
    private final List<SnsPlatform> mDisplayList = new ArrayList<>();
    private ShareBoardlistener mBoardListener;
    private UMShareListener mListener;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMWeb mWeb;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA platform : platforms) {
            mDisplayList.add(new SnsPlatform(platform.getShowWord(), platform.name().toLowerCase(), platform));
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        // The icon names are ignored, because the board here is a plain text list, unlike Umeng's
        // share board, which shows each button's icons.
        mDisplayList.add(new SnsPlatform(showWord, keyword, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        Log.i("UMShare", mPlatform + ": " + mText + " " + mWeb);
        if (mListener != null) {
            mListener.onStart(mPlatform);
            new Handler(Looper.getMainLooper()).post(() -> mListener.onResult(mPlatform));
        }
    }

    public void open() {
        String[] labels = new String[mDisplayList.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = mDisplayList.get(i).mShowWord;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(labels, (dialog, which) -> {
                    SnsPlatform chosen = mDisplayList.get(which);
                    if (mBoardListener != null) {
                        mBoardListener.onclick(chosen, chosen.mPlatform);
                    } else {
                        setPlatform(chosen.mPlatform).share();
                    }
                })
                .show();
    }
}
