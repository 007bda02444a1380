// Stand-in for RongCloud's RongIM kit (plain stand-in, not the chat service): connection through
// RongIMClient, and this run's private conversations kept in memory. Messages go nowhere: the
// send listener sees each one (onSend, then onSent), and the conversation screen lists it.
package io.rong.imkit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.activity.ConversationActivity;
import io.rong.imkit.activity.ConversationListActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private final Map<String, String> mTitles = new LinkedHashMap<>();
    private final Map<String, List<Message>> mMessages = new LinkedHashMap<>();
    private final Map<String, UserInfo> mUserInfo = new LinkedHashMap<>();
    private UserInfo mCurrentUserInfo;
    private OnSendMessageListener mSendMessageListener;

    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public synchronized void logout() {
        RongIMClient.getInstance().logout();
        mTitles.clear();
        mMessages.clear();
        mCurrentUserInfo = null;
    }

    public synchronized void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
    }

    /** Messages carry no user info here, so there is nothing to switch. */
    public void setMessageAttachedUserInfo(boolean attached) {
    }

    public synchronized UserInfo getCurrentUserInfo() {
        return mCurrentUserInfo;
    }

    public synchronized void refreshUserInfoCache(UserInfo userInfo) {
        mUserInfo.put(userInfo.getUserId(), userInfo);
    }

    public synchronized void setSendMessageListener(OnSendMessageListener listener) {
        mSendMessageListener = listener;
    }

    /** Opens the app's conversation list screen (the activity that takes rong://<package>/conversationlist), else this one. */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + context.getPackageName() + "/conversationlist"));
        ComponentName screen = intent.resolveActivity(context.getPackageManager());
        context.startActivity(intent.setComponent(screen != null ? screen : new ComponentName(context, ConversationListActivity.class)));
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        synchronized (this) {
            mTitles.put(targetId, title);
            conversation(targetId);
        }
        context.startActivity(new Intent(context, ConversationActivity.class)
                .putExtra(ConversationActivity.EXTRA_TARGET_ID, targetId));
    }

    /** Shows the message in its conversation, passing it through the send listener. */
    public void sendMessage(Message message) {
        OnSendMessageListener listener;
        synchronized (this) {
            listener = mSendMessageListener;
        }
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) {
                return;
            }
        }
        boolean connected = getRongIMClient().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
        if (connected) {
            synchronized (this) {
                conversation(message.getTargetId()).add(message);
            }
        }
        if (listener != null) {
            listener.onSent(message, connected ? null : SentMessageErrorCode.NOT_CONNECTED);
        }
    }

    /** The targets of this run's private conversations, oldest first. */
    public synchronized List<String> getConversationTargets() {
        return new ArrayList<>(mTitles.keySet());
    }

    /** The conversation's title: the cached user name, else the title it was opened with. */
    public synchronized String getTitle(String targetId) {
        UserInfo info = mUserInfo.get(targetId);
        return info != null && info.getName() != null ? info.getName() : mTitles.get(targetId);
    }

    public synchronized List<Message> getMessages(String targetId) {
        List<Message> messages = mMessages.get(targetId);
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    private List<Message> conversation(String targetId) {
        List<Message> messages = mMessages.get(targetId);
        if (messages == null) {
            messages = new ArrayList<>();
            mMessages.put(targetId, messages);
        }
        return messages;
    }

    public interface OnSendMessageListener {

        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        NOT_CONNECTED
    }
}
