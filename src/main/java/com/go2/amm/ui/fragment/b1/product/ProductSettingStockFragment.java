/*
 * Lets the user set a stock count for each colour and size of one product and saves it as a
 * product property. fillData parses the product JSON, fills the header and builds one tab per
 * colour, each with its own size entries starting at "0", kept in mListMap by tab index. The
 * adapter shows the current tab's entries and each row's counter writes into its entry; switching
 * tabs stores a copy of the shown list under prePosition first. The header counter sets every
 * count at once, and confirm turns mListMap into the stock JSON and posts it.
 */
package com.go2.amm.ui.fragment.b1.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.model.ProductModel;
import com.go2.amm.ui.base.BaseFragment;
import com.go2.amm.ui.widgets.AddSubView;
import com.go2.amm.ui.widgets.SwitchButton;
import com.go2.amm.ui.widgets.decoration.divider.HorizontalDividerItemDecoration;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSettingStockFragment extends BaseFragment {

    /**
     * Argument or intent-extra key whose value is the product as a JSON string; fillData reads its
     * id, index_image, price, brand, article_number, color and size fields.
     */
    public static final String KEY_PRODUCT_INFO = "key_product_info"; // 产品数据

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    ImageView ivImage;
    TextView tvName, tvColor, tvSize, tvPrice;
    AddSubView addSubView;
    SwitchButton switchButton;
    CommonTabLayout commonTab;

    /**
     * Maps a colour tab index to that colour's size entries, the title being the size and the
     * value the count as text; keys run from 0 upward in step with mTabEntities.
     */
    Map<Integer, List<TabEntity>> mListMap = new HashMap<>();
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index of the tab whose list the adapter is showing; it starts at 0, matching the first tab
     * that fillData shows.
     */
    int prePosition;
    String mProductId;

    BaseQuickAdapter<TabEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<TabEntity,
            BaseViewHolder>(R.layout.item_product_setting_stock) {
        @Override
        protected void convert(BaseViewHolder helper, final TabEntity item) {
            helper.setText(R.id.tv_color, item.getTabTitle());

            AddSubView addSubView = helper.getView(R.id.tvAddSub);
            // The listener is set again on every bind, so a recycled row writes into the entry it
            // now shows rather than an earlier one.
            addSubView.setCurrentNumber(Utils.tryParse(item.getValue()));
            addSubView.setNumberChangeListener(new AddSubView.NumberChangeListener() {
                @Override
                public void onChange(int number) {
                    item.setValue(String.valueOf(number));
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_setting_stock;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        HorizontalDividerItemDecoration.Builder builder = new
                HorizontalDividerItemDecoration.Builder(getAppContext());
        builder.showLastDivider().margin(getResources().getDimensionPixelSize(R.dimen.dp_10)).size(0.8f).colorResId(R.color
                .divider_color);
        mRecyclerView.addItemDecoration(builder.build());
        mAdapter.bindToRecyclerView(mRecyclerView);

        View headerView = LayoutInflater.from(getAppContext()).inflate(R.layout
                .header_product_setting_stock, null);

        ivImage = headerView.findViewById(R.id.ivImage);
        tvName = headerView.findViewById(R.id.tvName);
        tvColor = headerView.findViewById(R.id.tvColor);
        tvSize = headerView.findViewById(R.id.tvSize);
        tvPrice = headerView.findViewById(R.id.tvPrice);
        addSubView = headerView.findViewById(R.id.addSubView);
        switchButton = headerView.findViewById(R.id.switchButton);
        commonTab = headerView.findViewById(R.id.commonTab);

        mAdapter.addHeaderView(headerView);
        // Keeps the header shown together with the adapter's empty view when the current tab has
        // no rows.
        mAdapter.setHeaderAndEmpty(true);
    }

    @Override
    protected void registerListener() {
        addSubView.setNumberChangeListener(new AddSubView.NumberChangeListener() {
            @Override
            public void onChange(int number) {
                // Overwrites the count of every size in every colour tab with the header's number,
                // then rebinds the current tab so its rows show it; e.g. 5 sets all sizes of all
                // colours to "5".
                for (int position : mListMap.keySet()) {
                    List<TabEntity> list = mListMap.get(	position);
                    for (TabEntity entity : list) {
                        entity.setValue(String.valueOf(number));
                    }
                }
                List<TabEntity> data = mListMap.get(commonTab.getCurrentTab());

                mAdapter.setNewData(data);
            }
        });

        commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Copies the shown entries into new objects and stores them under the tab being
                // left, so its edited counts survive the switch; the chosen tab then shows its
                // stored list.
                List<TabEntity> list = mAdapter.getData();
                List<TabEntity> newList = new ArrayList<>();
                for (TabEntity tabEntity : list) {
                    newList.add(new TabEntity(tabEntity.getTabTitle(), tabEntity.getValue()));
                }
                mListMap.put(prePosition, newList);

                mAdapter.setNewData(mListMap.get(position));
                // Recorded so the next switch knows which tab's list to store.
                prePosition = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void fillData() {
        String productInfo;
        Bundle bundle = getArguments();
        // Arguments take precedence. The activity's intent extra is read when the fragment was
        // given none (CommonActivity1B passes its extras on the intent).
        if (bundle == null || bundle.isEmpty()) {
            productInfo = getActivity().getIntent().getStringExtra(KEY_PRODUCT_INFO);
        } else {
            productInfo = bundle.getString(KEY_PRODUCT_INFO);
        }
        if (!TextUtils.isEmpty(productInfo)) {
            JSONObject jsonObject = JSON.parseObject(productInfo);
            mProductId = jsonObject.getString("id");
            GlideImageLoader.loadDrawable(getAppContext(), jsonObject.getString("index_image"),
                    ivImage);
            tvPrice.setText(jsonObject.getString("price"));
            this.tvName.setText("货号：" + jsonObject.getString("brand") + "&" +
                    jsonObject.getString("article_number"));

            String colorString = jsonObject.getString("color");
            List<String> sizeList = new ArrayList<>();
            List<String> colorList = new ArrayList<>();
            if (!TextUtils.isEmpty(colorString)) {
                // Colours are separated by ";" while sizes use ","; e.g. "red;blue" gives two
                // colours and the label "red blue".
                String[] split = colorString.split(";");
                StringBuffer newColor = new StringBuffer();
                for (String str : split) {
                    colorList.add(str);
                    newColor.append(str).append(" ");
                }
                // Drops the trailing space that the loop leaves after the last colour.
                newColor.delete(newColor.length() - 1, newColor.length());
                this.tvColor.setText("颜色：" + newColor.toString());
            } else {
                this.tvColor.setText("颜色：");
            }

            String sizeString = jsonObject.getString("size");
            if (!TextUtils.isEmpty(sizeString)) {
                String[] split = sizeString.split(",");
                StringBuffer newSize = new StringBuffer();
                for (String str : split) {
                    sizeList.add(str);
                    newSize.append(str).append(" ");
                }
                newSize.delete(newSize.length() - 1, newSize.length());
                this.tvSize.setText("尺码：" + newSize.toString());
            } else {
                this.tvSize.setText("尺码：");
            }

            // Each colour gets a fresh list of size entries at "0", so one colour's counts never
            // share objects with another's; e.g. sizes "S,M" give every tab [S:0, M:0]. With no
            // colours, no tabs are built and the adapter stays empty.
            if (!colorList.isEmpty()) {
                for (int i = 0; i < colorList.size(); i++) {
                    mTabEntities.add(new TabEntity(colorList.get(i)));

                    ArrayList<TabEntity> list = new ArrayList<>();
                    for (String s : sizeList) {
                        list.add(new TabEntity(s, "0"));
                    }
                    mListMap.put(i, list);
                }
                commonTab.setTabData(mTabEntities);
                mAdapter.setNewData(mListMap.get(0));
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @OnClick({R.id.tvConfirm})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                // Saves the counts as {colour: {size: count}} in the product's "stock".
                JSONObject stock = new JSONObject(true);
                // Each map key indexes mTabEntities for the colour name; repeated colour or size
                // names collapse to one JSON key, and the last put wins.
                for (int position : mListMap.keySet()) {
                    JSONObject sizes = new JSONObject(true);
                    for (TabEntity entity : mListMap.get(position)) {
                        sizes.put(entity.getTabTitle(), Utils.tryParse(entity.getValue()));
                    }
                    stock.put(mTabEntities.get(position).getTabTitle(), sizes);
                }
                // Sends the whole stock object as the product's "stock" property and closes the
                // activity only when the request succeeds.
                new ProductModel(getAppContext()).updateProductProperty(mProductId, "stock", stock.toJSONString(), new JSONCallBack() {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        mActivity.finish();
                    }
                });
                break;
        }
    }
}
