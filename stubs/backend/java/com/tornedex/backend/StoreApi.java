/*
 * The store's endpoints of the backend stand-in: goods in categories (a few seeded as the shop's
 * range, with banners for two of them), collections, carts, addresses and orders, kept in memory.
 * payOrder stands in for the billing service, which can't be had here: it pays nothing, and the
 * order stays unpaid.
 */
package com.tornedex.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the shop's calls from in-memory state. The constructor seeds three categories and five
 * goods, keying each spec as goodsNo-index (G1001's second spec is G1001-2), then registers one
 * handler per call name on the Backend. Per-user collections, carts, addresses and orders sit in
 * maps keyed by call.user() and are created empty on first use. One counter numbers cart lines,
 * addresses and orders alike. createOrder checks the address and each line's goods and spec, sums
 * price times quantity with BigDecimal, removes the matching cart lines and puts the new order at
 * the head of the user's list.
 */
public class StoreApi {
    static class Goods {
        String goodsNo, categoryId, goodsName, detail, newPrice;
        Map<String, String> specs = new LinkedHashMap<>(); // specsId -> content
    }

    final Backend backend;
    final Map<String, String> categories = new LinkedHashMap<>(); // id -> name
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final List<String> banners = new ArrayList<>();               // goodsNo
    final Map<String, Set<String>> collections = new LinkedHashMap<>();
    final Map<String, List<JSONObject>> carts = new LinkedHashMap<>();
    final Map<String, List<JSONObject>> addresses = new LinkedHashMap<>();
    final Map<String, List<JSONObject>> orders = new LinkedHashMap<>();
    private int nextId = 1;

    public StoreApi(Backend b) {
        backend = b;
        categories.put("1", "检测仪器");
        categories.put("2", "试纸耗材");
        categories.put("3", "体温监测");
        goods("G1001", "1", "血糖仪", "家用血糖检测仪，采血量少，5秒出结果", "199.00", "颜色:白色", "颜色:灰色");
        goods("G1002", "1", "尿酸仪", "家用尿酸检测仪", "239.00", "颜色:白色");
        goods("G2001", "2", "血糖试纸", "配套血糖仪使用", "59.00", "规格:50条装", "规格:100条装");
        goods("G2002", "2", "尿酸试纸", "配套尿酸仪使用", "69.00", "规格:25条装");
        goods("G3001", "3", "智能体温贴", "连续测量体温，高温提醒", "129.00", "规格:单片装");
        banners.add("G1001");
        banners.add("G3001");

        b.on("storeInfo", call -> {
            JSONArray list = new JSONArray();
            for (String goodsNo : banners) {
                list.put(new JSONObject().put("goodsNo", goodsNo).put("title", goods.get(goodsNo).goodsName).put("toLoad", ""));
            }
            return new JSONObject().put("bannerList", list);
        });
        b.on("goodsCategory", call -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> c : categories.entrySet()) list.put(new JSONObject().put("id", c.getKey()).put("name", c.getValue()));
            return new JSONObject().put("list", list);
        });
        b.on("goodsList", call -> {
            String me = viewer(call), categoryId = call.params.optString("categoryId"), keyword = call.params.optString("keyword").trim();
            List<JSONObject> found = new ArrayList<>();
            for (Goods g : goods.values()) {
                if ((categoryId.isEmpty() || categoryId.equals(g.categoryId))
                        && (keyword.isEmpty() || g.goodsName.contains(keyword) || g.detail.contains(keyword))) found.add(json(g, me));
            }
            return page(call, found);
        });
        b.on("goodsInfo", call -> {
            Goods g = goods(call.params.optString("goodsNo"));
            JSONArray specsList = new JSONArray();
            for (Map.Entry<String, String> s : g.specs.entrySet()) {
                specsList.put(new JSONObject().put("id", s.getKey()).put("content", "{" + s.getValue() + "}"));
            }
            return json(g, viewer(call)).put("specsList", specsList);
        });
        b.on("collectGoods", call -> {
            set(collections, call.user()).add(goods(call.params.optString("goodsNo")).goodsNo);
            return new JSONObject();
        });
        b.on("cancelCollectGoods", call -> {
            Set<String> mine = set(collections, call.user());
            JSONArray list = call.params.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) mine.remove(list.getJSONObject(i).optString("goodsNo"));
            return new JSONObject();
        });
        b.on("collectGoodsList", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (String goodsNo : set(collections, call.user())) list.add(json(goods.get(goodsNo), null));
            return page(call, list);
        });
        b.on("addCart", call -> {
            List<JSONObject> cart = list(carts, call.user());
            Goods g = goods(call.params.optString("goodsNo"));
            String specsId = spec(g, call.params.optString("specsId"));
            int num = Math.max(1, call.params.optInt("num", 1));
            for (JSONObject line : cart) {
                if (line.getString("goodsNo").equals(g.goodsNo) && line.getString("specsId").equals(specsId)) {
                    line.put("num", line.getInt("num") + num);
                    return new JSONObject();
                }
            }
            cart.add(new JSONObject().put("id", String.valueOf(nextId++)).put("goodsNo", g.goodsNo).put("goodsName", g.goodsName)
                    .put("toLoad", "").put("specsId", specsId).put("specsContent", g.specs.get(specsId)).put("price", g.newPrice).put("num", num));
            return new JSONObject();
        });
        b.on("cartList", call -> new JSONObject().put("list", new JSONArray(list(carts, call.user()))));
        b.on("deleteCart", call -> {
            Set<String> ids = new LinkedHashSet<>();
            JSONArray list = call.params.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) ids.add(list.getJSONObject(i).optString("id"));
            list(carts, call.user()).removeIf(line -> ids.contains(line.optString("id")));
            return new JSONObject();
        });
        b.on("addressList", call -> new JSONObject().put("list", new JSONArray(list(addresses, call.user()))));
        b.on("addAddress", call -> {
            JSONObject q = call.params;
            if (q.optString("name").trim().isEmpty() || q.optString("phone").trim().isEmpty() || q.optString("address").trim().isEmpty()) {
                throw new Backend.ApiError("请填写完整的收货信息");
            }
            list(addresses, call.user()).add(new JSONObject().put("id", String.valueOf(nextId++)).put("name", q.optString("name").trim())
                    .put("phone", q.optString("phone").trim()).put("address", q.optString("address").trim()));
            return new JSONObject();
        });
        b.on("deleteAddress", call -> {
            list(addresses, call.user()).removeIf(a -> a.optString("id").equals(call.params.optString("id")));
            return new JSONObject();
        });
        b.on("createOrder", call -> {
            String me = call.user();
            JSONObject address = null;
            for (JSONObject a : list(addresses, me)) if (a.optString("id").equals(call.params.optString("addressId"))) address = a;
            if (address == null) throw new Backend.ApiError("请添加收货地址");
            JSONArray items = call.params.getJSONArray("list"), lines = new JSONArray();
            if (items.length() == 0) throw new Backend.ApiError("请选择商品");
            BigDecimal total = BigDecimal.ZERO;
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Goods g = goods(item.optString("goodsNo"));
                String specsId = spec(g, item.optString("specsId"));
                int num = Math.max(1, item.optInt("num", 1));
                total = total.add(new BigDecimal(g.newPrice).multiply(BigDecimal.valueOf(num)));
                lines.put(new JSONObject().put("goodsNo", g.goodsNo).put("goodsName", g.goodsName).put("specsId", specsId)
                        .put("specsContent", g.specs.get(specsId)).put("price", g.newPrice).put("num", num));
                list(carts, me).removeIf(line -> line.optString("goodsNo").equals(g.goodsNo) && line.optString("specsId").equals(specsId));
            }
            JSONObject order = new JSONObject().put("orderNo", "D" + (nextId++)).put("createTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()))
                    .put("total", total.toPlainString()).put("state", "0").put("address", address).put("list", lines);
            list(orders, me).add(0, order);
            return new JSONObject().put("orderNo", order.getString("orderNo")).put("total", order.getString("total"));
        });
        b.on("payOrder", call -> {
            for (JSONObject order : list(orders, call.user())) {
                if (order.getString("orderNo").equals(call.params.optString("orderNo"))) {
                    Backend.log("billing stand-in: order " + order.getString("orderNo") + " not paid");
                    return new JSONObject().put("orderNo", order.getString("orderNo")).put("state", order.getString("state"));
                }
            }
            throw new Backend.ApiError("订单不存在");
        });
        b.on("orderList", call -> new JSONObject().put("list", new JSONArray(list(orders, call.user()))));
    }

    private void goods(String goodsNo, String categoryId, String name, String detail, String price, String... specs) {
        Goods g = new Goods();
        g.goodsNo = goodsNo;
        g.categoryId = categoryId;
        g.goodsName = name;
        g.detail = detail;
        g.newPrice = price;
        for (int i = 0; i < specs.length; i++) g.specs.put(goodsNo + "-" + (i + 1), specs[i]);
        goods.put(goodsNo, g);
    }

    private Goods goods(String goodsNo) throws Backend.ApiError {
        Goods g = goods.get(goodsNo);
        if (g == null) throw new Backend.ApiError("商品不存在");
        return g;
    }

    private static String spec(Goods g, String specsId) throws Backend.ApiError {
        if (!g.specs.containsKey(specsId)) throw new Backend.ApiError("请选择商品属性");
        return specsId;
    }

    /** The signed-in account, or null: the shop can be browsed without signing in. */
    private String viewer(Backend.Call call) {
        return call.token == null ? null : backend.sessions.get(call.token);
    }

    private JSONObject json(Goods g, String me) throws JSONException {
        return new JSONObject().put("goodsNo", g.goodsNo).put("goodsName", g.goodsName).put("detail", g.detail).put("newPrice", g.newPrice)
                .put("toLoad", "").put("isCollect", me != null && set(collections, me).contains(g.goodsNo) ? 0 : 1);
    }

    private static JSONObject page(Backend.Call call, List<JSONObject> all) throws JSONException {
        int page = Math.max(1, call.params.optInt("page", 1)), limit = call.params.optInt("limit", 10);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) list.put(all.get(i));
        return new JSONObject().put("list", list);
    }

    private static Set<String> set(Map<String, Set<String>> map, String userNo) {
        return map.computeIfAbsent(userNo, k -> new LinkedHashSet<>());
    }

    private static List<JSONObject> list(Map<String, List<JSONObject>> map, String userNo) {
        return map.computeIfAbsent(userNo, k -> new ArrayList<>());
    }
}
