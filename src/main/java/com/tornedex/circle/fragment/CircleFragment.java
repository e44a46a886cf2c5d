/*
 * Builds the community screen: a drawer with a user header and four login-gated menu entries, four
 * tab labels that swap child fragments in one container, a keyboard search box and a button that
 * opens the posting screen. Clicks registered with `this` are handled in click(int), which
 * branches on the view id. Each time the fragment resumes, initData clears userNo and nickName
 * and, if the user is logged in, calls loadData(1), which fetches the user info. The success
 * callback fills those two fields, saves userNo through SPUtils and updates the avatar and name,
 * so the avatar click does nothing until that response has arrived.
 */
package com.tornedex.circle.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.circle.R;
import com.tornedex.circle.activity.CirclePostingActivity;
import com.tornedex.circle.activity.CircleUserActivity;
import com.tornedex.circle.activity.MyAttentionListActivity;
import com.tornedex.circle.activity.MyBlacklistActivity;
import com.tornedex.circle.activity.MyCircleListActivity;
import com.tornedex.circle.activity.MyCollectListActivity;
import com.tornedex.circle.activity.SearchCircleListActivity;
import com.tornedex.circle.activity.SearchUserActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区界面
 */
public class CircleFragment extends BaseFragment {
    /**
     * Opened from the menu_btn branch of click(int).
     */
    DrawerLayout drawerLayout;
    TextView title, tuijian_text, guanzhu_text, huati_text, daren_text;
    View tuijian_line, guanzhu_line, huati_line, daren_line;
    EditText search_content_text;
    ImageView user_head;
    TextView user_name;
    /**
     * Keyed by the tab TextView ids, so click(int) can fetch the fragment with the same id it
     * branches on; the four instances are created once and reused on every tab switch.
     */
    private SparseArray<Fragment> mFragmentSparseArray;
    /**
     * Stay empty until a user-info response arrives; initData clears both on every call, so a
     * stale profile cannot be opened while a new request is in flight.
     */
    private String userNo = "";
    private String nickName = "";

    @Override
    public View setContent(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_circle, null);
        return v;
    }

    @Override
    public void initView() {
        drawerLayout = rootView.findViewById(R.id.drawerlayout);
        user_head = rootView.findViewById(R.id.user_head);
        user_name = rootView.findViewById(R.id.user_name);
        // These six views, plus the tab labels and the posting and search buttons below, are
        // handled by view id in click(int).
        rootView.findViewById(R.id.menu_btn).setOnClickListener(this);
        rootView.findViewById(R.id.menu_layout).setOnClickListener(this);
        rootView.findViewById(R.id.mine_collect_layout).setOnClickListener(this);
        rootView.findViewById(R.id.mine_circle_layout).setOnClickListener(this);
        rootView.findViewById(R.id.mine_attent_layout).setOnClickListener(this);
        rootView.findViewById(R.id.mine_blacklist_layout).setOnClickListener(this);

        title = rootView.findViewById(R.id.title);
        title.setText("社区");
        /*创建fragment*/
        mFragmentSparseArray = new SparseArray<>();
        // Tab fragments are built eagerly here, before the tab TextViews are looked up, because
        // only their ids are needed as keys.
        mFragmentSparseArray.append(R.id.tuijian_text, new TuijianFragment());
        mFragmentSparseArray.append(R.id.guanzhu_text, new GuanzhuFragment());
        mFragmentSparseArray.append(R.id.huati_text, new HuatiFragment());
        mFragmentSparseArray.append(R.id.daren_text, new DarenFragment());
        // The first tab is put in here; every later switch in click() uses replace on the same
        // container.
        getChildFragmentManager().beginTransaction().replace(R.id.circle_fragment_container, mFragmentSparseArray.get(R.id.tuijian_text)).commit();

        tuijian_text = rootView.findViewById(R.id.tuijian_text);
        tuijian_line = rootView.findViewById(R.id.tuijian_line);
        guanzhu_text = rootView.findViewById(R.id.guanzhu_text);
        guanzhu_line = rootView.findViewById(R.id.guanzhu_line);
        huati_text = rootView.findViewById(R.id.huati_text);
        huati_line = rootView.findViewById(R.id.huati_line);
        daren_text = rootView.findViewById(R.id.daren_text);
        daren_line = rootView.findViewById(R.id.daren_line);

        tuijian_text.setOnClickListener(this);
        guanzhu_text.setOnClickListener(this);
        huati_text.setOnClickListener(this);
        daren_text.setOnClickListener(this);

        rootView.findViewById(R.id.circle_posting_btn).setOnClickListener(this);
        rootView.findViewById(R.id.search_btn).setOnClickListener(this);
        search_content_text = rootView.findViewById(R.id.search_content_text);
        search_content_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action lets the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //  在这里执行搜索
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        startActivity(new Intent(mContext, SearchCircleListActivity.class).putExtra("key", v.getText().toString().trim()));
                        // Cleared only after the search activity is started, so the box is empty
                        // when the user comes back.
                        v.setText("");
                    }
                    return true;
                }
                return false;
            }
        });

        user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked first; then both fields must be filled, since initData clears
                // them and the user-info request may not have returned yet.
                if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                    if (TextUtils.isEmpty(userNo) || TextUtils.isEmpty(nickName)) {
                        return;
                    }
                    startActivity(new Intent(mContext, CircleUserActivity.class).putExtra("userNo", userNo).putExtra("userName", nickName));
                }
            }
        });
    }

    @Override
    public void initData() {
        // Reset before the login check, so after a logout the previous account's values are gone
        // and the avatar click returns early.
        userNo = "";
        nickName = "";
        if (LoginUtils.getInstance().isLogin()) {
            loadData(1, null, "", RequestMethod.GET);
        } else {
            // Logged-out placeholder text and the default head image.
            user_name.setText("用户名");
            user_head.setImageResource(R.mipmap.ic_head);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header reflects any change in login state made while
        // another screen was in front.
        initData();
    }

    @Override
    public void click(int id) {
        if (id == R.id.menu_btn) {
            // 打开抽屉
            drawerLayout.openDrawer(Gravity.START);
        } else if (id == R.id.menu_layout) {
            // 菜单
            System.out.println("menu_layout click");
        } else if (id == R.id.mine_collect_layout) {
            // Each of the four drawer entries opens its activity only when checkLoginStatus
            // returns true.
            if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                startActivity(new Intent(mContext, MyCollectListActivity.class));
            }
        } else if (id == R.id.mine_circle_layout) {
            if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                startActivity(new Intent(mContext, MyCircleListActivity.class));
            }
        } else if (id == R.id.mine_attent_layout) {
            if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                startActivity(new Intent(mContext, MyAttentionListActivity.class));
            }
        } else if (id == R.id.mine_blacklist_layout) {
            if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                startActivity(new Intent(mContext, MyBlacklistActivity.class));
            }
        } else if (id == R.id.tuijian_text) {
            // Each tab branch follows one pattern: its label gets mainColor and the other three
            // get #999999, only its underline is VISIBLE (INVISIBLE rather than GONE for the
            // others), and its cached fragment replaces the container content. Adding a tab means
            // touching every branch.
            tuijian_text.setTextColor(getResources().getColor(R.color.mainColor));
            guanzhu_text.setTextColor(Color.parseColor("#999999"));
            huati_text.setTextColor(Color.parseColor("#999999"));
            daren_text.setTextColor(Color.parseColor("#999999"));
            tuijian_line.setVisibility(View.VISIBLE);
            guanzhu_line.setVisibility(View.INVISIBLE);
            huati_line.setVisibility(View.INVISIBLE);
            daren_line.setVisibility(View.INVISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.circle_fragment_container, mFragmentSparseArray.get(R.id.tuijian_text)).commit();
        } else if (id == R.id.guanzhu_text) {
            tuijian_text.setTextColor(Color.parseColor("#999999"));
            guanzhu_text.setTextColor(getResources().getColor(R.color.mainColor));
            huati_text.setTextColor(Color.parseColor("#999999"));
            daren_text.setTextColor(Color.parseColor("#999999"));
            tuijian_line.setVisibility(View.INVISIBLE);
            guanzhu_line.setVisibility(View.VISIBLE);
            huati_line.setVisibility(View.INVISIBLE);
            daren_line.setVisibility(View.INVISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.circle_fragment_container, mFragmentSparseArray.get(R.id.guanzhu_text)).commit();
        } else if (id == R.id.huati_text) {
            tuijian_text.setTextColor(Color.parseColor("#999999"));
            guanzhu_text.setTextColor(Color.parseColor("#999999"));
            huati_text.setTextColor(getResources().getColor(R.color.mainColor));
            daren_text.setTextColor(Color.parseColor("#999999"));
            tuijian_line.setVisibility(View.INVISIBLE);
            guanzhu_line.setVisibility(View.INVISIBLE);
            huati_line.setVisibility(View.VISIBLE);
            daren_line.setVisibility(View.INVISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.circle_fragment_container, mFragmentSparseArray.get(R.id.huati_text)).commit();
        } else if (id == R.id.daren_text) {
            tuijian_text.setTextColor(Color.parseColor("#999999"));
            guanzhu_text.setTextColor(Color.parseColor("#999999"));
            huati_text.setTextColor(Color.parseColor("#999999"));
            daren_text.setTextColor(getResources().getColor(R.color.mainColor));
            tuijian_line.setVisibility(View.INVISIBLE);
            guanzhu_line.setVisibility(View.INVISIBLE);
            huati_line.setVisibility(View.INVISIBLE);
            daren_line.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.circle_fragment_container, mFragmentSparseArray.get(R.id.daren_text)).commit();
        } else if (id == R.id.circle_posting_btn) {
            // 发布
            startActivity(new Intent(mContext, CirclePostingActivity.class));
        } else if (id == R.id.search_btn) {
            // This button opens user search, while the keyboard search opens
            // SearchCircleListActivity with the text as "key".
            startActivity(new Intent(mContext, SearchUserActivity.class));
        }
    }

    @Override
    public void loadData(int what, String[] value, String loadingMsg, RequestMethod method) {
        try {
            JSONObject object = new JSONObject();
            String suffixUrl = "";
            if (what == 1) {
                suffixUrl = "health/userInfo";
            }

            // `what` comes back as `type` in the callbacks, which is how onSucceed knows this is
            // the user-info reply.
            NetHelper.getInstance().request(mContext, what, suffixUrl, object, method, null, new HttpListener() {
                @Override
                public void onSucceed(int type, JSONObject content) {
                    try {
                        // A status of 0 means success; any other status shows the server's
                        // errorMsg.
                        if (content.getInt("status") == 0) {
                            JSONObject result = content.getJSONObject("result");
                            if (type == 1) {
                                // getString throws when a key is missing and the catch shows
                                // error_http. Fields assigned before the throw keep their new
                                // values: if only userNo is missing, nickName is set but userNo
                                // stays "", so the avatar click still returns early.
                                String userPic = result.getString("userPic");
                                nickName = result.getString("nickName");
                                userNo = result.getString("userNo");
                                // Saved for other screens; DarenFragment compares this value with
                                // each row's userNo to block following oneself.
                                SPUtils.getInstance().put("userNo", userNo);
                                // An empty userPic leaves whatever image the header already shows,
                                // because the logged-in path never resets it.
                                if (!TextUtils.isEmpty(userPic)) {
                                    Glide.with(mContext).load(userPic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_head);
                                }
                                user_name.setText(nickName);
                            }
                        } else {
                            ToastUtils.showShort(content.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int type, Response response) {
                    // On network failure only a toast is shown; the header keeps its previous
                    // content.
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
