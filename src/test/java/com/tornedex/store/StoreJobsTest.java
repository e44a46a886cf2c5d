/*
 * Exercises the store screens end to end through the ScreenTestBase helpers: host puts a
 * StoreFragment in an activity, tap and type act on views, next builds the activity the last click
 * started, and waitFor polls until backend data reaches the views. Tests that need an account
 * first call signUp, and each one uses its own phone number. Two private helpers lead to the goods
 * list and to the spec sheet of its first item, and both the cart test and the buy-now test start
 * from that sheet.
 */
package com.tornedex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.jxccp.ui.view.JXInitActivity;
import com.tornedex.circle.ScreenTestBase;
import com.tornedex.store.activity.AddressManageActivity;
import com.tornedex.store.activity.CartActivity;
import com.tornedex.store.activity.ConfirmOrderActivity;
import com.tornedex.store.activity.GoodsCollectActivity;
import com.tornedex.store.activity.GoodsInfoActivity;
import com.tornedex.store.activity.MyOrderActivity;
import com.tornedex.store.activity.SearchActivity;
import com.tornedex.store.activity.SearchGoodsActivity;
import com.tornedex.store.fragment.StoreFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class StoreJobsTest extends ScreenTestBase {

    /** The store tab with the first category's goods shown. */
    private ListView goods(FragmentActivity tab) {
        // The goods list fills asynchronously from the backend, so the row count is polled until
        // it matches the two items of the first category.
        ListView list = tab.findViewById(R.id.store_goods_list);
        waitFor(() -> rows(list) == 2);
        return list;
    }

    /** Opens the spec sheet of the first goods item and picks its first spec. */
    private Dialog pickFirstSpec(FragmentActivity tab) {
        ListView list = goods(tab);
        // The price area opens the spec sheet, whereas a click on the row itself opens the detail
        // screen, as browseACategory shows.
        row(list, 0).findViewById(R.id.goods_new_price_layout).performClick();
        // Waits for a dialog that contains the spec group, not merely for any dialog to be the
        // latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.goods_sku_rg) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RadioGroup specs = sheet.findViewById(R.id.goods_sku_rg);
        // Clicking the first child selects it in the RadioGroup, so the sheet's cart and buy
        // buttons have a spec to act on.
        specs.getChildAt(0).performClick();
        return sheet;
    }

    @Test
    public void browseACategory() {
        FragmentActivity tab = host(new StoreFragment());
        assertEquals("血糖仪", text(row(goods(tab), 0), R.id.goods_name));

        // The list view is reused across categories and the old category also had two rows, so the
        // wait checks the first item's name as well as the count.
        tap(tab, R.id.daohang_text1);
        ListView list = tab.findViewById(R.id.store_goods_list);
        waitFor(() -> rows(list) == 2 && text(row(list, 0), R.id.goods_name).equals("血糖试纸"));

        row(list, 0).performClick();
        GoodsInfoActivity info = next(tab, GoodsInfoActivity.class);
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.goods_info_name).equals("血糖试纸"));
        // The detail screen shows every spec of the item on one line, joined with "、".
        assertEquals("规格：规格:50条装、规格:100条装", text(info.getWindow().getDecorView(), R.id.goods_info_specs));
    }

    @Test
    public void searchFindsAStoredGood() {
        FragmentActivity tab = host(new StoreFragment());
        tap(tab, R.id.search_btn);
        SearchActivity search = next(tab, SearchActivity.class);
        type(search, R.id.search_edit, "尿酸");
        tap(search, R.id.search_text);

        SearchGoodsActivity results = next(search, SearchGoodsActivity.class);
        ListView list = results.findViewById(R.id.store_goods_list);
        waitFor(() -> rows(list) == 2);
        assertEquals("尿酸仪", text(row(list, 0), R.id.goods_name));
    }

    @Test
    public void collectThenRemoveFromTheCollection() {
        signUp("13900000001", "abc12345");
        FragmentActivity tab = host(new StoreFragment());
        // The tab shows the account's display name once the sign-in has reached it, which the
        // collect action depends on.
        waitFor(() -> text(tab.getWindow().getDecorView(), R.id.user_name).equals("用户0001"));
        ListView list = goods(tab);
        row(list, 0).findViewById(R.id.goods_collect_img).performClick();
        // The collected state appears as the icon's drawable switching to goods_collect_p;
        // getCreatedFromResId reports which resource the drawable was loaded from.
        waitFor(() -> shadowOf(((ImageView) row(list, 0).findViewById(R.id.goods_collect_img)).getDrawable())
                .getCreatedFromResId() == R.mipmap.goods_collect_p);

        // This entry on the store tab opens the collection list.
        tap(tab, R.id.mine_grade_layout);
        GoodsCollectActivity collection = next(tab, GoodsCollectActivity.class);
        ListView collected = collection.findViewById(R.id.list_view);
        waitFor(() -> rows(collected) == 1);
        assertEquals("血糖仪", text(row(collected, 0), R.id.item_goods_collect_name));

        // The title's right button puts the list in edit mode, which is when each row's check box
        // becomes visible.
        tap(collection, R.id.title_right_text_btn);
        CheckBox check = row(collected, 0).findViewById(R.id.item_goods_check);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.performClick();
        tap(collection, R.id.cancel_collect_btn);
        // Removal reaches the list only after the backend answers, so its emptying is awaited.
        waitFor(() -> rows(collected) == 0);
    }

    @Test
    public void addToCartThenSeeItInTheCart() {
        signUp("13900000002", "abc12345");
        FragmentActivity tab = host(new StoreFragment());
        // The first item goes to the cart with the spec picked in pickFirstSpec.
        pickFirstSpec(tab).findViewById(R.id.cart_btn).performClick();
        row(goods(tab), 1).findViewById(R.id.goods_new_price_layout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        Dialog next = ShadowDialog.getLatestDialog(); // the next goods' sheet keeps no spec of the last
        next.findViewById(R.id.cart_btn).performClick();
        // Adding without a chosen spec leaves the sheet open, so only the first item enters the
        // cart and the cart expects exactly one row.
        assertTrue(next.isShowing());

        tap(tab, R.id.cart_btn);
        // The cart is built from the intent that the cart button started, and its controller is
        // kept so it can be paused and resumed.
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class, shadowOf(tab).getNextStartedActivity()).setup();
        ListView list = cart.get().findViewById(R.id.list_view);
        // The cart may load before the add reaches the backend, so the wait cycles pause and
        // resume about every 300 ms, giving the cart a chance to refresh until one row shows.
        long[] shown = {System.currentTimeMillis()};
        waitFor(() -> {
            if (rows(list) == 1) return true;
            if (System.currentTimeMillis() - shown[0] > 300) {
                shown[0] = System.currentTimeMillis();
                cart.pause().resume();
            }
            return false;
        });
        // The cart row shows the spec picked in pickFirstSpec.
        assertEquals("颜色:白色", text(row(list, 0), R.id.item_cart_specs));
    }

    @Test
    public void buyNowLeavesAnUnpaidOrder() {
        signUp("13900000003", "abc12345");
        FragmentActivity tab = host(new StoreFragment());
        tap(tab, R.id.mine_address_layout);
        // peekNextStartedActivity reads the intent without consuming it, so next can still build
        // the address screen from it.
        Intent addressIntent = shadowOf(tab).peekNextStartedActivity();
        assertEquals("AddressManageActivity", addressIntent.getAction());
        AddressManageActivity addresses = next(tab, AddressManageActivity.class);
        type(addresses, R.id.address_name_edit, "张三");
        type(addresses, R.id.address_phone_edit, "13900000003");
        type(addresses, R.id.address_detail_edit, "北京市朝阳区一号");
        tap(addresses, R.id.address_add_btn);
        ListView saved = addresses.findViewById(R.id.list_view);
        // The saved address appears in the list after the backend answers; buy-now needs it for
        // the order.
        waitFor(() -> rows(saved) == 1);

        pickFirstSpec(tab).findViewById(R.id.buy_btn).performClick();
        ConfirmOrderActivity confirm = next(tab, ConfirmOrderActivity.class);
        // The confirm screen fills in the saved address asynchronously, starting with the
        // recipient's name.
        waitFor(() -> text(confirm.getWindow().getDecorView(), R.id.order_address_text).startsWith("张三"));
        assertEquals("合计：￥199.00", text(confirm.getWindow().getDecorView(), R.id.order_total));
        tap(confirm, R.id.order_submit_btn);
        // Submitting finishes the confirm screen and starts the order list from it.
        waitFor(confirm::isFinishing);

        MyOrderActivity orders = next(confirm, MyOrderActivity.class);
        ListView list = orders.findViewById(R.id.list_view);
        waitFor(() -> rows(list) == 1);
        // A new order from buy-now has not been paid yet, so its row shows the unpaid state.
        assertEquals("待付款", text(row(list, 0), R.id.item_order_state));
    }

    @Test
    public void customerServiceOpensAChat() {
        FragmentActivity tab = host(new StoreFragment());
        tap(tab, R.id.mine_service_layout);
        // Customer service starts a chat screen from a chat library, passing its title under the
        // EXTRA_CHAT_TITLE_KEY extra.
        Intent chat = shadowOf(tab).getNextStartedActivity();
        assertEquals(JXInitActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("业务咨询", chat.getStringExtra("EXTRA_CHAT_TITLE_KEY"));
    }
}
