/*
 * Covers sign-in with a password, with an SMS code and by one click, plus registering and
 * resetting the password. All of these go against the backend, with codes read through sms(). Most
 * tests sign up first and then log out locally with loginOut, so the account still exists for the
 * next sign-in. Success is checked through LoginUtils.isLogin, or by looking up the session of the
 * new token. Failure is checked through the toast that carries the server's message. The static
 * PhoneNumberAuthHelper.machineNumber is set by the one-click test and is reset to null after each
 * test.
 */
package com.tornedex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tornedex.backend.UserApi;
import com.tornedex.user.R;
import com.tornedex.user.UserTestBase;
import com.tornedex.user.utils.LoginUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One-click, password and SMS-code sign-in, register, reset the password. */
public class SignInJobsTest extends UserTestBase {
    private static final String PHONE = "13800000001";

    @After
    public void noSim() {
        // Clears the static number so that a test run later takes the null path that
        // withoutSimTheLoginScreenOpens expects.
        PhoneNumberAuthHelper.machineNumber = null;
    }

    private LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idles the main looper so that work the login screen posts while starting has run before
        // fields are typed.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private void logIn(String phone, String password) {
        LoginActivity login = loginScreen();
        type(login, R.id.login_phone_text, phone);
        type(login, R.id.login_pwd_text, password);
        tap(login, R.id.login_btn);
        // The screen finishes only on a successful sign-in; a wrong password would leave waitFor
        // polling.
        waitFor(login::isFinishing);
    }

    @Test
    public void registerThenLogInWithThatPassword() {
        signUp(PHONE, "secret1");
        // loginOut clears the local sign-in only, so the account can sign in again with its
        // password.
        LoginUtils.getInstance().loginOut();

        logIn(PHONE, "secret1");

        assertEquals(PHONE, signedIn().phone);
    }

    @Test
    public void wrongPasswordShowsTheServersErrorMsg() {
        signUp(PHONE, "secret1");
        LoginUtils.getInstance().loginOut();
        LoginActivity login = loginScreen();
        type(login, R.id.login_phone_text, PHONE);
        type(login, R.id.login_pwd_text, "secret2");

        tap(login, R.id.login_btn);
        // The toast shows the text the server sent for a bad phone or password.
        waitFor(() -> "手机号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertFalse(login.isFinishing());
        assertFalse(LoginUtils.getInstance().isLogin());
    }

    @Test
    public void smsCodeLogInRefusesAWrongCodeThenTakesTheSentOne() {
        signUp(PHONE, "secret1");
        LoginUtils.getInstance().loginOut();
        LoginActivity login = loginScreen();
        tap(login, R.id.login_code_tab);
        // Lets the tab switch settle before the phone is typed into the code form.
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.login_phone_text, PHONE);
        String code = sms(PHONE, () -> tap(login, R.id.login_code_btn));

        // Picks a code that surely differs from the one sent; if 482913 was sent, 000000 is typed,
        // and if 000000 was sent, 111111 is typed.
        type(login, R.id.login_code_text, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.login_btn);
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(LoginUtils.getInstance().isLogin());

        // The same screen then accepts the real code, so the wrong attempt neither closed the
        // screen nor spent the code.
        type(login, R.id.login_code_text, code);
        tap(login, R.id.login_btn);
        waitFor(login::isFinishing);
        assertTrue(LoginUtils.getInstance().isLogin());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        signUp(PHONE, "secret1");
        LoginUtils.getInstance().loginOut();
        LoginActivity login = loginScreen();
        tap(login, R.id.forget_pwd_btn);
        // The forgot-password tap's intent is used to build UpdatePwdActivity, so any extras it
        // carries come along.
        Intent next = shadowOf(login).getNextStartedActivity();
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class, next).setup().get();
        type(update, R.id.register_phone_text, PHONE);
        type(update, R.id.register_code_text, sms(PHONE, () -> tap(update, R.id.register_code_btn)));
        type(update, R.id.register_pwd_text, "secret9");

        tap(update, R.id.register_btn);
        waitFor(update::isFinishing);

        // Signing in with the new password, on a fresh login screen, proves that the reset reached
        // the backend.
        logIn(PHONE, "secret9");
        assertTrue(LoginUtils.getInstance().isLogin());
    }

    @Test
    public void oneClickSignInWithThisMachinesNumber() {
        PhoneNumberAuthHelper.machineNumber = "13900000002";
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // checkLoginStatus returns false when no one is signed in and starts a sign-in page from
        // home.
        assertFalse(LoginUtils.getInstance().checkLoginStatus(home));
        Intent page = shadowOf(home).getNextStartedActivity();
        Activity auth = Robolectric.buildActivity(PhoneNumberAuthHelper.AuthPage.class, page).setup().get();
        // The page is driven through the first Button found in its view tree, because the test has
        // no view id for it.
        findButton(auth.getWindow().getDecorView()).performClick();
        waitFor(auth::isFinishing);

        // The account created is tied to the number set in machineNumber.
        assertEquals("13900000002", signedIn().phone);
    }

    @Test
    public void withoutSimTheLoginScreenOpens() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(LoginUtils.getInstance().checkLoginStatus(home));

        Intent next = shadowOf(home).getNextStartedActivity();
        // With machineNumber null, the started intent carries the "LoginActivity" action, and the
        // package manager resolves that action to LoginActivity.
        assertEquals("LoginActivity", next.getAction());
        assertEquals(LoginActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next, 0).activityInfo.name);
    }

    /**
     * Uses get rather than getOrDefault, so it is meant to be called only while a session exists
     * for the token.
     */
    private UserApi.Account signedIn() {
        return backend.api(UserApi.class).account(backend.sessions.get(token()));
    }

    /**
     * Depth-first search in child order: it returns the first Button it meets, or null if the tree
     * holds none.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }
}
