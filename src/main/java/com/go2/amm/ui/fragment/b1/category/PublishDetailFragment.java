/*
 * Edits a post body made of text plus up to nine uploaded images and returns it as one string.
 * Typing is tracked by MyTextWatcher, given tvCount and the number 500. Picked images each get an
 * UploadView in flowAttach that shows a preview and starts an upload. A successful upload stores
 * the server path as that view's tag. Save joins the text with an img tag for every tagged child
 * and returns it under KEY_DETAIL_CONTENT with RESULT_OK.
 */
package com.go2.amm.ui.fragment.b1.category;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseFragment;
import com.go2.amm.ui.widgets.FlowLayout;
import com.go2.amm.ui.widgets.MyTextWatcher;
import com.go2.amm.ui.widgets.app.UploadView;
import com.go2.tool.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * 编辑内容
 */
public class PublishDetailFragment extends BaseFragment {


    @BindView(R.id.flowAttach)
    FlowLayout flowAttach;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.etInfo)
    EditText etInfo;

    public static final String KEY_DETAIL_CONTENT = "detail_content";
    /**
     * Request code for the image picker, checked in onActivityResult together with the picker's
     * own result code.
     */
    public static final int FLAG_PIC_IMAGE = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_detail;
    }


    @Override
    protected void initView() {
        setCustomTitle("发布信息");
    }

    @Override
    protected void registerListener() {
        etInfo.addTextChangedListener(new MyTextWatcher(etInfo, tvCount, 500, getActivity()));
    }


    @OnClick({R.id.ivAdd, R.id.tvSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                StringBuffer buffer = new StringBuffer();
                String input = etInfo.getText().toString();
                buffer.append(input);
                int len = flowAttach.getChildCount();
                // Children with no tag are skipped, so images whose upload failed or is still
                // running are left out of the saved content.
                for (int i = 0; i < len; i++) {
                    View view = flowAttach.getChildAt(i);
                    Object object = view.getTag();
                    if (object != null) {
                        String path = (String) object;
                        // Each image becomes <img src='path'> appended after the text, in child
                        // order; new views go in at index 0, so the latest picked image comes
                        // first.
                        buffer.append("<img src='");
                        buffer.append(path);
                        buffer.append("'>");
                    }
                }
                Intent intent = new Intent();
                intent.putExtra(KEY_DETAIL_CONTENT, buffer.toString());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case R.id.ivAdd:
                // One child is subtracted, so count is the number of other children; with three
                // images, the child count is 4, count is 3 and the picker allows 9 − 3 = 6 more.
                int count = flowAttach.getChildCount() - 1;
                if (count < 9) {
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader());
                    imagePicker.setMultiMode(true);
                    imagePicker.setCrop(false);
                    imagePicker.setSelectLimit(9 - count);
                    intent = new Intent(getAppContext(), ImageGridActivity.class);
                    startActivityForResult(intent, FLAG_PIC_IMAGE);
                } else {
                    App.toast("最多上传9张图片");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or otherwise ended picker returns a different result code, so nothing is
        // added.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == FLAG_PIC_IMAGE) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            for (ImageItem item : images) {
                // Every image in a batch uploads to the same endpoint with its own UploadView and
                // callback.
                final String url = CommonUtils.getUrlUploadImg("/uploadCustomV2");
                final UploadView uploadView = new UploadView(getAppContext());
                uploadView.setUploadViewCallBack(new UploadView.UploadViewCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        JSONObject jb = (JSONObject) obj;
                        String path = jb.getString("path");
                        // The tag is only set here, so it marks a finished upload, and its "path"
                        // value is what save writes into the img tag.
                        uploadView.setTag(path);
                    }

                    // A failed upload keeps its view and preview but never gets a tag, so save
                    // leaves it out.
                    @Override
                    public void onFail(Object obj) {

                    }
                });
                int px = Utils.dipToPx(getActivity(), 80);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(px, px);
                // Inserting at index 0 puts each new 80dp square tile ahead of existing children;
                // within one batch the last picked image ends up first.
                flowAttach.addView(uploadView, 0, lp);
                GlideImageLoader.loadDrawable(getAppContext(), item.path, uploadView.getImageView());
                // The upload starts after the view is attached and its preview is loaded; its
                // result arrives later through the callback above.
                uploadView.exeUpload(url, item.path);
            }
        }
    }
}
