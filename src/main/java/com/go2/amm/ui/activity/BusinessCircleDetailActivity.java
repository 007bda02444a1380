/*
 * Shows an article in the inherited web page and adds sharing and view counting. initDataExt reads
 * the Article from the intent, prepares a share board limited to three WeChat targets, and reports
 * one view to the server. When that report succeeds, the local view count is raised by one and
 * posted on the EventBus for any subscribers to refresh. The options menu adds a single share item
 * that opens the prepared board.
 */
package com.go2.amm.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.R;
import com.go2.amm.entity.Article;
import com.go2.amm.event.EventObject;
import com.go2.amm.model.BusinessCircleModel;
import com.go2.amm.ui.base.WebActivity;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.greenrobot.eventbus.EventBus;

public class BusinessCircleDetailActivity extends WebActivity {
    /**
     * This is the intent extra key for the Parcelable Article that this screen needs; initDataExt
     * reads it after the base setup.
     */
    public static final String KEY_ARTICLE = "key_article";

    private       Article     mArticle;
    private ShareAction mShareAction;

    @Override
    public void initDataExt(Bundle savedInstanceState) {
        super.initDataExt(savedInstanceState);
        mArticle = getIntent().getParcelableExtra(KEY_ARTICLE);

        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The shared link is the inherited mUrl. The thumbnail is the article's
                        // first image, or the app logo when the image list is empty.
                        UMWeb web = new UMWeb(mUrl);
                        web.setTitle(mArticle.getTitle());//标题
                        web.setDescription(mArticle.getShortX());//描述

                        if (mArticle.getImages().isEmpty()) {
                            web.setThumb(new UMImage(BusinessCircleDetailActivity.this, R.drawable.app_logo));
                        } else {
                            web.setThumb(new UMImage(BusinessCircleDetailActivity.this, mArticle.getImages().get(0)));
                        }

                        // A separate ShareAction sends the built link straight to the platform
                        // chosen on the board.
                        new ShareAction(BusinessCircleDetailActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .share();
                    }
                });

        BusinessCircleModel model = new BusinessCircleModel();
        model.contentLookNum(this, mArticle.getId(), new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                // The count is kept as a string, so "12" becomes "13". The 0 is the fallback
                // passed to tryParse, and if it is used the result is "1".
                mArticle.setViewCount(String.valueOf(Utils.tryParse(mArticle.getViewCount(), 0) + 1));
                EventBus.getDefault().post(new EventObject("tag_refresh_look_num").setObject(mArticle));
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared single-item menu and retitles its item as the share action.
        getMenuInflater().inflate(R.menu.public_single_menu, menu);
        menu.findItem(R.id.menuItem).setTitle("分享");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here; all other items go to the base class, and its
        // result is returned.
        boolean flag = true;
        if (item.getItemId() == R.id.menuItem) {
            mShareAction.open();
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

}
