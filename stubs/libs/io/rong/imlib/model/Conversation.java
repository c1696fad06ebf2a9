// Stand-in for the RongCloud IM SDK (io.rong), written from the app's calls; not the SDK.
package io.rong.imlib.model;

public class Conversation {
    /**
     * Only these two here, unlike RongCloud's ConversationType, which also has others such as
     * CHATROOM and SYSTEM.
     */
    public enum ConversationType { PRIVATE, GROUP }
}
