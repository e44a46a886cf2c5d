/*
 * Drives the account screens reached from the mine tab against the backend from BackendTestBase.
 * Most tests sign up through signUp, work the screen with type and tap, and then waitFor a change
 * in the backend's sessions, downloads or account record. They then check the stored token, the
 * activity the screen started and what the backend now holds. account() finds the signed-in user
 * through the session that the stored token maps to. The about test changes the static
 * Constant.ONLINE, so it sets it back to true when it ends.
 */
package com.tornedex.user.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tornedex.backend.UserApi;
import com.tornedex.common.activity.ServiceTermsActivity;
import com.tornedex.common.constant.Constant;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.user.R;
import com.tornedex.user.UserTestBase;
import com.tornedex.user.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The "mine" tab: log out, cancel the account, profile and avatar, about. */
public class AccountJobsTest extends UserTestBase {
    /**
     * The number every test here signs up with; the other test classes sign up 13800000001,
     * 13800000003 and 13800000004.
     */
    private static final String PHONE = "13800000002";

    /**
     * getOrDefault passes "" rather than null when the stored token has no session, for example
     * after logging out.
     */
    private UserApi.Account account() {
        return backend.api(UserApi.class).account(backend.sessions.getOrDefault(token(), ""));
    }

    @Test
    public void logOutEndsTheSession() {
        signUp(PHONE, "secret1");
        // The token is read before the tap because logging out clears it, and the backend session
        // is only known by this value.
        String session = token();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        tap(setting, R.id.setting_logout_layout);
        // Polls until the backend has dropped the session captured above; the screen gives no
        // other sign that the logout request has been answered.
        waitFor(() -> !backend.sessions.containsKey(session));

        // After logout the stored token reads back as an empty string, not null.
        assertEquals("", token());
    }

    @Test
    public void cancelAccountBySmsCodeEndsOnTheSuccessScreen() {
        signUp(PHONE, "secret1");
        // The user number is taken while signed in; once the account is cancelled the token is
        // empty and account() can no longer reach it.
        String userNo = account().userNo;
        CancelVerifyActivity verify = Robolectric.buildActivity(CancelVerifyActivity.class).setup().get();
        TextView phone = verify.findViewById(R.id.register_phone_text);
        // The verify screen fills the phone field by itself after loading, so the test waits for
        // PHONE before asking for a code; sms() only matches codes logged for that number.
        waitFor(() -> PHONE.equals(phone.getText().toString()));

        type(verify, R.id.register_code_text, sms(PHONE, () -> tap(verify, R.id.register_code_btn)));
        tap(verify, R.id.register_btn);
        waitFor(verify::isFinishing);

        // getNextStartedActivity hands back the intent the screen started just before it finished.
        assertEquals(CancelSuccessActivity.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", token());
        // Looking the user up by its old number now gives null, so the account is gone from the
        // backend.
        assertNull(backend.api(UserApi.class).account(userNo));
    }

    @Test
    public void profileAndAvatarAreSaved() throws Exception {
        signUp(PHONE, "secret1");
        // Camera and storage permissions are granted on the application before the info screen is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        EditText nick = info.findViewById(R.id.nick_edit);
        // The nickname field is filled once the profile has loaded; an account that has just
        // signed up gets a name starting with 用户.
        waitFor(() -> nick.getText().toString().startsWith("用户"));

        // the avatar: gallery, compressed, uploaded
        tap(info, R.id.user_img);
        // The sheet is the dialog that the avatar tap opened; its tv_take_pic entry starts an
        // activity for a result, which the test answers below.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_take_pic).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // A 2600×1800 PNG written to the cache directory; its file length is the baseline for the
        // size check further down.
        File picture = new File(info.getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(2600, 1800, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3ea0e0);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick with RESULT_OK and the file's Uri as data, so the screen reads that
        // picture.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload is seen as soon as any file appears in backend.downloads.
        waitFor(() -> !backend.downloads.isEmpty());
        // The screen shows no sign of having applied the answer, so the test waits one second of
        // wall-clock time, which waitFor tracks by polling the clock.
        long answered = System.currentTimeMillis() + 1000; // the upload's answer reaches the screen
        waitFor(() -> System.currentTimeMillis() > answered);

        type(info, R.id.name_edit, "李四");
        type(info, R.id.nick_edit, "小李");
        type(info, R.id.email_edit, "li@example.com");
        // Choosing the man option is stored as gender "1", as checked below.
        tap(info, R.id.gender_radio_man);
        tap(info, R.id.user_info_submit);
        // The save is asynchronous, so the test waits for the nickname to reach the backend before
        // it reads the other fields.
        waitFor(() -> "小李".equals(account().info.optString("nickName")));

        assertEquals("李四", account().info.optString("realName"));
        assertEquals("1", account().info.optString("gender"));
        // userPic holds a URL; the greedy pattern strips everything up to the last "/download/",
        // so ".../download/a.jpg" becomes "a.jpg", the key in backend.downloads.
        String name = account().info.optString("userPic").replaceFirst(".*/download/", "");
        byte[] uploaded = backend.downloads.get(name);
        // Fewer bytes than the PNG on disk shows that the picture was compressed before it was
        // sent.
        assertTrue(uploaded.length < picture.length());
        // Member 0 is the account's own member entry; its nickname follows the profile's nickname.
        assertEquals("小李", account().members.get(0).optString("nickName"));
    }

    @Test
    public void aCancelledShotUploadsNothing() {
        signUp(PHONE, "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(info, R.id.user_img);
        // tv_take_photo is the camera entry of the same sheet, unlike tv_take_pic above.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent shot = shadowOf(info).getNextStartedActivityForResult().intent;

        // A cancelled camera result that carries no data.
        shadowOf(info).receiveResult(shot, Activity.RESULT_CANCELED, null);
        // Nothing observable happens when nothing is uploaded, so the test waits a fixed half
        // second before checking that no failure appeared.
        long later = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > later);

        assertNotEquals(info.getString(R.string.upload_failed_try_later), ShadowToast.getTextOfLatestToast());
        // Only .jpg names are checked, so files stored for other reasons don't count.
        assertTrue(backend.downloads.keySet().stream().noneMatch(name -> name.endsWith(".jpg")));
    }

    @Test
    public void aboutShowsTheVersionAndSwitchesToTheTestServer() {
        // Sets a known starting value for the static switch, since earlier tests may have changed
        // it.
        Constant.ONLINE = true;
        AboutAsActivity about = Robolectric.buildActivity(AboutAsActivity.class).setup().get();
        TextView version = about.findViewById(R.id.about_as_version_text);
        View online = about.findViewById(R.id.http_online_text);

        // performLongClick returns true only if a listener handled the long press; the press
        // reveals the hidden server switch.
        assertTrue(version.performLongClick());
        assertEquals(View.VISIBLE, online.getVisibility());
        online.performClick();

        assertFalse(Constant.ONLINE);
        // The choice is persisted under "online"; reading it back with a default of true means a
        // missing key fails the check.
        assertFalse(SPUtils.getInstance().getBoolean("online", true));
        assertEquals(about.getString(R.string.test_environment), ((TextView) online).getText().toString());

        tap(about, R.id.privacy_clause_layout);
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(ServiceTermsActivity.class.getName(), terms.getComponent().getClassName());
        // The privacy entry passes the asset file name as the "asset" extra instead of naming a
        // screen of its own.
        assertEquals(about.getString(R.string.privacy_clause_file), terms.getStringExtra("asset"));
        // Builds the terms screen from the very intent the about screen started, so the extra is
        // read as the app would read it.
        ServiceTermsActivity policy = Robolectric.buildActivity(ServiceTermsActivity.class, terms).setup().get();
        assertTrue(((TextView) policy.findViewById(R.id.content)).getText().toString().contains("测量结果"));
        // Restores the shared static so that later tests start with the online server.
        Constant.ONLINE = true;
    }

    @Test
    public void mineTabShowsTheSignedInUserAndOpensItsScreens() {
        // A bare FragmentActivity hosts MineFragment in its content view; commitNow attaches it at
        // once so its views can be found right away.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TextView name = home.findViewById(R.id.user_name);
        // No one has signed in yet, so the header shows the click-to-login text.
        assertEquals(home.getString(R.string.click_to_login), name.getText().toString());

        tap(home, R.id.mine_member_layout);
        // When signed out the member entry starts a login screen through the implicit
        // "LoginActivity" action, not by naming a class.
        assertEquals("LoginActivity", shadowOf(home).getNextStartedActivity().getAction());

        signUp(PHONE, "secret1");
        // onResume is called by hand so that the fragment reloads the user after signUp.
        mine.onResume();
        // 用户 followed by the phone's last four digits, 0002 for PHONE.
        waitFor(() -> name.getText().toString().equals("用户0002"));
        String[] screens = new String[5];
        int[] entries = {R.id.mine_info_layout, R.id.mine_member_layout, R.id.mine_standard_layout,
                R.id.mine_setting_layout, R.id.mine_about_layout};
        // Each tap starts one activity and getNextStartedActivity removes it from the queue, so
        // screens[i] is what entries[i] opened.
        for (int i = 0; i < entries.length; i++) {
            tap(home, entries[i]);
            screens[i] = shadowOf(home).getNextStartedActivity().getComponent().getClassName();
        }
        assertArrayEquals(new String[] {UserInfoActivity.class.getName(), MyCareListActivity.class.getName(),
                SettingStandardActivity.class.getName(), SettingActivity.class.getName(),
                AboutAsActivity.class.getName()}, screens);
    }
}
