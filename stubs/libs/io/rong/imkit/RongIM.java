// Stand-in for the RongCloud IM SDK (io.rong), written from the app's calls; not the SDK.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * The IM kit. Opening a chat starts no screen: it is recorded in {@link #chats} as "TYPE:targetId:title".
 * Also recorded: the user-info provider, whether user info rides on messages, the quiet hours.
 */
public class RongIM {
    private static final RongIM instance = new RongIM();

    public static final List<String> chats = new ArrayList<>();
    public static UserInfoProvider userInfoProvider;
    public static boolean messageAttachedUserInfo;
    /** Start time and span (minutes) of the quiet hours; null / 0 when none. */
    public static String quietHoursStart;
    public static int quietHoursSpanMinutes;

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Does nothing here; RongCloud sets up the SDK at this point.
     */
    public static void init(Context context) {
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    /**
     * isCacheUserInfo is ignored here; in RongCloud, true makes the kit keep the user info it has
     * fetched.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public void setMessageAttachedUserInfo(boolean state) {
        messageAttachedUserInfo = state;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        chats.add(type + ":" + targetId + ":" + title);
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        quietHoursStart = startTime;
        quietHoursSpanMinutes = spanMinutes;
        answer(callback);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        quietHoursStart = null;
        quietHoursSpanMinutes = 0;
        answer(callback);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    private static void answer(final RongIMClient.OperationCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
