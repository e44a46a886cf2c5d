/*
 * Sends real NetHelper requests to the local Backend that BackendTestBase starts and checks which
 * callback of the shared listener each outcome reaches: a successful call reaches onSucceed, a
 * refused connection reaches onFailed, and a session the server rejects reaches neither. Each test
 * sets a backend handler or stops the server, fires one request, then calls waitFor, which idles
 * the main looper until the expected state appears.
 */
package com.tornedex.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.tornedex.common.BackendTestBase;
import com.tornedex.common.R;
import com.tornedex.common.utils.SPUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

public class NetHelperTest extends BackendTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each holds the payload its callback last received; null means that callback never ran, which
     * is what the waitFor conditions and the assertNull checks rely on.
     */
    private final AtomicReference<JSONObject> succeeded = new AtomicReference<>();
    private final AtomicReference<Response<JSONObject>> failed = new AtomicReference<>();

    private final HttpListener listener = new HttpListener() {
        @Override
        public void onSucceed(int what, JSONObject response) {
            succeeded.set(response);
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            failed.set(response);
        }
    };

    @Test
    public void postCarriesParamsMapAndTokenAndAnswersOnSucceed() throws Exception {
        AtomicReference<String> token = new AtomicReference<>();
        // The echo handler returns the request's params unchanged and records the token the call
        // carried, so the test can check both the posted body and the token that NetHelper sent.
        backend.on("echo", call -> {
            token.set(call.token);
            return call.params;
        });
        // Stored before the request so the request can pick it up; the last assertion expects this
        // same "t-1" to reach the server.
        SPUtils.getInstance().put("token", "t-1");

        NetHelper.getInstance().request(context, 1, "health/echo", new JSONObject().put("name", "Ann"),
                RequestMethod.POST, "", listener);
        waitFor(() -> succeeded.get() != null);

        // The reply is expected to wrap the echoed params: status 0 and a result object that holds
        // the posted name.
        assertEquals(0, succeeded.get().getInt("status"));
        assertEquals("Ann", succeeded.get().getJSONObject("result").getString("name"));
        assertEquals("t-1", token.get());
    }

    @Test
    public void serverDownFailsWithTheNetworkToast() throws Exception {
        // With the server stopped the connection fails, which must reach onFailed and show the
        // network-error toast, never onSucceed.
        backend.stop();

        NetHelper.getInstance().request(context, 1, "health/echo", new JSONObject(), RequestMethod.POST, "", listener);
        waitFor(() -> failed.get() != null);

        assertEquals(context.getString(R.string.error_please_check_network), ShadowToast.getTextOfLatestToast());
        assertNull(succeeded.get());
    }

    @Test
    public void expiredSessionSignsOutInsteadOfAnswering() throws Exception {
        // The token "gone" is one the backend does not know, so the test expects NetHelper to
        // treat the answer as an expired session and clear the stored token; waitFor therefore
        // polls the token instead of a callback.
        backend.on("userInfo", call -> call.user());
        SPUtils.getInstance().put("token", "gone");

        NetHelper.getInstance().request(context, 1, "health/userInfo", new JSONObject(), RequestMethod.POST, "", listener);
        waitFor(() -> SPUtils.getInstance().getString("token").isEmpty());

        // Neither callback may run on the sign-out path.
        assertNull(succeeded.get());
        assertNull(failed.get());
    }
}
