/*
 * Shows one post and its comments: initData fires the post request (what 1) and the first comment
 * page (what 2), and every later action goes through loadData, which picks a server path by its
 * what code. Like, collect and follow answers edit the cached detail object and redraw it from
 * there, so those counters change without reloading the post. The pageIndex field is shared by the
 * paging handlers and the response callbacks: load-more raises it before asking, and every failed
 * page rolls it back. Clicks on the bottom bar, follow and menu are ignored until the detail has
 * arrived.
 */
package com.tornedex.circle.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tornedex.circle.R;
import com.tornedex.circle.databinding.ActivityCircleDetailNewBinding;
import com.tornedex.circle.databinding.DialogAddBlacklistBinding;
import com.tornedex.circle.databinding.LayoutCircleDetailHeaderBinding;
import com.tornedex.circle.popwindow.CommentPopWindow;
import com.tornedex.circle.popwindow.CommentTouchPopWindow;
import com.tornedex.circle.popwindow.MorePopWindow;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.BasePopWindow;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One post, given by the "id" extra: author, text, pictures and topic, with like, collect, follow
 * and comments. The title bar's button and each comment open a menu to shield, blacklist or report.
 */
public class CircleDetailActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    private ActivityCircleDetailNewBinding binding;
    /**
     * The post's header view; it is added to the comment list so it scrolls with the comments.
     */
    private LayoutCircleDetailHeaderBinding header;
    /**
     * The post id from the "id" extra; loadData sends it as "id" for every request except follow,
     * unfollow, blacklist and shielding a comment.
     */
    private String id;
    /** The post as last loaded; null until the detail arrives. */
    private JSONObject detail;
    /**
     * The backing list of mAdapter; setCommentList clears or extends this same list, so the
     * adapter must not be handed a new one.
     */
    private List<JSONObject> commentList;
    private CommAdapter<JSONObject> mAdapter;
    /**
     * The comment page to ask for next, starting at 1; page 1 replaces the list and higher pages
     * append to it.
     */
    private int pageIndex = 1;

    @Override
    public void setContent(Bundle savedInstanceState) {
        binding = ActivityCircleDetailNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        binding.include.title.setText("详情");
        // Inflated against the list view for its layout params but not attached, because
        // addHeaderView attaches it.
        header = LayoutCircleDetailHeaderBinding.inflate(getLayoutInflater(), binding.commentListview, false);
        binding.commentListview.addHeaderView(header.getRoot());
        TextView more = findViewById(R.id.title_right_text_btn);
        more.setText("更多");
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(this);
        binding.circleLikeBtn.setOnClickListener(this);
        binding.circleCollectionBtn.setOnClickListener(this);
        binding.circleTvCommentEdit.setOnClickListener(this);
        header.circleFollowBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        commentList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.item_circle_comment) {
            @Override
            public void convert(CommViewHolder holder, final JSONObject item, int position) {
                ImageView headImg = holder.getView(R.id.item_comment_img);
                // An empty picture URL shows the default head instead, so a reused row does not
                // keep the previous comment's picture.
                if (!TextUtils.isEmpty(item.optString("userPic"))) {
                    Glide.with(mContext).load(item.optString("userPic")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
                } else {
                    headImg.setImageResource(R.mipmap.ic_head);
                }
                holder.setText(R.id.item_circle_name, item.optString("nickName"));
                holder.setText(R.id.item_circle_time, formatTime(item.optString("createTime")));
                holder.setText(R.id.item_comment_text, item.optString("content"));
                holder.setText(R.id.item_circle_ip_address, item.optString("ipAddress"));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A comment's menu opens only when the login check passes.
                        if (LoginUtils.getInstance().checkLoginStatus(mContext)) {
                            showCommentMenu(item);
                        }
                    }
                });
            }
        };
        binding.commentListview.setAdapter(mAdapter);
        binding.commentRefreshLayout.setOnRefreshLoadmoreListener(this);
        binding.commentRefreshLayout.setEnableLoadmore(true);
        // The post request shows the loading message; the first comment page loads silently beside
        // it, and the two answers can come back in either order.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.POST);
        loadData(2, null, "", RequestMethod.POST);
    }

    @Override
    public void click(int viewId) {
        // detail is null until the first post answer, and each toggle below reads its current
        // state from detail.
        if (detail == null || !LoginUtils.getInstance().checkLoginStatus(mContext)) {
            return;
        }
        if (viewId == R.id.circle_like_btn) {
            // The server's flags are 0 when the action is on, so isLike 0 sends 4 to cancel and
            // anything else sends 3 to like; collect and follow use the same rule.
            loadData(detail.optInt("isLike") == 0 ? 4 : 3, null, "", RequestMethod.POST);
        } else if (viewId == R.id.circle_collection_btn) {
            loadData(detail.optInt("isCollect") == 0 ? 6 : 5, null, "", RequestMethod.POST);
        } else if (viewId == R.id.circle_follow_btn) {
            // The reader's own userNo comes from SPUtils; the same check guards blacklisting in
            // onMenu.
            if (SPUtils.getInstance().getString("userNo").equals(detail.optString("userNo"))) {
                ToastUtils.showShort("不能关注自己哦");
                return;
            }
            loadData(detail.optInt("isAttention") == 0 ? 8 : 7, new String[]{detail.optString("userNo")}, "", RequestMethod.POST);
        } else if (viewId == R.id.circle_tv_comment_edit) {
            new CommentPopWindow(this).showPop(new BasePopWindow.OperationPopListener() {
                @Override
                public void onSure(Object result) {
                    // The pop window's result is the comment text, sent as value[0] with code 9.
                    loadData(9, new String[]{(String) result}, getString(R.string.string_loading), RequestMethod.POST);
                }

                @Override
                public void onCancel() {
                }
            });
        } else if (viewId == R.id.title_right_text_btn) {
            final MorePopWindow pop = new MorePopWindow(this);
            pop.showPop(new BasePopWindow.OperationPopListener() {
                @Override
                public void onSure(Object result) {
                    pop.dismissPop();
                    // The post's menu uses type "1" with the post id and the post author's userNo.
                    onMenu((Integer) result, "1", id, detail.optString("userNo"));
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    private void showCommentMenu(final JSONObject comment) {
        final CommentTouchPopWindow pop = new CommentTouchPopWindow(this);
        pop.showPop(new BasePopWindow.OperationPopListener() {
            @Override
            public void onSure(Object result) {
                pop.dismissPop();
                // A comment's menu uses type "2" with that comment's own id and author.
                onMenu((Integer) result, "2", comment.optString("id"), comment.optString("userNo"));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * A menu choice for the post (type "1") or a comment (type "2"): 1 shields it, 2 asks to
     * blacklist its author, 3 reports it.
     */
    private void onMenu(int choice, String type, String targetId, final String userNo) {
        if (choice == 1) {
            // Shielding the post is code 10, which sends the post id; shielding a comment is code
            // 11, which sends targetId instead.
            loadData(type.equals("1") ? 10 : 11, new String[]{targetId}, "", RequestMethod.POST);
        } else if (choice == 2) {
            if (SPUtils.getInstance().getString("userNo").equals(userNo)) {
                ToastUtils.showShort("不能拉黑自己哦");
                return;
            }
            final Dialog dialog = new Dialog(mContext, R.style.DialogTheme);
            DialogAddBlacklistBinding dialogBinding = DialogAddBlacklistBinding.inflate(getLayoutInflater());
            dialog.setContentView(dialogBinding.getRoot());
            dialogBinding.dialogBlacklistBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialogBinding.dialogBlacklistBtnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The blacklist request goes out only after the dialog is confirmed; cancel
                    // just closes it.
                    dialog.dismiss();
                    loadData(12, new String[]{userNo}, "", RequestMethod.POST);
                }
            });
            dialog.show();
        } else if (choice == 3) {
            // The report screen gets the same id and type "1" or "2" that the menu was opened for.
            startActivity(new Intent(mContext, ReportActivity.class).putExtra("id", targetId).putExtra("type", type));
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is raised before the request; the failure paths in loadData lower it again so
        // the next load-more asks for the same page.
        pageIndex++;
        loadData(2, null, "", RequestMethod.POST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reloads the post too, so counts and flags changed elsewhere come back from the
        // server.
        pageIndex = 1;
        loadData(1, null, "", RequestMethod.POST);
        loadData(2, null, "", RequestMethod.POST);
    }

    /**
     * what: 1 the post, 2 a page of comments, 3/4 like/unlike, 5/6 collect/uncollect, 7/8
     * follow/unfollow value[0], 9 comment value[0], 10 shield the post, 11 shield comment value[0],
     * 12 blacklist user value[0].
     */
    @Override
    public void loadData(int what, String[] value, String message, RequestMethod method) {
        // Indexed by what, so the empty first entry keeps code 1 at index 1; an added code needs
        // its path at the same index.
        final String[] paths = {"", "bbsArticleDetail", "bbsCommentList", "likeArticle", "cancelLikeArticle", "collectArticle",
                "cancelCollectArticle", "attentionUser", "cancelAttentionUser", "addBbsComment", "shieldArticle", "shieldComment", "addBlacklist"};
        try {
            JSONObject jsonObject = new JSONObject();
            // Follow, unfollow and blacklist name a user in "toUserNo"; shielding a comment puts
            // the comment's id in "id"; all other codes send the post id.
            if (what == 7 || what == 8 || what == 12) {
                jsonObject.put("toUserNo", value[0]);
            } else if (what == 11) {
                jsonObject.put("id", value[0]);
            } else {
                jsonObject.put("id", id);
            }
            if (what == 2) {
                // Comments come 20 per page; page 2 asks for the second twenty.
                jsonObject.put("page", pageIndex);
                jsonObject.put("limit", 20);
            } else if (what == 9) {
                jsonObject.put("content", value[0]);
            }
            NetHelper.getInstance().request(mContext, what, "health/" + paths[what], jsonObject, method, message, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        // The refresh or load-more spinner is stopped before the status is
                        // checked, so it also stops when the server reports an error.
                        if (what == 2) {
                            if (pageIndex == 1) {
                                binding.commentRefreshLayout.finishRefresh();
                            } else {
                                binding.commentRefreshLayout.finishLoadmore();
                            }
                        }
                        if (response.getInt("status") != 0) {
                            ToastUtils.showShort(response.getString("errorMsg"));
                            // A rejected load-more gives its page number back; a rejected page 1
                            // keeps the list as it was.
                            if (what == 2 && pageIndex > 1) {
                                pageIndex--;
                            }
                            return;
                        }
                        JSONObject result = response.getJSONObject("result");
                        if (what == 1) {
                            showDetail(result);
                        } else if (what == 2) {
                            setCommentList(result.getJSONArray("list"));
                        } else if (what >= 3 && what <= 8) {
                            // Codes 3 and 4 set isLike, 5 and 6 set isCollect, 7 and 8 set
                            // isAttention. Odd codes turn the action on, which stores 0. For
                            // example, isLike 1 with likeNum 5 sends 3, and its answer stores
                            // isLike 0 and likeNum 6.
                            String key = what <= 4 ? "isLike" : what <= 6 ? "isCollect" : "isAttention";
                            boolean on = what % 2 == 1;
                            detail.put(key, on ? 0 : 1);
                            if (what <= 4) {
                                detail.put("likeNum", detail.getInt("likeNum") + (on ? 1 : -1));
                            }
                            showDetail(detail);
                        } else if (what == 9 || what == 11) {
                            // A new or shielded comment reloads the comments from page 1 rather
                            // than inserting the row locally.
                            pageIndex = 1;
                            loadData(2, null, "", RequestMethod.POST);
                            if (what == 9) {
                                // Only a new comment changes the post's comment count; shielding
                                // one leaves it as shown.
                                detail.put("commentNum", detail.getInt("commentNum") + 1);
                                showDetail(detail);
                            }
                        } else if (what == 10 || (what == 12 && value[0].equals(detail.optString("userNo")))) {
                            finish();
                        } else if (what == 12) {
                            pageIndex = 1;
                            loadData(2, null, "", RequestMethod.POST);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed answer is handled like a failed request: the spinner stops
                        // and a load-more page is given back.
                        if (what == 2) {
                            if (pageIndex == 1) {
                                binding.commentRefreshLayout.finishRefresh();
                            } else {
                                binding.commentRefreshLayout.finishLoadmore();
                                pageIndex--;
                            }
                        }
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    if (what == 2) {
                        if (pageIndex == 1) {
                            binding.commentRefreshLayout.finishRefresh();
                        } else {
                            binding.commentRefreshLayout.finishLoadmore();
                            // Page 1 is never lowered, so pageIndex stays at least 1.
                            pageIndex--;
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showDetail(JSONObject result) throws JSONException {
        // The object is kept as detail, so later toggles edit and redraw this same object.
        // getString and getInt throw on a missing key, and the catch in loadData then shows the
        // network error.
        detail = result;
        if (!TextUtils.isEmpty(result.getString("userPic"))) {
            Glide.with(mContext).load(result.getString("userPic")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(header.circleImg);
        }
        header.circleName.setText(result.getString("nickName"));
        header.circleTime.setText(formatTime(result.getString("createTime")));
        header.circleState.setText(result.getString("state"));
        // A flag of 0 means the reader already follows the author, and the button then shows the
        // followed label.
        header.circleFollowBtn.setText(result.getInt("isAttention") == 0 ? "已关注" : "关注");
        header.circleDes.setText(result.getString("title"));
        header.circleContent.setText(result.getString("content"));
        header.circleTvRead.setText("阅读 " + result.getString("viewNum"));
        header.circleTvComment.setText("评论 " + result.getString("commentNum"));
        // The tag row and the picture row are emptied first, because every toggle redraws the
        // header and would otherwise add them again.
        header.wordwrap.removeAllViews();
        if (!TextUtils.isEmpty(result.getString("typeName"))) {
            TextView tag = new TextView(mContext);
            tag.setText("#" + result.getString("typeName"));
            tag.setTextColor(getResources().getColor(R.color.mainColor));
            header.wordwrap.addView(tag);
        }
        final ArrayList<String> imgList = new ArrayList<>();
        JSONArray imgs = result.getJSONArray("imgList");
        header.circleDetailImgLayout.removeAllViews();
        for (int i = 0; i < imgs.length(); i++) {
            imgList.add(imgs.getString(i));
            ImageView imageView = new ImageView(mContext);
            // Each picture fills the width and is half the screen's width tall, cropped to fit.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels / 2));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(imgs.getString(i)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every picture opens the gallery with the whole list, not just the picture
                    // that was tapped.
                    startActivity(new Intent(mContext, CircleGalleryActivity.class).putStringArrayListExtra("imgList", imgList));
                }
            });
            header.circleDetailImgLayout.addView(imageView);
        }
        binding.circleLikeBtn.setText(result.getString("likeNum"));
        // Like and collect use the same rule: a flag of 0 shows the pressed icon.
        binding.circleLikeBtn.setCompoundDrawablesWithIntrinsicBounds(result.getInt("isLike") == 0 ? R.mipmap.circle_like_p : R.mipmap.circle_like_n, 0, 0, 0);
        binding.circleCollectionBtn.setText(result.getInt("isCollect") == 0 ? "已收藏" : "收藏");
        binding.circleCollectionBtn.setCompoundDrawablesWithIntrinsicBounds(result.getInt("isCollect") == 0 ? R.mipmap.circle_collection_p : R.mipmap.circle_collection_n, 0, 0, 0);
    }

    private void setCommentList(JSONArray array) throws JSONException {
        // A page above 1 appends, so paging keeps earlier comments; an empty page changes nothing
        // but the redraw.
        if (pageIndex == 1) {
            commentList.clear();
        }
        for (int i = 0; i < array.length(); i++) {
            commentList.add(array.getJSONObject(i));
        }
        mAdapter.notifyDataSetChanged();
    }

    /** yyyyMMddHHmmss as yyyy-MM-dd HH:mm:ss. */
    private static String formatTime(String time) {
        // Text shorter than 14 characters is returned unchanged, and anything past the 14th
        // character is dropped. The first 14 are cut 4-2-2-2-2-2 into year, month, day, hour,
        // minute and second.
        if (time.length() < 14) {
            return time;
        }
        return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
                + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14);
    }
}
