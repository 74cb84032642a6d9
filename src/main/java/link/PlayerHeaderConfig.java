package link;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.linklib.data.UsrInfo;
import com.linklib.listeners.OnSimpleActListener;
import com.linklib.utils.HostUtil;
import com.linklib.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.server.ServerState;
import common.EventHub;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The account client: login, registration, recharge and reconnect against the account server,
 * the token check, and the listeners that hear the answers on the main thread. As a ServerState
 * it holds the tip and error code of the server's last answer.
 */
public final class PlayerHeaderConfig extends ServerState {
    private static final PlayerHeaderConfig INS = new PlayerHeaderConfig();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSimpleActListener> actListeners = new CopyOnWriteArrayList<>();

    public static PlayerHeaderConfig ins() {
        return INS;
    }

    public void addActListener(OnSimpleActListener listener) {
        if (listener != null && !actListeners.contains(listener)) {
            actListeners.add(listener);
        }
    }

    public void delActListener(OnSimpleActListener listener) {
        actListeners.remove(listener);
    }

    /**
     * manual is true for an account the user typed, false for a generated (registration) or a
     * saved one.
     */
    public void login(Context context, String user, String password, boolean manual) {
        send("login", new FormBody.Builder().add("user", user).add("pass", password)
                .add("manual", manual ? "1" : "0").build(), false);
    }

    public void pay(Context context, String code, String password) {
        send("pay", new FormBody.Builder().add("code", code).add("pass", password).build(), true);
    }

    /**
     * Logs in again with the current account. Without force, a login whose token is still valid
     * only runs the token check.
     */
    public void reconnect(Context context, boolean force) {
        UsrInfo usr = UsrInfo.Ins();
        if (!force && usr.isLoginOK() && !usr.tokenExpired()) {
            // Posted, so the pages that start with this call are listening when it runs.
            mainHandler.post(this::checkToken);
            return;
        }
        login(context, usr.getUsrSN(), usr.getUsrPS(), false);
    }

    /**
     * Headers of the requests to the content server: the account and its token, and the app's
     * version. json adds the content type of a JSON body.
     */
    public Map<String, String> getHeaders(Context context, boolean json) {
        Map<String, String> headers = new HashMap<>();
        UsrInfo usr = UsrInfo.Ins();
        headers.put("sn", usr.getUsrSN());
        headers.put("token", usr.getToken());
        headers.put("ver", Utils.getVerName(context));
        if (json) {
            headers.put("Content-Type", "application/json");
        }
        return headers;
    }

    /**
     * Tells the listeners that the login holds a valid token.
     */
    public void checkToken() {
        UsrInfo usr = UsrInfo.Ins();
        if (usr.isLoginOK() && !usr.tokenExpired()) {
            for (OnSimpleActListener listener : actListeners) {
                listener.onToken();
            }
        }
    }

    private void send(String path, FormBody form, boolean pay) {
        Request request = new Request.Builder().url(HostUtil.Ins().getAcctHost() + path).post(form).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> onUnreached(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    mainHandler.post(() -> onAnswer(answer, pay));
                } catch (RuntimeException e) {
                    mainHandler.post(() -> onUnreached(new IOException(e)));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void onUnreached(IOException e) {
        UsrInfo.Ins().setState(-4);
        errorCode = -1;
        errorTip = e.getMessage();
        for (OnSimpleActListener listener : actListeners) {
            listener.onFailed();
        }
        EventHub.getInstance().postLoginChanged();
    }

    private void onAnswer(JsonObject answer, boolean pay) {
        int state = answer.get("state").getAsInt();
        errorCode = answer.get("code").getAsInt();
        errorTip = answer.has("tip") ? answer.get("tip").getAsString() : "";
        boolean accepted = state == UsrInfo.STATE_LOGIN_OK;
        if (accepted) {
            UsrInfo.Ins().setLogin(answer.get("sn").getAsString(), answer.get("ps").getAsString(),
                    answer.get("expire").getAsString(), answer.get("token").getAsString(),
                    System.currentTimeMillis() + answer.get("tokenTtl").getAsLong());
        } else if (!pay) {
            // A refused recharge leaves the account's state as it was.
            UsrInfo.Ins().setState(state);
        }
        for (OnSimpleActListener listener : actListeners) {
            if (pay) {
                listener.onPay(accepted, errorTip);
            } else {
                listener.onAct(accepted, errorTip);
            }
        }
        EventHub.getInstance().postLoginChanged();
        if (accepted) {
            checkToken();
        }
    }
}
