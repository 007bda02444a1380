/*
 * Shows a message screen that pairs an embedded RongIM conversation list with a header of
 * message-category rows loaded from the server. initView first points the child
 * ConversationListFragment at a conversation-list URI, then posts to the last-message endpoint.
 * Both cached and fresh responses rebuild the rows in llContent. Tapping a row opens either the
 * enquiry list activity or a NoticeDetailFragment that receives the row's name and key as its
 * title and message type.
 */
package com.go2.amm.ui.fragment.b1.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.manager.RongCloudManager;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b1.message.EnquiryMsgListActivity;
import com.go2.amm.ui.base.BaseFragment;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class MsgListFragment
        extends BaseFragment
{

    @BindView(R.id.llContent)
    LinearLayout llContent;

    LayoutInflater mInflater;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_chat_message;
    }

    @Override
    protected void initView()
    {
        // Must be set before the request is sent, because the response callbacks inflate every row
        // with it.
        mInflater = LayoutInflater.from(getAppContext());
        // Expects the layout to contain a ConversationListFragment with id msgFragment in the
        // child fragment manager, since enterFragment casts the lookup and calls it directly.
        enterFragment();
        String url = CommonUtils.getUrl("/api/message/last-message");
        HttpRequest httpRequest = new HttpRequest(this, url);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack()
        {
            @Override
            public void onCacheSuccess(Response<JSONObject> response)
            {
                super.onCacheSuccess(response);
                // A cached response is rendered like a fresh one. onSuccess clears llContent
                // before adding rows, so a later network response replaces the cached rows instead
                // of doubling them.
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response)
            {
                JSONArray jsonArray = response.body().getJSONArray("data");
                // A missing or empty list hides the whole header, so no stale rows stay visible.
                if (jsonArray == null || jsonArray.size() == 0)
                {
                    llContent.setVisibility(View.GONE);
                    return;
                }
                llContent.setVisibility(View.VISIBLE);
                llContent.removeAllViews();
                // index is the insert position for the next item. Each item is added at index, and
                // then a divider is inserted at the same index, which pushes the item down one
                // slot. Trace: i=0 gives [div, item0] and index 2; i=1 gives [div, item0, div,
                // item1].
                int index = 0;
                for (int i = 0; i < jsonArray.size(); i++)
                {
                    // Final so that each click listener captures its own row's object.
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    View inflate = mInflater.inflate(R.layout.layout_notice_item, llContent, false);
                    inflate.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Only the "enquiry" key opens the dedicated activity. Every other key
                            // opens NoticeDetailFragment, which reads these two bundle keys back
                            // as its title and as the type it sends to the list API.
                            if ("enquiry".equals(jsonObject.getString("key")))
                            {
                                startActivity(EnquiryMsgListActivity.class);
                            }
                            else
                            {
                                Bundle bundle = new Bundle();
                                bundle.putString(NoticeDetailFragment.KEY_TITLE, jsonObject.getString("name"));
                                bundle.putString(NoticeDetailFragment.KEY_MESSAGE_TYPE, jsonObject.getString("key"));
                                CommonUtils.startCommon1BActivity(getAppContext(), NoticeDetailFragment.class, bundle);
                            }

                        }
                    });
                    TextView tvTitle = (TextView) inflate.findViewById(R.id.tvTitle);
                    TextView tvDes = (TextView) inflate.findViewById(R.id.tvDes);
                    TextView tvDate = (TextView) inflate.findViewById(R.id.tvDate);
                    ImageView ivHead = (ImageView) inflate.findViewById(R.id.ivHead);
                    // A key other than these three leaves the layout's default icon.
                    String type = jsonObject.getString("key");
                    if ("system".equals(type))
                    {
                        ivHead.setImageResource(R.drawable.msg_xitong);
                    }
                    else if ("order".equals(type))
                    {
                        ivHead.setImageResource(R.drawable.msg_dingdan);
                    }
                    else if ("enquiry".equals(type))
                    {
                        ivHead.setImageResource(R.drawable.msg_xundan);
                    }
                    tvTitle.setText(jsonObject.getString("name"));
                    tvDate.setText(jsonObject.getString("create_time"));
                    // A missing or empty message shows fixed placeholder text instead of a blank
                    // line.
                    if (TextUtils.isEmpty(jsonObject.getString("message")))
                    {
                        tvDes.setText("暂无消息");
                    }
                    else
                    {
                        tvDes.setText(jsonObject.getString("message"));
                    }
                    llContent.addView(inflate, index);
                    View view = new View(getAppContext());
                    // The divider fills the width and is 0.8dp tall, converted to pixels for this
                    // device.
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                       Utils.dipToPx(getAppContext(), 0.8f)));
                    view.setBackgroundColor(getResources().getColor(R.color.divider_color));
                    // divider goes in front of the item just added
                    llContent.addView(view, index);
                    index += 2;
                }
            }

            @Override
            public void onError(Response<JSONObject> response)
            {
                // A failed request hides the header, including any rows that a cached response
                // already drew.
                llContent.setVisibility(View.GONE);
            }
        });
        httpRequest.exeAsyncPost();
    }

    private void isReconnect()
    {
        //判断是否需要重连
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getData() != null &&
            intent.getData().getScheme().equals("rong"))
        {
            //通过intent.getData().getQueryParameter("push") 为true，判断是否是push消息
            if (intent.getData().getQueryParameter("push") != null &&
                intent.getData().getQueryParameter("push").equals("true"))
            {
                connectServer();
            }
            else
            {
                if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null)
                {
                    connectServer();
                }
            }
        }
    }

    private void connectServer()
    {
        // On a successful connect, enterFragment runs again so the conversation list gets its URI.
        // The token-incorrect and error callbacks do nothing, so a failed connect leaves the list
        // as it was.
        RongCloudManager.getInstance(getAppContext()).connectServer(new RongIMClient.ConnectCallback()
        {
            @Override
            public void onTokenIncorrect()
            {
            }

            @Override
            public void onSuccess(String s)
            {
                enterFragment();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode)
            {
            }
        });
    }

    private void enterFragment()
    {
        ConversationListFragment fragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.msgFragment);
        Uri uri = Uri.parse("rong://" + getAppContext().getPackageName()).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//设置群组会话聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();
        fragment.setUri(uri);
    }
}
