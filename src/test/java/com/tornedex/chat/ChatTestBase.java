package com.tornedex.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.jpush.im.android.api.JMessageClient;

import com.tornedex.backend.ChatApi;
import com.tornedex.common.BackendTestBase;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.user.utils.LoginUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Signs a new account in through the app's LoginUtils.login (which signs the IM client in too),
 * with the IM client pointed at the backend; `chat` is the backend's chat side, where a test acts
 * as the doctor.
 */
public abstract class ChatTestBase extends BackendTestBase {
    protected ChatApi chat;
    protected String me;

    @Before
    public void signIn() throws Exception {
        System.setProperty("jmessage.server", backend.baseUrl());
        chat = backend.api(ChatApi.class);
        ((BaseApplication) RuntimeEnvironment.getApplication()).initSdk();
        JSONObject result = post("health/oneKeyLogin", "{\"accessToken\":\"13800138000-test\"}").getJSONObject("result");
        me = result.getString("username");
        LoginUtils.getInstance().login(result.getString("token"), me);
        waitFor(() -> JMessageClient.getMyInfo() != null);
    }

    @After
    public void signOut() {
        JMessageClient.logout();
    }

    /** Like waitFor, but lets the app's clock run too, for delayed work and layout frames. */
    protected void until(BooleanSupplier done) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    protected JSONObject post(String path, String paramsMap) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("paramsMap=" + URLEncoder.encode(paramsMap, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return new JSONObject(body.toString("UTF-8"));
        }
    }

    /** A plain activity showing the fragment, as the consult tab does. */
    protected ActivityController<AppCompatActivity> show(Fragment fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Taps the list row that shows the text. */
    protected static void tapRow(View list, String text) {
        View row = withText(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
    }

    /** Every text shown under the view. */
    protected static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) all.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    /** The view under root that shows the text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
