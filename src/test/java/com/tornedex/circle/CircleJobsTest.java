/*
 * Drives the circle screens end to end on top of ScreenTestBase's helpers. Each test signs up one
 * or more phone numbers and posts through CirclePostingActivity. It then opens the circle tab in a
 * host activity and follows taps into the detail, topic, search, follow, collection, blacklist and
 * report screens. Checks wait for a list to reach a row count or a view to show a text, rather
 * than reading it at once. Each test uses its own phone numbers.
 */
package com.tornedex.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tornedex.circle.activity.CircleDetailActivity;
import com.tornedex.circle.activity.CirclePostingActivity;
import com.tornedex.circle.activity.CircleUserActivity;
import com.tornedex.circle.activity.HuatiListActivity;
import com.tornedex.circle.activity.MyAttentionListActivity;
import com.tornedex.circle.activity.MyCircleListActivity;
import com.tornedex.circle.activity.MyCollectListActivity;
import com.tornedex.circle.activity.ReportActivity;
import com.tornedex.circle.activity.SearchCircleListActivity;
import com.tornedex.circle.activity.SearchUserActivity;
import com.tornedex.circle.fragment.CircleFragment;
import com.tornedex.circle.fragment.DarenFragment;
import com.tornedex.circle.fragment.GuanzhuFragment;
import com.tornedex.circle.fragment.HuatiFragment;
import com.tornedex.circle.fragment.TuijianFragment;
import com.tornedex.common.activity.ReportResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

public class CircleJobsTest extends ScreenTestBase {

    /** Writes a post in the first topic on the posting screen, as the signed-in user. */
    private void post(String title, String content) {
        // Opens a fresh posting screen, so the post goes under whichever user signed up last.
        post(open(CirclePostingActivity.class), title, content);
    }

    private void post(CirclePostingActivity posting, String title, String content) {
        type(posting, R.id.circle_posting_title_edit, title);
        type(posting, R.id.circle_posting_content_edit, content);
        // The topic picker is tapped until its alert dialog exists, then item 0 is chosen. Every
        // post therefore lands in the first topic, which topicListsItsPosts relies on.
        tapUntil(posting.findViewById(R.id.circle_posting_select_layout), () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        tap(posting, R.id.circle_posting_submit_btn);
        // Waiting for the screen to finish lets the submission complete before the caller opens
        // any list.
        waitFor(posting::isFinishing);
    }

    /** The list (listId) of the circle tab's page, in the tab's own fragments, once that page is shown with expectedRows rows. */
    private ListView page(FragmentActivity tab, Class<? extends Fragment> page, int listId, int expectedRows) {
        // A one-element array lets the lambda hand the found list out, because a lambda cannot
        // assign a local.
        ListView[] list = {null};
        waitFor(() -> {
            // The circle fragment sits in android.R.id.content and shows its current page in
            // circle_fragment_container as a child fragment.
            Fragment circle = tab.getSupportFragmentManager().findFragmentById(android.R.id.content);
            Fragment shown = circle.getChildFragmentManager().findFragmentById(R.id.circle_fragment_container);
            // Checking the page class keeps a list from the previous tab from being taken after a
            // tab tap, before the new page has replaced it.
            list[0] = page.isInstance(shown) && shown.getView() != null ? shown.getView().findViewById(listId) : null;
            // Returning only at expectedRows also lets a test wait for an empty page by passing 0.
            return list[0] != null && rows(list[0]) == expectedRows;
        });
        return list[0];
    }

    /** The circle tab with its recommended feed loaded. */
    private ListView feed(FragmentActivity tab, int expectedRows) {
        return page(tab, TuijianFragment.class, R.id.list_view, expectedRows);
    }

    /** Opens the first post of the circle tab's feed. */
    private CircleDetailActivity openFirstPost(FragmentActivity tab) {
        row(feed(tab, 1), 0).performClick();
        CircleDetailActivity detail = next(tab, CircleDetailActivity.class);
        // The header's description being filled in marks the post as loaded.
        waitFor(() -> !text(header(detail), R.id.circle_des).isEmpty());
        return detail;
    }

    /** A finger pulls the list up past the load-more distance and lets go, then the next page is waited for. */
    private void loadMore(SmartRefreshLayout refresh) {
        // Down at y 500 and up at y 100 is a 400 px pull upward, which the test expects to pass
        // the load-more distance.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
        // Checked right after release, the layout must already be loading; the wait then lasts
        // until that load ends.
        assertEquals(RefreshState.Loading, refresh.getState());
        waitFor(() -> refresh.getState() != RefreshState.Loading);
    }

    private PopupWindow popup() {
        // Returns the latest popup window the application showed; the detail screen's comment box
        // and its more menu both open as one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The post's part above its comments. */
    private static View header(CircleDetailActivity detail) {
        ListView list = detail.findViewById(R.id.comment_listview);
        // Adapter position 0 is the post header, built here with no recycled view so its texts can
        // be read directly.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void postWithAPictureShowsInTheFeedAndInMyPosts() {
        signUp("13800000001", "abc12345");
        CirclePostingActivity posting = open(CirclePostingActivity.class);
        // The camera button starts an activity for a result; the test answers it with a content
        // Uri whose stream is registered as three bytes.
        tap(posting, R.id.circle_posting_camera_btn);
        Intent pick = shadowOf(posting).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/1");
        shadowOf(posting.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(posting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        LinearLayout strip = posting.findViewById(R.id.circle_posting_img_layout);
        // The image strip holds two children once the picture has been added.
        waitFor(() -> strip.getChildCount() == 2);
        post(posting, "控糖早餐", "燕麦加鸡蛋");

        FragmentActivity tab = host(new CircleFragment());
        assertEquals("控糖早餐", text(row(feed(tab, 1), 0), R.id.item_circle_title));
        // The user name shown is the last four digits of the phone number signed up with.
        waitFor(() -> text(tab, R.id.user_name).equals("用户0001"));

        tap(tab, R.id.mine_circle_layout);
        MyCircleListActivity mine = next(tab, MyCircleListActivity.class);
        ListView list = mine.findViewById(R.id.list_view);
        waitFor(() -> rows(list) == 1);
        assertEquals("燕麦加鸡蛋", text(row(list, 0), R.id.content));
        // The row in my posts shows its picture view.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img).getVisibility());
    }

    @Test
    public void commentShowsOnThePost() {
        signUp("13800000002", "abc12345");
        post("散步", "饭后走三十分钟");
        CircleDetailActivity detail = openFirstPost(host(new CircleFragment()));

        tap(detail, R.id.circle_tv_comment_edit);
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.comment_et)).setText("坚持就好");
        // The comment is typed into the popup and sent with its button; the header's count then
        // reads 评论 1.
        pop.findViewById(R.id.comment_btn).performClick();

        ListView comments = detail.findViewById(R.id.comment_listview);
        waitFor(() -> rows(comments) == 1);
        assertEquals("坚持就好", text(row(comments, 0), R.id.item_comment_text));
        assertEquals("评论 1", text(header(detail), R.id.circle_tv_comment));
    }

    @Test
    public void topicListsItsPosts() {
        signUp("13800000010", "abc12345");
        post("低盐食谱", "少放酱油");
        FragmentActivity tab = host(new CircleFragment());
        tap(tab, R.id.huati_text);
        // The topic page is waited for with its three topics; tapping the first, 健康饮食, lists the
        // post made through post().
        ListView topics = page(tab, HuatiFragment.class, R.id.circle_all_list, 3);
        assertEquals("健康饮食", text(row(topics, 0), R.id.item_title_text));

        row(topics, 0).performClick();
        HuatiListActivity topic = next(tab, HuatiListActivity.class);
        ListView list = topic.findViewById(R.id.list_view);
        waitFor(() -> rows(list) == 1);
        assertEquals("低盐食谱", text(row(list, 0), R.id.item_circle_title));
    }

    @Test
    public void searchFindsAPost() {
        signUp("13800000011", "abc12345");
        post("睡眠", "早睡早起");
        FragmentActivity tab = host(new CircleFragment());
        EditText search = tab.findViewById(R.id.search_content_text);
        search.setText("早睡");
        // Sending the search editor action opens SearchCircleListActivity with the matching post.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        SearchCircleListActivity found = next(tab, SearchCircleListActivity.class);
        ListView list = found.findViewById(R.id.list_view);
        waitFor(() -> rows(list) == 1);
        assertEquals("睡眠", text(row(list, 0), R.id.item_circle_title));
    }

    @Test
    public void followAnExpertThenTheirPostsShowInTheFollowTab() {
        signUp("13800000012", "abc12345");
        post("减重", "每天一万步");
        // A second user signs up, so the first user's post belongs to someone this user can
        // follow.
        signUp("13800000013", "abc12345");
        FragmentActivity tab = host(new CircleFragment());
        tap(tab, R.id.guanzhu_text); // nobody followed yet: an empty first page
        page(tab, GuanzhuFragment.class, R.id.list_view, 0);
        tap(tab, R.id.daren_text);
        ListView experts = page(tab, DarenFragment.class, R.id.list_view, 1);
        row(experts, 0).findViewById(R.id.item_circle_follow_btn).performClick();
        waitFor(() -> text(row(experts, 0), R.id.item_circle_follow_btn).equals("已关注"));

        row(experts, 0).performClick();
        CircleUserActivity profile = next(tab, CircleUserActivity.class);
        waitFor(() -> text(profile, R.id.circle_fatie_text).equals("1") && text(profile, R.id.circle_follow_btn).equals("已关注"));
        // The profile counts one post and, after the follow, one fan.
        assertEquals("1", text(profile, R.id.circle_fensi_text));

        tap(tab, R.id.guanzhu_text);
        assertEquals("减重", text(row(page(tab, GuanzhuFragment.class, R.id.list_view, 1), 0), R.id.item_circle_title));

        tap(tab, R.id.daren_text); // unfollowed, the post leaves the follow tab
        ListView again = page(tab, DarenFragment.class, R.id.list_view, 1);
        row(again, 0).findViewById(R.id.item_circle_follow_btn).performClick();
        waitFor(() -> text(row(again, 0), R.id.item_circle_follow_btn).equals("关注"));
        tap(tab, R.id.guanzhu_text);
        // After the unfollow, the follow page is waited for empty again.
        page(tab, GuanzhuFragment.class, R.id.list_view, 0);
    }

    @Test
    public void likedAndCollectedPostShowsInMyCollection() {
        signUp("13800000009", "abc12345");
        post("血压日记", "晨起128/82");
        FragmentActivity tab = host(new CircleFragment());
        CircleDetailActivity detail = openFirstPost(tab);

        tap(detail, R.id.circle_like_btn);
        // The like button shows the count 1 and the collection button shows 已收藏; the collection
        // list row repeats the like count.
        waitFor(() -> text(detail, R.id.circle_like_btn).equals("1"));
        tap(detail, R.id.circle_collection_btn);
        waitFor(() -> text(detail, R.id.circle_collection_btn).equals("已收藏"));

        tap(tab, R.id.mine_collect_layout);
        MyCollectListActivity collection = next(tab, MyCollectListActivity.class);
        ListView list = collection.findViewById(R.id.list_view);
        waitFor(() -> rows(list) == 1);
        assertEquals("血压日记", text(row(list, 0), R.id.item_circle_title));
        assertEquals("1", text(row(list, 0), R.id.circle_like_text));
    }

    @Test
    public void followThenUnfollowAUserFound() {
        signUp("13800000003", "abc12345");
        signUp("13800000004", "abc12345");
        FragmentActivity tab = host(new CircleFragment());
        tap(tab, R.id.search_btn);

        SearchUserActivity search = next(tab, SearchUserActivity.class);
        type(search, R.id.search_content_text, "用户0003");
        tap(search, R.id.search_btn);
        ListView found = search.findViewById(R.id.list_view);
        waitFor(() -> rows(found) == 1 && text(row(found, 0), R.id.item_circle_follow_btn).equals("关注"));
        loadMore(search.findViewById(R.id.refreshLayout)); // no second user found: nobody shows twice
        assertEquals(1, rows(found));
        row(found, 0).findViewById(R.id.item_circle_follow_btn).performClick();
        waitFor(() -> text(row(found, 0), R.id.item_circle_follow_btn).equals("已关注"));

        MyAttentionListActivity follows = open(MyAttentionListActivity.class);
        ListView list = follows.findViewById(R.id.list_view);
        waitFor(() -> rows(list) == 1);
        assertEquals("用户0003", text(row(list, 0), R.id.item_circle_name));
        loadMore(follows.findViewById(R.id.refreshLayout)); // no further page: nobody shows twice
        assertEquals(1, rows(list));
        row(list, 0).findViewById(R.id.item_circle_follow_btn).performClick();
        // Tapping the button in the follows list unfollows that user, and the row leaves the list.
        waitFor(() -> rows(list) == 0);
    }

    @Test
    public void blacklistedUsersPostsAreGone() {
        signUp("13800000005", "abc12345");
        post("晨跑", "五公里");
        signUp("13800000006", "abc12345");
        FragmentActivity tab = host(new CircleFragment());
        CircleDetailActivity detail = openFirstPost(tab);

        tap(detail, R.id.title_right_text_btn);
        // The more menu's blacklist item opens a confirmation dialog, and confirming it finishes
        // the detail screen.
        popup().getContentView().findViewById(R.id.popWindow_more_tv_defriend).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_blacklist_btn_sure).performClick();
        waitFor(detail::isFinishing);

        // A fresh circle tab's feed is waited for with no rows, since the blacklisted author's
        // only post is hidden.
        feed(host(new CircleFragment()), 0);
    }

    @Test
    public void reportReachesTheResultScreen() {
        signUp("13800000007", "abc12345");
        post("偏方", "包治百病");
        signUp("13800000008", "abc12345");
        CircleDetailActivity detail = openFirstPost(host(new CircleFragment()));

        tap(detail, R.id.title_right_text_btn);
        popup().getContentView().findViewById(R.id.popWindow_more_tv_report).performClick();
        ReportActivity report = next(detail, ReportActivity.class);
        RecyclerView types = report.findViewById(R.id.report_list);
        waitFor(() -> types.getAdapter().getItemCount() > 0);
        // The RecyclerView is measured and laid out by hand so its rows get bound;
        // findViewHolderForAdapterPosition returns null for a position without a bound view
        // holder.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 1080, types.getMeasuredHeight());
        // The report type at position 1 is ticked before the reason is typed and submitted.
        types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox).performClick();
        type(report, R.id.editText, "虚假宣传");
        tap(report, R.id.button);

        waitFor(report::isFinishing);
        // Submitting finishes the report screen and starts ReportResultActivity.
        assertTrue(ReportResultActivity.class.getName().equals(shadowOf(report).getNextStartedActivity().getComponent().getClassName()));
    }
}
