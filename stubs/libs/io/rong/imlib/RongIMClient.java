// Stand-in for the RongCloud IM SDK (io.rong), written from the app's calls; not the SDK.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * The IM connection. connect() answers later on the main thread: onTokenIncorrect for an empty token (status
 * TOKEN_INCORRECT), else onSuccess(token) (status CONNECTED; there is no token-to-user table here, so the
 * user id answered is the token). Records the token connected with.
 */
public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String token;

    public static RongIMClient getInstance() {
        return instance;
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    instance.status = ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT;
                    callback.onTokenIncorrect();
                } else {
                    instance.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
                    instance.token = token;
                    callback.onSuccess(token);
                }
            }
        });
        return instance;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The token of the current connection, null when not connected. */
    public String getToken() {
        return token;
    }

    public void logout() {
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        token = null;
    }

    /**
     * This stub has only UNKNOWN, while RongCloud's ErrorCode has many, so code naming any other
     * code won't compile against it.
     */
    public enum ErrorCode { UNKNOWN }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }
}
