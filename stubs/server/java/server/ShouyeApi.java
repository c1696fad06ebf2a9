/* Stand-in server (see ShopServer): the home tab — banners, categories, ad tiles, seckill and
 * group-buy activities, recommended shops and goods, search of goods and shops. */
package server;

import static server.Store.page;
import static server.Store.pick;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShouyeApi {
    static final int PAGE = 10;

    static void register(ShopServer s) {
        Store st = s.store;
        s.on("main/getIndexTopAd", r -> Res.ok(pics(s, pick(st.t("banners"), "adPic", "adPicUrl", "shopId"), "adPic")));
        s.on("main/getIndexMidAd", r -> Res.ok(pics(s, pick(st.t("adTiles"), "adDesc", "titleColor", "adPic", "shopId"), "adPic")));
        // second-level categories, for the home grid and the filter page
        s.on("catagory/getIndexCat", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.t("categories")) {
                if (!Store.same(c.get("parentId"), "0")) l.add(c);
            }
            return Res.ok(pics(s, pick(l, "catId", "catName", "picUrl"), "picUrl"));
        });
        s.on("catagory/getCatagorys", r -> {
            r.member();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.rows("categories", "parentId", "0")) {
                Map<String, Object> m = pick(c, "catId", "catName");
                m.put("subCats", pick(st.rows("categories", "parentId", c.get("catId")), "catId", "catName"));
                l.add(m);
            }
            return Res.ok(l);
        });
        s.on("main/secKills", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : st.rows("teamActors", "actorType", "1")) {
                Map<String, Object> g = st.row("goods", "goodsId", a.get("goodsId"));
                if (ShopApi.timeState(a) != 2 || !inCity(st, g, r.p("city"))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("activityId", a.get("actorId"));
                m.put("price", a.get("actorPrice"));
                m.put("repertory", a.get("goodsCount"));
                m.putAll(pick(g, "shopId", "goodsName", "haoping"));
                m.put("pic", s.url() + g.get("mainPic"));
                m.put("remainTime", remain(a));
                l.add(m);
            }
            return Res.ok(page(l, r.i("page", 1), PAGE));
        });
        s.on("main/groupActivitys", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : st.rows("teamActors", "actorType", "2")) {
                Map<String, Object> g = st.row("goods", "goodsId", a.get("goodsId"));
                if (ShopApi.timeState(a) != 2 || !inCity(st, g, r.p("city"))) continue;
                Map<String, Object> m = pick(a, "actorId", "actorPrice");
                m.put("saleNum", a.getOrDefault("saleNum", "0"));
                m.putAll(pick(g, "shopId", "goodsName", "haoping"));
                m.put("actorPic", s.url() + g.get("mainPic"));
                m.put("remainTime", remain(a));
                l.add(m);
            }
            return Res.ok(page(l, r.i("page", 1), PAGE));
        });
        s.on("main/recommendShops", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> shop : st.t("shops")) {
                if (inCity(shop, r.p("city"))) l.add(shopItem(s, shop, r.p("memberLocation")));
            }
            return Res.ok(sort(l, r.p("sortType"), "shopSaleVolume"));
        });
        s.on("main/recommendGoodss", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> g : st.t("goods")) {
                if (inCity(st, g, r.p("city"))) l.add(goodsItem(s, g, r.p("memberLocation"), "salNum"));
            }
            return Res.ok(page(sort(l, r.p("sortType"), "salNum"), r.i("pageNum", 1), PAGE));
        });
        // type "1" goods, "2" shops; by keyword (searchVal) or by second-level category (catId)
        s.on("goods/searchGoodsOrShops", r -> {
            String key = r.p("searchVal", "").trim();
            if (key.isEmpty()) throw new Fail("请输入搜索内容");
            return Res.ok(page(find(s, r, g -> String.valueOf(g.get("goodsName")).contains(key),
                    shop -> String.valueOf(shop.get("shopName")).contains(key)), r.i("page", 1), PAGE));
        });
        s.on("goods/getCatagoryGoodsOrShops", r -> {
            String cat = r.p("catId");
            return Res.ok(page(find(s, r, g -> Store.same(g.get("catId"), cat),
                    shop -> !find(s, r, g -> Store.same(g.get("catId"), cat) && Store.same(g.get("shopId"), shop.get("shopId")), null).isEmpty()),
                    r.i("page", 1), PAGE));
        });
    }

    /** goods (type "1", or shops (type "2") matching, in the member's city */
    private static List<Map<String, Object>> find(ShopServer s, Req r, java.util.function.Predicate<Map<String, Object>> goods,
                                                  java.util.function.Predicate<Map<String, Object>> shops) {
        List<Map<String, Object>> l = new ArrayList<>();
        if (shops != null && "2".equals(r.p("type"))) {
            for (Map<String, Object> shop : s.store.t("shops")) {
                if (inCity(shop, r.p("city")) && shops.test(shop)) l.add(shopItem(s, shop, r.p("memberLocation")));
            }
        } else {
            for (Map<String, Object> g : s.store.t("goods")) {
                if (inCity(s.store, g, r.p("city")) && goods.test(g)) l.add(goodsItem(s, g, r.p("memberLocation"), "goodsSalNum"));
            }
        }
        return l;
    }

    static Map<String, Object> goodsItem(ShopServer s, Map<String, Object> g, String location, String salName) {
        Map<String, Object> m = pick(g, "goodsId", "shopId", "goodsName", "goodsPrice");
        m.put(salName, g.get("salNum"));
        m.put("mainPic", s.url() + g.get("mainPic"));
        m.put("distance", distance(s.store.row("shops", "shopId", g.get("shopId")), location));
        return m;
    }

    static Map<String, Object> shopItem(ShopServer s, Map<String, Object> shop, String location) {
        Map<String, Object> m = pick(shop, "shopId", "shopName", "doesZiti", "doesPeisong", "qisongJia", "postPrice",
                "peisongTime", "shopScore", "shopStatus", "preferential");
        long sales = 0;
        List<Map<String, Object>> goods = s.store.rows("goods", "shopId", shop.get("shopId"));
        for (Map<String, Object> g : goods) sales += Long.parseLong(String.valueOf(g.get("salNum")));
        m.put("shopSaleVolume", String.valueOf(sales));
        m.put("shopGoodsCount", String.valueOf(goods.size()));
        m.put("shopPic", s.url() + shop.get("shopPic"));
        m.put("distance", distance(shop, location));
        return m;
    }

    /** "lng,lat" of the member to the shop, as the app shows it ("850m", "3.2km"); "" without a location */
    static String distance(Map<String, Object> shop, String location) {
        try {
            String[] p = location.split(",");
            double lng1 = Math.toRadians(Double.parseDouble(p[0])), lat1 = Math.toRadians(Double.parseDouble(p[1]));
            double lng2 = Math.toRadians(Double.parseDouble(String.valueOf(shop.get("lng"))));
            double lat2 = Math.toRadians(Double.parseDouble(String.valueOf(shop.get("lat"))));
            double m = 6371000 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng1 - lng2)));
            return m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** sortType "3" most sold first, "4" nearest first, else as stored */
    static List<Map<String, Object>> sort(List<Map<String, Object>> l, String sortType, String salName) {
        if ("3".equals(sortType)) {
            l.sort(Comparator.comparingLong(m -> -Long.parseLong(String.valueOf(m.get(salName)))));
        } else if ("4".equals(sortType)) {
            l.sort(Comparator.comparingDouble(m -> {
                String d = String.valueOf(m.get("distance"));
                if (d.isEmpty()) return Double.MAX_VALUE;
                return d.endsWith("km") ? Double.parseDouble(d.replace("km", "")) * 1000 : Double.parseDouble(d.replace("m", ""));
            }));
        }
        return l;
    }

    static boolean inCity(Map<String, Object> shop, String city) {
        if (city == null || city.isEmpty() || shop == null) return shop != null;
        String c = String.valueOf(shop.get("city"));
        return c.contains(city) || city.contains(c);
    }

    static boolean inCity(Store st, Map<String, Object> goods, String city) {
        return goods != null && inCity(st.row("shops", "shopId", goods.get("shopId")), city);
    }

    static long remain(Map<String, Object> activity) {
        try {
            long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(activity.get("endTime"))).getTime();
            return Math.max(0, end - System.currentTimeMillis());
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** picture paths of the rows as full URLs of this server */
    static List<Map<String, Object>> pics(ShopServer s, List<Map<String, Object>> rows, String key) {
        for (Map<String, Object> m : rows) m.put(key, s.url() + m.get(key));
        return rows;
    }
}
