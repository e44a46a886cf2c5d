/*
 * Hosts the sign-in fragments. initData creates one password fragment and one code fragment and
 * shows the password one, and the tab group swaps these same two instances in login_container.
 * Registration runs on a separate screen, and onResume closes this one once LoginUtils reports a
 * signed-in user.
 */
package com.tornedex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tornedex.common.base.BaseActivity;
import com.tornedex.user.R;
import com.tornedex.user.fragment.LoginCodeFragment;
import com.tornedex.user.fragment.LoginPwdFragment;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * The sign-in screen behind the implicit action "LoginActivity": password or SMS-code sign-in in
 * two tabs, and the way to register. A fragment that signs in finishes this screen.
 */
public class LoginActivity extends BaseActivity {

    TextView title;
    private LoginPwdFragment loginPwdFragment;
    private LoginCodeFragment loginCodeFragment;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        title.setText(R.string.login);
        RadioGroup login_type_group = findViewById(R.id.login_type_group);
        // The listener reads the fragment fields only when a tab changes, so it uses the instances
        // created in initData. Any checked id other than the code tab shows the password fragment.
        login_type_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showFragment(checkedId == R.id.login_code_tab ? loginCodeFragment : loginPwdFragment);
            }
        });
        findViewById(R.id.register_text).setOnClickListener(this);
    }

    @Override
    public void initData() {
        loginPwdFragment = new LoginPwdFragment();
        loginCodeFragment = new LoginCodeFragment();
        showFragment(loginPwdFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering signs the user in; back from there this screen has nothing left to do.
        if (LoginUtils.getInstance().isLogin()) {
            finish();
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment is in the container, so only one form is attached at a
        // time. commit is applied asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.login_container, fragment).commit();
    }

    @Override
    public void click(int id) {
        if (id == R.id.register_text) {
            startActivity(new Intent(mContext, RegisterUserActivity.class));
        }
    }

    @Override
    public void loadData(int what, String[] value, String msg, RequestMethod requestMethod) {

    }
}
