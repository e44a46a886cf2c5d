package com.tornedex.user;

import android.app.Activity;
import android.widget.EditText;

import com.tornedex.common.BackendTestBase;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.user.activity.RegisterUserActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Account jobs against the backend stand-in: reads the SMS codes it prints to its log, and signs
 * a new user up through the register screen.
 */
public abstract class UserTestBase extends BackendTestBase {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream console;

    @Before
    public void readBackendLog() {
        console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                synchronized (log) {
                    log.write(b);
                }
            }
        }, true));
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    /** Runs send (a tap that asks for a code) and returns the new SMS code the backend sent to phone. */
    protected String sms(String phone, Runnable send) {
        int before = codes(phone).size();
        send.run();
        waitFor(() -> codes(phone).size() > before);
        List<String> codes = codes(phone);
        return codes.get(codes.size() - 1);
    }

    private List<String> codes(String phone) {
        String text;
        synchronized (log) {
            text = new String(log.toByteArray(), StandardCharsets.UTF_8);
        }
        List<String> codes = new ArrayList<>();
        Matcher m = Pattern.compile("SMS to " + phone + " \\(type \\d+\\): (\\d{6})").matcher(text);
        while (m.find()) codes.add(m.group(1));
        return codes;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Registers phone with password on the register screen; the user is then signed in. */
    protected void signUp(String phone, String password) {
        RegisterUserActivity register = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        type(register, R.id.register_phone_text, phone);
        type(register, R.id.register_code_text, sms(phone, () -> tap(register, R.id.register_code_btn)));
        type(register, R.id.register_pwd_text, password);
        tap(register, R.id.register_btn);
        waitFor(register::isFinishing);
    }

    protected static String token() {
        return SPUtils.getInstance().getString("token");
    }
}
