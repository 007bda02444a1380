/*
 * Shows a product's images in a three-column grid, lets the user pick up to nine, then saves the
 * picks to the photo album or shares them to WeChat friends or moments. fillData reads the product
 * id and description, copies the description to the clipboard when WeChat is new enough, and posts
 * a request whose URL list fills the adapter. checkedList is the shared selection state: the click
 * listener adds and removes URLs, convert redraws each row's overlay from it, and the save and
 * share actions copy it before working off the main thread.
 */
package com.go2.amm.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.ProductModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseListFragment;
import com.go2.amm.ui.widgets.decoration.GridOffsetsItemDecoration;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.DirHelper;
import com.go2.tool.ThreadPoolHelper;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WexinShareFragment extends BaseListFragment {
    public static final String KEY_PRODUCT_ID = "key_product_id";
    public static final String KEY_PRODUCT_DES = "key_product_des";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Selection cap; a click on a tenth unselected image only shows a toast naming this limit.
     */
    private final int MAX_NUM = 9;
    String productId;
    String des;
    /**
     * Selected image URLs in click order; the same list drives both the click toggle and convert,
     * so recycled rows redraw with the right checked state.
     */
    private List<String> checkedList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wexin_share_image;
    }

    @Override
    protected void initView() {
        setCustomTitle("选择图片");

        mRecyclerView.setLayoutManager(new GridLayoutManager(getAppContext(), 3));
        GridOffsetsItemDecoration decoration = CommonUtils.getGridOffsetItemDecoration5();
        decoration.setOffsetEdge(false);
        decoration.setOffsetLast(false);
        mRecyclerView.addItemDecoration(decoration);
        // Binding the adapter to the view lets getViewByPosition in the click listener find the
        // row's child views.
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The URL comes from the tag that convert put on flImage, not from the adapter's data
            // list.
            View flImage = adapter.getViewByPosition(position, R.id.flImage);
            ImageView picImageView = (ImageView) adapter.getViewByPosition(position, R.id.pic);
            View ivCheck = adapter.getViewByPosition(position, R.id.ivCheck);

            String path = (String) flImage.getTag();
            // Toggle: a selected URL is always removed, while a new one is added only below the
            // cap; with nine chosen, clicking a chosen image frees a slot but clicking another
            // shows the tip.
            if (checkedList.contains(path)) {
                checkedList.remove(path);
                picImageView.clearColorFilter();
                ivCheck.setVisibility(View.GONE);
            } else {
                if (checkedList.size() >= MAX_NUM) {
                    String tip = String.format("最多选择%s张图片", MAX_NUM);
                    App.toast(tip);
                } else {
                    checkedList.add(path);
                    // ARGB 0x66 alpha darkens the picture with translucent black to mark it
                    // chosen; convert uses the same color.
                    picImageView.setColorFilter(Color.parseColor("#66000000"));
                    ivCheck.setVisibility(View.VISIBLE);
                }
            }
        });

        registerAdapterDataObserver(mAdapter);
    }

    @Override
    protected void fillData() {

        // Fragment arguments win; when they are missing or empty, the id and description come from
        // the host activity's intent extras.
        Bundle bundle = getArguments();
        if (bundle == null || bundle.isEmpty()) {
            productId = getActivity().getIntent().getStringExtra(KEY_PRODUCT_ID);
            des = getActivity().getIntent().getStringExtra(KEY_PRODUCT_DES);
        } else {
            productId = bundle.getString(KEY_PRODUCT_ID);
            des = bundle.getString(KEY_PRODUCT_DES);
        }

        showDesTip();
        getShareImage();
    }

    /**
     * copy商品描述
     */
    private void showDesTip() {
        if (!TextUtils.isEmpty(des)) {

            // An empty version name means WeChat is not installed, so nothing is copied.
            String versionName = AppUtils.getAppVersionName("com.tencent.mm");
            if (!TextUtils.isEmpty(versionName)) {

                // The version check strips the dots and compares as a number: "6.6.7" gives 667
                // and passes, "6.6.6" gives 666 and does not. A name with non-digits fails to
                // parse, is caught, and skips the copy.
                String version = versionName.replace(".", "");
                try {
                    int nVersion = Integer.parseInt(version);
                    if (nVersion >= 667) {
                        CommonUtils.copyText(des);
                        ToastUtils.showShort("该商品属性已被复制, 请到朋友圈粘贴编辑");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void getShareImage() {
        String url = CommonUtils.getUrl("/api/product/product-image");
        HttpParams params = new HttpParams();
        params.put("productId", productId);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {

            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // The "data" field is read as an array of image URL strings.
                com.alibaba.fastjson.JSONArray jsonArray = response.body().getJSONArray("data");

                // A non-empty array replaces the list in place and refreshes; an empty or missing
                // array, like a request error, clears the grid through setNewData(null).
                if (jsonArray != null && jsonArray.size() > 0) {
                    mAdapter.getData().clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        mAdapter.getData().add(jsonArray.getString(i));
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.setNewData(null);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                mAdapter.setNewData(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
        httpRequest.exeAsyncPost();
    }

    BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_image_pick_item) {

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            ImageView pic = helper.getView(R.id.pic);
            ImageView ivCheck = helper.getView(R.id.ivCheck);
            FrameLayout rlImage = helper.getView(R.id.flImage);

            // The tag carries the URL so the click listener can match this row against
            // checkedList.
            rlImage.setTag(item);

            if (checkedList.contains(item)) {
                pic.setColorFilter(Color.parseColor("#66000000"));
                ivCheck.setVisibility(View.VISIBLE);
            } else {
                pic.clearColorFilter();
                ivCheck.setVisibility(View.GONE);
            }
            GlideImageLoader.loadDrawable(getAppContext(), item, pic);
        }
    };

    /**
     * Saves every selected image to the album on a pooled thread.
     */
    @OnClick(R.id.tvAction)
    public void saveImage() {

        if (checkedList.isEmpty()) {
            App.toast("未选中任何图片");
            return;
        }

        // A snapshot, so selection changes on the main thread cannot alter the list while the
        // worker iterates it.
        List<String> list = new ArrayList<>(checkedList);
        ThreadPoolHelper.getInstance().execInCached(new Runnable() {
            // Overwritten on each loop pass, so the final toast reports only the last image's save
            // result.
            private boolean isSuccess;
            @Override
            public void run() {
                try {

                    for(String url : list) {
                        // get() blocks until Glide has the full-size bitmap, which is why this
                        // runs on a background thread; any load failure jumps to the catch and no
                        // toast is shown.
                        Bitmap bitmap = Glide.with(getAppContext()).asBitmap().load(url).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        isSuccess = CommonUtils.saveImageToAlbum(getActivity(), bitmap);
                    }

                    if (isSuccess) {
                        ToastUtils.showShort("保存成功");
                    } else {
                        ToastUtils.showShort("保存失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.tvShareSns)
    public void shareSns() {

        // Each button's keyword ("wechat" or "wxcircle") is what the board callback matches on to
        // choose a share path.
        ShareAction shareAction = new ShareAction(getActivity())
                .addButton("微信", "wechat", "umeng_socialize_wechat", "umeng_socialize_wechat")
                .addButton("朋友圈", "wxcircle", "umeng_socialize_wxcircle", "umeng_socialize_wxcircle");

        shareAction.setShareboardclickCallback((snsPlatform, share_media) -> {
            if ("wechat".equals(snsPlatform.mKeyword)) {
                shareWexin();
            } else if ("wxcircle".equals(snsPlatform.mKeyword)) {
                shareWexinSns();
            }
        }).open();
    }

    /**
     * Shares the selected images to a WeChat friend after checking there is a selection and that
     * WeChat is installed.
     */
    private void shareWexin() {

        if (checkedList.isEmpty()) {
            ToastUtils.showShort("请选择图片");
            return;
        }

        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }

        // Records the share for this product before the images are prepared.
        new ProductModel().statisticsWexinSns(this, productId);

        // Copied for the same reason as in saveImage: the stream reads it on another thread.
        List<String> list = new ArrayList<>(checkedList);
        // Each URL is downloaded through Glide's cache, missing files are dropped, and survivors
        // are copied to the temp directory before being collected into one array for a single
        // share call.
        Observable.fromIterable(list)
                .map(url -> {
                    File file = Glide.with(getActivity()).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    return file;
                })
                .filter(file -> file != null && file.exists())
                .map(file -> {
                    // A random UUID gives each copy a distinct name, so two images with the same
                    // cached file name cannot overwrite each other.
                    String newPath = String.format("%s/%s.jpg", DirHelper.getPathTemp(), UUID.randomUUID().toString());
                    File newFile = new File(newPath);
                    if (!FileUtils.copyFile(file, newFile)) {
                        // In RxJava 2 a null returned from map signals an error, so a failed copy
                        // ends the whole stream in the failure toast rather than sharing fewer
                        // files.
                        newFile = null;
                    }
                    return newFile;
                })
                .collect(() -> new ArrayList<File>(),  (files, file) -> files.add(file))
                .map(files -> files.toArray(new File[files.size()]))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> CommonUtils.shareToWexinFriend(getActivity(), files), throwable -> {
                    throwable.printStackTrace();
                    ToastUtils.showShort("分享失败");
                });
    }

    /**
     * Same checks and download pipeline as shareWexin, but the files go to moments together with
     * the product description.
     */
    private void shareWexinSns() {

        if (checkedList.isEmpty()) {
            ToastUtils.showShort("请选择图片");
            return;
        }

        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }

        new ProductModel().statisticsWexinSns(this, productId);

        List<String> list = new ArrayList<>(checkedList);
        Observable.fromIterable(list)
                .map(url -> {
                    File file = Glide.with(getActivity()).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    return file;
                })
                .filter(file -> file != null && file.exists())
                .map(file -> {
                    String newPath = String.format("%s/%s.jpg", DirHelper.getPathTemp(), UUID.randomUUID().toString());
                    File newFile = new File(newPath);
                    if (!FileUtils.copyFile(file, newFile)) {
                        newFile = null;
                    }
                    return newFile;
                })
                .collect(() -> new ArrayList<File>(),  (files, file) -> files.add(file))
                .map(files -> files.toArray(new File[files.size()]))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> CommonUtils.shareToWexinSns(getActivity(), des, files), throwable -> {
                    throwable.printStackTrace();
                    ToastUtils.showShort("分享失败");
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; the fragment handles no result codes of its own.
        super.onActivityResult(requestCode, resultCode, data);

    }

}
