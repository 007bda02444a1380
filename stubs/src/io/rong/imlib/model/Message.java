// Stand-in for RongCloud's Message (plain stand-in, not the chat service).
package io.rong.imlib.model;

/**
 * This keeps only the target, type and content, while RongCloud's Message also carries the sender,
 * ids and sent time.
 */
public class Message {

    private final String mTargetId;
    private final Conversation.ConversationType mConversationType;
    private final MessageContent mContent;

    private Message(String targetId, Conversation.ConversationType type, MessageContent content) {
        mTargetId = targetId;
        mConversationType = type;
        mContent = content;
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message(targetId, type, content);
    }

    public String getTargetId() {
        return mTargetId;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public MessageContent getContent() {
        return mContent;
    }
}
