// Stand-in for RongCloud's private conversation screen (plain stand-in, not the chat service):
// shows the target, the messages sent to it in this run and a box to send a text message.
package io.rong.imkit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationActivity extends Activity {

    public static final String EXTRA_TARGET_ID = "targetId";

    private String mTargetId;
    private TextView mMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The target id comes from an intent extra here, while RongCloud's kit passes it as a
        // targetId query parameter in the intent's data uri.
        mTargetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        TextView title = new TextView(this);
        title.setText(RongIM.getInstance().getTitle(mTargetId) + "（" + mTargetId + "）");
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);

        mMessages = new TextView(this);
        mMessages.setPadding(pad, 0, pad, 0);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(mMessages);

        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                RongIM.getInstance().sendMessage(Message.obtain(mTargetId, Conversation.ConversationType.PRIVATE,
                        TextMessage.obtain(text)));
                input.setText("");
                showMessages();
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
        showMessages();
    }

    private void showMessages() {
        UserInfo me = RongIM.getInstance().getCurrentUserInfo();
        String name = me != null && me.getName() != null ? me.getName() : "我";
        StringBuilder text = new StringBuilder();
        // This lists only the messages sent from this screen, all under the current user's name,
        // while RongCloud's screen also shows received messages.
        for (Message message : RongIM.getInstance().getMessages(mTargetId)) {
            if (message.getContent() instanceof TextMessage) {
                text.append(name).append("：").append(((TextMessage) message.getContent()).getContent()).append('\n');
            }
        }
        mMessages.setText(text);
    }
}
