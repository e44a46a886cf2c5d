/*
 * Boots the manifest's launcher screen in Robolectric, sets up the phone's radios, sensors and
 * outside apps from system properties, then replays the step list and reports after each step.
 * stack is its own back stack of ActivityControllers; open pushes a screen, settle follows the
 * screens the top one starts, and closeFinished removes finished ones and hands results down.
 * Steps locate views with find, which searches windows() (popup, dialog or screen), and act
 * through clicks or through swipe, which dispatches real touch events. page holds an intent no
 * activity of this app handles until a back, gallery, camera or installallowed step answers it.
 */
package com.tornedex.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.tornedex.backend.Backend;
import com.tornedex.backend.UserApi;
import com.tornedex.devices.TempPatchDevices;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.constant.Constant;
import com.tornedex.devices.BleMeter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: what a phone does when the app's icon is tapped, under Robolectric (the host here).
 * Runs the manifest's launcher activity under the manifest's Application, with the backend stand-in
 * on loopback, then the steps of -Dsteps (comma separated):
 *   tap:ID_NAME_OR_TEXT   type:ID_NAME=TEXT (TEXT @sms: the last SMS code sent)   back   wait:SECONDS
 *   allow (the user allows the permissions the screen asked for that the manifest declares)   longtap:KEY   menu:TITLE   ime:KEY
 *   scroll:KEY=N|end   pull:KEY   drag:FROM>TO   picker:YYYY-MM-DD|HH:MM   gallery:FILE   camera:FILE
 *   notification   processdeath   installallowed
 *   wheel:OPTION (the shown wheel picker turned to OPTION)   reading:TEMP;ESTIMATE;BATTERY (the patch's next readings)
 * A KEY is an id name or a text; KEY#N is its N-th shown match, ID[N] the N-th child of view ID,
 * ID@TEXT view ID in the row that shows TEXT (N counts from 1).
 * After each step it prints the foreground activity, the texts on screen, the step's toasts and the
 * charts' points ([vibrating] while the phone vibrates, a shown web page's text), and writes target/screens/NN.png. Not a *Test: surefire runs it only when asked (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-mdpi", application = BaseApplication.class)
public class StartApp {
    /**
     * The head is the newest screen: push and peek work on it, so top() is the foreground activity
     * and iteration runs from the top down.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The request code of each screen opened for a result. */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private Backend backend;
    /**
     * Set only when the temppatch.patch property is given; reading steps drive it.
     */
    private TempPatchDevices patch;
    /**
     * Numbers the screenshot files: 00 for the start report, then one per step.
     */
    private int shot;
    /**
     * How many of the application's shown toasts were already printed, so each report prints only
     * the new ones.
     */
    private int toasts;
    /** Another app's page (gallery, camera, settings) the top screen opened, and the screen that opened it. */
    private ShadowActivity.IntentForResult page;
    private Activity pageOpener;

    /**
     * BASE_URL and the jmessage.server property are set before the launcher activity is built, and
     * the hardware and the camera's resolve info are installed before it as well, so the first
     * screen already sees them.
     */
    @Test
    public void start() throws Exception {
        backend = Backend.start();
        Constant.BASE_URL = backend.baseUrl();
        System.out.println("[backend] " + backend.baseUrl());
        System.setProperty("jmessage.server", backend.baseUrl()); // the IM server lives in the backend stand-in
        try {
            Application app = RuntimeEnvironment.getApplication();
            String meter = System.getProperty("meter"); // a BLE meter in range, location allowed and on
            if (meter != null || System.getProperty("vtble.weighing") != null) { // or the scale, Bluetooth on
                // meter may hold several settings separated by ";", each installed as one
                // BleMeter; with only vtble.weighing set, Bluetooth LE is declared a system
                // feature and the adapter enabled instead. Location permission and GPS come on in
                // both cases.
                shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                if (meter != null) for (String one : meter.split(";")) BleMeter.fromSetting(one).install(app);
                else {
                    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
                    ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
                }
            }
            if (System.getProperty("temppatch.patch") != null) patch = TempPatchDevices.fromSettings(); // the patch and its base in range
            String wifi = System.getProperty("phone.wifi"); // the phone on that Wi-Fi network
            if (wifi != null) {
                WifiInfo info = ShadowWifiInfo.newInstance();
                // The SSID is wrapped in double quotes, the form WifiInfo.getSSID reports for a
                // named network; the network info makes Wi-Fi the connected network type.
                shadowOf(info).setSSID("\"" + wifi + "\"");
                shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            }
            // Registering a camera activity in another package makes ACTION_IMAGE_CAPTURE resolve
            // outside the app, so open records it as page for a camera step to answer; the
            // DCIM/Camera folder exists for pictures saved there.
            ResolveInfo camera = new ResolveInfo(); // the phone's camera app and its folder
            new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera").mkdirs();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "com.android.camera";
            camera.activityInfo.name = "com.android.camera.Camera";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // A request code of -1 marks the launch as not opened for a result, so nothing goes
            // into requestCodes.
            open(launch, -1);
            settle(1);
            report("start");
            String steps = System.getProperty("steps", "");
            // An empty or missing steps property yields no steps; splitting "" on "," would give
            // one empty step, which run rejects as unknown.
            for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
                run(step.trim());
                settle(1);
                report(step.trim());
            }
        } finally {
            // The backend is stopped even when a step throws and ends the run.
            backend.stop();
        }
    }

    /**
     * Carries out one step against the current top screen, chosen by its prefix; a step that names
     * nothing usable throws IllegalArgumentException, which ends the run at that step.
     */
    private void run(String step) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (step.equals("back")) {
            // back closes the innermost layer first: another app's page is cancelled, then a popup
            // menu, a popup window, a dialog, and only then the screen itself.
            PopupMenu menu = menu();
            PopupWindow popup = popup();
            Dialog dialog = dialog();
            if (page != null) answer(Activity.RESULT_CANCELED, null);
            else if (menu != null) menu.dismiss();
            else if (popup != null) popup.dismiss();
            else if (dialog != null) dialog.onBackPressed();
            else top().onBackPressed();
        } else if (step.equals("allow")) {
            // Only the top screen's last permission request is answered. Each requested permission
            // the manifest declares is granted and stays 0 (PERMISSION_GRANTED) in granted; the
            // others become -1. For example, one declared and one undeclared permission give {0,
            // -1}.
            ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
            if (asked == null) throw new IllegalArgumentException("no permission was asked for");
            List<String> declared = Arrays.asList(top().getPackageManager()
                    .getPackageInfo(top().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            for (int i = 0; i < granted.length; i++) { // undeclared ones stay denied, as on a phone
                if (declared.contains(asked.requestedPermissions[i])) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions[i]);
                else granted[i] = PackageManager.PERMISSION_DENIED;
            }
            top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        } else if (step.startsWith("wheel:")) {
            // The first NumberPicker found depth-first in the top dialog; setValue gets the index
            // of the option within getDisplayedValues, so the step names the shown text, not a
            // number.
            NumberPicker wheel = wheel(dialog().getWindow().getDecorView());
            int option = Arrays.asList(wheel.getDisplayedValues()).indexOf(step.substring(6));
            if (option < 0) throw new IllegalArgumentException("no such option: " + step);
            wheel.setValue(option);
        } else if (step.startsWith("reading:")) {
            // Three values separated by ";": temperature and estimate parsed as doubles, battery
            // as an int, e.g. reading:36.8;37.1;80.
            String[] r = step.substring(8).split(";");
            patch.reading(Double.parseDouble(r[0]), Double.parseDouble(r[1]), Integer.parseInt(r[2]));
        } else if (step.startsWith("wait:")) {
            // Fractional seconds are allowed: wait:0.5 settles for about half a second.
            settle(Double.parseDouble(step.substring(5)));
        } else if (step.startsWith("tap:")) {
            tap(need(step.substring(4)));
        } else if (step.startsWith("longtap:")) {
            // A one-second hold with no movement, because swipe skips the moves when the target is
            // its own start point.
            View v = need(step.substring(8));
            swipe(v, centre(v), 1);
        } else if (step.startsWith("drag:")) {
            // Split at the first ">". The end point moves a quarter of the target's size further
            // along the direction of travel: from centre y=100 onto a 48-px-high row centred at
            // y=200 it ends at y=212; an axis with no travel (signum 0) stays put.
            String[] ends = step.substring(5).split(">", 2);
            View from = need(ends[0]);
            View to = need(ends[1]);
            float[] a = centre(from);
            float[] b = centre(to); // a little past the row's middle, so that it swaps
            b[0] += Math.signum(b[0] - a[0]) * to.getWidth() / 4f;
            b[1] += Math.signum(b[1] - a[1]) * to.getHeight() / 4f;
            swipe(from, b, 1);
        } else if (step.startsWith("pull:")) {
            // Straight down 300 px from the view's centre, with no hold.
            View v = need(step.substring(5));
            float[] c = centre(v);
            c[1] += 300;
            swipe(v, c, 0);
        } else if (step.startsWith("menu:")) {
            PopupMenu menu = menu();
            // Only a visible item whose title equals the text counts; the menu is dismissed before
            // its click listener runs, and a missing or closed menu ends in the same "no such menu
            // item" error.
            for (int i = 0; menu != null && i < menu.getMenu().size(); i++) {
                MenuItem item = menu.getMenu().getItem(i);
                if (item.isVisible() && step.substring(5).contentEquals(item.getTitle())) {
                    menu.dismiss();
                    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
                    return;
                }
            }
            throw new IllegalArgumentException("no such menu item: " + step);
        } else if (step.startsWith("ime:")) {
            TextView field = (TextView) need(step.substring(4));
            // Sends the field's own IME action, the action bits of its imeOptions such as Done or
            // Search, as the keyboard's action key would.
            field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        } else if (step.startsWith("scroll:")) {
            // N counts from 1 and "end" means the last item: on 12 items, scroll:list=end goes to
            // position 11. RecyclerViews scroll to the position; other AdapterViews select it.
            String[] kv = step.substring(7).split("=", 2);
            View list = need(kv[0]);
            int count = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((AdapterView<?>) list).getCount();
            int n = kv[1].equals("end") ? count - 1 : Integer.parseInt(kv[1]) - 1;
            if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(n);
            else ((AdapterView<?>) list).setSelection(n);
        } else if (step.startsWith("picker:")) {
            Dialog dialog = dialog();
            // The value splits on "-" and ":", giving year, month, day for a date dialog or hour,
            // minute for a time dialog. DatePickerDialog counts months from 0, so month 3 becomes
            // 2. The positive button is then clicked to confirm.
            String[] p = step.substring(7).split("[-:]");
            if (dialog instanceof DatePickerDialog) {
                ((DatePickerDialog) dialog).updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
            } else if (dialog instanceof TimePickerDialog) {
                ((TimePickerDialog) dialog).updateTime(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
            } else {
                throw new IllegalArgumentException("no date or time dialog: " + step);
            }
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (step.startsWith("gallery:") || step.startsWith("camera:")) {
            // The path after the first ":" names a local file. A camera step needs an open
            // ACTION_IMAGE_CAPTURE page: the file is copied to the EXTRA_OUTPUT uri the screen
            // supplied and OK is returned with no data. A gallery step needs a pick or get-content
            // page and returns the file's uri.
            File file = new File(step.substring(step.indexOf(':') + 1));
            String action = page == null ? "" : page.intent.getAction();
            if (step.startsWith("camera:") && MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
                try (OutputStream out = app.getContentResolver().openOutputStream(page.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                    Files.copy(file.toPath(), out);
                }
                answer(Activity.RESULT_OK, null);
            } else if (step.startsWith("gallery:") && (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action))) {
                answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            } else {
                throw new IllegalArgumentException("no gallery or camera is open: " + step);
            }
        } else if (step.equals("installallowed")) {
            // The right to request installs is granted in any case; if the open page is the
            // unknown-sources settings page, its opener also gets OK.
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            if (page != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(page.intent.getAction())) answer(Activity.RESULT_OK, null);
        } else if (step.equals("notification")) {
            // The newest active notification by its when time is opened through its content
            // intent; because of >=, a tie goes to the one listed later.
            StatusBarNotification newest = null;
            for (StatusBarNotification n : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
                if (newest == null || n.getNotification().when >= newest.getNotification().when) newest = n;
            }
            if (newest == null) throw new IllegalArgumentException("no notification");
            newest.getNotification().contentIntent.send();
        } else if (step.equals("processdeath")) {
            // Android saves the screens' state and ends the process; a new process (isKilled set, as
            // BaseApplication.onCreate sets it, and no sign-in dialog showing) restores the top screen from its intent.
            ActivityController<? extends Activity> last = stack.peek();
            // Only the top screen's state is saved. Every screen is destroyed and the request
            // codes and page are forgotten, then only the top screen is rebuilt from its intent,
            // so the screens below it are not recreated.
            Bundle saved = new Bundle();
            last.pause().saveInstanceState(saved).stop();
            for (ActivityController<? extends Activity> screen : stack) screen.destroy();
            stack.clear();
            requestCodes.clear();
            page = null;
            BaseApplication.isKilled = true;
            Constant.loginDialogShowing = false;
            // setup(saved) takes the new screen through create, start, state restore and resume
            // with the saved bundle.
            stack.push(Robolectric.buildActivity(last.get().getClass(), last.getIntent()).setup(saved));
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            // find rather than need, so a missing key reaches the "no field" error. Only the first
            // "=" splits, so the text may contain "="; a key with no "=" types an empty text, and
            // @sms types the SMS code the backend's UserApi recorded last.
            View v = find(kv[0]);
            if (!(v instanceof EditText)) throw new IllegalArgumentException("no field: " + step);
            String text = kv.length > 1 ? kv[1] : "";
            ((EditText) v).setText(text.equals("@sms") ? backend.api(UserApi.class).lastSms : text);
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /**
     * A clickable view is clicked itself, else the nearest view up that listens; a row of a list is
     * tapped through its list. When nothing listens, a finger taps the view's centre.
     */
    private void tap(View v) throws InterruptedException {
        // Walks up from v: the first ancestor with a click listener, or v itself when clickable,
        // is clicked. When an ancestor sits directly in an AdapterView, the tap becomes that
        // list's item click with the row's position and id.
        for (View row = v; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            if (row.hasOnClickListeners() || row == v && v.isClickable()) {
                row.performClick();
                return;
            }
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Reached only when no view up the chain listens and no list holds it.
        swipe(v, centre(v), 0);
    }

    /** The middle of v in its window. */
    private static float[] centre(View v) {
        // A 100×40 view at (20, 300) in its window gives (70, 320).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[] {at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    /** A finger put on the middle of v, held for `hold` seconds, moved to `to` in small steps and lifted. */
    private void swipe(View v, float[] to, double hold) {
        View root = v.getRootView();
        float[] from = centre(v);
        // Every event shares the down time. The hold idles the paused main looper for that long,
        // which advances the clock so long-press timers fire. Then up to 20 moves each cover 1/20
        // of the way with 50 ms idled between: from y=100 to y=400 that is 15 px per move.
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis((long) (hold * 1000)));
        for (int i = 1; i <= 20 && (to[0] != from[0] || to[1] != from[1]); i++) {
            float x = from[0] + (to[0] - from[0]) * i / 20;
            float y = from[1] + (to[1] - from[1]) * i / 20;
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to[0], to[1], 0));
    }

    /** The other app's page gives its answer to the screen that opened it. */
    private void answer(int resultCode, Intent data) {
        // A negative request code means the page was not opened for a result, so the opener gets
        // no callback; page is cleared either way.
        if (page.requestCode >= 0) shadowOf(pageOpener).callOnActivityResult(page.requestCode, resultCode, data);
        page = null;
    }

    private Activity top() {
        return stack.peek().get();
    }

    private void open(Intent intent, int requestCode) {
        // The system permission dialog is not pushed as a screen.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) return; // the allow step answers it
        // An intent without a component is resolved; when nothing handles it or another package
        // does, it is kept as page together with the screen that opened it instead of becoming a
        // screen.
        if (intent.getComponent() == null) {
            Application app = RuntimeEnvironment.getApplication();
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
                System.out.println("(" + (info == null ? "no activity" : "another app") + " for " + intent + ")");
                page = new ShadowActivity.IntentForResult(intent, requestCode);
                pageOpener = top();
                return;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The current top is paused and stopped before the new screen is set up through
            // resume, matching the order of a real start.
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            // Remembered so closeFinished can hand this screen's result to the one below when it
            // finishes.
            if (requestCode >= 0) requestCodes.put(top(), requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper and the worker threads run for about `seconds`, following started and finished activities. */
    private void settle(double seconds) throws InterruptedException {
        // The loop body runs at least once, even for wait:0. Each round idles 100 ms of looper
        // time; a newly started activity is opened and checked again at once without sleeping, so
        // a chain of starts is followed inside one call.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            ShadowActivity.IntentForResult next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                open(next.intent, next.requestCode);
                continue;
            }
            closeFinished();
            // An empty stack means the last screen finished and the app has closed.
            if (stack.isEmpty()) return;
            // A real 50 ms sleep gives other threads wall-clock time to run.
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Finished screens are destroyed, wherever they are in the stack, and one opened for a result
     * hands it to the screen below; the new top screen is resumed unless it finishes itself.
     */
    private void closeFinished() {
        // The top before removal, used to tell whether a different screen now needs restart and
        // resume.
        ActivityController<? extends Activity> resumed = stack.peek();
        if (stack.stream().noneMatch(c -> c.get().isFinishing())) return;
        // A finishing top is paused and stopped before anything is destroyed.
        if (resumed.get().isFinishing()) resumed.pause().stop();
        // A top-down copy, so screens.get(i + 1) is the screen just below screen i.
        List<ActivityController<? extends Activity>> screens = new ArrayList<>(stack);
        stack.removeIf(c -> c.get().isFinishing());
        // Example: for [C finishing, B, A] with C opened by B for a result, B is restarted here, C
        // is destroyed and B receives C's result below, then B is resumed, so the result arrives
        // before onResume.
        if (!stack.isEmpty() && stack.peek() != resumed) stack.peek().restart();
        for (int i = 0; i < screens.size(); i++) {
            Activity done = screens.get(i).get();
            if (!done.isFinishing()) continue;
            screens.get(i).destroy();
            Integer code = requestCodes.remove(done);
            // A result is delivered only when the screen just below stays open.
            if (code != null && i + 1 < screens.size() && !screens.get(i + 1).get().isFinishing()) {
                shadowOf(screens.get(i + 1).get()).callOnActivityResult(code, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
        }
        if (!stack.isEmpty() && stack.peek() != resumed) stack.peek().resume();
    }

    /** The top screen's newest dialog that is still showing. */
    private Dialog dialog() {
        // Searched from the newest shown dialog; owner unwraps each dialog's context to its
        // activity, so dialogs of screens lower in the stack are ignored.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == top()) return shown.get(i);
        }
        return null;
    }

    /**
     * Depth-first, children in index order; null when no NumberPicker is inside v.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The top screen's newest PopupWindow, if it is showing. */
    private PopupWindow popup() {
        // Only the most recent popup window is considered, and only while it shows over the top
        // screen.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && owner(popup.getContentView().getContext()) == top() ? popup : null;
    }

    private static PopupMenu menu() {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Unlike dialog() and popup(), this does not check which screen owns the menu.
        return menu != null && shadowOf(menu).isShowing() ? menu : null;
    }

    private static Activity owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The windows a finger reaches, newest first: a popup, then the newest dialog (modal) or else the screen. */
    private List<View> windows() {
        // The popup comes first, so a match in it wins over the same id or text beneath; a dialog
        // replaces the screen in the list instead of joining it.
        List<View> roots = new ArrayList<>();
        if (popup() != null) roots.add(popup().getContentView().getRootView());
        Dialog dialog = dialog();
        roots.add((dialog != null ? dialog.getWindow() : top().getWindow()).getDecorView());
        return roots;
    }

    private View need(String key) {
        View v = find(key);
        if (v == null) throw new IllegalArgumentException("no view: " + key);
        return v;
    }

    /** KEY#N: the N-th shown match of an id or a text; ID[N]: the N-th child of view ID; ID@TEXT: view ID in the row that shows TEXT. */
    private View find(String key) {
        // The "#N" suffix is taken off first, so it applies to what remains: "list[2]#3" gives the
        // second child of the third shown "list".
        int nth = 1;
        Matcher m = Pattern.compile("(.+)#(\\d+)").matcher(key);
        if (m.matches()) {
            key = m.group(1);
            nth = Integer.parseInt(m.group(2));
        }
        m = Pattern.compile("(.+)\\[(\\d+)]").matcher(key);
        if (m.matches()) {
            View parent = find(m.group(1) + "#" + nth);
            return parent instanceof ViewGroup ? ((ViewGroup) parent).getChildAt(Integer.parseInt(m.group(2)) - 1) : null;
        }
        // The part before "@" counts only when it is an id name of the package; otherwise the
        // whole key, "@" included, is matched as a text.
        int at = key.indexOf('@');
        int inRow = at > 0 ? idOf(key.substring(0, at)) : 0;
        String text = inRow != 0 ? key.substring(at + 1) : key;
        int id = inRow != 0 ? 0 : idOf(key);
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            for (View v : shown(root, new ArrayList<>())) {
                if (v.getId() == id && id != 0) found.add(v);
            }
        }
        // Ids come first; texts are matched only when the key is no id or no shown view has that
        // id.
        for (View root : id != 0 && !found.isEmpty() ? new ArrayList<View>() : windows()) {
            for (View v : shown(root, new ArrayList<>())) {
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found.add(v);
            }
        }
        // Each matched text climbs to its nearest ancestor that contains view ID and yields that
        // view.
        if (inRow != 0) { // up from each text to the row that holds view ID
            List<View> inRows = new ArrayList<>();
            for (View row : found) {
                while (row != null && row.findViewById(inRow) == null) row = row.getParent() instanceof View ? (View) row.getParent() : null;
                if (row != null) inRows.add(row.findViewById(inRow));
            }
            found = inRows;
        }
        if (found.size() >= nth) return found.get(nth - 1);
        // With fewer matches than N, the first view with the id found in any window is returned
        // even if it is hidden, and N is ignored.
        for (View root : windows()) { // a hidden view with the id
            if (id != 0 && root.findViewById(id) != null) return root.findViewById(id);
        }
        return null;
    }

    private int idOf(String name) {
        // getIdentifier returns 0 for an unknown name, which is why 0 means "not an id" throughout
        // find.
        return top().getResources().getIdentifier(name, "id", top().getPackageName());
    }

    /** v and its descendants that are visible, in drawing order. */
    private static List<View> shown(View v, List<View> out) {
        // An invisible or gone view hides its whole subtree; parents come before their children.
        if (v.getVisibility() != View.VISIBLE) return out;
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private void report(String step) throws Exception {
        // With the stack empty, nothing is drawn and no screenshot is written.
        if (stack.isEmpty()) {
            System.out.println("== " + step + ": the app has closed");
            return;
        }
        Activity activity = top();
        System.out.println("== " + step + ": " + activity.getClass().getName());
        View screen = activity.getWindow().getDecorView();
        View dialog = dialog() != null ? dialog().getWindow().getDecorView() : null;
        List<View> layers = new ArrayList<>();
        layers.add(screen);
        if (dialog != null) layers.add(dialog);
        if (popup() != null) layers.add(popup().getContentView().getRootView());
        // shot increments after formatting, so the first file is 00.png.
        File out = new File(String.format("target/screens/%02d.png", shot++));
        out.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Layers are screen, dialog, popup, so each later one draws over the earlier.
        for (View root : layers) { // drawn first: what moves as it is drawn (a drawer sliding in) is reported where it stops
            int mode = root == screen ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
            // The screen is laid out at exactly 360×640, matching the w360dp-h640dp mdpi
            // qualifiers at one pixel per dp; a dialog or popup gets at most 320×600 and is
            // centred, so a 280×200 dialog is translated to (40, 220).
            root.measure(View.MeasureSpec.makeMeasureSpec(root == screen ? 360 : 320, mode), View.MeasureSpec.makeMeasureSpec(root == screen ? 640 : 600, mode));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            canvas.save();
            canvas.translate((360 - root.getMeasuredWidth()) / 2f, (640 - root.getMeasuredHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        List<String> texts = new ArrayList<>();
        // Listed first, before any text.
        if (shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating()) texts.add("[vibrating]");
        for (View layer : layers) {
            // A "[dialog]" or "[popup]" marker precedes each overlay's texts.
            if (layer != screen) texts.add(layer == dialog ? "[dialog]" : "[popup]");
            texts(layer, texts);
        }
        System.out.println("   " + String.join(" | ", texts));
        if (page != null) System.out.println("   [page] " + page.intent);
        List<Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Only toasts shown since the last report are printed; each one's text is read from its
        // shadow's "text" field.
        for (; toasts < shownToasts.size(); toasts++) {
            System.out.println("   [toast] " + ReflectionHelpers.getField(shadowOf(shownToasts.get(toasts)), "text"));
        }
        // Charts are looked up in every visible layer.
        for (View layer : layers) {
            for (View v : shown(layer, new ArrayList<>())) {
                if (v instanceof LineChart) chart((LineChart) v);
            }
        }
        System.out.println("   screen: " + out);
    }

    /** A chart's series ([chart ID] LABEL: x=y ..., points in a row with one y as x1..x2=y) and limit lines. */
    private static void chart(LineChart chart) {
        // The name holds the chart's id entry name, or is empty when the chart has no id.
        String name = "[chart " + (chart.getId() == View.NO_ID ? "" : chart.getResources().getResourceEntryName(chart.getId())) + "] ";
        for (ILineDataSet set : chart.getData() == null ? new ArrayList<ILineDataSet>() : chart.getData().getDataSets()) {
            StringBuilder points = new StringBuilder(name + set.getLabel() + ":");
            List<Entry> values = set.getValues();
            for (int i = 0, j; i < values.size(); i = j) {
                // Consecutive points with equal y form one run: points (0,5), (1,5), (2,7) print "
                // 0..1=5 2=7".
                for (j = i + 1; j < values.size() && values.get(j).getY() == values.get(i).getY(); ) j++;
                points.append(' ').append(num(values.get(i).getX())).append(j > i + 1 ? ".." + num(values.get(j - 1).getX()) : "")
                        .append('=').append(num(values.get(i).getY()));
            }
            System.out.println("   " + points);
        }
        // Limit lines of the x axis and of both y axes.
        for (AxisBase axis : new AxisBase[] {chart.getXAxis(), chart.getAxisLeft(), chart.getAxisRight()}) {
            for (LimitLine line : axis.getLimitLines()) System.out.println("   " + name + "limit " + line.getLabel() + ": " + num(line.getLimit()));
        }
    }

    private static String num(float f) {
        // Whole values print without a fraction: 36.0 gives "36", 36.5 stays "36.5".
        return f == (int) f ? String.valueOf((int) f) : String.valueOf(f);
    }

    /**
     * Depth-first over visible views; an empty EditText shows its hint in parentheses.
     */
    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
            else if (v instanceof EditText && ((EditText) v).getHint() != null) out.add("(" + ((EditText) v).getHint() + ")");
        }
        ShadowWebView.LoadDataWithBaseURL page = v instanceof WebView ? shadowOf((WebView) v).getLastLoadDataWithBaseURL() : null;
        // A WebView's last loadDataWithBaseURL data is turned from HTML into text, with whitespace
        // collapsed to single spaces.
        if (page != null) out.add(Html.fromHtml(page.data, Html.FROM_HTML_MODE_COMPACT).toString().trim().replaceAll("\\s+", " "));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
