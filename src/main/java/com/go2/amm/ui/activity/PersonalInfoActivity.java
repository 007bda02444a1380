/*
 * Shows the user's nickname, QQ number and avatar, and lets the user change the QQ number or the
 * avatar. The QQ number is edited in ModifyQQActivity and written back to tvQQ from
 * onActivityResult. A new avatar comes from the camera, with the photo then sent to the crop
 * screen, or from the image grid; the RESULT_CODE_ITEMS branch of onActivityResult previews the
 * chosen image, uploads it through UploadView and passes the returned URL to setAvatar, which
 * saves it on the server and in UserManager. takeImageFile carries the camera file from modifyHead
 * to onActivityResult.
 */
package com.go2.amm.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.UserManager;
import com.go2.amm.mvp.mvp.model.api.service.CommonService;
import com.go2.amm.tools.AES;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.widgets.app.UploadView;
import com.go2.tool.Utils;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

public class PersonalInfoActivity extends BaseActivity {

    /**
     * onActivityResult tells the QQ and camera results apart by these request codes; picker
     * results are matched by result code instead.
     */
    public static final int RC_MODIFY_QQ = 23;
    public static final int RC_OPEN_IMAGEPICKER = 22;
    public static final int RC_TAKE_PICTURE = 30;

    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.upload_view)
    UploadView upload_view;
    /**
     * File the camera is asked to write. It is set in the permission callback just before the
     * camera starts and read when RC_TAKE_PICTURE returns.
     */
    private File takeImageFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.personal_info);
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        if (!userInfoBean.is1BUser()) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary2b), 0);
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
        }
        tvUserName.setText(userInfoBean.getNickName());
        tvQQ.setText(userInfoBean.getQq());
        CommonUtils.setPersonHead(this, upload_view.getImageView());
    }

    @OnClick({R.id.llHead, R.id.upload_view})
    public void modifyHead() {
        // Item order matters: the click handler below treats position 0 as the camera and position
        // 1 as the image grid.
        String[] items = {"拍摄", "从相册选"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, items,null);
        dialog.isTitleShow(true);
        dialog.title("上传头像");
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            switch (position) {
                case 0: {
                    RxPermissions rxPermissions = new RxPermissions(PersonalInfoActivity.this);
                    // The camera starts only if the CAMERA permission is granted; a denial closes
                    // the flow without a message.
                    rxPermissions
                            .request(Manifest.permission.CAMERA)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    // Names the file IMG_ plus the current time in yyyyMMdd_HHmmss
                                    // form under DCIM/camera on external storage, so two shots in
                                    // the same second get the same name.
                                    String imagePath = String.format("%s/DCIM/camera/IMG_%s.jpg",
                                            Environment.getExternalStorageDirectory().getAbsolutePath(),
                                            TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd_HHmmss")));
                                    takeImageFile = new File(imagePath);
                                    CommonUtils.takePicture(this, takeImageFile, RC_TAKE_PICTURE);
                                }
                            });
                }
                break;
                case 1: {
                    // ImagePicker is a shared instance, so every setting is applied again before
                    // each launch; the camera path in onActivityResult sets them too, but with 750
                    // instead of 800 as the output size.
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());
                    imagePicker.setMultiMode(false);

                    imagePicker.setStyle(CropImageView.Style.RECTANGLE);
                    imagePicker.setCrop(true);
                    imagePicker.setShowCamera(true);
                    // The square crop frame is twice the value returned for 140 on each side: if
                    // it returns 420, the frame is 840 by 840.
                    int width = Utils.dipToPx(getApplicationContext(), 140);
                    imagePicker.setFocusHeight(width * 2);
                    imagePicker.setFocusWidth(width * 2);
                    imagePicker.setSaveRectangle(true);
                    imagePicker.setOutPutX(800);
                    imagePicker.setOutPutY(800);
                    Intent intent = new Intent(PersonalInfoActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, RC_OPEN_IMAGEPICKER);
                }
                break;
            }
        });
        dialog.show();
    }

    @OnClick(R.id.llQQ)
    public void btnModifyQQ() {
        Intent intent = new Intent(this, ModifyQQActivity.class);
        startActivityForResult(intent, RC_MODIFY_QQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // ModifyQQActivity sets RESULT_OK only after a successful save, so backing out of it
        // leaves tvQQ unchanged and skips reading the extra.
        if (RESULT_OK == resultCode && requestCode == RC_MODIFY_QQ) {
            String qq = intent.getStringExtra(ModifyQQActivity.KEY_QQ_NUMBER);
            tvQQ.setText(qq);
        }
        // This if is separate from the QQ check, and it excludes the else-if below: a camera photo
        // first goes to the crop screen, and only the cropped result reaches the upload branch.
        if (requestCode == RC_TAKE_PICTURE && resultCode == RESULT_OK) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = takeImageFile.getAbsolutePath();

            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());
            imagePicker.setMultiMode(false);

            imagePicker.setCrop(true);
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);
            imagePicker.setShowCamera(true);
            int width = Utils.dipToPx(this, 140);
            imagePicker.setFocusHeight(width * 2);
            imagePicker.setFocusWidth(width * 2);
            imagePicker.setSaveRectangle(true);
            imagePicker.setOutPutX(750);
            imagePicker.setOutPutY(750);

            // Clears any earlier selection so the camera photo is the only item, at index 0, for
            // the crop screen to work on.
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(0, imageItem, true);
            Intent in = new Intent(this, ImageCropActivity.class);
            startActivityForResult(in, ImagePicker.REQUEST_CODE_CROP);
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Multi mode is turned off before each picker launch, so only the first item is used.
            ImageItem imageItem = images.get(0);
            String imagePath = imageItem.path;

            // Shows the chosen image as a circle straight away, before the upload ends; the
            // default head drawable is shown while loading and on a load error.
            Glide.with(this)
                    .asDrawable()
                    .load(imagePath)
                    .apply(new RequestOptions()
                            .circleCrop()
                            .error(R.drawable.default_person_head)
                            .placeholder(R.drawable.default_person_head))
                    .into(upload_view.getImageView());
            String url = CommonUtils.getUrlUploadImg("/uploadCustomV2");
            HttpParams params = new HttpParams();
            // The target folder is sent encrypted with AES.encryptAES, not as plain text.
            params.put("path", AES.encryptAES("user_avatar/amm"));
            upload_view.setUploadViewCallBack(new UploadView.UploadViewCallBack<JSONObject, JSONObject>() {
                @Override
                public void onSuccess(JSONObject bean) {
                    // Only an error field equal to the string "0" counts as success; any other
                    // value, or no field at all (getString gives null), shows the failure message.
                    if ("0".equals(bean.getString("error"))) {
                        String avatarUrl = bean.getString("url");
                        setAvatar(avatarUrl);
                    } else {
                        ArmsUtils.snackbarText("设置头像失败");
                    }
                }

                @Override
                public void onFail(JSONObject bean) {
                    ArmsUtils.snackbarText("设置头像失败");
                }
            });
            // The callback is set before exeUpload, so it is already in place when the upload
            // reports its outcome.
            upload_view.exeUpload(url, imagePath, params);
        }
    }

    /**
     * Stores the uploaded avatar URL on the user's profile through the CommonService call, sending
     * the encrypted user id and token. The request runs on the io scheduler and results come back
     * on the main thread; the cached user changes only when the reply is a success.
     */
    private void setAvatar(String avatarUrl) {
        final UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(this);
        IRepositoryManager repositoryManager = appComponent.repositoryManager();
        repositoryManager.obtainRetrofitService(CommonService.class)
                .setAvatar(avatarUrl, userInfoBean.getEncryptUserId(), userInfoBean.getEncryptToken())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<JsonObject>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the error to the app's RxErrorHandler before the
                        // failure snackbar is shown.
                        super.onError(t);
                        ArmsUtils.snackbarText("设置头像失败");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (CommonUtils.isSuccess(jsonObject)) {
                            // The local copy changes only after the server accepts the URL; the
                            // tag_setting_head_success event lets subscribers elsewhere refresh
                            // their avatar.
                            userInfoBean.setPhotoUrl(avatarUrl);
                            UserManager.getInstance().setUserInfo(userInfoBean);
                            ArmsUtils.snackbarText("设置头像成功");
                            EventBus.getDefault().post(1, "tag_setting_head_success");
                        } else {
                            // When the reply is not a success, its own message is shown instead of
                            // a fixed text.
                            ArmsUtils.snackbarText(CommonUtils.getMsg(jsonObject));
                        }
                    }
                });
    }
}
