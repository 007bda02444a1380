/*
 * A FrameLayout that shows one image with a square or circular image view, a circular progress
 * bar, a failure label and an optional name label, and uploads one local file as a multipart POST
 * while showing its progress. exeUpload checks the URL, the path, that the file exists and the
 * logged-in user's encrypted id, stops any previous upload, then wraps an OkGo request in an
 * RxJava Observable. OkGo upload progress becomes onNext events drawn on the main thread, and the
 * JSON reply decides between completion and error. Status is read back from visibility:
 * isUploading checks the progress bar and isFail checks the failure label. Detaching cancels the
 * request through its tag, which is the file's absolute path.
 */
package com.go2.amm.ui.widgets.app;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.R;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.UserManager;
import com.go2.amm.tools.AES;
import com.go2.amm.ui.imagepick.ImageInfo;
import com.go2.amm.ui.imagepick.PreviewImageActivity;
import com.go2.amm.ui.widgets.CircleProgressBar;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

public class UploadView extends FrameLayout {
    public static final String TAG = UploadView.class.getSimpleName();
    private Context mContext;
    private CircleProgressBar mProgressBar;
    private ImageView mImageView;
    private ImageView ivCircleImage;
    private TextView mFail;
    private TextView name;

    /**
     * Written only by setProgress and never reset between uploads; starts at 0.
     */
    private int lastProgress;  //记录上次上传的百分比

    private File mFile;

    /**
     * Raw type: on success it gets the reply JSONObject; on failure it gets the reply JSONObject
     * when the server answered with a non-zero error, otherwise null.
     */
    private UploadViewCallBack mUploadViewCallBack;

    private String mUrl;   //上传文件的服务器路径
    /**
     * Subscription of the current upload; disposing it makes the old emitter report isDisposed, so
     * late OkGo callbacks of a replaced upload return early.
     */
    private Disposable mDisposable;
    boolean isShowCircle;   //显示圆形还是方形图片

    public interface UploadViewCallBack<T, K> {
        void onSuccess(T t);

        void onFail(K data);
    }

    public UploadView(@NonNull Context context) {
        this(context, null);
    }

    public UploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_upload_file_view, this, true);
        mImageView = inflate.findViewById(R.id.ivImage);
        ivCircleImage = inflate.findViewById(R.id.ivCircleImage);
        mProgressBar = inflate.findViewById(R.id.upload_prog);
        mFail = inflate.findViewById(R.id.upload_fail);
        name = inflate.findViewById(R.id.upload_name);
        // Preview opens only after exeUpload has stored a file that still exists on disk;
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context.
        setOnClickListener(v -> {
            if (mFile != null && mFile.exists()) {
                ArrayList<ImageInfo> temp = new ArrayList<>();
                temp.add(new ImageInfo(mFile.getAbsolutePath(), mFile.getAbsolutePath(), mFile.getAbsolutePath()));
                Intent intent = new Intent(mContext, PreviewImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putParcelableArrayListExtra("image_check", temp);
                intent.putExtra("image_page", 1);
                intent.putExtra("key_is_save", false);
                mContext.startActivity(intent);
            }
        });
    }

    public void setUploadViewCallBack(UploadViewCallBack uploadViewCallBack) {
        this.mUploadViewCallBack = uploadViewCallBack;
    }

    /**
     * 返回上传文件的服务器路径
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * 返回上传文件
     */
    public File getFile() {
        return mFile;
    }

    public void setName(String name) {
        this.name.setVisibility(VISIBLE);
        this.name.setText(name);
    }

    /**
     * Call before uploading, because getImageView, and through it every show* method, picks the
     * visible image from this flag.
     */
    public void isShowCircle(boolean is) {
        this.isShowCircle = is;
        if (is) {
            mImageView.setVisibility(View.GONE);
            ivCircleImage.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            ivCircleImage.setVisibility(View.GONE);
        }
    }

    public ImageView getImageView() {
        return isShowCircle ? ivCircleImage : mImageView;
    }

    public boolean isUploading() {
        // Stays true from showProgressBar until showFail or showSuccess hides the bar on the main
        // thread.
        return mProgressBar.getVisibility() == VISIBLE;
    }

    public boolean isFail() {
        // INVISIBLE also counts as failed; only GONE means no failure.
        return mFail.getVisibility() != GONE;
    }

    /**
     * 显示上传进度条
     */
    private void showProgressBar() {
        mFail.setVisibility(GONE);
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(VISIBLE);
        getImageView().setVisibility(VISIBLE);
    }

    /**
     * 显示失败
     */
    private void showFail() {
        mFail.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        getImageView().setVisibility(VISIBLE);
    }

    private void showSuccess() {
        mFail.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        getImageView().setVisibility(VISIBLE);
    }

    /**
     * 显示上传的进度
     */
    private void setProgress(int val) {
        // Skips redraws when the value has not changed, e.g. fractions 0.456 and 0.459 both give
        // 45, so only the first one updates the bar.
        if (lastProgress != val && lastProgress >= 0 && lastProgress <= 100) {
            lastProgress = val;
            mProgressBar.setProgress(val);
        }
    }

    public void exeUpload(String url, String filePath, final HttpParams httpParams) {
        exeUploadImpl(url, filePath, httpParams);
    }

    /**
     * 执行上传方法
     */
    public void exeUpload(String url, String filePath) {
        exeUploadImpl(url, filePath, null);
    }

    private void exeUploadImpl(String url, String filePath, final HttpParams httpParams) {
        // Each early exit shows the failure state and calls onFail(null) without touching mUrl,
        // mFile or a running upload.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            showFail();
            if (mUploadViewCallBack != null) {
                mUploadViewCallBack.onFail(null);
            }
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            showFail();
            if (mUploadViewCallBack != null) {
                mUploadViewCallBack.onFail(null);
            }
            return;
        }
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        final String encryptUserId = userInfo.getEncryptUserId();
        // The upload needs the encrypted user id, and an empty id counts as a failure.
        if (TextUtils.isEmpty(encryptUserId)) {
            showFail();
            if (mUploadViewCallBack != null) {
                mUploadViewCallBack.onFail(null);
            }
            return;
        }
        // This must happen before mFile is replaced, because the old request can only be cancelled
        // through the old file's path tag.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mFile != null) {
            OkGo.getInstance().cancelTag(mFile.getAbsolutePath());
        }
        mUrl = url;
        mFile = file;
        // The lambda runs on subscribe and reads the mFile and mUrl fields; the extra httpParams
        // are merged last, after file, platformId and userId.
        Observable.<Progress>create(e -> {
            HttpParams params = new HttpParams();
            params.put("file", mFile);
            params.put("platformId", AES.encryptAES("2mm"));
            params.put("userId", encryptUserId);
            if (httpParams != null) {
                params.put(httpParams);
            }
            // Tagging with the absolute path is what cancelTag in this method and in
            // onDetachedFromWindow relies on.
            OkGo.<JSONObject>post(mUrl).tag(mFile.getAbsolutePath()).params(params).execute(new JSONCallBack() {
                @Override
                public void onStart(Request<JSONObject, ? extends Request> request) {

                }

                @Override
                public void onSuccess(Response<JSONObject> response) {
                    // A replaced or disposed upload returns here, so neither the UI nor the
                    // callback hears about it.
                    if (e.isDisposed()) {
                        return;
                    }
                    JSONObject jsonObject = response.body();
                    if (jsonObject == null) {
                        e.onError(response.getException());
                        if (mUploadViewCallBack != null) {
                            mUploadViewCallBack.onFail(response.body());
                        }
                    } else {
                        //返回请求成功的动态码
                        String code = jsonObject.getString("error");
                        // Only the string "0" in the reply's "error" field counts as success; the
                        // Rx terminal event is emitted first, so showSuccess is queued on the main
                        // thread, and the callback then runs directly on the OkGo callback thread.
                        if ("0".equals(code)) {
                            e.onComplete();
                            if (mUploadViewCallBack != null) {
                                mUploadViewCallBack.onSuccess(jsonObject);
                            }
                        } else {
                            e.onError(response.getException());
                            if (mUploadViewCallBack != null) {
                                mUploadViewCallBack.onFail(jsonObject);
                            }
                        }
                    }
                }

                @Override
                public void onError(Response<JSONObject> response) {
                    if (e.isDisposed()) {
                        return;
                    }
                    e.onError(response.getException());
                    if (mUploadViewCallBack != null) {
                        mUploadViewCallBack.onFail(null);
                    }
                }

                @Override
                public void uploadProgress(Progress progress) {
                    // No disposal check is needed here, because RxJava's create emitter drops
                    // onNext after disposal.
                    e.onNext(progress);
                }

                @Override
                public void onFinish() {

                }
            });
        }).doOnSubscribe(disposable -> showProgressBar()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Progress>() {

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                // doOnSubscribe has already run showProgressBar on the subscribing thread before
                // the source lambda starts the request.
                mDisposable = d;
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Progress value) {
                // fraction runs from 0 to 1 and the cast truncates, e.g. 0.999 gives 99, so the
                // bar reaches 100 only when the fraction is exactly 1.
                float v = value.fraction * 100;
                setProgress((int) v);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                e.printStackTrace();
                // This only updates the UI; the caller was already told through onFail inside the
                // network callback.
                showFail();
            }

            @Override
            public void onComplete() {
                showSuccess();
            }
        });
    }

    /**
     * 取消网络请求
     */
    @Override
    protected void onDetachedFromWindow() {
        // The request is cancelled by its tag; the Rx subscription itself is not disposed here.
        if (mFile != null) {
            OkGo.getInstance().cancelTag(mFile.getAbsolutePath());
        }
        super.onDetachedFromWindow();
    }
}
