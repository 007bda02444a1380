/*
 * Runs a search-suggestion screen with two modes. While the input is empty, it shows a header grid
 * of up to six hot searches over up to 20 stored past keywords. Once there is text, it shows
 * server suggestions, which mRunnable fetches on a background HandlerThread. Choosing a
 * suggestion, a hot search or the editor action stores the keyword locally if it is new, then
 * opens SearchProductActivity. The UI-thread text watcher and mRunnable share mCurKeyWord under
 * lock, and mHandler must exist from fillData before any text change arrives.
 */
package com.go2.amm.ui.activity.b1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.go2.amm.R;
import com.go2.amm.entity.SearchKeyword;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.mvp.mvp.model.api.service.CommonService;
import com.go2.amm.mvp.mvp.model.entity.HotSearch;
import com.go2.amm.mvp.mvp.ui.activity.SearchProductActivity;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.widgets.SquareGridLayout;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.litepal.crud.DataSupport;

public class SearchThinkActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    View headerView;
    SquareGridLayout gridLayout;
    Handler mHandler;
    /**
     * Empty array used only as the monitor for the synchronized blocks in mRunnable and the text
     * watcher.
     */
    byte[] lock = new byte[0];
    /**
     * Volatile because the UI thread writes it and the handler thread reads it; the same string is
     * passed first to HttpRequest and later given to OkGo cancelTag.
     */
    volatile String mCurKeyWord;
    /**
     * Rows are plain strings: stored keywords in empty mode, server suggestions otherwise; the
     * hot-search grid sits in the header.
     */
    BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_result) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvTitle, item);
        }
    };

    /**
     * Executes on the handler thread, so the empty case must hop to the UI thread through
     * runOnUiThread before touching the progress bar.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (lock) {
                if (TextUtils.isEmpty(mCurKeyWord)) {
                    runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                } else {
                    String url = CommonUtils.getUrlWithoutLogin("/api/base/think-word");
                    HttpParams params = new HttpParams();
                    params.put("thinkWord", mCurKeyWord);
                    HttpRequest httpRequest = new HttpRequest(mCurKeyWord,url, params);
                    httpRequest.setCallback(new JSONCallBack(){
                        @Override
                        public void onSuccess(Response<JSONObject> response) {
                            // Results are applied only while the field text equals mCurKeyWord as
                            // it stands when the response arrives, so a reply is dropped once the
                            // user has moved on to different text.
                            if (etInput.getText() != null && etInput.getText().toString().equals(mCurKeyWord)) {
                                JSONObject object = response.body();
                                JSONArray jsonArray = object.getJSONArray("data");
                                if (jsonArray != null && jsonArray.size() > 0) {
                                    // The adapter's list is refilled in place, which is why
                                    // notifyDataSetChanged follows the loop.
                                    mAdapter.getData().clear();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        mAdapter.getData().add(jsonArray.getString(i));
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.disableLoadMoreIfNotFullPage();
                                } else {
                                    // A missing or empty data array clears the rows rather than
                                    // leaving older suggestions on screen.
                                    mAdapter.setNewData(null);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<JSONObject> response) {
                            mAdapter.setNewData(null);
                        }

                        @Override
                        public void onFinish() {
                            // Runs after both success and error, so the spinner shown by the text
                            // watcher is always hidden at the end of a request.
                            progressBar.setVisibility(View.GONE);
                        }

                    });
                    httpRequest.exeAsyncPost();
                }
            }
        }
    };
    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etInput.setOnEditorActionListener(this);
        // Inflated once with no parent; the same view is removed and re-added as the input toggles
        // between empty and non-empty.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_search_global, null);
        gridLayout = (SquareGridLayout) headerView.findViewById(R.id.gridLayout);
        mAdapter.addHeaderView(headerView);
        // Lets the header stay visible together with the adapter's empty state when there are no
        // rows.
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(CommonUtils.getHorizontalDividerItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);
        getSearchHistory();

    }


    /**
     * Loads at most 20 stored keywords, newest first. When nothing is stored the current rows are
     * cleared, and the list still scrolls to the top.
     */
    private void getSearchHistory() {
        // Newest first by the stored date; at most 20 rows come back even if more are saved.
        List<SearchKeyword> list = DataSupport.order("date desc").limit(20).find(SearchKeyword.class);
        mAdapter.getData().clear();
        if (list != null && !list.isEmpty()) {
            for (SearchKeyword searchKeyword : list) {
                mAdapter.getData().add(searchKeyword.getKeyword());
            }
        }
        mAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void registerListener() {

        // Returning false leaves the touch to the list, so scrolling and row clicks still work
        // after the keyboard is hidden.
        mRecyclerView.setOnTouchListener((v, event) -> {
            Utils.hideSoftInput(etInput);
            return false;
        });

        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            Utils.hideSoftInput(etInput);
            String  thinkWord = mAdapter.getItem(position);
            // An existing keyword is not saved again and its date is not refreshed, so reusing an
            // old word does not move it up in the history order.
            boolean isExist = DataSupport.isExist(SearchKeyword.class, "keyword=?", thinkWord);
            if (!isExist) {
                SearchKeyword searchKeyword = new SearchKeyword();
                searchKeyword.setKeyword(thinkWord);
                searchKeyword.setDate(System.currentTimeMillis());
                searchKeyword.save();
            }
            Intent intent = new Intent(getApplicationContext(), SearchProductActivity.class);
            intent.putExtra("key_keyword", thinkWord);
            intent.putExtra("key_input_text", thinkWord);
            startActivity(intent);
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Holding lock keeps the runnable from reading mCurKeyWord halfway through this
                // update.
                synchronized (lock) {

                    if (!TextUtils.isEmpty(mCurKeyWord)) {
                        // Cancels the request for the previous keyword before it is replaced,
                        // since afterwards that string is no longer known.
                        OkGo.getInstance().cancelTag(mCurKeyWord);
                    }
                    mCurKeyWord = s.toString();
                    if (!TextUtils.isEmpty(mCurKeyWord)) {
                        // removeCallbacks then post leaves at most one pending run. If "a", "ab"
                        // and "abc" arrive before the thread picks up the first run, only one run
                        // executes, and it reads "abc".
                        mAdapter.removeHeaderView(headerView);
                        progressBar.setVisibility(View.VISIBLE);
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.post(mRunnable);
                    } else {
                        // The header is re-added only when absent, so repeated clears of the field
                        // never add it twice.
                        if (mAdapter.getHeaderLayoutCount() == 0) {
                            mAdapter.addHeaderView(headerView);
                        }
                        getSearchHistory();
                        // Drops a queued fetch so it cannot start after the field was emptied.
                        mHandler.removeCallbacks(mRunnable);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_think_keyword;
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        initHotSearch();
        // Background looper that serialises suggestion requests; onDestroy quits it.
        HandlerThread ht = new HandlerThread("search_global");
        ht.start();
        mHandler = new Handler(ht.getLooper());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes history only in empty mode, picking up keywords saved before leaving for the
        // product screen; with text present the rows hold suggestions and are left alone.
        if (TextUtils.isEmpty(mCurKeyWord)) {
            getSearchHistory();
        }

    }

    private void initHotSearch() {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(this);
        appComponent.repositoryManager()
                .obtainRetrofitService(CommonService.class)
                .getHotSearch()
                .map(jsonObject -> {
                    // The list sits two levels deep, under data and then data again. Anything past
                    // the first six entries is cut by the subList below.
                    List<HotSearch> hotSearches = appComponent.gson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonArray("data"), new TypeToken<List<HotSearch>>() {
                    }.getType());
                    if (hotSearches.size() > 6) {
                        hotSearches = hotSearches.subList(0, 6);
                    }
                    return hotSearches;

                }).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .onErrorReturn(throwable -> {
                    return new ArrayList<>();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<List<HotSearch>>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(List<HotSearch> hotSearches) {
                        gridLayout.removeAllViews();
                        for (HotSearch hotSearch : hotSearches) {
                            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_hot_search, null);
                            textView.setText(hotSearch.getName());
                            // The tag carries the whole HotSearch so the click handler can read
                            // every field from the tapped view.
                            textView.setTag(hotSearch);
                            textView.setOnClickListener(view -> {
                                Utils.hideSoftInput(etInput);
                                HotSearch tapped = (HotSearch) view.getTag();
                                // History is keyed by the display name, while the keyword extra
                                // below comes from a separate field of the same entry.
                                boolean isExist = DataSupport.isExist(SearchKeyword.class, "keyword=?", tapped.getName());
                                if (!isExist) {
                                    SearchKeyword searchKeyword = new SearchKeyword();
                                    searchKeyword.setKeyword(tapped.getName());
                                    searchKeyword.setDate(System.currentTimeMillis());
                                    searchKeyword.save();
                                }
                                Intent intent = new Intent(getApplicationContext(), SearchProductActivity.class);
                                intent.putExtra("key_category_id", tapped.getCategoryId());
                                intent.putExtra("key_category_type", tapped.getCategory_type());
                                intent.putExtra("key_keyword", tapped.getKeyword());
                                intent.putExtra("key_market", tapped.getMarket());
                                intent.putExtra("key_ppath", tapped.getPpath());
                                intent.putExtra("key_sort", tapped.getSort());
                                intent.putExtra("key_input_text", tapped.getName());
                                startActivity(intent);
                            });
                            gridLayout.addView(textView);
                        }
                    }
                });
    }

    @OnClick({R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                // Hides the keyboard before closing so it does not linger over the previous
                // screen.
                KeyboardUtils.hideSoftInput(etInput);
                finish();
                break;
        }
    }

    /**
     * Cancels any suggestion request still tagged with the current keyword when the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        if (!TextUtils.isEmpty(mCurKeyWord)) {
            OkGo.getInstance().cancelTag(mCurKeyWord);
        }
    }

    @Override
    protected void onDestroy() {
        // Quitting the looper ends the HandlerThread started in fillData; the null checks cover a
        // destroy before fillData ran.
        if (mHandler != null && mHandler.getLooper() != null) {
            mHandler.getLooper().quit();
        }
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (!TextUtils.isEmpty(mCurKeyWord)) {
            Utils.hideSoftInput(etInput);
            boolean isExist = DataSupport.isExist(SearchKeyword.class, "keyword=?", mCurKeyWord);
            if (!isExist) {
                SearchKeyword searchKeyword = new SearchKeyword();
                searchKeyword.setKeyword(mCurKeyWord);
                searchKeyword.setDate(System.currentTimeMillis());
                searchKeyword.save();
            }
            Intent intent = new Intent(getApplicationContext(), SearchProductActivity.class);
            intent.putExtra("key_keyword", mCurKeyWord);
            intent.putExtra("key_input_text", mCurKeyWord);
            startActivity(intent);
        }
        return true;
    }
}
