/*
 * Runs a store screen with a drawer holding the user's avatar, name and menu entries, an image
 * banner, up to five category tabs, and a goods list for the selected tab. Every server call goes
 * through loadData, keyed by an integer request code (1 banners, 2 categories, 3 goods list, 4
 * user info, 5 and 6 collect toggles, 7 goods details, 8 add to cart). Its success callback sends
 * each result to setBanner, setGoodsType, setGoodsList or the spec dialog. Selecting a tab stores
 * that category's id in radioId, which each goods-list request reads and which resume and collect
 * toggles use to refresh. The spec dialog records the chosen spec in specsNode, which both
 * add-to-cart and direct purchase need.
 */
package com.tornedex.store.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jxccp.ui.JXUiHelper;
import com.jxccp.ui.view.JXInitActivity;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.store.R;
import com.tornedex.store.activity.CartActivity;
import com.tornedex.store.activity.ConfirmOrderActivity;
import com.tornedex.store.activity.GoodsCollectActivity;
import com.tornedex.store.activity.GoodsInfoActivity;
import com.tornedex.store.activity.MyOrderActivity;
import com.tornedex.store.activity.SearchActivity;
import com.tornedex.store.bean.CartBean;
import com.tornedex.user.utils.LoginUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views in initView register this fragment as their click listener, and click(int) handles those
 * ids; the class also receives banner taps as the banner's listener.
 */
public class StoreFragment extends BaseFragment implements OnBannerListener{
    /**
     * Drawer and its header views; the header is filled from request 4, which initData sends only
     * when the user is logged in.
     */
    DrawerLayout drawerLayout;
    ImageView user_head;
    TextView user_name;
    /******** banner属性 *******/
    Banner banner;
    /**
     * Three parallel lists filled in the same loop in setBanner, so index i in each belongs to
     * banner image i; OnBannerClick relies on this to map a tapped position to a goods number.
     */
    private ArrayList<String> bannner_title;
    private ArrayList<String> banner_path;
    private ArrayList<String> bannner_goodsId;
    /***** 商品列表 *******/
    ListView store_goods_list;
    /**
     * Backs goodsAdapter; setGoodsList clears and refills this same instance rather than replacing
     * it, so the adapter keeps seeing the current data.
     */
    private List<JSONObject> goodsList;
    private CommAdapter<JSONObject> goodsAdapter;

    /**
     * The category bar has exactly five fixed slots: each layout is a whole slot that setGoodsType
     * shows or hides, each text shows a name and carries the category id as its tag, and each line
     * is the underline marking the selected tab.
     */
    LinearLayout daohang_layout;
    RelativeLayout daohang_layout0,daohang_layout1,daohang_layout2,daohang_layout3,daohang_layout4;
    TextView daohang_text0,daohang_text1,daohang_text2,daohang_text3,daohang_text4;
    View daohang_line0,daohang_line1,daohang_line2,daohang_line3,daohang_line4;
    /**
     * Category id of the selected tab, copied from a tab's tag in click; it stays null until the
     * first tab is selected, which makes onResume skip its refresh.
     */
    private String radioId;

    /********* 商品选择属性 ********/
    private JSONArray specsList;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout params are not resolved
        // against the container.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_store,null);
    }

    @Override
    public void initView() {
        drawerLayout = rootView.findViewById(R.id.drawerlayout);
        user_head = rootView.findViewById(R.id.user_head);
        user_name = rootView.findViewById(R.id.user_name);

        rootView.findViewById(R.id.menu_layout).setOnClickListener(this);
        rootView.findViewById(R.id.mine_order_layout).setOnClickListener(this);
        rootView.findViewById(R.id.mine_grade_layout).setOnClickListener(this);
        rootView.findViewById(R.id.mine_address_layout).setOnClickListener(this);
        rootView.findViewById(R.id.mine_service_layout).setOnClickListener(this);

        rootView.findViewById(R.id.menu_btn).setOnClickListener(this);
        rootView.findViewById(R.id.cart_btn).setOnClickListener(this);
        rootView.findViewById(R.id.search_btn).setOnClickListener(this);
        banner = rootView.findViewById(R.id.banner);
        store_goods_list = rootView.findViewById(R.id.store_goods_list);

        // For each tab only the text view gets the click listener, so click ids for tabs are the
        // text ids, not the slot layouts.
        daohang_layout0 = rootView.findViewById(R.id.daohang_layout0);
        daohang_text0 = rootView.findViewById(R.id.daohang_text0);
        daohang_line0 = rootView.findViewById(R.id.daohang_line0);
        daohang_text0.setOnClickListener(this);

        daohang_layout1 = rootView.findViewById(R.id.daohang_layout1);
        daohang_text1 = rootView.findViewById(R.id.daohang_text1);
        daohang_line1 = rootView.findViewById(R.id.daohang_line1);
        daohang_text1.setOnClickListener(this);

        daohang_layout2 = rootView.findViewById(R.id.daohang_layout2);
        daohang_text2 = rootView.findViewById(R.id.daohang_text2);
        daohang_line2 = rootView.findViewById(R.id.daohang_line2);
        daohang_text2.setOnClickListener(this);

        daohang_layout3 = rootView.findViewById(R.id.daohang_layout3);
        daohang_text3 = rootView.findViewById(R.id.daohang_text3);
        daohang_line3 = rootView.findViewById(R.id.daohang_line3);
        daohang_text3.setOnClickListener(this);

        daohang_layout4 = rootView.findViewById(R.id.daohang_layout4);
        daohang_text4 = rootView.findViewById(R.id.daohang_text4);
        daohang_line4 = rootView.findViewById(R.id.daohang_line4);
        daohang_text4.setOnClickListener(this);

        daohang_layout = rootView.findViewById(R.id.daohang_layout);

        // Banner height is set to half the screen width, giving a 2:1 box; for example a 1080 px
        // wide screen gives a 540 px tall banner.
        WindowManager manager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = displayMetrics.widthPixels/2;
        banner.setLayoutParams(layoutParams);
    }

    /**
     * 初始化数据 -- 拉取商品分类列表
     */
    @Override
    public void initData() {
        // These lists are created here, so any response handler that appends to them or to the
        // adapter depends on initData having run first.
        banner_path = new ArrayList<>();
        bannner_title = new ArrayList<>();
        bannner_goodsId = new ArrayList<>();
        goodsList = new ArrayList<>();

        // Binds one goods JSON object per row of item_store_goods; a missing key throws, is caught
        // at the bottom, and leaves the rest of that row unbound for this pass.
        goodsAdapter = new CommAdapter<JSONObject>(mContext,goodsList,R.layout.item_store_goods){
            @Override
            public void convert(CommViewHolder holder, final JSONObject item, int position) {
                try {
                    holder.setImageByUrl(R.id.goods_img,item.getString("toLoad"));
                    holder.setText(R.id.goods_name,item.getString("goodsName"));
                    holder.setText(R.id.goods_detail,item.getString("detail"));
                    holder.setText(R.id.goods_new_price,"￥ "+item.getString("newPrice"));
                    // 收藏状态
                    ImageView collect = (ImageView)holder.getView(R.id.goods_collect_img);
                    // isCollect chooses both the icon and the request a tap sends: 0 shows
                    // goods_collect_p and sends request 6, any other value shows goods_collect_n
                    // and sends request 5; either success re-fetches the list so the icon follows
                    // the server state.
                    if(item.getInt("isCollect")==0){
                        collect.setImageResource(R.mipmap.goods_collect_p);
                        // Listeners are set again on every bind, so a recycled row view always
                        // acts on the item it currently shows.
                        collect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(LoginUtils.getInstance().checkLoginStatus(mContext)){
                                    loadData(6,new String[]{item.optString("goodsNo")},"", RequestMethod.POST);
                                }
                            }
                        });
                    }else {
                        collect.setImageResource(R.mipmap.goods_collect_n);
                        collect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(LoginUtils.getInstance().checkLoginStatus(mContext)){
                                    loadData(5,new String[]{item.optString("goodsNo")},"", RequestMethod.POST);
                                }
                            }
                        });
                    }
                    // Tapping the price area asks for goods details (request 7) and passes
                    // goodsNo, image URL, price and name in value, in that order, so the success
                    // handler can open the spec dialog with them.
                    holder.getView(R.id.goods_new_price_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(LoginUtils.getInstance().checkLoginStatus(mContext)){
                                loadData(7,new String[]{item.optString("goodsNo"),item.optString("toLoad"),
                                        item.optString("newPrice"),item.optString("goodsName")},"", RequestMethod.POST);
                            }
                        }
                    });
                    // Tapping anywhere else on the row opens the goods page, sending goodsNo under
                    // the extra key goodsId.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                startActivity(new Intent(mContext, GoodsInfoActivity.class).putExtra("goodsId",item.getString("goodsNo")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        store_goods_list.setAdapter(goodsAdapter);

        // Banners and categories are fetched on every start; the goods list is not requested here,
        // because the categories response ends with a click on the first tab, which sends request
        // 3.
        loadData(1,null,"", RequestMethod.GET);
        loadData(2,null,"", RequestMethod.GET);
        if(LoginUtils.getInstance().isLogin()){
            loadData(4,null,"", RequestMethod.GET);
        }
    }

    /**
     * 页面恢复，拉取最新的商品列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // A refresh happens only after some tab has set radioId; request 3 reads the radioId
        // field, so the value array passed here is not used to build it.
        if(!TextUtils.isEmpty(radioId)){
            loadData(3,new String[]{radioId}, "", RequestMethod.POST);

        }
    }

    @Override
    public void loadData(int what, final String[] value, String msg, RequestMethod requestMethod) {
        try {
            JSONObject jsonParams = new JSONObject();
            String interfaceName = "";
            if(what==1){
                interfaceName = "health/storeInfo";
            }else if(what==2){
                interfaceName = "health/goodsCategory";
            }else if(what==3){
                jsonParams.put("categoryId",radioId);
                // Only page 1 with at most 10 goods is requested, so a category with more goods
                // shows its first ten here.
                jsonParams.put("page",1);
                jsonParams.put("limit",10);
                interfaceName = "health/goodsList";
            }else if(what==4){
                interfaceName = "health/userInfo";
            }else if(what==5){
                jsonParams.put("goodsNo",value[0]);
                interfaceName = "health/collectGoods";
            }else if(what==6){
                // The cancel endpoint takes a list of objects, so the single goods number is
                // wrapped as a one-element array under list.
                JSONArray array = new JSONArray();
                array.put(new JSONObject().put("goodsNo",value[0]));
                jsonParams.put("list",array);
                interfaceName = "health/cancelCollectGoods";
            }else if(what==7){
                jsonParams.put("goodsNo",value[0]);
                interfaceName = "health/goodsInfo";
            }else if(what==8){
                jsonParams.put("goodsNo",value[0]);
                // Quantity is always 1; with no spec chosen this returns before any request is
                // sent, only showing a toast.
                jsonParams.put("num",1);
                if(specsNode == null){
                    ToastUtils.showShort("请选择商品属性");
                    return;
                }else {
                    jsonParams.put("specsId",specsNode.id);
                }
                interfaceName = "health/addCart";
            }

            // The same what is passed to NetHelper and handed back to both callbacks, which is how
            // each response finds its branch; value is final so the request-7 branch can still
            // read it.
            NetHelper.getInstance().request(mContext, what, interfaceName, jsonParams, requestMethod, null, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        // Status 0 marks success and result holds the payload; any other status
                        // shows the server's errorMsg instead.
                        if(response.getInt("status")==0){
                            JSONObject jsonObject = response.getJSONObject("result");
                            if(what==1){
                                JSONArray bannerList = jsonObject.getJSONArray("bannerList");
                                setBanner(bannerList);
                            }else if(what==2){
                                JSONArray list = jsonObject.getJSONArray("list");
                                setGoodsType(list);
                            }else if(what==3){
                                JSONArray list = jsonObject.getJSONArray("list");
                                setGoodsList(list);
                            }else if(what==4){
                                // Both keys are required here, since getString throws on a missing
                                // key; the avatar is loaded only when userPic is non-empty and is
                                // cropped to a circle.
                                String userPic = jsonObject.getString("userPic");
                                String nickName = jsonObject.getString("nickName");
                                if(!TextUtils.isEmpty(userPic)){
                                    Glide.with(mContext).load(userPic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_head);
                                }
                                user_name.setText(nickName);
                            }else if(what==5 || what == 6){
                                // After collecting or uncollecting, the current category list is
                                // fetched again so each row's isCollect and icon are refreshed.
                                if(!TextUtils.isEmpty(radioId)){
                                    loadData(3,new String[]{radioId}, "", RequestMethod.POST);
                                }
                            }else if (what==7){
                                // specsList must be stored before the dialog is shown; value holds
                                // goodsNo, image, price and name, matching goodsId, p1, p2 and p3.
                                specsList = jsonObject.getJSONArray("specsList");
                                showBottomDialog(value[0],value[1],value[2],value[3]);
                            }
                        }else {
                            ToastUtils.showShort(response.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        // Missing keys or a malformed payload end here and show the same generic
                        // network error as a failed request.
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });

        }catch (Exception e){
            // Errors while building params, such as a null value array for codes 5 to 8, are
            // printed and the request is not sent.
            e.printStackTrace();
        }
    }
    /**
     * Spec chosen in the open dialog; showBottomDialog resets it to null each time, so a spec
     * picked for one goods item cannot carry over to another.
     */
    private SpecsNode specsNode;
    /**
     * Holds the chosen spec's id, sent as specsId or stored in CartBean, and its display text.
     */
    public class SpecsNode{
        public String id,content;
        public SpecsNode(String id,String content){
            this.id = id;
            this.content = content;
        }
    }
    /**
     * p1 is the image URL, p2 the price and p3 the name; the dialog sits at the bottom at full
     * width and ignores outside touches, so it closes only through its buttons.
     */
    private void showBottomDialog(final String goodsId, String p1, String p2, String p3) {
        specsNode = null;
        TextView goods_sku_price,goods_sku_text;
        final Dialog dialog = new Dialog(mContext,R.style.DialogTheme);
        View inflate = View.inflate(mContext,R.layout.dialog_goods_sku_buy_layout,null);
        dialog.setContentView(inflate);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ImageView goods_sku_img = dialog.findViewById(R.id.goods_sku_img);
        if(!TextUtils.isEmpty(p1)){
            Glide.with(mContext).load(p1).into(goods_sku_img);
        }
        goods_sku_price = dialog.findViewById(R.id.goods_sku_price);
        goods_sku_price.setText("￥"+p2);
        goods_sku_text = dialog.findViewById(R.id.goods_sku_text);
        RadioGroup goods_sku_rg = dialog.findViewById(R.id.goods_sku_rg);
        // One radio button per spec; curly braces are removed from content and written back into
        // the spec object, so both the button label and the later SpecsNode use the stripped text,
        // e.g. "{Red}" becomes "Red".
        for (int index = 0; index < specsList.length(); index++) {
            RadioButton button = new RadioButton(mContext);

            try {
                final JSONObject specs = specsList.getJSONObject(index);
                specs.put("content",specs.getString("content").replace("{","").replace("}",""));
                setRaidBtnAttribute(button,specs,index,goods_sku_price,goods_sku_text);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The button is added to the group before its params are read back; the group may swap
            // in its own params type, which still extends LinearLayout.LayoutParams, so the cast
            // holds, and a 30 px right margin then spaces the buttons.
            goods_sku_rg.addView(button);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
            params.setMargins(0,0,30,0);
            button.setLayoutParams(params);
        }

        // Add-to-cart needs a chosen spec; it closes the dialog and sends request 8 with the goods
        // number and a loading message.
        dialog.findViewById(R.id.cart_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(specsNode==null){
                    ToastUtils.showShort("请选择商品属性");
                }else {
                    dialog.dismiss();
                    loadData(8,new String[]{goodsId},getString(R.string.string_loading), RequestMethod.POST);
                }
            }
        });
        // Buy-now skips the cart and goes straight to order confirmation with the single selected
        // spec.
        dialog.findViewById(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(specsNode==null){
                    ToastUtils.showShort("请选择商品属性");
                }else {
                    dialog.dismiss();
                    confirmOrder(goodsId,p1,p2,p3);
                }
            }
        });
        dialog.findViewById(R.id.goods_sku_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 端到端下单
     */
    private void confirmOrder(String goodsId, String p1, String p2, String p3) {
        // Builds a one-item order at quantity 1 from the chosen spec and the values shown in the
        // dialog; it dereferences specsNode, so callers must check it is set, as the buy button
        // does.
        List<CartBean> cartBeans = new ArrayList<>();
        CartBean bean = new CartBean(goodsId,specsNode.id,1,p3,specsNode.content,p2,p1);
        cartBeans.add(bean);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsList",(Serializable)cartBeans);
        startActivity(new Intent(mContext, ConfirmOrderActivity.class).putExtras(bundle));
    }

    /**
     * Button ids are the spec indexes 0 to n-1 within the group; the choice is recorded in each
     * button's own click handler rather than through the group, and the height is fixed at 75 px.
     */
    private void setRaidBtnAttribute(RadioButton radioBtn, final JSONObject specs, int index, final TextView goods_sku_price, final TextView goods_sku_text) throws JSONException {
        if(radioBtn==null){
            return;
        }
        radioBtn.setId(index);
        radioBtn.setText(specs.getString("content"));
        radioBtn.setGravity(Gravity.CENTER);
        radioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both id and content are read from the stripped spec object, so the label and
                    // the selected text match.
                    specsNode = new SpecsNode(specs.getString("id"),specs.getString("content"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                goods_sku_text.setText(specsNode.content);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 75);
        radioBtn.setLayoutParams(params);
    }


    @Override
    public void click(int viewId) {
        // Dispatches on the view ids registered in initView; the cart, order, collect and address
        // entries first pass the login check, while search and customer service do not.
        if(viewId == R.id.menu_btn){
            drawerLayout.openDrawer(Gravity.START);
        }else if(viewId==R.id.cart_btn){
            if(LoginUtils.getInstance().checkLoginStatus(mContext)){
                startActivity(new Intent(mContext, CartActivity.class));
            }
        }else if(viewId==R.id.search_btn){
            startActivity(new Intent(mContext, SearchActivity.class));
        }else if(viewId==R.id.menu_layout){
            System.out.println("menu_layout click");

        }else if(viewId==R.id.mine_order_layout){
            if(LoginUtils.getInstance().checkLoginStatus(mContext)){
                startActivity(new Intent(mContext, MyOrderActivity.class));
            }
        }else if(viewId==R.id.mine_grade_layout){
            if(LoginUtils.getInstance().checkLoginStatus(mContext)){
                startActivity(new Intent(mContext, GoodsCollectActivity.class));
            }
        }else if(viewId==R.id.mine_address_layout){
            if(LoginUtils.getInstance().checkLoginStatus(mContext)){
                // The address screen is opened through an intent action string rather than an
                // explicit class.
                startActivity(new Intent("AddressManageActivity"));
            }
        }else if(viewId==R.id.mine_service_layout){
            //开放配置项
            JXUiHelper.getInstance().setSendImgToRobotEnable(true);
            JXUiHelper.getInstance().setReRequestAfterChangeChannel(true);
            JXUiHelper.getInstance().setMsgBoxEnable(true);
            JXUiHelper.getInstance().setShowRobotTransferEnable(true);
            JXUiHelper.getInstance().setShowEndSessionEnable(true);
            Intent intent = new Intent(getContext(), JXInitActivity.class);
            intent.putExtra("EXTRA_CHAT_KEY", "service");
            intent.putExtra("EXTRA_CHAT_TITLE_KEY", "业务咨询");
            startActivity(intent);
        }else if(viewId==R.id.daohang_text0){
            daohang_text0.setTextColor(getResources().getColor(R.color.mainColor));
            daohang_text1.setTextColor(Color.parseColor("#999999"));
            daohang_text2.setTextColor(Color.parseColor("#999999"));
            daohang_text3.setTextColor(Color.parseColor("#999999"));
            daohang_text4.setTextColor(Color.parseColor("#999999"));

            daohang_line0.setVisibility(View.VISIBLE);
            daohang_line1.setVisibility(View.INVISIBLE);
            daohang_line2.setVisibility(View.INVISIBLE);
            daohang_line3.setVisibility(View.INVISIBLE);
            daohang_line4.setVisibility(View.INVISIBLE);

            radioId = (String) daohang_text0.getTag();
            loadData(3,null, "", RequestMethod.POST);
        }else if(viewId==R.id.daohang_text1){
            daohang_text0.setTextColor(Color.parseColor("#999999"));
            daohang_text1.setTextColor(getResources().getColor(R.color.mainColor));
            daohang_text2.setTextColor(Color.parseColor("#999999"));
            daohang_text3.setTextColor(Color.parseColor("#999999"));
            daohang_text4.setTextColor(Color.parseColor("#999999"));

            daohang_line0.setVisibility(View.INVISIBLE);
            daohang_line1.setVisibility(View.VISIBLE);
            daohang_line2.setVisibility(View.INVISIBLE);
            daohang_line3.setVisibility(View.INVISIBLE);
            daohang_line4.setVisibility(View.INVISIBLE);

            radioId = (String) daohang_text1.getTag();
            loadData(3,null, "", RequestMethod.POST);
        }else if(viewId==R.id.daohang_text2){
            daohang_text0.setTextColor(Color.parseColor("#999999"));
            daohang_text1.setTextColor(Color.parseColor("#999999"));
            daohang_text2.setTextColor(getResources().getColor(R.color.mainColor));
            daohang_text3.setTextColor(Color.parseColor("#999999"));
            daohang_text4.setTextColor(Color.parseColor("#999999"));

            daohang_line0.setVisibility(View.INVISIBLE);
            daohang_line1.setVisibility(View.INVISIBLE);
            daohang_line2.setVisibility(View.VISIBLE);
            daohang_line3.setVisibility(View.INVISIBLE);
            daohang_line4.setVisibility(View.INVISIBLE);
            radioId = (String) daohang_text2.getTag();
            loadData(3,null, "", RequestMethod.POST);
        }else if(viewId==R.id.daohang_text3){
            daohang_text0.setTextColor(Color.parseColor("#999999"));
            daohang_text1.setTextColor(Color.parseColor("#999999"));
            daohang_text2.setTextColor(Color.parseColor("#999999"));
            daohang_text3.setTextColor(getResources().getColor(R.color.mainColor));
            daohang_text4.setTextColor(Color.parseColor("#999999"));

            daohang_line0.setVisibility(View.INVISIBLE);
            daohang_line1.setVisibility(View.INVISIBLE);
            daohang_line2.setVisibility(View.INVISIBLE);
            daohang_line3.setVisibility(View.VISIBLE);
            daohang_line4.setVisibility(View.INVISIBLE);
            radioId = (String) daohang_text3.getTag();
            loadData(3,null, "", RequestMethod.POST);
        }else if(viewId==R.id.daohang_text4){
            daohang_text0.setTextColor(Color.parseColor("#999999"));
            daohang_text1.setTextColor(Color.parseColor("#999999"));
            daohang_text2.setTextColor(Color.parseColor("#999999"));
            daohang_text3.setTextColor(Color.parseColor("#999999"));
            daohang_text4.setTextColor(getResources().getColor(R.color.mainColor));

            daohang_line0.setVisibility(View.INVISIBLE);
            daohang_line1.setVisibility(View.INVISIBLE);
            daohang_line2.setVisibility(View.INVISIBLE);
            daohang_line3.setVisibility(View.INVISIBLE);
            daohang_line4.setVisibility(View.VISIBLE);
            radioId = (String) daohang_text4.getTag();
            loadData(3,null, "", RequestMethod.POST);
        }

    }

    /**
     * Fills the first min(n, 5) tab slots from the list and hides the rest, so categories past the
     * fifth are not shown; for example 3 categories show slots 0 to 2 and hide 3 and 4.
     */
    public void setGoodsType(JSONArray list) throws JSONException {
        if(list.length() == 0){
            // With no categories the whole bar and every slot are hidden.
            daohang_layout.setVisibility(View.GONE);
            daohang_layout0.setVisibility(View.GONE);
            daohang_layout1.setVisibility(View.GONE);
            daohang_layout2.setVisibility(View.GONE);
            daohang_layout3.setVisibility(View.GONE);
            daohang_layout4.setVisibility(View.GONE);
        }else if(list.length()==1){
            daohang_text0.setText(list.getJSONObject(0).getString("name"));
            daohang_text0.setTag(list.getJSONObject(0).getString("id"));
            daohang_layout0.setVisibility(View.VISIBLE);
            daohang_layout1.setVisibility(View.GONE);
            daohang_layout2.setVisibility(View.GONE);
            daohang_layout3.setVisibility(View.GONE);
            daohang_layout4.setVisibility(View.GONE);
        }else if(list.length()==2){
            daohang_text0.setText(list.getJSONObject(0).getString("name"));
            daohang_text0.setTag(list.getJSONObject(0).getString("id"));
            daohang_text1.setText(list.getJSONObject(1).getString("name"));
            daohang_text1.setTag(list.getJSONObject(1).getString("id"));
            daohang_layout0.setVisibility(View.VISIBLE);
            daohang_layout1.setVisibility(View.VISIBLE);
            daohang_layout2.setVisibility(View.GONE);
            daohang_layout3.setVisibility(View.GONE);
            daohang_layout4.setVisibility(View.GONE);
        }else if(list.length()==3){
            daohang_text0.setText(list.getJSONObject(0).getString("name"));
            daohang_text0.setTag(list.getJSONObject(0).getString("id"));
            daohang_text1.setText(list.getJSONObject(1).getString("name"));
            daohang_text1.setTag(list.getJSONObject(1).getString("id"));
            daohang_text2.setText(list.getJSONObject(2).getString("name"));
            daohang_text2.setTag(list.getJSONObject(2).getString("id"));
            daohang_layout0.setVisibility(View.VISIBLE);
            daohang_layout1.setVisibility(View.VISIBLE);
            daohang_layout2.setVisibility(View.VISIBLE);
            daohang_layout3.setVisibility(View.GONE);
            daohang_layout4.setVisibility(View.GONE);
        }else if(list.length()==4){
            daohang_text0.setText(list.getJSONObject(0).getString("name"));
            daohang_text0.setTag(list.getJSONObject(0).getString("id"));
            daohang_text1.setText(list.getJSONObject(1).getString("name"));
            daohang_text1.setTag(list.getJSONObject(1).getString("id"));
            daohang_text2.setText(list.getJSONObject(2).getString("name"));
            daohang_text2.setTag(list.getJSONObject(2).getString("id"));
            daohang_text3.setText(list.getJSONObject(3).getString("name"));
            daohang_text3.setTag(list.getJSONObject(3).getString("id"));
            daohang_layout0.setVisibility(View.VISIBLE);
            daohang_layout1.setVisibility(View.VISIBLE);
            daohang_layout2.setVisibility(View.VISIBLE);
            daohang_layout3.setVisibility(View.VISIBLE);
            daohang_layout4.setVisibility(View.GONE);
        }else if(list.length()>=5){
            daohang_text0.setText(list.getJSONObject(0).getString("name"));
            daohang_text0.setTag(list.getJSONObject(0).getString("id"));
            daohang_text1.setText(list.getJSONObject(1).getString("name"));
            daohang_text1.setTag(list.getJSONObject(1).getString("id"));
            daohang_text2.setText(list.getJSONObject(2).getString("name"));
            daohang_text2.setTag(list.getJSONObject(2).getString("id"));
            daohang_text3.setText(list.getJSONObject(3).getString("name"));
            daohang_text3.setTag(list.getJSONObject(3).getString("id"));
            daohang_text4.setText(list.getJSONObject(4).getString("name"));
            daohang_text4.setTag(list.getJSONObject(4).getString("id"));
            daohang_layout0.setVisibility(View.VISIBLE);
            daohang_layout1.setVisibility(View.VISIBLE);
            daohang_layout2.setVisibility(View.VISIBLE);
            daohang_layout3.setVisibility(View.VISIBLE);
            daohang_layout4.setVisibility(View.VISIBLE);
        }
        // Simulating a tap on the first tab selects it and sends its goods-list request through
        // click, so a new category list always opens on its first entry.
        daohang_text0.performClick();
    }

    /**
     * Appends each banner's image URL, title and goods number to the parallel lists, then
     * configures the banner, with images set and start called last.
     */
    public void setBanner(JSONArray bannerList) throws JSONException {

        // Each entry must have toLoad, title and goodsNo, since getString throws on a missing key
        // and leaves the banner unconfigured.
        for (int index=0;index<bannerList.length();index++){
            JSONObject banner = bannerList.getJSONObject(index);
            banner_path.add(banner.getString("toLoad"));
            bannner_title.add(banner.getString("title"));
            bannner_goodsId.add(banner.getString("goodsNo"));
        }

        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BanerImgLoader());
        //设置轮播样式
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播要显示的标题
        banner.setBannerTitles(bannner_title);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置是否为自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.setImages(banner_path).setOnBannerListener(this).start();
    }

    @Override
    public void OnBannerClick(int position) {//banner点击
        // position is the index of the shown image, which matches the index in bannner_goodsId
        // because both lists are filled in the same loop.
        startActivity(new Intent(mContext, GoodsInfoActivity.class).putExtra("goodsId",bannner_goodsId.get(position)));
    }

    /**
     * Loads each banner image with Glide; path is one of the URL strings from banner_path, so the
     * cast to String holds.
     */
    private class BanerImgLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(mContext).load((String)path).into(imageView);
        }
    }

    /**
     * Replaces the shown goods with the new page and tells the adapter to redraw; an empty array
     * leaves the list empty.
     */
    public void setGoodsList(JSONArray array) throws JSONException {
        goodsList.clear();
        for (int index=0;index<array.length();index++){
            goodsList.add(array.getJSONObject(index));
        }
        goodsAdapter.notifyDataSetChanged();
    }
}
