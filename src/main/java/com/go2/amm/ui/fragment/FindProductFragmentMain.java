/*
 * Hosts the product browse and search screen. initView reads a keyword, a title and a back-button
 * flag from the hosting activity's intent, and fillData fills ll_root with SearchProductFragment
 * when a keyword is present, otherwise with FindProductFragment. fillData reads keyWord, which
 * only initView sets. Tapping the title opens a category popup that swaps in SelectProductFragment
 * or FindProductFragment. The menu button flips the list/grid icon and posts "tag_search_switch"
 * on the event bus.
 */
package com.go2.amm.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.R;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.event.EventObject;
import com.go2.amm.ui.activity.b1.SearchThinkActivity;
import com.go2.amm.ui.base.BaseFragment;
import com.go2.amm.ui.widgets.CustomPopWindow;
import com.go2.amm.ui.widgets.app.CustomPopView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索界面
 */
public class FindProductFragmentMain extends BaseFragment  {

    /**
     * Intent extra read by initView; a non-empty value switches the screen to search mode.
     */
    public static final String KEY_SEARCH_KEYWORD = "key_search_keyword";
    public static final String KEY_TITLE          = "key_title";
    public static final String KEY_IS_SHOW_BACK   = "key_is_show_back";

    @BindView(R.id.flSearch)
    View     flSearch;
    @BindView(R.id.flBack)
    View     flBack;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    /**
     * Built lazily on the first title tap and reused for later taps.
     */
    CustomPopWindow mCategoryPopwind;
    /**
     * Set by initView from the intent and read by fillData to choose the first child fragment.
     */
    String keyWord;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_product_main;
    }


    @Override
    protected void initView() {
       Intent intent = getActivity().getIntent();
       keyWord = intent.getStringExtra(KEY_SEARCH_KEYWORD);
       String title = intent.getStringExtra(KEY_TITLE);
       // With a keyword the title becomes a fixed "搜索" label: it is disabled so taps do nothing,
       // its drawable is cleared, and the search entry is hidden.
       if(!TextUtils.isEmpty(keyWord)) {
           tvTitle.setText("搜索");
           tvTitle.setEnabled(false);
           tvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
           flSearch.setVisibility(View.GONE);
       }
       boolean isShowBack = intent.getBooleanExtra(KEY_IS_SHOW_BACK,false);
       if(isShowBack){
           flBack.setVisibility(View.VISIBLE);
       }else{
           flBack.setVisibility(View.GONE);
       }

       // This runs after the keyword branch, so when both extras are present the given title
       // replaces "搜索".
       if(!TextUtils.isEmpty(title)){
           tvTitle.setText(title);
           tvTitle.setEnabled(false);
           tvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
       }
       // Seeds the Boolean tag that btnMenu reads and flips; without it, the cast in btnMenu would
       // fail on a null tag.
       ivMenu.setTag(true);
    }


    @Override
    protected void fillData() {
        super.fillData();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        if(!TextUtils.isEmpty(keyWord)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_key_word", keyWord);
            SearchProductFragment fragment = new SearchProductFragment();
            fragment.setArguments(bundle);
            ft.replace(R.id.ll_root, fragment,SearchProductFragment.class.getName());
        }else {
            FindProductFragment fragment = new FindProductFragment();
            ft.replace(R.id.ll_root, fragment,FindProductFragment.class.getName());
        }
        // commitAllowingStateLoss lets the transaction run even after the fragment's state has
        // been saved, accepting that it may not be restored.
        ft.commitAllowingStateLoss();
    }


        //PopWindow

    @OnClick({R.id.tvTitle})
    public void btnClickTitle() {
        if (mCategoryPopwind == null) {
            List<CustomPopView.PopItem> list = new ArrayList<>();
            // Each TabEntity holds a title, a key used as the category id, and a value used as the
            // category type; for example, "其他女鞋" carries key "all" and value "other".
            list.add(new CustomPopView.PopItem("女鞋货源", new TabEntity("女鞋货源", "", "")));
            list.add(new CustomPopView.PopItem("其他女鞋", new TabEntity("其他女鞋", "all", "other")));
            list.add(new CustomPopView.PopItem("男鞋货源", new TabEntity("男鞋货源", "2", "")));
            list.add(new CustomPopView.PopItem("运动鞋", new TabEntity("运动鞋", "20", "")));
            list.add(new CustomPopView.PopItem("童鞋货源", new TabEntity("童鞋货源", "19", "")));
            list.add(new CustomPopView.PopItem("童装货源", new TabEntity("童装货源", "4", "")));
            list.add(new CustomPopView.PopItem("箱包货源", new TabEntity("箱包货源", "3", "")));
            list.add(new CustomPopView.PopItem("内衣货源", new TabEntity("内衣货源", "18", "")));
            list.add(new CustomPopView.PopItem("其他类目", new TabEntity("其他类目", "other", "")));

            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getAppContext());
            CustomPopView popView = new CustomPopView();
            popView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mCategoryPopwind.dissmiss();
                    CustomPopView.PopItem popItem = (CustomPopView.PopItem) adapter.getItem(position);
                    TabEntity tabEntity = (TabEntity) popItem.getItem();
                    // Picking the category that is already shown in the title does nothing.
                    if (!tvTitle.getText().toString().equals(tabEntity.getTabTitle())) {
                        tvTitle.setText(tabEntity.getTabTitle());
                        boolean mIsSelectProduct = false;
                        String categoryIdValue = tabEntity.getKey();
                        String categoryType    = null;
                        String keyWord = null;

                        // Worked cases: "女鞋货源" goes back to FindProductFragment. "运动鞋" gives
                        // SelectProductFragment with keyWord "运动鞋", category id "20" and a null
                        // type. "其他女鞋" gives category id "all" and type "other".
                        if("女鞋货源".equals(tabEntity.getTabTitle())) {
                            mIsSelectProduct = false;
                        } else  if("其他女鞋".equals(tabEntity.getTabTitle())) {
                             mIsSelectProduct = true;
                             categoryType = tabEntity.getValue();
                        }else  if("运动鞋".equals(tabEntity.getTabTitle())) {
                            keyWord = tabEntity.getTabTitle();
                            mIsSelectProduct = true;
                        }else{
                             mIsSelectProduct = true;
                        }

                        // Each existing child fragment is removed in its own transaction before
                        // the new one is added, so no earlier list stays in the container.
                        FragmentManager fm = getChildFragmentManager();
                        List<Fragment> fragments = fm.getFragments();
                        if(fragments!=null){
                            for (Fragment fragment:fragments){
                                if(fragment!=null) {
                                    fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                                }
                            }
                        }

                        if (mIsSelectProduct) {
                            Fragment fragment = new SelectProductFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("key_key_word", keyWord);
                            bundle.putString("key_category_id", categoryIdValue);
                            bundle.putString("key_category_type", categoryType);
                            bundle.putString("key_default_category",tabEntity.getTabTitle());
                            fragment.setArguments(bundle);
                            // commitNowAllowingStateLoss runs synchronously, so the new fragment
                            // is in place before the click handler returns.
                            fm.beginTransaction().replace(R.id.ll_root, fragment,SelectProductFragment.class.getName()).commitNowAllowingStateLoss();
                        } else {
                            Fragment fragment = new FindProductFragment();
                            fm.beginTransaction().replace(R.id.ll_root, fragment,FindProductFragment.class.getName()).commitNowAllowingStateLoss();
                        }
                    }
                }
            });
            builder.setView(popView.genSimpleListView(getAppContext(), list));
            builder.enableBackgroundDark(true);


            mCategoryPopwind = builder.create();
            mCategoryPopwind.showAsDropDown(tvTitle, 0, 0);

        }else if(!mCategoryPopwind.isShowing()){
            mCategoryPopwind.showAsDropDown(tvTitle, 0, 0);
        }
    }

    @OnClick({R.id.flBack})
    public void btnBack() {
        getActivity().finish();
    }

    @OnClick({R.id.flSearch})
    public void btnSearch() {
       startActivity(SearchThinkActivity.class);
    }

    @OnClick({R.id.flMenu})
    public void btnMenu(){
       // A true tag becomes false and shows the grid icon, and false goes back to true with the
       // list icon. The posted event carries no state, so receivers must track the mode
       // themselves.
       if((boolean)ivMenu.getTag()){
           ivMenu.setTag(false);
           ivMenu.setImageResource(R.drawable.menu_grid_white);
       }else{
           ivMenu.setTag(true);
           ivMenu.setImageResource(R.drawable.menu_list_white);
       }
       EventObject eventObject = new EventObject("tag_search_switch");
       EventBus.getDefault().post(eventObject);
    }

}
