/*
 * Builds a rent or sale listing from form input and posts it to the edit-resale endpoint. fillData
 * loads the district list into districts, which the district dialog reads. The category and detail
 * screens send their picks back through onActivityResult into categoryId and content. A picked
 * image is uploaded at once, and only a successful upload sets indexImage. pushInfo then reads the
 * views and these fields into a single POST, and any field still unset is sent as null. When the
 * screen was opened with an existing CategoryInfo, its id is added to the request.
 */
package com.go2.amm.ui.activity.b1.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.Category;
import com.go2.amm.entity.CategoryInfo;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.model.CategoryModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.b1.category.CategoryListFragment;
import com.go2.amm.ui.fragment.b1.category.PublishDetailFragment;
import com.go2.amm.ui.widgets.app.UploadView;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 租、卖
 */
public class PublishCategoryInfoActivity extends BaseActivity{
    /**
     * Request codes for the screens started for a result; onActivityResult uses them to tell each
     * reply apart.
     */
    public final static int FLAG_CATEGORY=100;
    public final static int FLAG_PIC_IMAGE=101;
    public final static int FLAG_DETAIL=102;
    public final static int RC_SELECT_LOCATION=103;

    @BindView(R.id.rlFenlei)
    RelativeLayout rlFenlei;
    @BindView(R.id.rlDetail)
    RelativeLayout rlDetail;
    @BindView(R.id.tvCategory)
    TextView tvCategory;

    @BindView(R.id.tvDistrict)
    TextView tvDistrict;
    @BindView(R.id.etAddress)
    TextView etAddress;
    @BindView(R.id.tvInputTitle)
    EditText tvInputTitle;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.etZujin)
    TextView etZujin;
    @BindView(R.id.tvDanwei)
    TextView tvDanwei;
    @BindView(R.id.flChecked)
    FrameLayout flChecked;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;

    /**
     * Created in initView and first used by fillData, so initView has to run before fillData.
     */
    CategoryModel categoryModel;
    /**
     * Read from the intent; when it is non-null, pushInfo sends its id with the form.
     */
    CategoryInfo mCategoryInfo;
    /**
     * Filled by the server response in fillData and read by showDistrict; the dialog's positions
     * index this list directly.
     */
    List<String> districts=new ArrayList<>();

    /**
     * Set only when the category screen returns RESULT_OK; until then pushInfo sends null for
     * category_id.
     */
    private String categoryId;
    /**
     * expire comes from the expire dialog, content from the detail screen and indexImage from a
     * successful upload; each stays null until its source delivers.
     */
    private String expire,content,indexImage;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        categoryModel=new CategoryModel();
        setCustomTitle("发布信息");
    }
    @Override
    protected void fillData(Bundle savedInstanceState){
        // A missing extra leaves mCategoryInfo null, and the form is then sent without an id.
        mCategoryInfo=getIntent().getParcelableExtra("key_category_info");
        // On success the districts are appended and the first one becomes the default shown; on
        // failure the list stays empty and tvDistrict keeps its layout text.
        categoryModel.getDistrict(this, new HttpCallBack() {
            @Override
            public void onResult(Result result) {
                if(result.getCode()== Result.ResultCode.SUCCESS){
                    // The result data is cast unchecked to a list of strings; other content would
                    // fail when read.
                    districts.addAll((List<String>)result.getData());
                    if(!districts.isEmpty()){
                        tvDistrict.setText(districts.get(0));
                    }
                }
            }
        });
    }

    @OnClick({R.id.rlDetail, R.id.rlFenlei,R.id.ivAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                // The shared picker is configured before each launch; single mode means
                // onActivityResult only ever reads the first returned item.
                ImagePicker imagePicker=ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setMultiMode(false);                      //设置单选
                imagePicker.setCrop(false);                           //不进行裁剪
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, FLAG_PIC_IMAGE);
                break;
            case R.id.rlDetail: //详细描述
                CommonUtils.startCommon1BForResult(this,PublishDetailFragment.class,FLAG_DETAIL);
                break;
            case R.id.rlFenlei: //选择分类
                CommonUtils.startCommon1BForResult(this,CategoryListFragment.class,FLAG_CATEGORY);
                break;
            default:break;
        }
    }

    /**
     * Every value is read from the views at the moment of the tap, and nothing is checked for
     * empty input before sending.
     */
    @OnClick(R.id.tvConfirm)
    public void pushInfo() {
        HttpParams params=new HttpParams();
        params.put("category_id",categoryId);
        params.put("district",tvDistrict.getText().toString());
        params.put("address",etAddress.getText().toString());
        params.put("title",tvInputTitle.getText().toString());
        params.put("expire",expire);
        params.put("linkman",etContact.getText().toString());
        params.put("mobile",etPhone.getText().toString());
        params.put("index_image",indexImage);
        params.put("content",content);
        params.put("money",etZujin.getText().toString());
        params.put("rental_mode",tvDanwei.getText().toString());
        // Only a screen opened with an existing listing adds its id to the request.
        if(mCategoryInfo!=null){
            params.put("id",mCategoryInfo.getId());
        }

        String url= CommonUtils.getUrl("/api/resale/edit-resale");
        HttpRequest httpRequest=new HttpRequest(android.R.attr.tag,url,params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                showProgressDialog();
            }
            @Override
            public void onSuccess(Response<JSONObject> response) {
                // On success the screen closes; on error it stays open with the form intact so the
                // user can retry.
                CommonUtils.toast(null,"发布成功");
                finish();
            }
            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.toast(response.body(),"发布失败");
            }
            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();
    }

    @OnClick(R.id.rlDistrict)
    public void showDistrict(){
        // Built from the current list, so if the district load failed or is still pending, the
        // dialog has no items.
        final NormalListDialog dialog = new NormalListDialog(this, districts.toArray(new String[districts.size()]));
        dialog.isTitleShow(false)
                .itemTextColor(getResources().getColor(R.color.importance_txt_color))
                .layoutAnimation(null)
                .heightScale(0.8f)
                .itemTextSize(15f)
                .cornerRadius(2)
                .widthScale(0.75f);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // position matches the list index because the dialog items were copied from
                // districts in the same order.
                tvDistrict.setText(districts.get(position));
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rlTime)
    public void showExpire(){
        // items and values are parallel arrays: tapping the third label stores the third entry of
        // expire_value in expire.
        final String[] items = getResources().getStringArray(R.array.expire);
        final String[] values = getResources().getStringArray(R.array.expire_value);
        final NormalListDialog dialog = new NormalListDialog(this, items);
        dialog.isTitleShow(false)
                .layoutAnimation(null)
                .itemTextSize(15f)
                .cornerRadius(2)
                .widthScale(0.75f);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                expire=values[position];
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tvDanwei)
    public void showDanwei(){
        // The label the user picks becomes tvDanwei's text, and pushInfo sends that text as
        // rental_mode.
        final String[] rentalModel = getResources().getStringArray(R.array.rental_mode);
        final NormalListDialog dialog = new NormalListDialog(this, rentalModel);
        dialog.isTitleShow(false)
                .layoutAnimation(null)
                .itemTextSize(15f)
                .cornerRadius(2)
                .widthScale(0.75f);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                tvDanwei.setText(rentalModel[position]);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Category and detail replies use RESULT_OK, while the image picker returns its own result
        // code, so the image reply is handled in the separate branch below.
        if (RESULT_OK == resultCode) {
            if(FLAG_CATEGORY==requestCode){ //选择分类后
                // Assumes data carries a Category; a null intent or missing extra would throw
                // here.
                Category category=data.getParcelableExtra("key_category");
                categoryId=category.getId();
                tvCategory.setText(category.getName());
            }else if(FLAG_DETAIL==requestCode){ //描述
                content=data.getStringExtra("detail_content");
            }
        }else if(resultCode == ImagePicker.RESULT_CODE_ITEMS){
            if(FLAG_PIC_IMAGE==requestCode){
                // Single-select mode means only index 0 is used.
                ArrayList<ImageItem> mSelectedImages =(ArrayList<ImageItem>)data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only one upload view is kept. A new pick replaces the old preview and clears
                // indexImage until the new upload succeeds.
                flChecked.removeAllViews();
                indexImage = null;
                flChecked.setVisibility(View.VISIBLE);
                String url=CommonUtils.getUrlUploadImg("/uploadCustomV2");
                UploadView uploadView=new UploadView(this);
                uploadView.setUploadViewCallBack(new UploadView.UploadViewCallBack(){
                    @Override
                    public void onSuccess(Object obj) {
                        JSONObject json = (JSONObject)obj;
                        // indexImage is set only on upload success; onFail leaves it empty.
                        indexImage = json.getString("path");
                    }
                    @Override
                    public void onFail(Object obj) {}
                });
                flChecked.addView(uploadView);
                // The local file is shown as a preview right away, while the upload runs in
                // parallel.
                GlideImageLoader.loadDrawable(this,mSelectedImages.get(0).path,uploadView.getImageView());
                uploadView.exeUpload(url,mSelectedImages.get(0).path);
            }
        }
    }

    public void btnSelectLocation(){
    }
}
