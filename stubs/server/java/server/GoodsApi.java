/* Stand-in server (see ShopServer): goods detail, seckill/group-buy goods, the cart, collects, coupons, the
 * shop page (choose goods, comments, merchant info, zhuli goods) and the nearby tab. */
package server;

import static server.Store.page;
import static server.Store.pick;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoodsApi {
    static void register(ShopServer s) {
        Store st = s.store;
        // ---- goods detail
        s.on("goods/getGoodsInfoWithLocation", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> g = goods(st, r.p("goodsId"));
            Map<String, Object> info = info(st, g.get("goodsId"));
            Map<String, Object> goods = pick(g, "goodsId", "goodsName", "goodsPrice", "salNum");
            goods.put("catName", catName(st, g.get("catId")));
            goods.put("proName", info.get("proName"));
            goods.put("pros", "");
            goods.put("pics", pics(s, info.get("pics")));
            goods.put("goodsIsCollect", has(st, "goodsCollects", m, "goodsId", g.get("goodsId")) ? "1" : "0");
            goods.put("goodsNum", String.valueOf(inCart(st, m, "goodsId", g.get("goodsId"))));
            List<Map<String, Object>> ppv = new ArrayList<>();
            for (Map<String, Object> sp : st.rows("specs", "goodsId", g.get("goodsId"))) ppv.add(pick(sp, "prop", "pval"));
            goods.put("ppv", ppv);
            Map<String, Object> shop = st.row("shops", "shopId", g.get("shopId"));
            return Res.ok().with("goods", goods).with("shop", shopInfo(s, shop, r.p("loaction")))
                    .with("comments", comments(s, st.rows("comments", "goodsId", g.get("goodsId")), 2))
                    .with("prefers", prefers(st, shop.get("shopId")));
        });
        s.on("goods/getGoodsDetail", r -> {
            r.member();
            return Res.ok().with("goodsDesc", info(st, goods(st, r.p("goodsId")).get("goodsId")).get("goodsDesc"));
        });
        s.on("goods/getGoodsComment", r -> {
            r.member();
            List<Map<String, Object>> all = st.rows("comments", "goodsId", r.p("goodsId"));
            List<Map<String, Object>> l = new ArrayList<>();
            long good = 0;
            for (Map<String, Object> c : all) {
                double score = num(c.get("avgScore")).doubleValue();
                if (score >= 4) good++;
                String kind = r.p("commentStatus", "0");
                if (kind.equals("0") || kind.equals("1") && score >= 4 || kind.equals("2") && score >= 3 && score < 4
                        || kind.equals("3") && score < 3 || kind.equals("4") && !((List<?>) c.get("pics")).isEmpty()) l.add(c);
            }
            int limit = r.i("limit", 10), from = Math.max(0, (r.i("page", 1) - 1) * limit);
            l = l.subList(Math.min(from, l.size()), Math.min(from + limit, l.size()));
            return Res.ok(comments(s, l, 0)).with("commentNum", String.valueOf(all.size()))
                    .with("goodsComment", all.isEmpty() ? "100%" : good * 100 / all.size() + "%");
        });
        // ---- seckill / group-buy goods (the shops' teamActors)
        s.on("goods/getActivityInfoWithLocation", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> a = activity(st, r.p("activityId"));
            Map<String, Object> g = st.row("goods", "goodsId", a.get("goodsId"));
            Map<String, Object> act = pick(g, "goodsName", "goodsId");
            act.put("activityPrice", a.get("actorPrice"));
            act.put("remainTime", remain(a));
            act.put("limitNum", limit(st, r.p("activityId")));
            act.put("goodsNum", inCart(st, m, "activityId", r.p("activityId")));
            act.put("saleNum", a.containsKey("saleNum") ? a.get("saleNum") : "0");
            act.put("repertory", a.get("goodsCount"));
            act.put("pics", pics(s, info(st, g.get("goodsId")).get("pics")));
            act.put("goodsIsCollect", has(st, "goodsCollects", m, "activityId", r.p("activityId")) ? "1" : "0");
            Map<String, Object> shop = st.row("shops", "shopId", g.get("shopId"));
            return Res.ok().with("activity", act).with("shop", shopInfo(s, shop, r.p("location")))
                    .with("comments", comments(s, st.rows("comments", "goodsId", g.get("goodsId")), 2))
                    .with("prefers", prefers(st, shop.get("shopId")));
        });
        s.on("goods/getActivityDetailInfo", r -> {
            r.member();
            return Res.ok(activity(st, r.p("activityId")).getOrDefault("actorDesc", ""));
        });
        // ---- collects
        s.on("goods/memberCollectGoods", r -> {
            Map<String, Object> m = r.member();
            goods(st, r.p("goodsId"));
            if (has(st, "goodsCollects", m, "goodsId", r.p("goodsId"))) throw new Fail("您已收藏过该商品");
            st.insert("goodsCollects", row("memberId", m.get("id"), "goodsType", "1", "goodsId", r.p("goodsId")));
            return Res.ok().with("message", "收藏成功");
        });
        s.on("goods/memberCancleCollectGoods", r -> {
            Map<String, Object> m = r.member();
            if (!st.t("goodsCollects").remove(find(st, "goodsCollects", m, "goodsId", r.p("goodsId")))) throw new Fail("您还没有收藏该商品");
            return Res.ok().with("message", "取消收藏成功");
        });
        s.on("goods/collectOrCancleActGoods", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> a = activity(st, r.p("activityId"));
            if (st.t("goodsCollects").remove(find(st, "goodsCollects", m, "activityId", r.p("activityId")))) {
                return Res.ok().with("message", "取消收藏成功");
            }
            Map<String, Object> g = st.row("goods", "goodsId", a.get("goodsId"));
            st.insert("goodsCollects", row("memberId", m.get("id"), "goodsType", "2", "activityId", r.p("activityId"), "shopId", g.get("shopId"),
                    "goodsName", g.get("goodsName"), "goodsPrice", a.get("actorPrice"),
                    "goodsSaleNum", g.get("salNum"), "goodsPic", s.url() + g.get("mainPic")));
            return Res.ok().with("message", "收藏成功");
        });
        s.on("shop/collectShop", r -> follow(st, r, "shopCollects", true, "收藏成功", "您已收藏过该店铺"));
        s.on("shop/focusShop", r -> follow(st, r, "shopFocus", true, "关注成功", "您已关注过该店铺"));
        // ---- coupons
        s.on("pay/getPreferential", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> p = st.row("shopPrefers", "preferId", r.p("preferId"));
            if (p == null || !Store.same(p.get("shopId"), r.p("shopId"))) throw new Fail("优惠券不存在");
            if (has(st, "memberCoupons", m, "preferId", r.p("preferId"))) throw new Fail("您已领取过该优惠券");
            Map<String, Object> shop = shop(st, p.get("shopId"));
            st.insert("memberCoupons", row("memberId", m.get("id"), "preferId", p.get("preferId"), "shopId", p.get("shopId"),
                    "title", shop.get("shopName") + " " + prefer(p).get("preferName"), "preferMoney", p.get("preferMoney"),
                    "leastConsume", p.get("leastConsume"), "startDate", p.get("startDate"), "endDate", p.get("endDate"),
                    "picUrl", s.url() + shop.get("shopPic"), "used", false));
            return Res.ok().with("message", "领取成功");
        });
        s.on("pay/getShopPrefers", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> l = prefers(st, r.p("shopId"));
            for (Map<String, Object> p : l) p.put("hasGot", has(st, "memberCoupons", m, "preferId", p.get("preferId")) ? "1" : "0");
            return Res.ok(l);
        });
        // ---- the cart: rows of "carts" {id = carGoodsId, memberId, shopId, goodsId, activityId, goodsType, pros, goodsNum}
        s.on("pay/addGoodsCar", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> line = "1".equals(r.p("fromCar")) ? find(st, "carts", m, "id", r.p("carGoodsId")) : null;
            boolean act = line != null ? "2".equals(line.get("goodsType")) : "2".equals(r.p("goodsType"));
            String aid = line != null ? (String) line.get("activityId") : r.p("activityId", "");
            String pros = line != null ? (String) line.get("pros") : r.p("pros", "");
            Map<String, Object> g = goods(st, act ? activity(st, aid).get("goodsId") : line != null ? line.get("goodsId") : r.p("goodsId"));
            if (!Store.same(g.get("shopId"), r.p("shopId"))) throw new Fail("商品不属于该店铺");
            if ("2".equals(shop(st, g.get("shopId")).get("shopStatus"))) throw new Fail("店铺未营业");
            int limit = act ? limit(st, aid) : 0;
            if (act && inCart(st, m, "activityId", aid) >= limit) throw new Fail("本商品限购" + limit + "件");
            if (!act && pros.isEmpty() && !st.rows("specs", "goodsId", g.get("goodsId")).isEmpty()) throw new Fail("请选择商品规格");
            for (Map<String, Object> c : lines(st, m, g.get("shopId"))) {
                if (line == null && (act ? Store.same(c.get("activityId"), aid)
                        : Store.same(c.get("goodsId"), g.get("goodsId")) && "1".equals(c.get("goodsType")) && pros.equals(c.get("pros")))) line = c;
            }
            if (line == null) line = st.insert("carts", row("memberId", m.get("id"), "shopId", g.get("shopId"), "goodsId", g.get("goodsId"),
                    "activityId", act ? aid : "", "goodsType", act ? "2" : "1", "pros", act ? "" : pros, "goodsNum", 0));
            line.put("goodsNum", num(line.get("goodsNum")).intValue() + 1);
            return Res.ok();
        });
        s.on("pay/removeFromShopCar", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> line = null;
            if ("1".equals(r.p("fromCar"))) {
                line = find(st, "carts", m, "id", r.p("carGoodsId"));
            } else {
                boolean act = !r.p("activityId", "").isEmpty();
                for (Map<String, Object> c : lines(st, m, r.p("shopId"))) {
                    if (act ? Store.same(c.get("activityId"), r.p("activityId")) : Store.same(c.get("goodsId"), r.p("goodsId")) && "1".equals(c.get("goodsType"))) line = c;
                }
            }
            if (line == null) throw new Fail("购物车中没有该商品");
            int n = num(line.get("goodsNum")).intValue() - 1;
            if (n > 0) line.put("goodsNum", n);
            else st.t("carts").remove(line);
            return Res.ok();
        });
        s.on("pay/viewGoodsCar", r -> {
            Map<String, Object> m = r.member();
            long n = 0;
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> c : lines(st, m, r.p("shopId"))) {
                n += num(c.get("goodsNum")).intValue();
                total = total.add(unit(st, c).multiply(new BigDecimal(String.valueOf(c.get("goodsNum")))));
            }
            return Res.ok(row("goodsTotalNum", String.valueOf(n), "totalPrice", total.setScale(2).toPlainString()));
        });
        s.on("pay/viewGoodsCarDetail", r -> {
            Map<String, Object> m = r.member();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : lines(st, m, r.p("shopId"))) {
                Map<String, Object> g = st.row("goods", "goodsId", c.get("goodsId"));
                boolean act = "2".equals(c.get("goodsType"));
                l.add(row("goodsId", act ? c.get("activityId") : c.get("goodsId"), "carGoodsId", c.get("id"), "goodsName", g.get("goodsName"),
                        "goodsPros", c.get("pros"), "goodsNum", String.valueOf(c.get("goodsNum")),
                        "goodsTotalPrice", unit(st, c).multiply(new BigDecimal(String.valueOf(c.get("goodsNum")))).setScale(2).toPlainString(),
                        "limitNum", act ? String.valueOf(limit(st, c.get("activityId"))) : ""));
            }
            return Res.ok(row("carId", m.get("id") + "_" + r.p("shopId"), "carGoodss", l));
        });
        s.on("pay/cleanCarGoods", r -> {
            Map<String, Object> m = r.member();
            st.t("carts").removeAll(lines(st, m, r.p("shopId")));
            return Res.ok();
        });
        // ---- the shop page
        s.on("goods/getShopDetail", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> shop = shop(st, r.p("shopId"));
            Map<String, Object> d = pick(shop, "shopId", "shopName", "doesZiti", "doesPeisong", "shopScore", "peisongTime", "trade",
                    "postPrice", "workTime", "shopOwnerId", "shopStatus");
            d.put("shopPic", s.url() + shop.get("shopPic"));
            d.put("leastConsume", shop.get("qisongJia"));
            d.put("shopSaleVolume", String.valueOf(sales(st, shop)));
            d.put("distance", distance(shop, r.p("location")));
            d.put("isCollect", has(st, "shopCollects", m, "shopId", shop.get("shopId")) ? "1" : "0");
            d.put("isFocus", has(st, "shopFocus", m, "shopId", shop.get("shopId")) ? "1" : "0");
            d.put("shopFucusNum", String.valueOf(st.rows("shopFocus", "shopId", shop.get("shopId")).size()));
            return Res.ok().with("shopDetail", d).with("prefers", prefers(st, shop.get("shopId")));
        });
        s.on("goods/getChooseGoods", r -> {
            Map<String, Object> m = r.member();
            Map<String, List<Map<String, Object>>> byCat = new LinkedHashMap<>();
            for (Map<String, Object> g : st.rows("goods", "shopId", shop(st, r.p("shopId")).get("shopId"))) {
                Map<String, Object> item = pick(g, "goodsId", "goodsName", "salNum", "goodsPrice");
                item.put("mainPic", s.url() + g.get("mainPic"));
                item.put("goodComment", goodRate(st, g.get("goodsId")));
                item.put("goodsNum", inCart(st, m, "goodsId", g.get("goodsId")));
                Map<String, Object> ppv = new LinkedHashMap<>();
                for (Map<String, Object> sp : st.rows("specs", "goodsId", g.get("goodsId"))) ppv.put((String) sp.get("prop"), sp.get("pval"));
                item.put("ppv", ppv);
                byCat.computeIfAbsent(catName(st, g.get("catId")), k -> new ArrayList<>()).add(item);
            }
            List<Map<String, Object>> data = new ArrayList<>();
            byCat.forEach((cat, l) -> data.add(row("catName", cat, "lmgoods", l)));
            return Res.ok(data);
        });
        s.on("goods/getShopAllGoodsComment", r -> {
            r.member();
            List<Map<String, Object>> l = st.rows("comments", "shopId", shop(st, r.p("shopId")).get("shopId"));
            return Res.ok(l.isEmpty() ? null : comments(s, l, 0));
        });
        s.on("goods/getMerchantInfo", r -> {
            r.member();
            Map<String, Object> shop = shop(st, r.p("shopId"));
            Map<String, Object> d = pick(shop, "shopName", "address", "trade", "contactNo");
            Map<String, Object> more = st.row("shopInfos", "shopId", shop.get("shopId"));
            d.put("name", more == null ? "" : more.get("name"));
            d.put("bussLicense", more == null ? "" : s.url() + more.get("bussLicense"));
            StringBuilder pics = new StringBuilder();
            if (more != null) for (Object p : (List<?>) more.get("pics")) pics.append(pics.length() > 0 ? ";" : "").append(s.url()).append(p);
            d.put("pic", pics.toString());
            return Res.ok(d);
        });
        s.on("goods/getHelpGoods", r -> {
            r.member();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> h : st.rows("helpActors", "shopId", shop(st, r.p("shopId")).get("shopId"))) {
                if (h.get("memberId") != null) continue;
                l.add(row("helpGoodsId", h.get("actorId"), "goodsName", h.get("goodsName"), "helpGoodsPrice", h.get("actorPrice"),
                        "picUrl", String.valueOf(h.get("actorPic")).split(",")[0], "remainTime", remain(h),
                        "joinedNum", String.valueOf(st.rows("helpActors", "helpGoodsId", h.get("actorId")).size())));
            }
            return Res.ok(l);
        });
        s.on("pay/beginMyHelpGoods", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> h = st.row("helpActors", "actorId", r.p("helpGoodsId"));
            if (h == null || h.get("memberId") != null) return Res.fail("助力商品不存在").with("code", "0");
            if (remain(h) <= 0) return Res.fail("助力活动已结束").with("code", "0");
            if (has(st, "helpActors", m, "helpGoodsId", h.get("actorId"))) return Res.fail("您已发起过该助力").with("code", "1");
            Map<String, Object> mine = new LinkedHashMap<>(h);
            mine.remove("id");
            mine.put("actorId", st.nextId("helpActors"));
            mine.put("helpGoodsId", h.get("actorId"));
            mine.put("memberId", m.get("id"));
            mine.put("endTime", System.currentTimeMillis() + 3L * 24 * 3600 * 1000);
            st.insert("helpActors", mine);
            return Res.ok().with("code", "0");
        });
        s.on("goods/searchGoodsFromShops", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> g : st.rows("goods", "shopId", shop(st, r.p("shopId")).get("shopId"))) {
                if (!String.valueOf(g.get("goodsName")).contains(r.p("searchVal", ""))) continue;
                Map<String, Object> item = pick(g, "goodsId", "shopId", "goodsName", "goodsPrice");
                item.put("goodsSalNum", g.get("salNum"));
                item.put("mainPic", s.url() + g.get("mainPic"));
                l.add(item);
            }
            return Res.ok(l);
        });
        // ---- the nearby tab
        s.on("main/getNearbyAd", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> ad : st.t("nearAds")) {
                if (inCity(ad, r.p("city"))) l.add(row("adPic", s.url() + ad.get("adPic"), "adPicUrl", ad.get("adPicUrl"), "shopId", ad.get("shopId")));
            }
            return Res.ok(l);
        });
        s.on("near/getNearShops", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> shop : st.t("shops")) {
                if (!inCity(shop, r.p("city")) || !inCat(st, r.p("catId"), shop.get("shopId"), null)) continue;
                Map<String, Object> item = pick(shop, "shopId", "shopName", "doesZiti", "doesPeisong", "qisongJia", "postPrice",
                        "peisongTime", "shopScore", "shopStatus", "preferential");
                item.put("shopPic", s.url() + shop.get("shopPic"));
                item.put("shopSaleVolume", String.valueOf(sales(st, shop)));
                item.put("shopGoodsCount", String.valueOf(st.rows("goods", "shopId", shop.get("shopId")).size()));
                item.put("distance", distance(shop, r.p("memberLocation")));
                l.add(item);
            }
            return Res.ok(page(sort(l, r.p("sortType"), "shopSaleVolume"), r.i("pageNum", 1), 10));
        });
        s.on("near/getNearGoods", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> g : st.t("goods")) {
                Map<String, Object> shop = st.row("shops", "shopId", g.get("shopId"));
                if (!inCity(shop, r.p("city")) || !inCat(st, r.p("catId"), null, g)) continue;
                Map<String, Object> item = pick(g, "goodsId", "shopId", "goodsName", "goodsPrice");
                item.put("saleNum", g.get("salNum"));
                item.put("mainPic", s.url() + g.get("mainPic"));
                item.put("distance", distance(shop, r.p("memberLocation")));
                l.add(item);
            }
            return Res.ok(page(sort(l, r.p("sortType"), "saleNum"), r.i("pageNum", 1), 20));
        });
    }

    /** a shop's coupons (the merchant's shopPrefers rows) as the app reads them */
    static List<Map<String, Object>> prefers(Store st, Object shopId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> p : st.rows("shopPrefers", "shopId", shopId)) l.add(prefer(p));
        return l;
    }

    static Map<String, Object> prefer(Map<String, Object> p) {
        return row("preferId", p.get("preferId"), "preferType", "2", "preferBelong", "2",
                "preferName", "满" + p.get("leastConsume") + "减" + p.get("preferMoney"), "preferMoney", p.get("preferMoney"),
                "leastConsume", p.get("leastConsume"), "preferStartTime", p.get("startDate"), "preferEndTime", p.get("endDate"));
    }

    /** a shop's seckill (actorType 1) or group-buy (actorType 2) activity */
    static Map<String, Object> activity(Store st, Object id) {
        Map<String, Object> a = st.row("teamActors", "actorId", id);
        if (a == null) throw new Fail("活动不存在");
        return a;
    }

    /** ms left until the row's endTime ("yyyy-MM-dd HH:mm:ss") */
    static long remain(Map<String, Object> row) {
        try {
            return Math.max(0, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(row.get("endTime"))).getTime() - System.currentTimeMillis());
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** how many of an activity's goods one member may buy: its limitNum, else its stock */
    static int limit(Store st, Object activityId) {
        Map<String, Object> a = activity(st, activityId);
        Object n = a.get("limitNum");
        return num(n == null ? a.get("goodsCount") : n).intValue();
    }

    static Map<String, Object> goods(Store st, Object id) {
        Map<String, Object> g = st.row("goods", "goodsId", id);
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    static Map<String, Object> shop(Store st, Object id) {
        Map<String, Object> shop = st.row("shops", "shopId", id);
        if (shop == null) throw new Fail("店铺不存在");
        return shop;
    }

    /** this area's extra fields of a goods (pics, proName, goodsDesc) */
    static Map<String, Object> info(Store st, Object goodsId) {
        Map<String, Object> i = st.row("goodsInfo", "goodsId", goodsId);
        return i == null ? row("pics", new ArrayList<>(), "goodsDesc", "", "proName", "") : i;
    }

    static String catName(Store st, Object catId) {
        Map<String, Object> c = st.row("categories", "catId", catId);
        return c == null ? "" : (String) c.get("catName");
    }

    static Map<String, Object> shopInfo(ShopServer s, Map<String, Object> shop, String location) {
        Store st = s.store;
        Map<String, Object> more = st.row("shopInfos", "shopId", shop.get("shopId"));
        Map<String, Object> d = pick(shop, "shopStatus", "shopId", "shopName", "shopScore");
        d.put("shopPicture", s.url() + shop.get("shopPic"));
        d.put("distance", distance(shop, location));
        d.put("shopFucusNum", String.valueOf(st.rows("shopFocus", "shopId", shop.get("shopId")).size()));
        d.put("goodsCount", String.valueOf(st.rows("goods", "shopId", shop.get("shopId")).size()));
        d.put("totalSalNum", String.valueOf(sales(st, shop)));
        d.put("shopUrl", more == null ? "" : s.url() + more.get("shopUrl"));
        return d;
    }

    static long sales(Store st, Map<String, Object> shop) {
        long n = 0;
        for (Map<String, Object> g : st.rows("goods", "shopId", shop.get("shopId"))) n += num(g.get("salNum")).longValue();
        return n;
    }

    /** comments as the app reads them; keep > 0 answers that many, each with the total count */
    static List<Map<String, Object>> comments(ShopServer s, List<Map<String, Object>> rows, int keep) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : rows) {
            if (keep > 0 && l.size() == keep) break;
            Map<String, Object> m = pick(c, "memberName", "commentDate", "comment", "buyDate", "goodsSpec", "avgScore");
            m.put("memberPhoto", s.url() + c.get("memberPhoto"));
            m.put("pics", pics(s, c.get("pics")));
            m.put("commentCount", String.valueOf(rows.size()));
            l.add(m);
        }
        return l;
    }

    static String goodRate(Store st, Object goodsId) {
        List<Map<String, Object>> all = st.rows("comments", "goodsId", goodsId);
        long good = all.stream().filter(c -> num(c.get("avgScore")).doubleValue() >= 4).count();
        return all.isEmpty() ? "100%" : good * 100 / all.size() + "%";
    }

    static List<String> pics(ShopServer s, Object paths) {
        List<String> l = new ArrayList<>();
        for (Object p : (List<?>) paths) l.add(s.url() + p);
        return l;
    }

    /** the member's cart lines of a shop */
    static List<Map<String, Object>> lines(Store st, Map<String, Object> m, Object shopId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : st.rows("carts", "memberId", m.get("id"))) if (Store.same(c.get("shopId"), shopId)) l.add(c);
        return l;
    }

    /** how many of a goods (goodsId) or activity (activityId) the member has in the cart */
    static int inCart(Store st, Map<String, Object> m, String field, Object id) {
        int n = 0;
        for (Map<String, Object> c : st.rows("carts", "memberId", m.get("id"))) {
            if (Store.same(c.get(field), id) && (field.equals("activityId") || "1".equals(c.get("goodsType")))) n += num(c.get("goodsNum")).intValue();
        }
        return n;
    }

    /** a cart line's unit price: the activity price, or the goods price plus its chosen specs' prices ("id-name-price|...") */
    static BigDecimal unit(Store st, Map<String, Object> c) {
        if ("2".equals(c.get("goodsType"))) {
            Map<String, Object> a = activity(st, c.get("activityId"));
            return new BigDecimal(String.valueOf(a.get("actorPrice")));
        }
        BigDecimal p = new BigDecimal(String.valueOf(st.row("goods", "goodsId", c.get("goodsId")).get("goodsPrice")));
        for (String spec : String.valueOf(c.get("pros")).split("\\|")) {
            if (spec.contains("-")) p = p.add(new BigDecimal(spec.substring(spec.lastIndexOf('-') + 1)));
        }
        return p;
    }

    static Map<String, Object> find(Store st, String table, Map<String, Object> m, String field, Object id) {
        for (Map<String, Object> c : st.rows(table, "memberId", m.get("id"))) if (Store.same(c.get(field), id)) return c;
        return null;
    }

    static boolean has(Store st, String table, Map<String, Object> m, String field, Object id) {
        return find(st, table, m, field, id) != null;
    }

    /** collect / follow (on) or cancel (off) a shop */
    static Res follow(Store st, Req r, String table, boolean on, String ok, String refused) {
        Map<String, Object> m = r.member();
        Object shopId = shop(st, r.p("shopId")).get("shopId");
        Map<String, Object> row = find(st, table, m, "shopId", shopId);
        if (on == (row != null)) throw new Fail(refused);
        if (on) st.insert(table, row("memberId", m.get("id"), "shopId", shopId));
        else st.t(table).remove(row);
        return Res.ok().with("message", ok);
    }

    static boolean inCity(Map<String, Object> row, String city) {
        if (row == null) return false;
        if (city == null || city.isEmpty() || city.equals("null") || row.get("city") == null) return true;
        String c = String.valueOf(row.get("city"));
        return c.contains(city) || city.contains(c);
    }

    /** catId "" or "0": all; else the goods' category or its parent (a shop: any of its goods) */
    static boolean inCat(Store st, String catId, Object shopId, Map<String, Object> goods) {
        if (catId == null || catId.isEmpty() || catId.equals("0")) return true;
        List<Map<String, Object>> l = goods != null ? List.of(goods) : st.rows("goods", "shopId", shopId);
        for (Map<String, Object> g : l) {
            Map<String, Object> c = st.row("categories", "catId", g.get("catId"));
            if (Store.same(g.get("catId"), catId) || c != null && Store.same(c.get("parentId"), catId)) return true;
        }
        return false;
    }

    /** "lng,lat" of the member to the shop ("850m", "3.2km"); "" without a location */
    static String distance(Map<String, Object> shop, String location) {
        try {
            String[] p = location.split(",");
            double lng1 = Math.toRadians(Double.parseDouble(p[0])), lat1 = Math.toRadians(Double.parseDouble(p[1]));
            double lng2 = Math.toRadians(Double.parseDouble(String.valueOf(shop.get("lng"))));
            double lat2 = Math.toRadians(Double.parseDouble(String.valueOf(shop.get("lat"))));
            double d = 6371000 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng1 - lng2)));
            return d < 1000 ? Math.round(d) + "m" : String.format("%.1fkm", d / 1000);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** sortType "3" most sold first, "4" nearest first, else as stored */
    static List<Map<String, Object>> sort(List<Map<String, Object>> l, String sortType, String salName) {
        if ("3".equals(sortType)) l.sort(Comparator.comparingLong(m -> -num(m.get(salName)).longValue()));
        if ("4".equals(sortType)) l.sort(Comparator.comparingDouble(m -> {
            String d = String.valueOf(m.get("distance"));
            if (d.isEmpty()) return Double.MAX_VALUE;
            return d.endsWith("km") ? Double.parseDouble(d.replace("km", "")) * 1000 : Double.parseDouble(d.replace("m", ""));
        }));
        return l;
    }

    static BigDecimal num(Object v) {
        try {
            return new BigDecimal(String.valueOf(v));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
