/*
 * Shared setup and helpers for the patch screen tests. Before each test it nulls the self-typed
 * static fields of OssService and WIFIConnectionManager, signs a user up, binds the patch to the
 * user's devices on the backend, and sets up the phone and the scripted devices. Screens are
 * opened through home(), open() and started(), which keep the controller they build last in
 * screen. run() and dialog() wait while advancing the main looper, and post() and savedReport()
 * seed the backend over HTTP.
 */
package com.tornedex.check.activity.temppatch;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tornedex.backend.CheckApi;
import com.tornedex.backend.UserApi;
import com.tornedex.check.R;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.oss.OssService;
import com.tornedex.check.util.WIFIConnectionManager;
import com.tornedex.devices.TempPatchDevices;
import com.tornedex.user.UserTestBase;
import com.tornedex.user.utils.StandardAnalysis;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * A new user with a bound temperature patch, the phone's Bluetooth services, and the patch and
 * base stand-ins. Each test starts with the app's process-wide singletons unset, as in a new
 * process.
 */
public abstract class TempPatchTestBase extends UserTestBase {
    /**
     * The two MACs differ only in the last byte; the patch MAC, without colons, forms part of the
     * device id in savedReport().
     */
    protected static final String PATCH_MAC = "C0:11:22:33:44:55";
    protected static final String BASE_MAC = "C0:11:22:33:44:66";
    protected final Application app = RuntimeEnvironment.getApplication();
    protected TempPatchDevices devices;
    /** The screen that started() last opened. */
    protected ActivityController<? extends Activity> screen;
    protected String memberNo;

    @Before
    public void signUpWithPatch() throws Exception {
        for (Class<?> single : new Class<?>[] {OssService.class, WIFIConnectionManager.class}) {
            for (java.lang.reflect.Field f : single.getDeclaredFields()) {
                // Only static fields typed as their own class are nulled; f.set(null, null) needs
                // the field to be static.
                if (f.getType() == single) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        signUp("13900000001", "secret123");
        // The session map turns the signed-in token into the user's number, whose first member
        // becomes memberNo, the default member.
        String userNo = backend.sessions.get(token());
        memberNo = backend.api(UserApi.class).members(userNo).get(0).getString("id");
        StandardAnalysis.initStandard();
        // The instrument is serialised with fastjson and stored as the user's device, so the
        // backend lists the same patch that home() passes in its intent.
        backend.api(CheckApi.class).devices(userNo).add(new JSONObject(JSON.toJSONString(instrument())));
        // Sets up the phone's Bluetooth side before the patch and the base are created with their
        // MACs.
        TempPatchDevices.phone();
        devices = new TempPatchDevices(PATCH_MAC, BASE_MAC);
    }

    /** The bound patch, as the device list hands it to the patch screens. */
    protected static Instrument instrument() {
        Instrument instrument = new Instrument();
        instrument.setType("TEMP");
        instrument.setModel("URAY_TEMP");
        instrument.setBluetoothName(TempPatchDevices.PATCH_NAME);
        instrument.setMac(PATCH_MAC);
        instrument.setVersion("V1.0.0");
        return instrument;
    }

    /** The patch home, opened from the device list. */
    protected TempMainActivity home() {
        // The instrument travels as the "instrument" extra, as it would from the device list.
        Intent intent = new Intent(app, TempMainActivity.class).putExtra("instrument", instrument());
        screen = Robolectric.buildActivity(TempMainActivity.class, intent).setup();
        TempMainActivity home = (TempMainActivity) screen.get();
        // The name field fills once the member has loaded, so a returned home already shows its
        // member.
        waitFor(() -> !text(home, R.id.name_tv).isEmpty());
        return home;
    }

    /** Taps the view and starts the screen that the tap opened. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Activity from, int id) {
        from.findViewById(id).performClick();
        // The cast is unchecked; a caller expecting the wrong screen type gets a
        // ClassCastException where the result is assigned.
        return (T) started();
    }

    protected Activity started() {
        // Waits up to 20 s for the app to record a started intent, then takes it off the queue so
        // the next call sees the next one.
        run(() -> shadowOf(app).peekNextStartedActivity() != null, 20);
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            // The intent's class name picks the activity type; setup() brings it to resumed, and
            // the controller is kept in screen for tests that pause or stop it.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup();
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper with its clock following the real one until done; fails after seconds. */
    protected void run(BooleanSupplier done, int seconds) {
        // seconds * 1000L is computed as a long, so large timeouts do not overflow int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Each round moves the looper's clock 50 ms and sleeps 50 ms of real time, so looper
            // timers and background threads advance at about the same pace.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The dialog on top, once it shows. */
    protected Dialog dialog() {
        // A dialog that was shown and then dismissed does not count; this waits up to 10 s for one
        // that is showing.
        run(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10);
        return ShadowDialog.getLatestDialog();
    }

    /** Turns the picker's wheel to option and confirms. */
    protected void choose(String option) {
        ViewGroup root = (ViewGroup) dialog().getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class, null);
        // The option must be among the wheel's displayed values, since indexOf gives its position;
        // the first NumberPicker in the dialog and the first button labelled 确定 are used.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(option));
        find(root, Button.class, "确定").performClick();
    }

    private static <V extends View> V find(View view, Class<V> type, String text) {
        // Searches depth-first, checking the view itself before its children, and returns the
        // first match or null; with text set, the match must be a TextView, such as a Button,
        // showing exactly that text.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Calls an endpoint as the signed-in user, as an earlier session of the app did. */
    protected JSONObject post(String endpoint, JSONObject params) throws Exception {
        // Endpoints live under /health/ on the backend, and the token header identifies the
        // signed-in user.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/health/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token());
        // The parameters go as a single form field, paramsMap, holding the JSON URL-encoded in
        // UTF-8.
        c.getOutputStream().write(("paramsMap=" + URLEncoder.encode(params.toString(), StandardCharsets.UTF_8))
                .getBytes(StandardCharsets.UTF_8));
        // Only the response's result object is returned; if it is missing, org.json throws
        // JSONException.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("result");
    }

    /** A finished monitoring of the member, its samples kept in OSS under filePath. */
    protected String savedReport(String memberNo, String maxVal, String filePath, String samples) throws Exception {
        // The samples go under the same prefix the monitoring test reads uploads from, so the
        // report can fetch them by filePath.
        com.tornedex.backend.OssStore.get().objects.put("tornedex-temp/" + filePath, samples.getBytes(StandardCharsets.UTF_8));
        // The report lasts five minutes and is graded middleFever, its deviceId joins the model
        // and the patch MAC without colons, and the new record's id is returned.
        return post("addDetectTWT", new JSONObject().put("memberNo", memberNo).put("model", "URAY_TEMP")
                .put("deviceId", "URAY_TEMP_C01122334455").put("testTime", "20261216203000").put("endTime", "20261216203500")
                .put("duration", "00:05:00").put("maxVal", maxVal).put("filePath", filePath).put("result", "middleFever"))
                .getString("id");
    }
}
