/*
 * Walks the temperature patch screens end to end: the home, Bluetooth and Wi-Fi base monitoring,
 * the live curve and care notes, saved reports, nursing advice, base network setup, settings,
 * device info, the course, articles and the °F unit. Each test seeds backend data with post() or
 * savedReport(), opens the home with home() and moves on with open(), which taps a view and builds
 * the screen the tap started. The devices field scripts what the patch and base send. Waits on
 * asynchronous work go through waitFor() or run(), the latter also advancing the main looper. The
 * screen field holds the controller of the screen opened last, so tests copy it aside before
 * opening another.
 */
package com.tornedex.check.activity.temppatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;

import com.github.mikephil.charting.charts.LineChart;
import com.tornedex.backend.CheckApi;
import com.tornedex.backend.OssStore;
import com.tornedex.check.R;
import com.tornedex.check.oss.OssTxtFile;
import com.tornedex.common.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The temperature patch's jobs, each from the screen where it starts. */
public class TempPatchJobsTest extends TempPatchTestBase {
    /**
     * Two sample lines in the comma-separated form a report reads back: a timestamp, the two
     * readings and a last field; savedReport() puts them in the object store.
     */
    private static final String SAMPLES = "2026-12-16 20:30:01,37.90,38.10,0\n2026-12-16 20:30:02,38.00,38.20,0\n";

    /**
     * Adds a second family member through modifyUserMember with operate 1 and returns the new
     * member's id.
     */
    private String child() throws Exception {
        return post("modifyUserMember", new JSONObject().put("operate", "1").put("nickName", "Lily")).getString("id");
    }

    /**
     * Records on the backend that the patch is matched to the base on the Wi-Fi named Home, as a
     * finished network setup would.
     */
    private void pairBase() throws Exception {
        post("deviceWifiConfig", new JSONObject().put("mac", PATCH_MAC).put("model", "URAY_TEMP").put("version", "V1.0.0")
                .put("matchMac", BASE_MAC).put("wifiName", "Home"));
    }

    /** The home finds the base, shows the default member's latest report, and another's after a switch. */
    @Test
    public void homeShowsTheLatestReportOfTheChosenMember() throws Exception {
        String child = child();
        // Only the new member gets a report, so the default member's home shows no measurement
        // until the switch.
        savedReport(child, "38.20", "temperature/a.txt", SAMPLES);
        pairBase();
        TempMainActivity home = home();
        // The home learns the pairing from the backend and keeps both MACs in SPUtils; with no
        // report for the default member, the time field shows the no-measurement text.
        waitFor(() -> BASE_MAC.equals(SPUtils.getInstance().getString("bodyTemperatureMacBase")));
        assertEquals(PATCH_MAC, SPUtils.getInstance().getString("bodyTemperatureMac"));
        waitFor(() -> text(home, R.id.time_tv).equals("未测量"));

        home.findViewById(R.id.member_family_ll).performClick();
        // The member picker is a popup window; item 1 is expected to be the member added by
        // child().
        ListView members = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        shadowOf(members).performItemClick(1);
        waitFor(() -> text(home, R.id.temperature_tv).equals("38.20"));
        assertEquals("Lily", text(home, R.id.name_tv));
        // Switching also stores the chosen member's id as memberNo in SPUtils.
        assertEquals(child, SPUtils.getInstance().getString("memberNo"));
    }

    /** Monitoring over Bluetooth: prepare, monitor, the high alarm rings and vibrates, calibration, the finished monitoring is saved. */
    @Test
    public void monitoringOverBluetoothAlarmsAndSavesTheReport() throws Exception {
        // The patch advertises over Bluetooth and first sends 36.90 and 37.10 at 80 % battery; the
        // second value is the one the prepare stage shows.
        devices.advertisePatch();
        devices.reading(36.90, 37.10, 80);
        TempMonitorActivity monitor = open(home(), R.id.monitoring_ll);
        run(() -> text(monitor, R.id.prepare_temp_value_tv).equals("37.10"), 20);
        assertEquals("已连接", text(monitor, R.id.connect_tv));
        assertEquals("80%", text(monitor, R.id.quantity_tv));
        // The monitoring view becomes visible on its own after the prepare stage, so run() keeps
        // the looper turning until it does.
        run(() -> monitor.monitor_ll.getVisibility() == View.VISIBLE, 20);

        // 38.60 lies past the high threshold, so the alarm dialog shows and the vibrator runs,
        // vibration being on by default.
        devices.reading(38.40, 38.60, 78);
        Dialog alarm = dialog();
        assertEquals("高温提示", ((android.widget.TextView) alarm.findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        alarm.findViewById(R.id.ensure).performClick();
        monitor.check_bt.performClick();
        // Calibration by -0.30 lowers the estimate: 38.60 - 0.30 gives 38.30.
        choose("-0.30℃");
        run(() -> text(monitor, R.id.estimate_temp_value_tv).equals("38.30"), 5);

        // Advances the looper's clock by 270 s without real waiting so the monitoring's timer runs
        // out and its finish dialog shows; confirming it saves the report and opens it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(270));
        dialog().findViewById(R.id.ensure).performClick();
        TempReportDetailsActivity report = (TempReportDetailsActivity) started();
        run(() -> text(report, R.id.value_tv).equals("38.60"), 10);
        // The samples file is uploaded under the object key built from the monitor's file name,
        // with the same prefix savedReport() uses, and must hold the alarmed reading's line.
        String key = OssTxtFile.getObjectKey(monitor.fileName);
        String stored = new String(OssStore.get().objects.get("tornedex-temp/" + key), StandardCharsets.UTF_8);
        assertTrue(stored.contains(",38.40,38.60,0"));
    }

    /** Monitoring ended early while storage can't be reached: the failure shows, and no finish alarm follows. */
    @Test
    public void monitoringEndedEarlyShowsAFailedUploadAndRaisesNoFinishAlarm() throws Exception {
        int closed;
        // Opening a server socket on port 0 gets a free port; closing it leaves a port where
        // nothing listens, so connections to it fail.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String endpoint = System.getProperty("tornedex.oss_endpoint");
        // Pointing the storage endpoint property at the closed port makes the upload at the end of
        // monitoring fail.
        System.setProperty("tornedex.oss_endpoint", "http://127.0.0.1:" + closed);
        try {
            devices.advertisePatch();
            devices.reading(36.90, 37.10, 80);
            TempMonitorActivity monitor = open(home(), R.id.monitoring_ll);
            run(() -> monitor.monitor_ll.getVisibility() == View.VISIBLE, 40);
            // Ending early starts from monitor_start_ll and is confirmed in the dialog that
            // follows.
            monitor.findViewById(R.id.monitor_start_ll).performClick();
            dialog().findViewById(R.id.ensure).performClick();
            // The failed upload shows as the error_http toast.
            run(() -> ShadowToast.showedToast(app.getString(R.string.error_http)), 20);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(270));
            // After the same 270 s that ends a full monitoring, no dialog is showing, so the early
            // end also cancelled the finish alarm.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restores the endpoint so later tests upload to the working store.
            System.setProperty("tornedex.oss_endpoint", endpoint);
        }
    }

    /** Monitoring through the Wi-Fi base: the patch's readings arrive over MQTT. */
    @Test
    public void monitoringThroughTheBaseReadsOverMqtt() throws Exception {
        pairBase();
        // The base relays the patch's readings over Wi-Fi through MQTT instead of Bluetooth;
        // pairBase() first records the pairing the home looks up.
        devices.relayOverWifi(PATCH_MAC);
        devices.reading(36.70, 36.95, 66);
        TempMonitorActivity monitor = open(home(), R.id.monitoring_ll);
        // With a paired base the scan tips start with WiFi, and next_bt moves on to the prepare
        // stage.
        run(() -> text(monitor, R.id.scan_operation_tips_tv).startsWith("WiFi"), 10);
        monitor.next_bt.performClick();
        run(() -> text(monitor, R.id.prepare_temp_value_tv).equals("36.95"), 30);
        assertEquals("66%", text(monitor, R.id.quantity_tv));
        screen.destroy();
    }

    /** The live curve charts the samples so far; its care notes go with them. */
    @Test
    public void liveCurveChartsTheSamplesAndTakesCareNotes() throws Exception {
        devices.advertisePatch();
        devices.reading(37.20, 37.40, 90);
        TempMonitorActivity monitor = open(home(), R.id.monitoring_ll);
        run(() -> monitor.monitor_ll.getVisibility() == View.VISIBLE, 40);
        // The curve opened from the monitor shows the latest reading, 37.40, at once.
        TempCurveDetailsActivity curve = open(monitor, R.id.temp_curve_ll);
        assertEquals("37.40", text(curve, R.id.value_tv));
        LineChart chart = curve.findViewById(R.id.lineChartView);
        assertEquals(3, chart.getData().getDataSets().size());
        assertTrue(chart.getData().getEntryCount() >= 30);

        TempHandyRecordActivity notes = open(curve, R.id.handy_record_ll);
        notes.findViewById(R.id.medicine1_tv).performClick();
        notes.findViewById(R.id.save_iv).performClick();
        // The tapped medicine option is stored in takingDrugs as its label followed by ';', and
        // the same record must carry the monitoring's samples key as filePath.
        String notesText = text(notes, R.id.medicine1_tv) + ";";
        String samples = OssTxtFile.getObjectKey(monitor.fileName);
        waitFor(() -> backend.api(CheckApi.class).results("temp").stream().anyMatch(r ->
                notesText.equals(r.optString("takingDrugs")) && samples.equals(r.optString("filePath"))));
    }

    /** A saved report fetches its samples back from OSS and charts them. */
    @Test
    public void savedReportFetchesItsSamples() throws Exception {
        // The report belongs to the default member, so the home shows it without a switch.
        String id = savedReport(memberNo, "38.20", "temperature/b.txt", SAMPLES);
        TempMainActivity home = home();
        waitFor(() -> text(home, R.id.temperature_tv).equals("38.20"));
        TempReportDetailsActivity report = open(home, R.id.latest_record_ll);
        assertEquals(id, report.getIntent().getStringExtra("id"));
        // Opening the report downloads its samples file to a local copy under the same path before
        // charting it.
        waitFor(() -> OssTxtFile.localFileExist("temperature/b.txt"));
        LineChart chart = report.findViewById(R.id.lineChartView);
        // SAMPLES has two lines; the chart is expected to come to six entries from them.
        waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() == 6);
        assertEquals("38.20", text(report, R.id.value_tv));
    }

    /** Care notes added to a saved report show on it. */
    @Test
    public void careNotesShowOnTheReport() throws Exception {
        savedReport(memberNo, "38.20", "temperature/c.txt", SAMPLES);
        TempMainActivity home = home();
        waitFor(() -> text(home, R.id.temperature_tv).equals("38.20"));
        TempReportDetailsActivity report = open(home, R.id.latest_record_ll);
        // Keeps the report's controller, because opening the notes screen replaces screen.
        ActivityController<?> reportScreen = screen;
        waitFor(() -> text(report, R.id.value_tv).equals("38.20"));
        TempHandyRecordActivity notes = open(report, R.id.handy_record_ll);
        // the notes screen fetches the report before it takes notes
        java.lang.reflect.Field fetched = TempHandyRecordActivity.class.getDeclaredField("tempData");
        fetched.setAccessible(true);
        waitFor(() -> {
            try {
                return fetched.get(notes) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The report is paused while the notes are saved and resumed after the success toast; once
        // resumed it must show the new remarks and cooling note.
        reportScreen.pause();
        notes.findViewById(R.id.cooling2_tv).performClick();
        ((EditText) notes.findViewById(R.id.remarks_et)).setText("slept well");
        notes.findViewById(R.id.save_iv).performClick();
        waitFor(() -> ShadowToast.showedToast("数据上传成功"));
        reportScreen.resume();
        waitFor(() -> text(report, R.id.remarks_tv).equals("slept well"));
        // As with takingDrugs, the cooling note shows as the option's label followed by ';'.
        assertEquals(text(notes, R.id.cooling2_tv) + ";", text(report, R.id.cooling_tv));
    }

    /** Nursing advice for the picked temperature and symptoms. */
    @Test
    public void nursingAdviceForAFever() {
        TempMonitorActivity monitor = open(home(), R.id.monitoring_ll);
        TempNursingAdviceActivity advice = open(monitor, R.id.nursing_advice_ll);
        // The advice screen starts at 36.00℃ before a temperature is picked.
        assertEquals("36.00℃", text(advice, R.id.temp_tv));
        advice.findViewById(R.id.temp_ll).performClick();
        choose("38.50℃");
        advice.findViewById(R.id.state4_tv).performClick();
        advice.findViewById(R.id.fever_yes_rb).performClick();
        TempNursingAdviceDetailsActivity details = open(advice, R.id.next_bt);
        // 38.50℃ with symptom state4 and fever answered yes leads to the middle-fever description
        // and a single symptom row.
        assertTrue(text(details, R.id.temp_tips_tv).contains("38.50℃，"));
        assertEquals(app.getString(R.string.string_nurseDes_middleFeverStatus_des), text(details, R.id.temp_tips_des_tv));
        ListView symptoms = details.findViewById(R.id.symptom_lv);
        assertEquals(1, symptoms.getAdapter().getCount());
    }

    private TempSetNetworkActivity setUpBase(String password) {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // Android reports the SSID wrapped in double quotes; the form is expected to show it
        // without them, as Home.
        shadowOf(wifi).setSSID("\"Home\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Marks the phone as connected to Wi-Fi so the setup can read the network's name.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The base accepts only pw-2468, so the password passed in decides whether the setup
        // succeeds.
        devices.advertiseBase("Home", "pw-2468");

        TempSetNetworkPrepareActivity prepare = open(home(), R.id.network_ll);
        TempSetNetworkPasswordActivity form = open(prepare, R.id.next_bt);
        assertEquals("Home", text(form, R.id.name_tv));
        ((EditText) form.findViewById(R.id.pass_et)).setText(password);
        // Returns the setup screen that sends the network name and password to the base.
        return open(form, R.id.next_bt);
    }

    /** The base joins the phone's Wi-Fi over Bluetooth and is paired with the patch. */
    @Test
    public void baseJoinsTheNetwork() {
        TempSetNetworkActivity setting = setUpBase("pw-2468");
        assertTrue(started() instanceof TempSetNetworkSuccessActivity);
        // The patch MAC is handed to the base with its colons removed, as C01122334455.
        assertEquals(PATCH_MAC.replace(":", ""), devices.givenPatchMac);
        assertEquals(BASE_MAC, SPUtils.getInstance().getString("bodyTemperatureMacBase"));
        // The setup screen finishes itself after starting the success screen.
        assertTrue(setting.isFinishing());
    }

    /** The network setup with a wrong password: the base stays off line and the setup fails. */
    @Test
    public void wrongPasswordFailsTheSetup() throws Exception {
        setUpBase("pw-1357");
        assertTrue(started() instanceof TempSetNetworkFailActivity);
        // A failed setup leaves no base matched to the patch, so matchMac comes back empty.
        assertEquals("", post("queryWifiConfig", new JSONObject().put("mac", PATCH_MAC)).getString("matchMac"));
    }

    /** The alarm settings are kept; vibration starts on. */
    @Test
    public void alarmSettingsAreKept() {
        TempSettingActivity settings = open(home(), R.id.setting_iv);
        TempRemindSettingActivity remind = open(settings, R.id.remind_ll);
        // Vibration is on before any change is made.
        assertTrue(((Switch) remind.findViewById(R.id.shock_sw)).isChecked());
        remind.findViewById(R.id.mute_sw).performClick();
        remind.findViewById(R.id.ringing_tone_ll).performClick();
        choose("铃声2");
        remind.findViewById(R.id.time_interval_ll).performClick();
        choose("15分钟");
        // The mute switch and the chosen tone are kept in SPUtils under these keys, while the
        // interval is checked on the screen.
        assertTrue(SPUtils.getInstance().getBoolean("tempMuteSetting"));
        assertEquals("铃声2", SPUtils.getInstance().getString("tempRingingToneSetting"));
        assertEquals("15分钟", text(remind, R.id.time_interval_tv));
    }

    /** The patch and its base with their Wi-Fi. */
    @Test
    public void deviceInfoShowsThePatchAndItsBase() throws Exception {
        pairBase();
        TempDeviceManageActivity manage = open(open(home(), R.id.setting_iv), R.id.device_ll);
        // The base MAC comes from the backend pairing, so the test waits for it to load.
        waitFor(() -> text(manage, R.id.base_mac_tv).equals(BASE_MAC));
        assertEquals(PATCH_MAC, text(manage, R.id.mac_tv));
        TempDeviceDetailsBaseActivity base = open(manage, R.id.temp_base_ll);
        assertEquals("Home", text(base, R.id.wifi_name_tv));
    }

    /** The course opens from the settings with its picture. */
    @Test
    public void courseOpens() {
        TempCourseActivity course = open(open(home(), R.id.setting_iv), R.id.course_ll);
        assertNotNull(((ImageView) course.findViewById(R.id.data)).getDrawable());
    }

    /** The banner and the list of articles; an article's text. */
    @Test
    public void feverCareArticles() {
        TempKnowledgeActivity knowledge = open(home(), R.id.tips_ll);
        ListView list = knowledge.findViewById(R.id.listView);
        // The articles and the banner load asynchronously, so the test waits for both.
        waitFor(() -> list.getAdapter().getCount() == 2 && knowledge.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        shadowOf(list).performItemClick(0);
        TempKnowledgeDetailsActivity article = (TempKnowledgeDetailsActivity) started();
        assertEquals("什么时候需要就医", text(article, R.id.title));
        assertEquals("2026-12-02 09:30", text(article, R.id.createTime));
        // The article body goes into the WebView through loadDataWithBaseURL; the test waits for
        // that call, then looks for a known phrase in it.
        waitFor(() -> shadowOf((android.webkit.WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((android.webkit.WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("超过两天"));
    }

    /** Choosing °F shows the reports and the monitoring in °F. */
    @Test
    public void fahrenheitIsShownOnceChosen() throws Exception {
        savedReport(memberNo, "38.20", "temperature/d.txt", SAMPLES);
        TempMainActivity home = home();
        // Keeps the home's controller so it can be stopped while settings are open and restarted
        // afterwards, as leaving and coming back would.
        ActivityController<?> homeScreen = screen;
        waitFor(() -> text(home, R.id.temperature_tv).equals("38.20"));
        assertEquals("℃", text(home, R.id.unit_tv));
        TempSettingActivity settings = open(home, R.id.setting_iv);
        homeScreen.pause().stop();
        settings.findViewById(R.id.fahrenheit_rb).performClick();
        // Closes the settings screen before the home comes back.
        screen.pause().stop().destroy();
        homeScreen.restart().start().resume();
        // On return the home shows the same report in °F: 38.20 × 9/5 + 32 = 100.76.
        waitFor(() -> text(home, R.id.temperature_tv).equals("100.76"));
        assertEquals("℉", text(home, R.id.unit_tv));
        TempMonitorActivity monitor = open(home, R.id.monitoring_ll);
        // The monitor is switched through prepare to monitoring by hand, with no device connected.
        monitor.switchPrepareView();
        monitor.switchMonitorView();
        monitor.setMonitorView(36.9, 37.0, 0);
        // The estimate takes the second value: 37.0℃ × 9/5 + 32 = 98.60℉.
        assertEquals("98.60℉", text(monitor, R.id.estimate_temp_value_tv) + text(monitor, R.id.estimate_temp_unit_tv));
    }
}
