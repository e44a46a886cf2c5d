/*
 * Renders the account tab. Whenever the fragment becomes visible, through onResume or when it is
 * shown again after being hidden, showUser runs. If a user is signed in, it fetches the profile
 * with request 1; if not, it shows the sign-in prompt and the default head image. The profile
 * reply fills the nickname and a circle-cropped avatar. Clicks map each entry to a screen:
 * profile, members and standards pass through LoginUtils.checkLoginStatus before starting, while
 * settings and about start directly.
 */
package com.tornedex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.R;
import com.tornedex.user.activity.AboutAsActivity;
import com.tornedex.user.activity.MyCareListActivity;
import com.tornedex.user.activity.SettingActivity;
import com.tornedex.user.activity.SettingStandardActivity;
import com.tornedex.user.activity.UserInfoActivity;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "mine" tab of the home screen: the signed-in user's avatar and nickname, or a way to sign
 * in, and the entries to the profile, family members, standards, settings and about screens.
 * Screens that need an account start the sign-in first when there is none.
 */
public class MineFragment extends BaseFragment {
    ImageView user_img;
    TextView user_name;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, viewGroup, false);
    }

    @Override
    public void initView() {
        user_img = rootView.findViewById(R.id.user_img);
        user_name = rootView.findViewById(R.id.user_name);
        rootView.findViewById(R.id.mine_user_layout).setOnClickListener(this);
        rootView.findViewById(R.id.mine_info_layout).setOnClickListener(this);
        rootView.findViewById(R.id.mine_member_layout).setOnClickListener(this);
        rootView.findViewById(R.id.mine_standard_layout).setOnClickListener(this);
        rootView.findViewById(R.id.mine_setting_layout).setOnClickListener(this);
        rootView.findViewById(R.id.mine_about_layout).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume does not run when a hidden fragment is shown again, so the header is also
        // refreshed here, but only on becoming visible.
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        if (LoginUtils.getInstance().isLogin()) {
            // No loading text is passed for this header refresh.
            loadData(1, null, null, RequestMethod.GET);
        } else {
            // Resetting here means a sign-out made elsewhere does not leave the previous user's
            // name and picture showing.
            user_name.setText(R.string.click_to_login);
            user_img.setImageResource(R.mipmap.ic_head);
        }
    }

    @Override
    public void loadData(int what, String[] keys, String message, RequestMethod method) {
        // A GET with an empty body; nothing identifying the user is put into it here.
        NetHelper.getInstance().request(mContext, what, "health/userInfo", new JSONObject(), method, message, new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    if (response.getInt("status") == 0) {
                        JSONObject result = response.getJSONObject("result");
                        // getString throws for a missing nickName, which skips the avatar and
                        // shows the network error toast instead.
                        user_name.setText(result.getString("nickName"));
                        // optString turns a missing or empty userPic into the default head image
                        // rather than an error.
                        if (!TextUtils.isEmpty(result.optString("userPic"))) {
                            Glide.with(mContext).load(result.getString("userPic"))
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_img);
                        } else {
                            user_img.setImageResource(R.mipmap.ic_head);
                        }
                    } else {
                        ToastUtils.showShort(response.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });
    }

    @Override
    public void click(int id) {
        Class<?> screen = null;
        // Both the header and the info row open the profile screen.
        if (id == R.id.mine_user_layout || id == R.id.mine_info_layout) {
            screen = UserInfoActivity.class;
        } else if (id == R.id.mine_member_layout) {
            screen = MyCareListActivity.class;
        } else if (id == R.id.mine_standard_layout) {
            screen = SettingStandardActivity.class;
        } else if (id == R.id.mine_setting_layout) {
            // Settings and about start at once without a sign-in check, and screen stays null.
            startActivity(new Intent(mContext, SettingActivity.class));
        } else if (id == R.id.mine_about_layout) {
            startActivity(new Intent(mContext, AboutAsActivity.class));
        }
        // Only entries that set screen reach this check. When checkLoginStatus returns false,
        // nothing is started here.
        if (screen != null && LoginUtils.getInstance().checkLoginStatus(mContext)) {
            startActivity(new Intent(mContext, screen));
        }
    }
}
