/*
 * Builds a quick product listing from a category, a price, an article number, a VIP flag and one
 * image, then posts it to the quick-publish endpoint. The category comes over EventBus: the
 * rl_select click opens SelectCategoryFragment1B, which posts the chosen JSONObject to
 * receiveCategory. The image is picked with ImagePicker, comes back in onActivityResult, and is
 * uploaded at once through an UploadView whose success callback stores uploadUrl for the later
 * publish. The fragment registers with EventBus in initView and unregisters in onDestroy, so it
 * gets category events only between those two calls.
 */
package com.go2.amm.ui.fragment.b1.newstyle;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.event.EventObject;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.AES;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseFragment;
import com.go2.amm.ui.widgets.SwitchButton;
import com.go2.amm.ui.widgets.app.UploadView;
import com.go2.http.callback.JSONCallBack;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewStyleFragment1B extends BaseFragment {
    @BindView(R.id.llImages)
    LinearLayout llImages;

    @BindView(R.id.tvPrice)
    EditText tvPrice;
    @BindView(R.id.tv_discount)
    EditText tv_discount;
    @BindView(R.id.vip_switch)
    SwitchButton vip_switch;
    @BindView(R.id.tvFenlei)
    TextView tvFenlei;
    /**
     * Leaf category chosen in the selector. It stays null until receiveCategory runs, and
     * publishing is refused while it is null. Its "id" is sent as cate and its "name" is shown in
     * tvFenlei.
     */
    JSONObject mJSONObject;

    /**
     * URL returned by the image upload, sent as index_img. It is null before any upload succeeds
     * and after each new pick.
     */
    String uploadUrl;

    /**
     * Request code passed to the picker and checked again in onActivityResult to recognise its
     * result.
     */
    public static final int FLAG_SELECT_IMAGE = 90;


    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown so that no further category event reaches a
        // fragment being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_style_1b;
    }

    @Override
    protected void initView() {
        setCustomTitle("上新款");
        // Paired with the unregister in onDestroy; without it receiveCategory would never be
        // called.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_add, R.id.rl_select, R.id.tvPushNewStyle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                // Single selection without cropping; onActivityResult reads only the first
                // returned item.
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(false);
                Intent intent = new Intent(getAppContext(), ImageGridActivity.class);
                startActivityForResult(intent, FLAG_SELECT_IMAGE);
                break;
            case R.id.rl_select:
                CommonUtils.startCommon1BActivity(getAppContext(), SelectCategoryFragment1B.class);
                break;
            case R.id.tvPushNewStyle:
                // A category is the only input checked here; price, article number and image may
                // be empty or null when sent.
                if (mJSONObject == null) {
                    App.toast("请选择分类");
                    break;
                }

                showProgressDialog();
                String url = CommonUtils.getUrl("/api/product/quick-publish");

                // A fresh random key is made for every publish and sent both as-is and after
                // AES.encryptAES.
                String key = UUID.randomUUID().toString();
                HttpParams params = new HttpParams();
                params.put("key", key);
                params.put("rand_key", AES.encryptAES(key));
                params.put("cate", mJSONObject.getString("id"));
                params.put("price", tvPrice.getText().toString());
                // The article_number value is taken from the tv_discount input.
                params.put("article_number", tv_discount.getText().toString());
                params.put("index_img", uploadUrl);
                // The switch state is sent as the string "1" when checked and "0" otherwise.
                params.put("is_vip", vip_switch.isChecked() ? "1" : "0");

                HttpRequest httpRequest = new HttpRequest(NewStyleFragment1B.this, url, params);
                httpRequest.setAutoGetToken(true);
                httpRequest.setCallback(new JSONCallBack() {
                    @Override
                    public void onStart(Request<JSONObject, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        CommonUtils.toast(null, "发布成功");
                        // Other subscribers hear of the new product through this tag. The host
                        // activity is finished only while the fragment is attached, because
                        // getActivity() returns null after detach.
                        EventBus.getDefault().post(new EventObject("tag_publish_product_success"));
                        if (isAdded()) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        // Shows a message from the response body, with "发布失败" as the fallback
                        // text.
                        CommonUtils.toast(response.body(), "发布失败");
                    }

                    @Override
                    public void onFinish() {
                        // Closes the dialog opened before the request, so it is dismissed after
                        // success and after error alike.
                        closeProgressDialog();
                    }
                });
                httpRequest.exeAsyncPost();


                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker's result code and this fragment's request code must match before the
        // data is read.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (requestCode == FLAG_SELECT_IMAGE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                // Clears the previous preview so that only one image is shown at a time.
                llImages.removeAllViews();
                uploadUrl = null;
                llImages.setVisibility(View.VISIBLE);
                String url = CommonUtils.getUrlUploadImg("/uploadCustomV2");
                UploadView uploadView = new UploadView(getAppContext());
                uploadView.setUploadViewCallBack(new UploadView.UploadViewCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        JSONObject jsonObject = (JSONObject) result;
                        // Set only on success. A new pick clears the earlier value, so a failed
                        // re-upload leaves no URL.
                        uploadUrl = jsonObject.getString("url");
                    }

                    @Override
                    public void onFail(Object result) {
                    }
                });
                llImages.addView(uploadView);

                // Shows the local file as a preview straight away, before the upload finishes.
                GlideImageLoader.loadDrawable(getAppContext(), images.get(0).path, uploadView.getImageView());

                HttpParams params = new HttpParams();
                params.put("scaleSize", "53c7943fb87c9577edd3306976df51d7");
                // The upload runs asynchronously. If publish is pressed before onSuccess runs,
                // index_img is sent as null.
                uploadView.exeUpload(url, images.get(0).path, params);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCategory(JSONObject jsonObject) {
        mJSONObject = jsonObject;
        tvFenlei.setText(mJSONObject.getString("name"));
    }
}
