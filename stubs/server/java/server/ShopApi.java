/*
 * Stand-in server (see ShopServer): the merchant's side — applying to open a shop, the shop and its
 * qualifications, goods on/off shelf, coupons, group-buy/seckill and zhuli activities, ad slots, shop orders,
 * dispatch, consumption codes, wallet and withdrawals, statistics and shop notices.
 * Tables: shops/goods (home's seed), shopApplies, shopPrefers, teamActors, helpActors (rows without memberId), adLocations, adApplies,
 * senders, shopMessages, shopWithdraws, merchantXieyi, orders (rows in the shape described at ORDER STATES).
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopApi {
    static final String DAY = "yyyy-MM-dd", TIME = "yyyy-MM-dd HH:mm:ss";

    /*
     * ORDER STATES: an `orders` row has orderId, orderNo, memberId, memberName, shopId, orderType ("1" platform
     * delivery, "2" pickup, "3" merchant delivery), state, orderTime/payTime/sendTime/takeTime/commentTime
     * ("yyyy-MM-dd HH:mm:ss"), goodsTotalNum, orderPrice, sendPrice, giftPrice, receiver, telephone, address,
     * remark, checkCode (pickup), senderId, shopDeleted, orderGoods [{goodsId, goodsPic, goodsName, goodsSpec,
     * goodsPrice, goodsNum}]. state: 1 unpaid, 2 paid (to confirm), 3 confirmed (to send / to pick up),
     * 4 sending, 5 received (to comment), 6 done, 7 cancelled (also refused), 8 cancel asked, 9 to refund.
     */
    static final String[] SHOP_STATE = {"", "待付款", "待确认", "待配送", "待接收", "已完成", "已完成", "已取消", "待确认", "已取消"};

    static void register(ShopServer s) {
        Store st = s.store;

        // ---- applying, state, agreement ----
        s.on("shop/uploadShopPic", r -> upload(s, r, "pic"));
        s.on("shop/uploadIdentityPic", r -> upload(s, r, "pic"));
        s.on("shop/uploadAdPic", r -> upload(s, r, "pic"));
        s.on("shop/getMerchantXieyi", r -> {
            r.member();
            Map<String, Object> x = st.row("merchantXieyi", "xieyiType", r.p("xieyiType"));
            if (x == null) throw new Fail("暂无协议");
            return Res.ok(x.get("content"));
        });
        s.on("shop/shopJoinApply", r -> {
            Map<String, Object> m = r.member();
            String state = memberShopState(st, m.get("id"));
            if (state.equals("2")) throw new Fail("店铺审核中");
            if (state.equals("4")) throw new Fail("店铺审核已通过");
            Map<String, Object> a = new LinkedHashMap<>();
            for (String k : new String[]{"shopName", "shopPicPath", "shopPhone", "shopLocation", "shopCity", "shopSimpleAddress",
                    "shopAddress", "trade", "bussLicensePicPath", "bankCardOwner", "bankCardNo", "merchantName",
                    "merchantIdentityID", "merchantTel", "merchantIdentity", "isPlatSend", "isZiti"}) {
                String v = r.p(k, "");
                if (v.isEmpty() && !k.equals("shopCity")) throw new Fail("请完善入驻信息");
                a.put(k, v);
            }
            a.put("memberId", m.get("id"));
            a.put("applyState", "2");
            st.rows("shopApplies", "memberId", m.get("id")).forEach(o -> o.put("applyState", "0"));
            st.insert("shopApplies", a);
            return Res.ok().with("message", "申请已提交,请等待审核");
        });

        // ---- the shop ----
        s.on("shop/getMyShop", r -> {
            Map<String, Object> shop = myShop(st, r, null);
            Map<String, Object> d = pick(shop, "shopId", "shopName", "shopPicPath", "shopSimpleAddress", "shopAddress", "shopOnOff");
            String today = fmt(DAY, new Date());
            double total = 0, todayMoney = 0;
            int todayCount = 0;
            for (Map<String, Object> o : st.rows("orders", "shopId", shop.get("shopId"))) {
                if (!paid(o)) continue;
                total += num(o.get("orderPrice"));
                if (String.valueOf(o.get("payTime")).startsWith(today)) {
                    todayMoney += num(o.get("orderPrice"));
                    todayCount++;
                }
            }
            d.put("totalSaleMoney", money(total));
            d.put("todaySaleMoney", money(todayMoney));
            d.put("todayOrderCount", String.valueOf(todayCount));
            return Res.ok(d);
        });
        s.on("shop/shopOnOff", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            String t = r.p("onOffType", "");
            if (!t.equals("1") && !t.equals("2")) throw new Fail("参数错误");
            shop.put("shopOnOff", t);
            mirror(shop);
            return Res.ok().with("message", t.equals("1") ? "开店成功" : "闭店成功");
        });
        s.on("shop/getShopInfo", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            Map<String, Object> d = pick(shop, "shopName", "shopSimpleAddress", "shopAddress", "shopPhone", "trade",
                    "shopCreateTime", "shopLocation", "isPlatSend", "shopPicPath");
            d.put("isZiTi", shop.get("isZiti"));
            return Res.ok(d);
        });
        s.on("shop/updateShopInfo", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            if (r.p("shopName", "").isEmpty()) throw new Fail("请输入店铺名称");
            if (r.p("shopPhone", "").isEmpty()) throw new Fail("请输入店铺联系电话");
            for (String k : new String[]{"shopName", "shopPicPath", "shopPhone", "trade", "shopSimpleAddress", "shopAddress",
                    "shopLocation", "isPlatSend", "isZiti"}) {
                if (r.p(k) != null) shop.put(k, r.p(k));
            }
            mirror(shop);
            return Res.ok().with("message", "修改成功");
        });
        s.on("shop/getShopZiZhi", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            Map<String, Object> d = pick(shop, "shopName", "trade", "shopContact", "shopContactTel", "shopAddress",
                    "shopCity", "shopLocation");
            d.put("shopSimpleAddr", shop.get("shopSimpleAddress"));
            List<String> pics = new ArrayList<>();
            for (String p : str(shop.get("ziZhiPics")).split(",")) if (!p.isEmpty()) pics.add(p.startsWith("http") ? p : s.url() + p);
            d.put("shopPic", String.join(",", pics));
            return Res.ok(d);
        });
        s.on("shop/updateShopZiZhi", r -> {
            Map<String, Object> shop = myShop(st, r, null);
            for (String k : new String[]{"shopName", "trade", "shopContact", "shopContactTel"}) {
                if (r.p(k, "").isEmpty()) throw new Fail("请完善资质信息");
            }
            for (String k : new String[]{"shopName", "trade", "shopCity", "shopAddress", "shopLocation", "shopContact", "shopContactTel"}) {
                if (r.p(k) != null) shop.put(k, r.p(k));
            }
            if (r.p("shopSimpleAddr") != null) shop.put("shopSimpleAddress", r.p("shopSimpleAddr"));
            if (r.p("shopPic") != null) shop.put("ziZhiPics", r.p("shopPic").replace(s.url(), ""));
            mirror(shop);
            return Res.ok().with("message", "修改成功");
        });

        // ---- goods ----
        s.on("shop/getShopGoods", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            String type = r.p("type", "0");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> g : st.rows("goods", "shopId", shop.get("shopId"))) {
                String gs = String.valueOf(g.getOrDefault("goodsState", "1"));
                if (type.equals("0") || type.equals(gs)) {
                    Map<String, Object> d = pick(g, "goodsId", "goodsName", "goodsPrice");
                    d.put("goodsCount", str(g.get("goodsNum")));
                    d.put("goodsPic", g.get("mainPic"));
                    d.put("shopId", str(shop.get("shopId")));
                    d.put("goodsState", gs);
                    l.add(d);
                }
            }
            return Res.ok(page(l, r, 10));
        });
        s.on("shop/shopUpDownGoods", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            Map<String, Object> g = shopRow(st, "goods", "goodsId", r.p("goodsId"), shop, "商品不存在");
            String t = r.p("type", "");
            if (!t.equals("1") && !t.equals("2")) throw new Fail("参数错误");
            if (t.equals(str(g.getOrDefault("goodsState", "1")))) throw new Fail(t.equals("1") ? "商品已在售" : "商品已下架");
            g.put("goodsState", t);
            return Res.ok();
        });
        s.on("shop/editShopGoods", r -> {
            Map<String, Object> shop = myShop(st, r, null);
            Map<String, Object> g = shopRow(st, "goods", "goodsId", r.p("goodsId"), shop, "商品不存在");
            if (r.p("goodsName", "").isEmpty() || r.p("goodsPrice", "").isEmpty()) throw new Fail("请输入商品名称和价格");
            if (num(r.p("goodsPrice")) <= 0) throw new Fail("商品价格不正确");
            g.put("goodsName", r.p("goodsName"));
            g.put("goodsPrice", r.p("goodsPrice"));
            List<Req.Upload> f = r.files("file");
            if (!f.isEmpty()) g.put("mainPic", r.server.saveUpload(f.get(0)));
            return Res.ok();
        });

        // ---- coupons ----
        s.on("shop/getShopPrefers", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> p : st.rows("shopPrefers", "shopId", shop.get("shopId"))) {
                l.add(pick(p, "shopId", "preferId", "preferMoney", "leastConsume", "startDate", "endDate"));
            }
            return Res.ok(page(l, r, 10));
        });
        s.on("shop/shopAddPrefer", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            if (num(r.p("preferMoney")) <= 0) throw new Fail("请填写金额");
            if (r.p("startDate", "").isEmpty()) throw new Fail("请填写开始时间");
            if (!r.p("endDate", "").isEmpty() && r.p("endDate").compareTo(r.p("startDate")) < 0) throw new Fail("结束时间不能早于开始时间");
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("preferId", st.nextId("shopPrefers"));
            p.put("id", p.get("preferId"));
            p.put("shopId", str(shop.get("shopId")));
            for (String k : new String[]{"preferMoney", "leastConsume", "maxGet", "startDate", "endDate"}) p.put(k, r.p(k, ""));
            st.insert("shopPrefers", p);
            return Res.ok();
        });
        s.on("shop/shopDeletePrefer", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            st.t("shopPrefers").remove(shopRow(st, "shopPrefers", "preferId", r.p("preferId"), shop, "优惠券不存在"));
            return Res.ok().with("message", "删除成功");
        });

        // ---- group-buy / seckill ----
        s.on("shop/addActorGoodsData", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> g : st.rows("goods", "shopId", shop.get("shopId"))) {
                if (str(g.getOrDefault("goodsState", "1")).equals("1")) {
                    Map<String, Object> d = pick(g, "goodsId", "goodsName");
                    d.put("goodsCount", str(g.get("goodsNum")));
                    l.add(d);
                }
            }
            return Res.ok(l);
        });
        s.on("shop/getTuanGouMiaoShaActor", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            String type = r.p("type", "0");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> a : st.rows("teamActors", "shopId", shop.get("shopId"))) {
                if (!same(a.get("actorType"), r.p("actorType"))) continue;
                Map<String, Object> d = pick(a, "actorId", "startTime", "endTime", "goodsId", "goodsName", "actorPrice", "actorPic",
                        "goodsCount", "actorDesc", "limitNum");
                d.put("actorState", teamState(a));
                if (type.equals("0") || type.equals(d.get("actorState"))) l.add(d);
            }
            return Res.ok(page(l, r, 10));
        });
        s.on("shop/shopAddTuanGouMiaoShaActor", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            Map<String, Object> g = shopRow(st, "goods", "goodsId", r.p("goodsId"), shop, "请选择商品");
            String type = r.p("actorType", "");
            if (!type.equals("1") && !type.equals("2")) throw new Fail("参数错误");
            if (num(r.p("actorPrice")) <= 0) throw new Fail("请填写商品金额");
            Date start = parse(r.p("startTime")), end = parse(r.p("endTime"));
            if (start == null || end == null) throw new Fail("请选择活动时间");
            if (!end.after(start)) throw new Fail("开始时间不能晚于结束时间");
            int count = r.i("goodsCount", -1);
            if (count <= 0) throw new Fail("请填写库存数量");
            if (count > num(g.get("goodsNum"))) throw new Fail("不能大于库存数量");
            if (r.i("limitNum", -1) <= 0) throw new Fail("请填写限购数量");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("actorId", st.nextId("teamActors"));
            a.put("id", a.get("actorId"));
            a.put("shopId", str(shop.get("shopId")));
            a.put("actorType", type);
            a.put("actorPic", g.get("mainPic"));
            for (String k : new String[]{"goodsId", "goodsName", "startTime", "endTime", "goodsCount", "actorDesc", "actorPrice", "limitNum"}) {
                a.put(k, r.p(k, ""));
            }
            st.insert("teamActors", a);
            return Res.ok().with("message", "添加成功");
        });
        s.on("shop/shopEndTuanGouMiaoShaActor", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            Map<String, Object> a = shopRow(st, "teamActors", "actorId", r.p("actorId"), shop, "活动不存在");
            if (!teamState(a).equals("2") && !teamState(a).equals("5")) throw new Fail("活动未在进行中");
            a.put("ended", "1");
            return Res.ok().with("message", "活动已结束");
        });
        s.on("shop/shopDeleteTuanGouMiaoShaActor", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            Map<String, Object> a = shopRow(st, "teamActors", "actorId", r.p("actorId"), shop, "活动不存在");
            if (teamState(a).equals("2") || teamState(a).equals("5")) throw new Fail("活动进行中,请先结束活动");
            st.t("teamActors").remove(a);
            return Res.ok().with("message", "删除成功");
        });

        // ---- zhuli (help) activities ----
        s.on("shop/getShopHelpActor", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            String type = r.p("type", "0");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> a : st.rows("helpActors", "shopId", shop.get("shopId"))) {
                if (a.get("memberId") != null) continue;
                Map<String, Object> d = pick(a, "shopId", "actorId", "goodsName", "actorPrice", "endTime");
                d.put("actorPic", str(a.get("actorPic")).split(",")[0]);
                d.put("actorState", helpState(a));
                if (type.equals("0") || type.equals(d.get("actorState"))) l.add(d);
            }
            return Res.ok(page(l, r, 10));
        });
        s.on("shop/shopAddHelpActor", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            Map<String, Object> g = shopRow(st, "goods", "goodsId", r.p("goodsId"), shop, "请选择助力商品");
            if (num(r.p("actorPrice")) <= 0) throw new Fail("请输入助力价格");
            if (r.i("personNeed", 0) <= 0) throw new Fail("请输入助力人数");
            int count = r.i("goodsCount", 0);
            if (count <= 0 || count > num(g.get("goodsNum"))) throw new Fail("库存数量不正确");
            Date start = parse(r.p("startTime")), end = parse(r.p("endTime"));
            if (start == null || end == null || !end.after(start)) throw new Fail("请选择正确的活动时间");
            List<String> pics = new ArrayList<>();
            for (Req.Upload u : r.files("pic")) pics.add(s.saveUpload(u));
            if (pics.isEmpty()) throw new Fail("请上传活动图片");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("actorId", st.nextId("helpActors"));
            a.put("id", a.get("actorId"));
            a.put("shopId", str(shop.get("shopId")));
            for (String k : new String[]{"goodsId", "goodsName", "actorPrice", "personNeed", "goodsCount", "startTime", "endTime", "helpDesc"}) {
                a.put(k, r.p(k, ""));
            }
            a.put("actorPic", String.join(",", pics));
            a.put("goodsPrice", g.get("goodsPrice"));
            st.insert("helpActors", a);
            return Res.ok().with("message", "添加成功");
        });
        s.on("shop/shopEndHelpActor", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            Map<String, Object> a = shopRow(st, "helpActors", "actorId", r.p("actorId"), shop, "活动不存在");
            if (helpState(a).equals("3")) throw new Fail("活动已结束");
            a.put("ended", "1");
            return Res.ok();
        });
        s.on("shop/shopDeleteHelpActor", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            st.t("helpActors").remove(shopRow(st, "helpActors", "actorId", r.p("actorId"), shop, "活动不存在"));
            return Res.ok();
        });

        // ---- ad slots ----
        s.on("shop/getAdLocations", r -> {
            r.member();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> a : st.t("adLocations")) l.add(pick(a, "adLocationId", "adLocationName", "adLocationCost"));
            return Res.ok(l);
        });
        s.on("shop/shopApplyAd", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            Map<String, Object> loc = st.row("adLocations", "adLocationId", r.p("adLocationId"));
            if (loc == null) throw new Fail("请选择广告位置");
            int days = r.i("adLong", 0);
            if (days < 1 || days > 30) throw new Fail("请选择广告时间");
            if (r.p("adPic", "").isEmpty()) throw new Fail("请上传广告图片");
            double price = days * num(loc.get("adLocationCost"));
            if (Math.abs(price - num(r.p("adPrice"))) > 0.001) throw new Fail("广告金额不正确");
            String payType = r.p("adPayType", "");
            Map<String, Object> ad = new LinkedHashMap<>();
            for (String k : new String[]{"adLocationId", "adTitle", "adLong", "adLink", "adPic", "adCity", "adContant",
                    "adContantEmail", "adContantTel", "adPayType"}) ad.put(k, r.p(k, ""));
            ad.put("shopId", str(shop.get("shopId")));
            ad.put("adPrice", money(price));
            ad.put("payState", "0");
            if (payType.equals("4")) {
                if (m.get("payPassword") == null) throw new Fail("请先设置支付密码");
                if (!same(m.get("payPassword"), OrderApi.md5(r.p("payPass", "")))) throw new Fail("支付密码错误");
                if (num(m.get("balance")) < price) throw new Fail("余额不足");
                m.put("balance", money(num(m.get("balance")) - price));
                ad.put("payState", "1");
                st.insert("adApplies", ad);
                return Res.ok().with("message", "支付成功");
            }
            st.insert("adApplies", ad);
            String orderNo = "AD" + ad.get("id");
            if (payType.equals("1")) {
                // Returns a fixed order string with no signature and charges nothing, unlike a
                // real Alipay app payment, where the order string must carry a signature made with
                // the merchant's key that Alipay checks before it takes payment.
                return Res.ok("alipay_sdk=stand-in&out_trade_no=" + orderNo + "&total_amount=" + money(price));
            }
            if (payType.equals("2")) {
                // Fills the WeChat Pay app request with fixed appid, partnerid and sign values,
                // and uses the order number as prepay id and nonce, unlike real WeChat Pay, which
                // needs the registered app id, the merchant id, a prepay id returned by WeChat's
                // unified order call and a signature computed over these fields.
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("appid", "wx-stand-in");
                w.put("partnerid", "stand-in");
                w.put("prepayid", orderNo);
                w.put("noncestr", orderNo);
                w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                w.put("sign", "stand-in");
                return Res.ok(w);
            }
            throw new Fail("请选择支付方式");
        });

        // ---- shop orders ----
        s.on("shop/getShopOrder", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            String type = r.p("type", "0");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> o : st.rows("orders", "shopId", shop.get("shopId"))) {
                if (same(o.get("shopDeleted"), "1") || same(o.get("state"), "1")) continue;
                String text = shopState(o);
                boolean in = type.equals("0") || (type.equals("1") && text.equals("待确认")) || (type.equals("2") && text.equals("待配送"))
                        || (type.equals("3") && text.equals("待接收")) || (type.equals("4") && text.equals("已完成"));
                if (!in) continue;
                Map<String, Object> d = pick(o, "orderId", "orderNo", "shopId", "memberId", "memberName", "orderType", "orderTime",
                        "goodsTotalNum", "orderPrice", "sendPrice", "orderGoods");
                d.put("shopName", shop.get("shopName"));
                d.put("orderState", text);
                l.add(0, d);
            }
            return Res.ok(page(l, r, 10));
        });
        s.on("shop/shopQuerenOrder", r -> {
            Map<String, Object> o = shopOrder(st, r);
            if (!shopState(o).equals("待确认") || same(o.get("state"), "8")) throw new Fail("订单状态已改变");
            o.put("state", "3");
            return Res.ok().with("message", "接单成功");
        });
        s.on("shop/shopRefuseOrder", r -> {
            Map<String, Object> o = shopOrder(st, r);
            if (!shopState(o).equals("待确认")) throw new Fail("订单状态已改变");
            o.put("state", "7");
            return Res.ok().with("message", "已拒单");
        });
        s.on("shop/shopDeleteOrder", r -> {
            Map<String, Object> o = shopOrder(st, r);
            String text = shopState(o);
            if (!text.equals("已完成") && !text.equals("已取消")) throw new Fail("订单未完成,不能删除");
            o.put("shopDeleted", "1");
            return Res.ok().with("message", "删除成功");
        });
        s.on("shop/getShopOrderZitiDetail", r -> Res.ok(orderDetail(st, shopOrder(st, r))));
        s.on("shop/getShopOrderSendDetail", r -> {
            Map<String, Object> o = shopOrder(st, r);
            Map<String, Object> d = orderDetail(st, o);
            Map<String, Object> rider = st.row("senders", "senderId", o.get("senderId"));
            d.put("senderName", rider == null ? "" : rider.get("senderName"));
            d.put("senderPhone", rider == null ? "" : rider.get("senderPhone"));
            return Res.ok(d);
        });
        s.on("shop/shopSendOrderInfo", r -> {
            Map<String, Object> o = shopOrder(st, r);
            Map<String, Object> rider = st.row("senders", "senderId", o.get("senderId"));
            if (rider == null) rider = st.row("senders", "state", "1");
            return Res.ok().with("senderName", rider == null ? "" : rider.get("senderName"))
                    .with("senderId", rider == null ? "" : rider.get("senderId"));
        });
        s.on("shop/shopSendOrder", r -> {
            Map<String, Object> o = shopOrder(st, r);
            if (!same(o.get("state"), "3") || !same(o.get("orderType"), "3")) throw new Fail("订单状态已改变");
            Map<String, Object> rider = st.row("senders", "state", "1");
            if (rider == null) throw new Fail("暂无骑手接单");
            rider.put("state", "2");
            o.put("senderId", rider.get("senderId"));
            o.put("state", "4");
            o.put("sendTime", fmt(TIME, new Date()));
            if (!r.p("remark", "").isEmpty()) o.put("sendRemark", r.p("remark"));
            return Res.ok().with("message", "配送成功").with("senderName", rider.get("senderName")).with("senderId", rider.get("senderId"));
        });
        s.on("shop/getOrderByCheckCode", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            Map<String, Object> o = null;
            for (Map<String, Object> x : st.rows("orders", "shopId", shop.get("shopId"))) {
                if (same(x.get("checkCode"), r.p("checkCode"))) o = x;
            }
            if (o == null) throw new Fail("消费码不存在");
            Map<String, Object> d = pick(o, "orderId", "orderNo", "orderPrice", "checkCode");
            d.put("orderState", same(o.get("state"), "3") ? "未使用" : "已使用");
            d.put("goodsInfo", o.get("orderGoods"));
            return Res.ok(d);
        });
        s.on("shop/shopCheckOrder", r -> {
            Map<String, Object> o = shopOrder(st, r);
            if (!same(o.get("orderType"), "2")) throw new Fail("该订单不是自提订单");
            if (!same(o.get("state"), "3")) throw new Fail("该消费码已使用");
            o.put("state", "5");
            o.put("takeTime", fmt(TIME, new Date()));
            credit(st, o);
            return Res.ok().with("message", "核销成功");
        });

        // ---- statistics, messages ----
        s.on("shop/getShopData", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            Date now = new Date();
            String today = fmt(DAY, now), yesterday = fmt(DAY, new Date(now.getTime() - 86400000L));
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.add(java.util.Calendar.MONTH, -1);
            String lastMonth = fmt("yyyy-MM", c.getTime());
            double[] money = new double[3];
            int[] count = new int[3];
            int toSend = 0;
            for (Map<String, Object> o : st.rows("orders", "shopId", shop.get("shopId"))) {
                if (same(o.get("state"), "3")) toSend++;
                if (!paid(o)) continue;
                String pt = str(o.get("payTime"));
                String[] keys = {today, yesterday, lastMonth};
                for (int i = 0; i < 3; i++) {
                    if (pt.startsWith(keys[i])) {
                        money[i] += num(o.get("orderPrice"));
                        count[i]++;
                    }
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("todaySaleMoney", money(money[0]));
            d.put("todayDealCount", String.valueOf(count[0]));
            d.put("yesterdayDealMoney", money(money[1]));
            d.put("yesterdayDealCount", String.valueOf(count[1]));
            d.put("lastMonthDealMoney", money(money[2]));
            d.put("lastMonthDealCount", String.valueOf(count[2]));
            d.put("todayVisitCount", str(shop.getOrDefault("todayVisitCount", "0")));
            d.put("goodsCount", String.valueOf(st.rows("goods", "shopId", shop.get("shopId")).size()));
            d.put("guanzhuCount", String.valueOf(st.rows("shopFocus", "shopId", shop.get("shopId")).size()));
            d.put("shoucangCount", String.valueOf(st.rows("shopCollects", "shopId", shop.get("shopId")).size()));
            d.put("daiFahuoCount", String.valueOf(toSend));
            return Res.ok(d);
        });
        s.on("shop/getShopMessage", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> m : st.rows("shopMessages", "shopId", shop.get("shopId"))) {
                l.add(0, pick(m, "messageId", "msg", "sendTime"));
            }
            return Res.ok(l);
        });

        // ---- wallet ----
        s.on("personal/getMerchantWallet", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("shopId"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("money", money(num(shop.get("shopMoney"))));
            d.put("merchantId", str(shop.get("shopId")));
            return Res.ok(d);
        });
        s.on("personal/merchantWithdraw", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> shop = myShop(st, r, r.p("merchantId"));
            double amount = num(r.p("withdrawMoney"));
            if (amount <= 0) throw new Fail("请输入提现金额");
            if (m.get("payPassword") == null) throw new Fail("请先设置支付密码");
            if (!same(m.get("payPassword"), r.p("payPassword"))) throw new Fail("支付密码错误");
            if (amount > num(shop.get("shopMoney"))) throw new Fail("可提现余额不足");
            shop.put("shopMoney", money(num(shop.get("shopMoney")) - amount));
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("merchantId", str(shop.get("shopId")));
            w.put("money", money(amount));
            w.put("status", "提现申请中");
            w.put("applyDate", fmt(TIME, new Date()));
            st.insert("shopWithdraws", w);
            return Res.ok().with("message", "提现申请已提交");
        });
        s.on("personal/getMerchantWithdrawRecord", r -> {
            Map<String, Object> shop = myShop(st, r, r.p("merchantId"));
            // one month per page, newest first
            Map<String, List<Map<String, Object>>> months = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            for (Map<String, Object> w : st.rows("shopWithdraws", "merchantId", shop.get("shopId"))) {
                months.computeIfAbsent(str(w.get("applyDate")).substring(0, 7), k -> new ArrayList<>()).add(0, w);
            }
            int p = r.i("page", 1);
            if (p < 1 || p > months.size()) return Res.ok(null);
            String month = new ArrayList<>(months.keySet()).get(p - 1);
            double total = 0;
            List<Object> rec = new ArrayList<>();
            for (Map<String, Object> w : months.get(month)) {
                total += num(w.get("money"));
                rec.add(pick(w, "status", "applyDate", "money"));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("month", month);
            d.put("monthTotal", money(total));
            d.put("rec", rec);
            return Res.ok(d);
        });
    }

    // ---- approval and state (for the member's side and tests) ----

    /** "1" no application, "2" under review, "3" rejected, "4" shop open */
    public static String memberShopState(Store st, Object memberId) {
        if (st.row("shops", "shopOwnerId", memberId) != null) return "4";
        Map<String, Object> last = null;
        for (Map<String, Object> a : st.rows("shopApplies", "memberId", memberId)) if (!same(a.get("applyState"), "0")) last = a;
        return last == null ? "1" : str(last.get("applyState"));
    }

    /** the member's shop id, or "" */
    public static String memberShopId(Store st, Object memberId) {
        Map<String, Object> shop = st.row("shops", "shopOwnerId", memberId);
        return shop == null ? "" : str(shop.get("shopId"));
    }

    /** the platform's answer to an application: approve makes the member's shop (a row of shops) */
    public static Map<String, Object> review(Store st, Object memberId, boolean approve) {
        Map<String, Object> a = null;
        for (Map<String, Object> x : st.rows("shopApplies", "memberId", memberId)) if (same(x.get("applyState"), "2")) a = x;
        if (a == null) throw new IllegalStateException("no application under review");
        a.put("applyState", approve ? "4" : "3");
        if (!approve) return null;
        Map<String, Object> shop = new LinkedHashMap<>(a);
        shop.remove("applyState");
        shop.remove("id");
        String id = String.valueOf(Math.max(Long.parseLong(st.nextId("shops")), maxShopId(st) + 1));
        shop.put("id", id);
        shop.put("shopId", id);
        shop.put("shopOnOff", "1");
        shop.put("shopCreateTime", fmt(DAY, new Date()));
        shop.put("shopContact", a.get("merchantName"));
        shop.put("shopContactTel", a.get("merchantTel"));
        shop.put("ziZhiPics", a.get("shopPicPath"));
        shop.put("shopOwnerId", shop.remove("memberId"));
        mirror(shop);
        for (String[] d : new String[][]{{"shopScore", "5.0"}, {"qisongJia", "0"}, {"postPrice", "0"}, {"peisongTime", "30分钟"}}) shop.putIfAbsent(d[0], d[1]);
        shop.put("shopMoney", "0.00");
        st.insert("shops", shop);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("messageId", st.nextId("shopMessages"));
        msg.put("id", msg.get("messageId"));
        msg.put("shopId", id);
        msg.put("msg", "您的店铺「" + shop.get("shopName") + "」已通过审核");
        msg.put("sendTime", fmt(TIME, new Date()));
        st.insert("shopMessages", msg);
        return shop;
    }

    /** the shop's fields under the names the shopper's side (home's seed) reads */
    static void mirror(Map<String, Object> shop) {
        shop.put("shopPic", shop.get("shopPicPath"));
        shop.put("address", str(shop.get("shopSimpleAddress")) + str(shop.get("shopAddress")));
        shop.put("city", shop.get("shopCity"));
        String[] ll = str(shop.get("shopLocation")).split(",");
        if (ll.length == 2) {
            shop.put("lng", ll[0]);
            shop.put("lat", ll[1]);
        }
        shop.put("contactNo", shop.get("shopPhone"));
        shop.put("doesZiti", shop.get("isZiti"));
        shop.put("doesPeisong", shop.get("isPlatSend"));
        shop.put("shopStatus", shop.get("shopOnOff"));
    }

    static long maxShopId(Store st) {
        long max = 0;
        for (Map<String, Object> s : st.t("shops")) {
            try {
                max = Math.max(max, Long.parseLong(str(s.get("shopId"))));
            } catch (NumberFormatException ignored) {
            }
        }
        return max;
    }

    // ---- helpers ----

    public static String now() {
        return fmt(TIME, new Date());
    }

    /** the logged-in member's own shop; refuses another's shop id */
    static Map<String, Object> myShop(Store st, Req r, String shopId) {
        Map<String, Object> m = r.member();
        Map<String, Object> shop = st.row("shops", "shopOwnerId", m.get("id"));
        if (shop == null) throw new Fail("您还不是商家");
        if (shopId != null && !shopId.isEmpty() && !same(shop.get("shopId"), shopId)) shop = st.row("shops", "shopId", shopId);
        if (shop == null || !same(shop.get("shopOwnerId"), m.get("id"))) throw new Fail("无权操作该店铺");
        return shop;
    }

    static Map<String, Object> shopRow(Store st, String table, String key, String value, Map<String, Object> shop, String missing) {
        Map<String, Object> row = st.row(table, key, value);
        if (row == null || !same(row.get("shopId"), shop.get("shopId"))) throw new Fail(missing);
        return row;
    }

    static Map<String, Object> shopOrder(Store st, Req r) {
        Map<String, Object> o = st.row("orders", "orderId", r.p("orderId"));
        return shopRow(st, "orders", "orderId", r.p("orderId"), myShop(st, r, r.p("shopId", o == null ? null : str(o.get("shopId")))), "订单不存在");
    }

    static String shopState(Map<String, Object> o) {
        int s = (int) num(o.get("state"));
        return s > 0 && s < SHOP_STATE.length ? SHOP_STATE[s] : "";
    }

    static boolean paid(Map<String, Object> o) {
        int s = (int) num(o.get("state"));
        return s >= 2 && s <= 6 && o.get("payTime") != null;
    }

    /** an order received (done): its price goes to the shop's balance */
    static void credit(Store st, Map<String, Object> o) {
        Map<String, Object> shop = OrderApi.shop(st, o);
        shop.put("shopMoney", money(num(shop.get("shopMoney")) + num(o.get("orderPrice"))));
    }

    static Map<String, Object> orderDetail(Store st, Map<String, Object> o) {
        Map<String, Object> d = pick(o, "orderId", "orderNo", "memberId", "memberName", "orderType", "orderPrice", "sendPrice",
                "giftPrice", "receiver", "telephone", "address", "remark", "orderTime", "payTime", "sendTime", "takeTime",
                "commentTime", "orderGoods");
        Map<String, Object> shop = st.row("shops", "shopId", o.get("shopId"));
        d.put("shopName", shop == null ? "" : shop.get("shopName"));
        d.put("orderState", shopState(o));
        d.put("realPrice", money(num(o.get("orderPrice"))));
        return d;
    }

    /** group 1/2/3, seckill 4/5/6: not started, running, over */
    static String teamState(Map<String, Object> a) {
        int base = same(a.get("actorType"), "1") ? 3 : 0;
        return String.valueOf(base + timeState(a));
    }

    static String helpState(Map<String, Object> a) {
        return String.valueOf(timeState(a));
    }

    static int timeState(Map<String, Object> a) {
        Date now = new Date(), start = parse(str(a.get("startTime"))), end = parse(str(a.get("endTime")));
        if (same(a.get("ended"), "1") || (end != null && end.before(now))) return 3;
        return start != null && start.after(now) ? 1 : 2;
    }

    static Res upload(ShopServer s, Req r, String field) {
        r.member();
        List<String> paths = new ArrayList<>();
        for (Req.Upload u : r.files(field)) {
            if (!u.fileName.toLowerCase().matches(".*\\.(jpg|jpeg|png)$")) throw new Fail("文件格式不支持");
            paths.add(s.saveUpload(u));
        }
        if (paths.isEmpty()) throw new Fail("请选择图片");
        return Res.ok(String.join(",", paths));
    }

    static List<Object> page(List<Object> all, Req r, int size) {
        return Store.page(all, Math.max(1, r.i("page", 1)), size);
    }

    static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : keys) {
            Object v = row.get(k);
            d.put(k, v instanceof Number || v instanceof Boolean ? str(v) : v);
        }
        return d;
    }

    static boolean same(Object a, Object b) {
        return Store.same(a, b);
    }

    static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : String.valueOf(o);
    }

    static double num(Object o) {
        try {
            return Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    static String fmt(String pattern, Date d) {
        return new SimpleDateFormat(pattern).format(d);
    }

    static Date parse(String s) {
        try {
            return s == null || s.isEmpty() ? null : new SimpleDateFormat(TIME).parse(s);
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
