// Stand-in for the RongCloud IM SDK (io.rong), written from the app's calls; not the SDK.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/** One row of the conversation list. */
public class UIConversation {
    private final Conversation.ConversationType conversationType;
    private final String title;
    private final String targetId;
    private final String senderId;

    public UIConversation(Conversation.ConversationType conversationType, String targetId, String title, String senderId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.title = title;
        this.senderId = senderId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public String getConversationSenderId() {
        return senderId;
    }
}
