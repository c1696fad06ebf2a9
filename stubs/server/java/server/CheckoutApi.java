/*
 * Stand-in server (see ShopServer): checkout of one shop's cart — the settlement page (goods, default address,
 * shop, the member's coupons for it), the totals (delivery fee, coupon, amount to pay), and pay now: the order is
 * made from the cart and paid by balance with the pay password, or left unpaid with the Alipay order string /
 * WeChat pay parameters for the payment stand-ins (which answer unpaid).
 * Reads the goods area's carts, seckills/groupBuys, prefers and memberPrefers (claimed coupons), home's shops and
 * goods, the member area's memberAddresses and the members' balance and payPassword (MD5); writes orders in the
 * row shape of ShopApi's ORDER STATES.
 */
package server;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CheckoutApi {
    static void register(ShopServer s) {
        Store st = s.store;
        s.on("pay/submitOrder", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> shop = shop(st, r.p("shopId"));
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> c : lines(st, m, shop)) {
                Map<String, Object> g = st.row("goods", "goodsId", c.get("goodsId"));
                goods.add(row("goodsId", str(c.get("goodsId")), "goodsName", g.get("goodsName"), "goodsPrice", unit(st, c),
                        "goodsNum", str(c.get("goodsNum")), "mainPic", s.url() + g.get("mainPic"), "pros", str(c.get("pros")),
                        "goodsType", str(c.get("goodsType")), "activityId", str(c.get("activityId"))));
            }
            Map<String, Object> addr = null;
            for (Map<String, Object> a : st.rows("memberAddresses", "memberId", m.get("id"))) if ("1".equals(a.get("doesDefault"))) addr = a;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("carId", m.get("id") + "_" + shop.get("shopId"));
            d.put("allGoodsTotalPrice", money(goodsTotal(st, m, shop)));
            d.put("goodss", goods);
            d.put("addrV", addr == null ? null : row("addressId", str(addr.get("addressId")), "receiver", addr.get("receiver"),
                    "telephone", addr.get("telephone"), "address", addr.get("address"), "doesDefault", 1,
                    "location", str(addr.get("location"))));
            d.put("shop", row("shopId", str(shop.get("shopId")), "shopName", shop.get("shopName"), "isPickUp", str(shop.get("doesZiti")),
                    "isPlatSend", str(shop.get("isPlatSend")), "location", shop.get("lng") + "," + shop.get("lat"),
                    "contactNo", shop.get("contactNo"), "address", shop.get("address")));
            List<Map<String, Object>> prefers = new ArrayList<>();
            for (Map<String, Object> mp : st.rows("memberPrefers", "memberId", m.get("id"))) {
                Map<String, Object> p = coupon(st, mp, shop);
                if (p != null) prefers.add(row("preferId", str(p.get("preferId")), "preferName", p.get("preferName"),
                        "preferStartTime", p.get("preferStartTime"), "preferEndTime", p.get("preferEndTime"), "leastConsume", str(p.get("leastConsume")),
                        "preferMoney", str(p.get("preferMoney")), "preferType", str(p.get("preferType")), "preferBelong", str(p.get("preferBelong"))));
            }
            d.put("memberPrefers", prefers);
            return Res.ok(d);
        });
        s.on("pay/caculatePostPrice", r -> {
            Map<String, Object> m = r.member();
            return Res.ok(totals(st, r, m, shop(st, r.p("shopId"))));
        });
        s.on("pay/directPay", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> shop = shop(st, r.p("shopId"));
            List<Map<String, Object>> lines = lines(st, m, shop);
            if (lines.isEmpty()) throw new Fail("购物车没有商品");
            if ("2".equals(shop.get("shopStatus"))) throw new Fail("店铺未营业");
            boolean pickup = "2".equals(r.p("sendType"));
            if (pickup && !"1".equals(str(shop.get("doesZiti")))) throw new Fail("该店铺不支持到店自取");
            Map<String, Object> addr = pickup ? null : st.row("memberAddresses", "addressId", r.p("addressId"));
            if (!pickup && (addr == null || !Store.same(addr.get("memberId"), m.get("id")))) throw new Fail("请选择收货地址");
            Map<String, Object> t = totals(st, r, m, shop);
            double price = Double.parseDouble((String) t.get("totalPrice"));
            String payType = r.p("payType", "");
            if (payType.equals("4")) {
                if (m.get("payPassword") == null) throw new Fail("请先设置支付密码");
                if (!Store.same(m.get("payPassword"), md5(r.p("payPassword", "")))) throw new Fail("支付密码错误");
                if (Double.parseDouble(str(m.getOrDefault("balance", "0"))) < price) throw new Fail("余额不足");
            } else if (!payType.equals("1") && !payType.equals("2")) {
                throw new Fail("请选择支付方式");
            }
            Map<String, Object> o = new LinkedHashMap<>();
            String id = st.nextId("orders");
            o.put("id", id);
            o.put("orderId", id);
            o.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
            o.put("memberId", m.get("id"));
            o.put("memberName", m.get("name"));
            o.put("shopId", str(shop.get("shopId")));
            o.put("orderType", pickup ? "2" : "1".equals(str(shop.get("isPlatSend"))) ? "1" : "3");
            o.put("state", "1");
            o.put("orderTime", now());
            o.put("expectTime", r.p("sendTime", ""));
            int n = 0;
            List<Map<String, Object>> og = new ArrayList<>();
            for (Map<String, Object> c : lines) {
                Map<String, Object> g = st.row("goods", "goodsId", c.get("goodsId"));
                n += (int) Double.parseDouble(str(c.get("goodsNum")));
                og.add(row("goodsId", str(c.get("goodsId")), "goodsPic", g.get("mainPic"), "goodsName", g.get("goodsName"),
                        "goodsSpec", str(c.get("pros")), "goodsPrice", money(unit(st, c)), "goodsNum", str(c.get("goodsNum"))));
            }
            o.put("goodsTotalNum", String.valueOf(n));
            o.put("orderPrice", t.get("totalPrice"));
            o.put("sendPrice", t.get("postPrice"));
            o.put("giftPrice", t.get("preferPrice"));
            o.put("preferId", r.p("preferId", ""));
            if (addr != null) for (String k : new String[]{"receiver", "telephone", "address"}) o.put(k, addr.get(k));
            o.put("remark", r.p("remark", ""));
            o.put("orderGoods", og);
            Map<String, Object> used = usedCoupon(st, r, m, shop);
            if (used != null) used.put("used", true);
            st.t("carts").removeAll(lines);
            st.insert("orders", o);
            if (payType.equals("4")) {
                m.put("balance", money(Double.parseDouble(str(m.getOrDefault("balance", "0"))) - price));
                o.put("state", "2");
                o.put("payTime", now());
                if (pickup) {
                    o.put("checkCode", String.format("%08d", new Random().nextInt(100000000)));
                    o.put("checkCodeEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7 * 86400000L)));
                }
                return Res.ok().with("message", "支付成功").with("orderId", id);
            }
            String no = str(o.get("orderNo"));
            if (payType.equals("1")) return Res.ok("out_trade_no=" + no + "&total_amount=" + money(price) + "&subject=订单支付").with("orderId", id);
            return Res.ok(row("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", no, "noncestr", no,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((no + money(price)).hashCode()))).with("orderId", id);
        });
    }

    /** goods, delivery fee (none for pickup), the chosen coupon and the amount to pay */
    static Map<String, Object> totals(Store st, Req r, Map<String, Object> m, Map<String, Object> shop) {
        double goods = goodsTotal(st, m, shop);
        double post = "2".equals(r.p("sendType")) ? 0 : Double.parseDouble(str(shop.getOrDefault("postPrice", "0")));
        Map<String, Object> used = usedCoupon(st, r, m, shop);
        double prefer = used == null ? 0 : Double.parseDouble(str(coupon(st, used, shop).get("preferMoney")));
        return row("goodsPrice", money(goods), "postPrice", money(post), "preferPrice", money(prefer),
                "totalPrice", money(Math.max(0, goods - prefer) + post));
    }

    /** the member's claimed coupon of the request's preferId, if it may be used on this order */
    static Map<String, Object> usedCoupon(Store st, Req r, Map<String, Object> m, Map<String, Object> shop) {
        if (r.p("preferId", "").isEmpty()) return null;
        for (Map<String, Object> mp : st.rows("memberPrefers", "memberId", m.get("id"))) {
            Map<String, Object> p = Store.same(mp.get("preferId"), r.p("preferId")) ? coupon(st, mp, shop) : null;
            if (p == null) continue;
            if (goodsTotal(st, m, shop) < Double.parseDouble(str(p.get("leastConsume")))) throw new Fail("总金额没满" + p.get("leastConsume"));
            return mp;
        }
        throw new Fail("优惠券不可用");
    }

    /** the coupon (prefers row) of a claimed one, if unused, in date and of this shop */
    static Map<String, Object> coupon(Store st, Map<String, Object> claimed, Map<String, Object> shop) {
        Map<String, Object> p = st.row("prefers", "preferId", claimed.get("preferId"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (p == null || Boolean.TRUE.equals(claimed.get("used")) || !Store.same(p.get("shopId"), shop.get("shopId"))
                || str(p.get("preferEndTime")).compareTo(today) < 0 || str(p.get("preferStartTime")).compareTo(today) > 0) return null;
        return p;
    }

    static List<Map<String, Object>> lines(Store st, Map<String, Object> m, Map<String, Object> shop) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : st.rows("carts", "memberId", m.get("id"))) if (Store.same(c.get("shopId"), shop.get("shopId"))) l.add(c);
        return l;
    }

    static double goodsTotal(Store st, Map<String, Object> m, Map<String, Object> shop) {
        double t = 0;
        for (Map<String, Object> c : lines(st, m, shop)) t += unit(st, c) * Double.parseDouble(str(c.get("goodsNum")));
        return t;
    }

    /** a cart line's unit price, as the cart reckons it: the activity price, or the goods price plus its specs' ("id-name-price|...") */
    static double unit(Store st, Map<String, Object> c) {
        if ("2".equals(c.get("goodsType"))) {
            Map<String, Object> a = st.row("seckills", "activityId", c.get("activityId"));
            if (a == null) a = st.row("groupBuys", "actorId", c.get("activityId"));
            return Double.parseDouble(str(a.containsKey("price") ? a.get("price") : a.get("actorPrice")));
        }
        BigDecimal p = new BigDecimal(str(st.row("goods", "goodsId", c.get("goodsId")).get("goodsPrice")));
        for (String spec : str(c.get("pros")).split("\\|")) if (spec.contains("-")) p = p.add(new BigDecimal(spec.substring(spec.lastIndexOf('-') + 1)));
        return p.doubleValue();
    }

    static Map<String, Object> shop(Store st, String id) {
        Map<String, Object> shop = st.row("shops", "shopId", id);
        if (shop == null) throw new Fail("店铺不存在");
        return shop;
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : String.valueOf(o);
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }
}
