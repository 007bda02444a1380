/*
 * Static Android helpers for one app. They build request URLs from fixed base hosts, start screens
 * (fragment host activities, web and product pages, dialer, camera, crop, chat), send images to
 * another app through explicit component intents, make RecyclerView item decorations, show
 * two-button dialogs, and save bitmaps to external storage and the media store. The class keeps no
 * state of its own and reads shared state from App.getApp(), UserManager, SettingsManager,
 * TextConfig and LitePal tables. In the chat path, startRongCloudChat opens a private
 * conversation, then calls sendMessage unless a WelcomeWindow row for that target is under 300000
 * ms old. sendMessage builds an auto-reply text and hands it to RongCloudManager, and the row's
 * time is written only after a successful send. The camera and crop helpers return or receive the
 * File the other app writes to, so the caller can read it in onActivityResult under the Const
 * request codes.
 */
package com.go2.amm.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.NormalDialog;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.entity.TextInfo;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.entity.WelcomeWindow;
import com.go2.amm.manager.ActManager;
import com.go2.amm.manager.RongCloudManager;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.manager.UserManager;
import com.go2.amm.model.ProductModel;
import com.go2.amm.model.UserModel;
import com.go2.amm.mvp.mvp.ui.activity.StoreHomeActivity;
import com.go2.amm.ui.activity.LoginActivity;
import com.go2.amm.ui.activity.ProductDetailActivity;
import com.go2.amm.ui.activity.b1.CommonActivity1B;
import com.go2.amm.ui.activity.b2.CommonActivity2B;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.base.WebActivity;
import com.go2.amm.ui.fragment.b1.product.ProductListFragment;
import com.go2.amm.ui.widgets.decoration.GridOffsetsItemDecoration;
import com.go2.amm.ui.widgets.decoration.LinearOffsetsItemDecoration;
import com.go2.amm.ui.widgets.decoration.divider.HorizontalDividerItemDecoration;
import com.go2.tool.DirHelper;
import com.go2.tool.LogUtils;
import com.go2.tool.Utils;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.IResultCallBack;
import com.go2.tool.listener.Result;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.utils.ArmsUtils;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import timber.log.Timber;

/**
 * Holds no instance state; every member is static, so methods can be called from any component
 * that has a Context or Activity at hand.
 */
public class CommonUtils {

    /**
     * Tag for the Timber and LogUtils output written by LogThread and the two bitmap-saving
     * methods.
     */
    private static final String TAG = CommonUtils.class.getSimpleName();

    /**
     * The four no-argument getters each return one fixed base host; changing one retargets every
     * request built through its one-argument overload.
     */
    public static String getUrl(){
        return "http://uc.mall.example/";
    }

    public static String getUrlWithoutLogin(){
        return "http://app.mall.example/";
    }

    public static String getUrlLogin(){
        return "http://passport.mall.example/";
    }

    public static String getUrlUploadImg(){
        return "http://upload.images.example/";
    }

    /**
     * Each one-argument overload joins the matching base with a relative interface path through
     * Utils.getAbsoluteUrl; how slashes between the two are merged is decided by that helper.
     */
    public static String getUrl(String interfaceUrl){
        return Utils.getAbsoluteUrl(getUrl(), interfaceUrl);
    }

    public static String getUrlWithoutLogin(String interfaceUrl){
        return Utils.getAbsoluteUrl(getUrlWithoutLogin(), interfaceUrl);
    }

    public static String getUrlLogin(String interfaceUrl){
        return Utils.getAbsoluteUrl(getUrlLogin(), interfaceUrl);
    }

    public static String getUrlUploadImg(String interfaceUrl){
        return Utils.getAbsoluteUrl(getUrlUploadImg(), interfaceUrl);
    }

    /**
     * Logout cleanup in three steps: removes the four login-related preference keys, drops the
     * in-memory user held by UserManager, and logs out of RongIM so the chat connection does not
     * outlive the session.
     */
    public static void clearData(){
        Context context =  App.getApp();
        SettingsManager settingsManager = SettingsManager.getInstance(context);
        settingsManager.remove("sp_is_login");
        settingsManager.remove("sp_user_id");
        settingsManager.remove("sp_rong_cloud_token");
        settingsManager.remove("sp_wx_qq_unionid");

        UserManager.getInstance().setUserInfo(null);

        RongIM.getInstance().logout();
    }

    /**
     * Takes the context from the blankj Utils application holder, so callers need not pass one;
     * the clip is labelled "text".
     */
    public static void copyText(CharSequence text){
        ClipboardManager cmb = (ClipboardManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Finishes every activity tracked by ActManager and empties its list before killing the
     * process.
     */
    public static void closeApp(){
        ActManager.getInstance().finishAllActivity();
        ActManager.getInstance().clearUp();

        closeProcess();
    }

    /**
     * killProcess ends the current process; System.exit only runs if control comes back from it.
     * Any exception is printed and swallowed, so the method never throws.
     */
    private static void closeProcess(){
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The fragment to host is passed by its fully qualified class name under key_fragment_class.
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as the application.
     */
    public static void startCommon1BActivity(Context context, Class fragmentClass){
        Intent intent = new Intent(context, CommonActivity1B.class);
        intent.putExtra("key_fragment_class", fragmentClass.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * putExtras merges the bundle after key_fragment_class is set, so a bundle that carries its
     * own key_fragment_class replaces the fragment class given as the argument.
     */
    public static void startCommon1BActivity(Context context, Class fragmentClass, Bundle bundle){
        Intent intent = new Intent(context, CommonActivity1B.class);
        intent.putExtra("key_fragment_class", fragmentClass.getName());
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * No NEW_TASK flag here: starting into a new task would make Android return RESULT_CANCELED to
     * the caller at once instead of waiting for the real result.
     */
    public static void startCommon1BForResult(Activity activity, Class fragmentClass, int requestCode){
        Intent intent = new Intent(activity, CommonActivity1B.class);
        intent.putExtra("key_fragment_class", fragmentClass.getName());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the three-argument form, plus caller extras merged after the fragment key, with the
     * same overwrite rule as the bundle overload above.
     */
    public static void startCommon1BForResult(Activity activity, Class fragmentClass, int requestCode, Bundle bundle){
        Intent intent = new Intent(activity, CommonActivity1B.class);
        intent.putExtra("key_fragment_class", fragmentClass.getName());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The 2B group mirrors the 1B group one for one, differing only in the host class
     * CommonActivity2B.
     */
    public static void startCommon2BActivity(Context context, Class fragmentClass){
        Intent intent = new Intent(context, CommonActivity2B.class);
        intent.putExtra("key_fragment_class", fragmentClass.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startCommon2BActivity(Context context, Class fragmentClass, Bundle bundle){
        Intent intent = new Intent(context, CommonActivity2B.class);
        intent.putExtra("key_fragment_class", fragmentClass.getName());
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startCommon2BForResult(Activity activity, Class fragmentClass, int requestCode){
        Intent intent = new Intent(activity, CommonActivity2B.class);
        intent.putExtra("key_fragment_class", fragmentClass.getName());
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startCommon2BForResult(Activity activity, Class fragmentClass, int requestCode, Bundle bundle){
        Intent intent = new Intent(activity, CommonActivity2B.class);
        intent.putExtra("key_fragment_class", fragmentClass.getName());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Null-safe dispatch: with no callback the result is dropped silently.
     */
    public static void onCallBack(Result result, IResultCallBack callBack) {
        if(callBack != null){
            callBack.onResult(result);
        }
    }

    /**
     * The onStart and onFinish helpers follow the same rule: nothing happens when callBack is
     * null.
     */
    public static void onStartCallBack(HttpCallBack callBack){
        if(callBack != null){
            callBack.onStart();
        }
    }

    public static void onFinishCallBack(HttpCallBack callBack){
        if(callBack != null){
            callBack.onFinish();
        }
    }

    /**
     * Renders the drawable at its intrinsic size, so the drawable must report a positive width and
     * height; Bitmap.createBitmap rejects zero or negative sizes, which drawables without an
     * intrinsic size report as -1. A non-opaque drawable gets ARGB_8888 to keep alpha. An opaque
     * one gets RGB_565 at 2 bytes per pixel instead of 4, e.g. 100×100 takes 20000 bytes rather
     * than 40000.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        final int width = drawable.getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();
        final Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888 :
                        Bitmap.Config.RGB_565
        );
        final Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap before draw, or the drawable paints at whatever bounds it
        // had before.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The content and the number dialled both come from getText, so the dialog always shows the
     * number the second button will open.
     */
    public static void dialogCallCustomMobile(Activity activity){
        NormalDialog dialog = new NormalDialog(activity);
        dialog.title("拨打客服热线").titleTextSize(18).style(NormalDialog.STYLE_TWO)
            .btnTextColor(activity.getResources().getColor(R.color.blue_2b),
                activity.getResources().getColor(R.color.blue_2b))
            .content(
                   getText(activity)
            )
            .style(NormalDialog.STYLE_TWO)
            .setOnBtnClickL(
                () -> {
                    // Left button only closes the dialog.
                    dialog.dismiss();
                },
                () -> {
                    // Dismissing before starting the dialer keeps the dialog from leaking when the
                    // activity goes to the background.
                    dialog.dismiss();

                    CommonUtils.callCustomerService(activity);
                }
            );

        dialog.show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. NEW_TASK allows a non-activity context.
     */
    public static void callCustomerService(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getText(context)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Prefers the customer-service phone from the server-side TextConfig when it is present and
     * non-empty; otherwise falls back to the packaged string resource.
     */
    private static String getText(Context context){
        TextConfig textConfig = TextConfig.getInstance(context);
        TextInfo textInfo = textConfig.getTextInfo();
        if(textInfo != null && textInfo.getCustomerService_phone() != null && !textInfo.getCustomerService_phone().isEmpty()){
            return textInfo.getCustomerService_phone();
        }else {
            return context.getString(R.string.txt_customer_service_mobile);
        }
    }

    public static void callPhone(Context context, String mobile){
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds the page URL from the no-login base plus "/product/appshow?product_id=" and the id as
     * given, e.g. id 123 gives ...appshow?product_id=123. The result is passed to
     * ProductDetailActivity under key_url.
     */
    public static void startProductInfo(Context context, String productId) {
        String url = getUrlWithoutLogin("/product/appshow");
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(url).append("?");
        urlBuffer.append("product_id=");
        urlBuffer.append(productId);

        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("key_url", urlBuffer.toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * WebActivity reads the page address from the key_url extra, the same key the product page
     * uses.
     */
    public static void startWebActivity(Context context, String url){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("key_url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Does nothing when the file is null or missing. The explicit ComponentName bypasses the
     * chooser, so the target package must be installed or startActivity throws
     * ActivityNotFoundException. The image is passed as a file URI.
     */
    public static void shareToFriend(Context context, File file) {
        if(file != null && file.exists()){
            Intent intent = new Intent();

            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            context.startActivity(intent);
        }
    }

    /**
     * Only existing, non-null files become URIs. The optional caption goes in the "Kdescription"
     * extra and is added only when desc is non-empty. An empty or null list skips everything.
     */
    public static void shareToSns(Context context, String desc, List<File> fileList){
        if(fileList!= null && !fileList.isEmpty()){
            ArrayList<Uri> imageUris = new ArrayList<>();
            for (File file : fileList){
                if(file != null && file.exists()){
                    imageUris.add(Uri.fromFile(file));
                }
            }

            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/*");
            if(!TextUtils.isEmpty(desc)){
                intent.putExtra("Kdescription", desc);
            }

            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            context.startActivity(intent);
        }
    }


    /**
     * Variant for callers that already hold URIs, such as content URIs; the intent is wrapped in a
     * system chooser rather than started directly.
     */
    public static void shareImageUrisToSns(Context context, String desc, ArrayList<Uri> imageUris){
        if(imageUris!= null && !imageUris.isEmpty()){

            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/*");
            if(!TextUtils.isEmpty(desc)){
                intent.putExtra("Kdescription", desc);
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            context.startActivity(Intent.createChooser(intent, "分享图片"));
        }
    }

    /**
     * Shows the server's "msg" when present and non-empty, otherwise the fallback text. fastjson
     * getString yields null for a missing key, which TextUtils.isEmpty treats as empty, so a
     * missing msg also falls back.
     */
    public static void toast(JSONObject jsonObject, String noResponseStr) {
        if(jsonObject == null){
            App.toast(noResponseStr);
        }else {
            String msgStr = jsonObject.getString("msg");
            if(!TextUtils.isEmpty(msgStr)){
                App.toast(msgStr);
            }else {
                App.toast(noResponseStr);
            }
        }
    }

    /**
     * Gson counterpart of toast. A non-null object must contain a "msg" member: get returns null
     * for an absent key, and getAsString is then called on that null.
     */
    public static void makeToast(JsonObject jsonObject, String noResponseStr) {
        if(jsonObject == null){
            App.toast(noResponseStr);
        }else {
            String msgStr = jsonObject.get("msg").getAsString();
            if(!TextUtils.isEmpty(msgStr)){
                App.toast(msgStr);
            }else {
                App.toast(noResponseStr);
            }
        }
    }

    /**
     * Only when some camera activity can handle the intent and a target file is given does it add
     * EXTRA_OUTPUT. Without it, the camera returns just a thumbnail in the result data.
     */
    public static void takePicture(Activity context, File takeImageFile, int requestCode) {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (openCameraIntent.resolveActivity(context.getPackageManager()) != null) {
            if(takeImageFile != null){
                Uri uri;
                // Up to API 23 a plain file URI is passed. Above that a FileProvider content URI
                // is used, which another app can open only after a grant.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    uri = Uri.fromFile(takeImageFile);
                } else {
                    //Android 7.0系统开始 使用本地真实的Uri路径不安全,使用FileProvider封装共享Uri
                    uri = FileProvider7.getUriForFile(context, takeImageFile);

                    //兼容版本处理
                    List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(openCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Grants read and write on the content URI to every package that can answer
                    // the capture intent, since the camera app is not known in advance.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }

        // Started regardless of the resolveActivity check, so callers get onActivityResult with
        // the given requestCode either way.
        context.startActivityForResult(openCameraIntent, requestCode);
    }

    /**
     * Writes to <external files dir>/camera/<yyMMddHHmmss>.jgp, e.g. a 12-digit second-resolution
     * timestamp. Two calls in the same second reuse one file name. The File is returned even when
     * starting the camera fails (the exception is printed), so callers should check that it exists
     * before reading it in onActivityResult under Const.RC_TAKE_PICTURE.
     */
    public static File takePicture(Activity activity){
        String cameraTempPath = String.format("%s/camera/%s.jgp", activity.getExternalFilesDir(null).getAbsolutePath(),
                TimeUtils.getNowString(new SimpleDateFormat("yyMMddHHmmss")));

        File cameraTempFile = new File(cameraTempPath);
        //noinspection ResultOfMethodCallIgnored
        cameraTempFile.getParentFile().mkdirs();

        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Always a FileProvider URI here, whatever the API level.
        Uri imageUri = FileProvider7.getUriForFile(activity, cameraTempFile);
        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);

        try {
            activity.startActivityForResult(cameraIntent, Const.RC_TAKE_PICTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cameraTempFile;
    }

    /**
     * Sends the source URI to the system crop action with a 1:1 aspect ratio and a square output
     * of cropImageSize pixels, e.g. 300 gives 300×300. The crop is written to a new
     * millisecond-named JPEG in DirHelper's temp path, and that File is returned for use when
     * Const.RC_CUT_PICTURE comes back.
     */
    public static File startCutPic(Activity activity, Uri uri, int cropImageSize) {
        File cropTempFile = new File(DirHelper.getPathTemp(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        Uri imageUri = FileProvider7.getUriForFile(activity, cropTempFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", cropImageSize);
        intent.putExtra("outputY", cropImageSize);
        activity.startActivityForResult(intent, Const.RC_CUT_PICTURE);

        return cropTempFile;
    }

    /**
     * Horizontal dividers in divider_color. The three getters differ only in the size given to the
     * builder: 0.8, 5 and 10.
     */
    public static HorizontalDividerItemDecoration getHorizontalDividerItemDecoration(){
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(App.getApp());
        builder.size((float) 0.8);
        builder.colorResId(R.color.divider_color);
        return builder.build();
    }

    public static HorizontalDividerItemDecoration getHorizontalDividerItemDecoration5(){
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(App.getApp());
        builder.size((float) 5);
        builder.colorResId(R.color.divider_color);
        return builder.build();
    }

    public static HorizontalDividerItemDecoration getHorizontalDividerItemDecoration10(){
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(App.getApp());
        builder.size((float) 10);
        builder.colorResId(R.color.divider_color);
        return builder.build();
    }

    /**
     * Grid spacing with equal vertical and horizontal offsets, including the outer edge and the
     * last row. The three grid getters pass 0.8, 5 and 10.
     */
    public static GridOffsetsItemDecoration getGridOffsetItemDecoration() {
        GridOffsetsItemDecoration decoration = new GridOffsetsItemDecoration(GridOffsetsItemDecoration.GRID_OFFSETS_VERTICAL);
        decoration.setVerticalItemOffsets((float) 0.8);
        decoration.setHorizontalItemOffsets((float) 0.8);
        decoration.setOffsetEdge(true);
        decoration.setOffsetLast(true);
        return decoration;
    }

    public static GridOffsetsItemDecoration getGridOffsetItemDecoration5() {
        GridOffsetsItemDecoration decoration = new GridOffsetsItemDecoration(GridOffsetsItemDecoration.GRID_OFFSETS_VERTICAL);
        decoration.setVerticalItemOffsets((float) 5);
        decoration.setHorizontalItemOffsets((float) 5);
        decoration.setOffsetEdge(true);
        decoration.setOffsetLast(true);
        return decoration;
    }

    public static GridOffsetsItemDecoration getGridOffsetItemDecoration10() {
        GridOffsetsItemDecoration decoration = new GridOffsetsItemDecoration(GridOffsetsItemDecoration.GRID_OFFSETS_VERTICAL);
        decoration.setVerticalItemOffsets((float) 10);
        decoration.setHorizontalItemOffsets((float) 10);
        decoration.setOffsetEdge(true);
        decoration.setOffsetLast(true);
        return decoration;
    }

    /**
     * Go by the constant, not the method name: the getHorizontal... getters pass
     * LINEAR_OFFSETS_VERTICAL, and the getVertical... getters below pass
     * LINEAR_OFFSETS_HORIZONTAL. All linear variants turn both edge flags off, unlike the grid
     * ones, and differ only in the offset of 0.8, 5 or 10.
     */
    public static LinearOffsetsItemDecoration getHorizontalLinearOffsetsItemDecoration() {
        LinearOffsetsItemDecoration decoration = new LinearOffsetsItemDecoration(LinearOffsetsItemDecoration.LINEAR_OFFSETS_VERTICAL);
        decoration.setItemOffsets((float) 0.8);
        decoration.setOffsetEdge(false);
        decoration.setOffsetLast(false);
        return decoration;
    }

    public static LinearOffsetsItemDecoration getHorizontalLinearOffsetsItemDecoration5() {
        LinearOffsetsItemDecoration decoration = new LinearOffsetsItemDecoration(LinearOffsetsItemDecoration.LINEAR_OFFSETS_VERTICAL);
        decoration.setItemOffsets((float) 5);
        decoration.setOffsetEdge(false);
        decoration.setOffsetLast(false);
        return decoration;
    }

    public static LinearOffsetsItemDecoration getHorizontalLinearOffsetsItemDecoration10() {
        LinearOffsetsItemDecoration decoration = new LinearOffsetsItemDecoration(LinearOffsetsItemDecoration.LINEAR_OFFSETS_VERTICAL);
        decoration.setItemOffsets((float) 10);
        decoration.setOffsetEdge(false);
        decoration.setOffsetLast(false);
        return decoration;
    }

    /**
     * Uses LINEAR_OFFSETS_HORIZONTAL despite the name; see the note on the first linear getter.
     */
    public static LinearOffsetsItemDecoration getVerticalLinearOffsetsItemDecoration() {
        LinearOffsetsItemDecoration decoration = new LinearOffsetsItemDecoration(LinearOffsetsItemDecoration.LINEAR_OFFSETS_HORIZONTAL);
        decoration.setItemOffsets((float) 0.8);
        decoration.setOffsetEdge(false);
        decoration.setOffsetLast(false);
        return decoration;
    }

    public static LinearOffsetsItemDecoration getVerticalLinearOffsetsItemDecoration5() {
        LinearOffsetsItemDecoration decoration = new LinearOffsetsItemDecoration(LinearOffsetsItemDecoration.LINEAR_OFFSETS_HORIZONTAL);
        decoration.setItemOffsets((float) 5);
        decoration.setOffsetEdge(false);
        decoration.setOffsetLast(false);
        return decoration;
    }

    public static LinearOffsetsItemDecoration getVerticalLinearOffsetsItemDecoration10() {
        LinearOffsetsItemDecoration decoration = new LinearOffsetsItemDecoration(LinearOffsetsItemDecoration.LINEAR_OFFSETS_HORIZONTAL);
        decoration.setItemOffsets((float) 10);
        decoration.setOffsetEdge(false);
        decoration.setOffsetLast(false);
        return decoration;
    }

    /**
     * Three outcomes: an empty number gives a toast, a package with no launch intent gives a "not
     * installed" toast, and otherwise the number is passed as uin in a chat scheme URI opened with
     * ACTION_VIEW. NEW_TASK is required because the start uses the application context.
     */
    public static void startQQChat(String qq){
        if(TextUtils.isEmpty(qq)){
            App.toast("无QQ号码");
        }else {
            if(!isInstallApp("com.tencent.mobileqq")){
                App.toast(App.getApp().getString(R.string.tip_not_install_qq));
            }else {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;// uin是发送过去的qq号码
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getApp().startActivity(intent);
            }
        }
    }

    /**
     * When logged in and RongIM has an instance, opens the private chat first and then decides on
     * the auto-reply. When logged out, opens LoginActivity with key_is_auth set instead.
     */
    public static void startRongCloudChat(Activity activity, String targetId, String title){
        if(UserManager.getInstance().isLogin()){
            if (RongIM.getInstance() != null) {
                RongIM.getInstance().startPrivateChat(activity, targetId, title);

                // LitePal lookup of the last auto-reply time for this target; null means none has
                // been recorded yet.
                WelcomeWindow welcomeWindow = DataSupport.where("userId=?", targetId).findFirst(WelcomeWindow.class);
                // 判断时间
                if(welcomeWindow == null || System.currentTimeMillis() - welcomeWindow.getDate() > 300000){
                    sendMessage(activity, targetId, new HttpCallBack() {
                        @Override
                        public void onResult(Result result) {
                            // The time is stored only on a successful send, so a failed or skipped
                            // send is retried on the next open.
                            if(result.getCode() == Result.ResultCode.SUCCESS){
                                if(welcomeWindow == null){
                                    // Inside this branch the outer welcomeWindow is null, so a
                                    // fresh row is inserted. The local name shadows the captured
                                    // variable.
                                    WelcomeWindow welcomeWindow = new WelcomeWindow();
                                    welcomeWindow.setUserId(targetId);
                                    welcomeWindow.setDate(System.currentTimeMillis());
                                    welcomeWindow.save();
                                }else {
                                    welcomeWindow.setDate(System.currentTimeMillis());
                                    welcomeWindow.saveOrUpdate();
                                }
                            }
                        }
                    });
                }
            }
        }else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("key_is_auth", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * Gets the target's UserInfoBean from the local LitePal table or, if absent, from UserModel
     * over the network, then sends only when the target is a 1B user. httpCallBack is handed only
     * to RongCloudManager.sendMessage. A failed fetch or a non-1B target therefore never calls it,
     * and startRongCloudChat then records no time.
     */
    public static void sendMessage(Activity activity, String toUserId, HttpCallBack httpCallBack) {
        UserInfoBean fromUserInfo = UserManager.getInstance().getUserInfo();
        UserInfoBean toUserInfo = DataSupport.where("userid=?", toUserId).findFirst(UserInfoBean.class);

        if(toUserInfo == null){
            UserModel userModel = new UserModel();
            userModel.getUserInfo(activity, toUserId, new HttpCallBack() {
                @Override
                public void onResult(Result result) {
                    if(result.getCode() == Result.ResultCode.SUCCESS){
                        UserInfoBean toUserInfo = (UserInfoBean) result.getData();
                        // Template choice, identical to the cached branch below, so both must
                        // change together. Target is the customer-service id: customer template
                        // with name and mobile. No address: noaddress template with name and
                        // mobile. Otherwise: full template with name, address and mobile. The name
                        // is the brand when non-empty, else the nickname.
                        if(toUserInfo.is1BUser()){
                            String content;
                            if (activity.getString(R.string.txt_customer_service_userid).equals(toUserInfo.getUserId())) {
                                content = String.format(activity.getString(R.string.txt_chat_auto_reply_customer), TextUtils.isEmpty(toUserInfo.getBrand()) ? toUserInfo.getNickName() : toUserInfo.getBrand(), toUserInfo.getMobile());
                            }else if(TextUtils.isEmpty(toUserInfo.getAddress())){
                                content = String.format(activity.getString(R.string.txt_chat_auto_reply_noaddress), TextUtils.isEmpty(toUserInfo.getBrand()) ? toUserInfo.getNickName() : toUserInfo.getBrand(), toUserInfo.getMobile());
                            } else {
                                content = String.format(activity.getString(R.string.txt_chat_auto_reply), TextUtils.isEmpty(toUserInfo.getBrand()) ? toUserInfo.getNickName() : toUserInfo.getBrand(), toUserInfo.getAddress(), toUserInfo.getMobile());
                            }

                            // The target's id is passed first and the current user's id second.
                            // fromUserInfo is read before any network call, so it must be non-null
                            // for the whole flow.
                            RongCloudManager.sendMessage(toUserInfo.getUserId(), fromUserInfo.getUserId(), content, httpCallBack);
                        }
                    }
                }
            });
        }else {
            // Same template rules as the network branch, applied to the cached row.
            if(toUserInfo.is1BUser()) {
                String content;
                if (activity.getString(R.string.txt_customer_service_userid).equals(toUserInfo.getUserId())) {
                    content = String.format(activity.getString(R.string.txt_chat_auto_reply_customer), TextUtils.isEmpty(toUserInfo.getBrand()) ? toUserInfo.getNickName() : toUserInfo.getBrand(), toUserInfo.getMobile());
                }else if(TextUtils.isEmpty(toUserInfo.getAddress())){
                    content = String.format(activity.getString(R.string.txt_chat_auto_reply_noaddress), TextUtils.isEmpty(toUserInfo.getBrand()) ? toUserInfo.getNickName() : toUserInfo.getBrand(), toUserInfo.getMobile());
                } else {
                    content = String.format(activity.getString(R.string.txt_chat_auto_reply), TextUtils.isEmpty(toUserInfo.getBrand()) ? toUserInfo.getNickName() : toUserInfo.getBrand(), toUserInfo.getAddress(), toUserInfo.getMobile());
                }

                RongCloudManager.sendMessage(toUserInfo.getUserId(), fromUserInfo.getUserId(), content, httpCallBack);
            }
        }
    }

    /**
     * Counts a package as installed only if it has a launch intent. An installed package with no
     * launcher activity therefore reports false, as does an empty name.
     */
    public static boolean isInstallApp(String packageName){
        if(TextUtils.isEmpty(packageName)){
            return false;
        }else {
            PackageManager packageManager = App.getApp().getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            return intent != null;
        }
    }

    /**
     * Returns null for an empty name or a package that is not found. The not-found exception is
     * printed, not rethrown.
     */
    public static String getAppVersionName(String packageName){
        if(!TextUtils.isEmpty(packageName)){
            try {
                PackageManager pm = App.getApp().getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                if(packageInfo != null){
                    return packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Returns -1 for an empty name or a package that is not found, mirroring getAppVersionName.
     */
    public static int getAppVersionCode(String packageName){
        if(!TextUtils.isEmpty(packageName)){
            try {
                PackageManager pm = App.getApp().getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                if(packageInfo != null){
                    return packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * The store screen takes the supplier id under key_supplier_id. NEW_TASK allows any context.
     */
    public static void startStoreHome(Context context, String supplier_id) {
        Intent intent = new Intent(context, StoreHomeActivity.class);
        intent.putExtra("key_supplier_id", supplier_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens chat with the customer-service account from string resources. Since the target id
     * equals txt_customer_service_userid, sendMessage picks the customer template, and the
     * five-minute rule still applies.
     */
    public static void startCustomService(Activity activity) {
        startRongCloudChat(activity, activity.getString(R.string.txt_customer_service_userid), activity.getString(R.string.txt_customer_service_nickname));
    }

    /**
     * Same login gate as startRongCloudChat. No NEW_TASK flag is needed here because the login
     * screen is started from the activity.
     */
    public static void startMessageList(Activity activity) {
        if(UserManager.getInstance().isLogin()){
            if (RongIM.getInstance() != null) {
                RongIM.getInstance().startConversationList(activity, null);
            }
        }else {
            Intent intent = new Intent(App.getApp(), LoginActivity.class);
            intent.putExtra("key_is_auth", true);
            activity.startActivity(intent);
        }
    }

    /**
     * Shown by refreshRank when authType is "0". The right button dismisses and opens the dialer
     * via callCustomerService.
     */
    public static void dialogNoAuth(Activity activity){
        NormalDialog dialog = new NormalDialog(activity);
        dialog.content(activity.getString(R.string.tip_refresh_rank)).style(NormalDialog.STYLE_TWO)
                .isTitleShow(false)
                .btnText("取消", "联系客服认证");
        dialog.setOnBtnClickL(
                () -> {
                    dialog.dismiss();
                },
                () -> {
                    dialog.dismiss();
                    CommonUtils.callCustomerService(activity);
                }
        );

        dialog.show();
    }
    /**
     * Shown by refreshRank for "outer" suppliers. Only the message resource and the right button
     * text differ from dialogNoAuth.
     */
    public static void dialogOuterSupplier(Activity activity) {
        NormalDialog dialog = new NormalDialog(activity);
        dialog.content(activity.getString(R.string.tip_outer_refresh_rank)).style(NormalDialog.STYLE_TWO)
                .isTitleShow(false)
                .btnText("取消", "联系客服");
        dialog.setOnBtnClickL(
                () -> {
                    dialog.dismiss();
                },
                () -> {
                    dialog.dismiss();
                    CommonUtils.callCustomerService(activity);
                }
        );

        dialog.show();
    }

    /**
     * Requires current user info to be non-null. authType "0" shows the no-auth dialog. Otherwise
     * supplier_type decides: "inner" either refreshes the rank directly or opens
     * ProductListFragment in the 1B host with the title under key_title, and "outer" shows the
     * outer-supplier dialog. Any other supplier type does nothing.
     */
    public static void refreshRank(BaseActivity activity, String productTitle, String productId, boolean isShareRank){
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        if("0".equals(userInfo.getAuthType())){
            // 弹窗联系客服认证
            dialogNoAuth(activity);
        }else {
            if("inner".equals(userInfo.getSupplier_type())){
                if(isShareRank){
                    // The progress dialog is closed on every result, whatever its code; no success
                    // or failure message is shown here.
                    activity.showProgressDialog();
                    ProductModel productModel = new ProductModel(activity);
                    productModel.refreshRank(productId, new HttpCallBack() {
                        @Override
                        public void onResult(Result result) {
                            activity.closeProgressDialog();
                        }
                    });
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_title", productTitle);
                    CommonUtils.startCommon1BActivity(activity, ProductListFragment.class, bundle);
                }
            }else if("outer".equals(userInfo.getSupplier_type())){
                // 弹窗联系客服（外部供应商）
                dialogOuterSupplier(activity);
            }
        }
    }

    /**
     * myLooper is null on threads without a looper, and those also count as "work thread"; only
     * the main looper matches.
     */
    public static void LogThread(String log){
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Timber.tag(TAG).d(log + " in main thread");
        } else {
            Timber.tag(TAG).d(log + " in work thread");
        }
    }

    /**
     * Where dark status-bar text is supported, only the flag is set. Otherwise the second argument
     * is ImmersionBar's fallback status-bar alpha: 0.2 darkens the bar so light text stays
     * readable, and 0.0 leaves it clear. init applies the settings.
     */
    public static void setStatusBarFont(ImmersionBar mImmersionBar, boolean dark){
        if(dark){
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                mImmersionBar
                        .statusBarDarkFont(dark)
                        .init();
            }else {
                mImmersionBar
                        .statusBarDarkFont(dark, 0.2f)
                        .init();
            }
        }else {
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                mImmersionBar
                        .statusBarDarkFont(dark)
                        .init();
            }else {
                mImmersionBar
                        .statusBarDarkFont(dark, 0.0f)
                        .init();
            }
        }
    }

    /**
     * Null gives false. A non-null object must carry the HttpCode.KEY_CODE member, whose string
     * form is compared with HttpCode.CODE_SUCCESS.
     */
    public static boolean isSuccess(JsonObject jsonObject){
        if(jsonObject == null){
            return false;
        }
        JsonElement jsonElement = jsonObject.get(HttpCode.KEY_CODE);
        return HttpCode.CODE_SUCCESS.equals(jsonElement.getAsString());
    }

    /**
     * Null gives an empty string. A non-null object must contain "msg", since get returns null for
     * an absent key.
     */
    public static String getMsg(JsonObject jsonObject){
        if(jsonObject == null){
            return "";
        }

        JsonElement jsonElement = jsonObject.get("msg");
        return jsonElement.getAsString();
    }

    /**
     * Uses the current user, which must be non-null. If there is no photo and no account, the
     * default head is shown. If there is no photo but an account, a round letter avatar shows the
     * account's first character in upper case (e.g. "alice" gives "A"), white, bold, 20 dp, on a
     * random material colour that can differ on each call. With a photo, Glide loads a circle crop
     * with the default head as placeholder and error image.
     */
    public static void setPersonHead(Context context, ImageView headImg) {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        if(TextUtils.isEmpty(userInfo.getPhotoUrl())){
            if(TextUtils.isEmpty(userInfo.getAccount())){
                headImg.setImageResource(R.drawable.default_person_head);
            }else {
                TextDrawable.IShapeBuilder builder =  TextDrawable.builder().beginConfig().toUpperCase()
                        .fontSize(ArmsUtils.dip2px(context, 20)).bold()
                        .textColor(Color.WHITE)
                        .endConfig();

                TextDrawable drawable = builder.buildRound(userInfo.getAccount().substring(0, 1), ColorGenerator.MATERIAL.getRandomColor());

                headImg.setImageDrawable(drawable);
            }
        }else {
            Glide.with(context)
                    .asDrawable()
                    .load(userInfo.getPhotoUrl())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .error(R.drawable.default_person_head)
                            .placeholder(R.drawable.default_person_head)
                    )
                    .into(headImg);
        }
    }

    /**
     * General form of setPersonHead for any person. A null shapeBuilder falls back to the same
     * letter style, and the name must be non-empty to get a letter. The Glide path here sets only
     * a placeholder, no error drawable.
     */
    public static void setHead(Context context, String photoUrl, String name, ImageView headImg,
                               TextDrawable.IShapeBuilder shapeBuilder) {
        if(TextUtils.isEmpty(photoUrl)){
            if(TextUtils.isEmpty(name)){
                headImg.setImageResource(R.drawable.default_person_head);
            }else {
                if(shapeBuilder == null){
                    shapeBuilder = TextDrawable.builder().beginConfig().toUpperCase()
                            .fontSize(ArmsUtils.dip2px(context, 20))
                            .bold().textColor(Color.WHITE)
                            .endConfig();
                }

                TextDrawable drawable = shapeBuilder.buildRound(name.substring(0, 1),
                        ColorGenerator.MATERIAL.getRandomColor());
                headImg.setImageDrawable(drawable);
            }
        }else {
            Glide.with(context)
                    .asDrawable()
                    .load(photoUrl)
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.default_person_head))
                    .into(headImg);
        }
    }

    /**
     * Returns false with a toast when the target package is not installed, and false when no given
     * file exists. Returns true once the activity is started.
     */
    public static boolean shareToWexinSns(Activity activity, String content, File... imgFiles) {
        if(!AppUtils.isAppInstalled("com.tencent.mm")){
            ToastUtils.showShort("您还没有安装微信！");
            return false;
        }else {
            if(imgFiles != null && imgFiles.length > 0){
                ArrayList<Uri> imageUris = new ArrayList<>();
                for (File file : imgFiles){
                    if(file != null && file.exists()){
                        imageUris.add(Uri.fromFile(file));
                    }
                }

                if(imageUris.isEmpty()){
                    return false;
                }else {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    intent.setComponent(comp);
                    intent.setType("image/*");

                    // The installed version code picks the shape of the intent: below 1380 every
                    // URI goes as a list with ACTION_SEND_MULTIPLE; from 1380 on only the first
                    // existing file is sent with ACTION_SEND. Example: three files on a version at
                    // or above 1380 share just the first.
                    if(AppUtils.getAppVersionCode("com.tencent.mm") < 1380){
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                    }else {
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
                    }

                    // Caption is added only when content is non-empty, under the same
                    // "Kdescription" key as shareToSns.
                    if(!TextUtils.isEmpty(content)){
                        intent.putExtra("Kdescription", content);
                    }

                    activity.startActivity(intent);

                    return true;
                }
            }


            return false;
        }
    }

    /**
     * Saves the bitmap as a JPEG file and registers it in the system gallery.
     * @param context  parent context
     * @param bmp      Bitmap
     * @return 保存结果 true 成功
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // A null bitmap returns false before anything touches storage.
        if (bmp == null) {
            return false;
        }
        // 首先保存图片
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            // Unavailable external storage is logged and reported as false.
            LogUtils.d(TAG, "内存卡不可用");
            return false;
        }

        // The app folder sits under the external storage root; mkdirs creates every missing
        // parent.
        File appDir = new File(Environment.getExternalStorageDirectory(), "examplecorp/amm");
        if (!appDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            appDir.mkdirs();
        }
        // Millisecond timestamp name; two saves in the same millisecond would write the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // JPEG at quality 100; flush pushes buffered bytes before close.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early returns in the catch blocks, so the stream
            // is always closed once opened.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 下面是 通知系统 图片保存更新
        try {
            // A media-store failure is printed only: the file already exists on disk, so the
            // method still returns true.
            savePhotoToMedia(context, file, fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    private static void savePhotoToMedia(Context context, File originalFile, String originalFileName) throws FileNotFoundException {
        // Inserts the saved file into the image store, then broadcasts a scan. If insertImage
        // throws, the broadcast is skipped.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), originalFile.getAbsolutePath(), originalFileName, null);
        updatePhotoMedia(originalFile, context);
    }

    private static void updatePhotoMedia(File path, Context context) {
        Intent intent = new Intent();
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index this one file so gallery
        // apps can see it.
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(path);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * Saves the bitmap as a JPEG file and registers it in the system album.
     * @param context  parent context
     * @param bmp      Bitmap
     * @return 保存结果 true 成功
     */
    public static boolean saveImageToAlbum(Context context, Bitmap bmp) {
        // Same save steps as saveImageToGallery. It differs only in the logger and in the final
        // media steps.
        if (bmp == null) {
            return false;
        }
        // 首先保存图片
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            // Logged through the blankj LogUtils rather than the app's own LogUtils.
            com.blankj.utilcode.util.LogUtils.dTag(TAG, "内存卡不可用");
            return false;
        }

        File appDir = new File(Environment.getExternalStorageDirectory(), "examplecorp/amm");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 下面是 通知系统 图片保存更新
        try {
            // A failure here is printed, and execution moves on to the broadcast below.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Outside the try, so the scan broadcast runs even when insertImage threw, unlike
        // saveImageToGallery.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /**
     * Returns false with a toast when the target package is not installed, and false when no given
     * file exists. Returns true after starting the share screen. No caption is sent.
     */
    public static boolean shareToWexinFriend(Activity activity, File ... imgFiles){
        if(!AppUtils.isAppInstalled("com.tencent.mm")){
            ToastUtils.showShort("您还没有安装微信！");
        }else {
            if(imgFiles != null && imgFiles.length > 0){
                ArrayList<Uri> imageUris = new ArrayList<>();
                for (File file : imgFiles){
                    if(file != null && file.exists()){
                        imageUris.add(Uri.fromFile(file));
                    }
                }

                if(imageUris.isEmpty()){
                    return false;
                }else {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    intent.setComponent(comp);
                    intent.setType("image/*");

                    // One image uses ACTION_SEND with a single stream, and two or more use
                    // ACTION_SEND_MULTIPLE with the whole list.
                    if(imageUris.size() == 1){
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
                    } else {
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                    }

                    activity.startActivity(intent);

                    return true;
                }
            }
        }

        // Reached when the package is missing or the varargs array is null or empty.
        return false;
    }
}
