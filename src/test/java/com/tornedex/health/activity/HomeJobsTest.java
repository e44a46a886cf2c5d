/*
 * Drives the app shell's screens under Robolectric against the test backend that BackendTestBase
 * provides. Each test builds a splash, consent, home, guide or settings screen and triggers a
 * click or an activity result. It then checks the started intent, the visible fragment, a dialog
 * or a stored preference. Started activities are only recorded by their shadows, so where a test
 * needs the following screen it builds that screen itself from the recorded intent. The update
 * tests share a helper that publishes a version on the backend and waits for Home's dialog, while
 * SPUtils preferences carry state such as consent and a declined update between screens.
 */
package com.tornedex.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.tornedex.backend.HealthApi;
import com.tornedex.chat.fragment.ConsultFragment;
import com.tornedex.check.fragment.CheckMainFragment;
import com.tornedex.circle.fragment.CircleFragment;
import com.tornedex.common.BackendTestBase;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.health.R;
import com.tornedex.store.fragment.StoreFragment;
import com.tornedex.user.activity.SettingActivity;
import com.tornedex.user.fragment.MineFragment;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app shell's jobs: first start and consent, later starts, the five tabs, the update, a restart. */
public class HomeJobsTest extends BackendTestBase {

    /**
     * Advances the main looper's clock by two seconds so that work posted with a delay of up to
     * two seconds has run before the started intent is read; the result is null when nothing was
     * started.
     */
    private Intent next(android.app.Activity from) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * The second SplashActivity in this test sees the preferences left by the agree click, so it
     * shows that consent persists and that Splash then goes straight to Home.
     */
    @Test
    public void firstStartAsksForConsentThenReachesHomeAndLaterStartsSkipIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent consent = next(splash);
        assertEquals(HottipActivity.class.getName(), consent.getComponent().getClassName());
        HottipActivity hottip = Robolectric.buildActivity(HottipActivity.class, consent).setup().get();
        // The privacy link starts a screen whose "asset" extra names the HTML file to display;
        // only that intent is checked here.
        hottip.findViewById(R.id.privacyClause).performClick();
        assertEquals("privacy_clause.html", shadowOf(hottip).getNextStartedActivity().getStringExtra("asset"));
        // Agreeing must both start Home and finish the consent screen, so that the consent screen
        // does not remain in the back stack under Home.
        hottip.findViewById(R.id.agree).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(hottip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hottip.isFinishing());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        // The consent screen is built without an intent, as it would be if reached directly.
        HottipActivity hottip = Robolectric.buildActivity(HottipActivity.class).setup().get();
        hottip.findViewById(R.id.disagree).performClick();
        assertTrue(hottip.isFinishing());
        // After disagreeing, the "isShowHottip" preference reads true.
        assertTrue(SPUtils.getInstance().getBoolean("isShowHottip"));
    }

    @Test
    public void eachTabShowsItsPart() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Class<?>[] parts = {CheckMainFragment.class, CircleFragment.class, ConsultFragment.class, StoreFragment.class, MineFragment.class};
        int[] tabs = {R.id.tab_check, R.id.tab_circle, R.id.tab_consult, R.id.tab_store, R.id.tab_mine};
        // Walks the tabs from last to first; parts and tabs are parallel arrays, so index i pairs
        // each RadioButton with the fragment class it must reveal.
        for (int i = tabs.length - 1; i >= 0; i--) {
            ((RadioButton) home.findViewById(tabs[i])).setChecked(true);
            // Fragment transactions commit on the main looper, so it is drained before the
            // fragment list is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Only fragments in the shared container count, and hidden ones are skipped; two
                // visible at once fail the assertion, so switching tabs must hide the previous
                // part.
                if (f.getId() == R.id.fragment_container && !f.isHidden()) {
                    assertEquals("one part at a time", null, shown);
                    shown = f;
                }
            }
            // If no fragment in the container is visible, shown is still null and this line
            // throws, failing the test.
            assertEquals(parts[i], shown.getClass());
        }
    }

    /** Home started while the server offers version 3, once its update dialog shows. */
    private HomeActivity homeOfferingAnUpdate() throws Exception {
        // FileProvider keeps its roots across tests; this test's storage is a new folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so reflection must open it before it can be
        // cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The published bytes are what Home downloads and later hands to the installer; their
        // content is never checked.
        backend.api(HealthApi.class).publish(backend, 3, new byte[] {1, 2, 3});
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The version check and its dialog arrive asynchronously from the backend, so the helper
        // polls until a dialog exists.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return home;
    }

    @Test
    public void aNewerVersionOnTheServerIsDownloadedAndHandedToTheInstaller() throws Exception {
        HomeActivity home = homeOfferingAnUpdate();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.want_to_update), shadowOf(dialog).getMessage().toString());
        // With install permission granted, confirming the dialog leads straight to the installer;
        // the next test covers the case without the permission.
        shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // A one-element array lets the lambda store the intent it found, because lambdas can only
        // capture effectively final locals.
        waitFor(() -> (install[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The package is shared through the app's FileProvider authority rather than as a plain
        // file path.
        assertEquals("com.tornedex.health.fileprovider", install[0].getData().getAuthority());
    }

    @Test
    public void anUpdateWaitingForTheInstallPermissionInstallsOnceItIsAllowed() throws Exception {
        HomeActivity home = homeOfferingAnUpdate();
        // Without the permission, confirming opens the unknown-sources settings screen for a
        // result instead of the installer.
        shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult[] settings = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (settings[0] = shadowOf(home).getNextStartedActivityForResult()) != null);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings[0].intent.getAction());

        shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
        // The result comes back as RESULT_CANCELED, yet the installer must start, so Home has to
        // recheck the permission itself on return instead of relying on the result code.
        shadowOf(home).receiveResult(settings[0].intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("application/vnd.android.package-archive", shadowOf(home).getNextStartedActivity().getType());
    }

    @Test
    public void declinedUpdateIsNotAskedAgainThatDay() {
        backend.api(HealthApi.class).publish(backend, 3, new byte[] {1});
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Draining the looper lets the negative button's handler finish writing the preference
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A non-empty "updateDownloadDate" is taken as the marker of a decline on that day; the
        // same-day comparison itself is not exercised by this test.
        assertFalse(SPUtils.getInstance().getString("updateDownloadDate").isEmpty());
    }

    @Test
    public void theGuideSkipsToHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.skip).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScreenOpenedAfterTheProcessWasKilledRestartsFromSplash() {
        // isKilled is a static flag, set here as if the process had died while this screen was in
        // the back stack.
        BaseApplication.isKilled = true;
        // create() alone is enough, since the check happens while the screen is being created.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).create().get();
        Intent restart = shadowOf(setting).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // Creating Splash from the restart intent clears the static flag; left set, it would also
        // redirect screens built by later tests.
        Robolectric.buildActivity(SplashActivity.class, restart).create();
        assertFalse(BaseApplication.isKilled);
    }
}
