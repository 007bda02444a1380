/*
 * Shows the seller's message screen. initView points the embedded ConversationListFragment at a
 * conversation-list URI, starts the message-list request, then deletes stored JPushMessage rows of
 * three types and posts an event for each. Each successful response rebuilds llContent with one
 * row per entry in "data"; a missing or empty array, or an error, hides the container.
 */
package com.go2.amm.ui.fragment.b2.message;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.go2.amm.R;
import com.go2.amm.entity.JPushMessage;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b2.askprice.AskPriceListActivity;
import com.go2.amm.ui.base.BaseFragment;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.Response;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;

/**
 * 卖家(2B)消息页: 上方是各类消息的最新一条 (name, message, create_time), 询价回复一条打开自己的询价; 下方是会话列表。
 */
public class MsgListFragment2B extends BaseFragment {

    @BindView(R.id.llContent)
    LinearLayout llContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_message;
    }

    @Override
    protected void initView() {
        // findFragmentById returns null if the layout declares no fragment under msgFragment, and
        // the cast assumes a ConversationListFragment there; setUri depends on both holding.
        ConversationListFragment fragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.msgFragment);
        fragment.setUri(Uri.parse("rong://" + getAppContext().getPackageName()).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .build());
        // The request is asynchronous, so the deletes and events below run before its response
        // arrives.
        getMessageList();
        // The retailer sees the messages here, so the my tab's message icon has nothing unread left.
        for (String type : new String[]{"product_message", "supplier_message", "official_message"}) {
            DataSupport.deleteAll(JPushMessage.class, "type=?", type);
            // The event is posted after the delete and tagged with the type string itself, so rows
            // of that type are already gone when subscribers receive it.
            EventBus.getDefault().post(new JPushMessage(type), type);
        }
    }

    private void getMessageList() {
        HttpRequest httpRequest = new HttpRequest(this, CommonUtils.getUrl("/seller/api/seller/message-list"));
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONArray jsonArray = response.body().getJSONArray("data");
                // Clearing first stops rows from an earlier response from stacking up when the
                // list is loaded again.
                llContent.removeAllViews();
                if (jsonArray == null || jsonArray.size() == 0) {
                    llContent.setVisibility(View.GONE);
                    return;
                }
                llContent.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(getAppContext());
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // With attachToRoot false, the row gets llContent's layout params without
                    // being added; addView below adds it once its texts and listener are set.
                    View item = inflater.inflate(R.layout.layout_notice_item, llContent, false);
                    ((TextView) item.findViewById(R.id.tvTitle)).setText(jsonObject.getString("name"));
                    ((TextView) item.findViewById(R.id.tvDate)).setText(jsonObject.getString("create_time"));
                    String message = jsonObject.getString("message");
                    ((TextView) item.findViewById(R.id.tvDes)).setText(TextUtils.isEmpty(message) ? "暂无消息" : message);
                    // Comparing from the literal tolerates a missing key; rows with any other key
                    // get no click listener.
                    if ("enquiry".equals(jsonObject.getString("key"))) {
                        item.setOnClickListener(v -> startActivity(AskPriceListActivity.class));
                    }
                    llContent.addView(item);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // Rows from an earlier success stay in the container, only hidden, until the next
                // success clears them.
                llContent.setVisibility(View.GONE);
            }
        });
        httpRequest.exeAsyncPost();
    }
}
