/*
 * Stand-in server (see ShopServer): checkout of one shop's cart — the settlement page (goods, default address,
 * shop, the member's coupons for it), the totals (delivery fee, coupon, amount to pay), and pay now: the order is
 * made from the cart and paid by balance with the pay password, or left unpaid with the Alipay order string /
 * WeChat pay parameters for the payment stand-ins (which answer unpaid).
 * Reads the cart (GoodsApi's carts and prices), the member's claimed coupons (memberCoupons), addresses
 * (memberAddresses), balance and payPassword (MD5); writes orders in the row shape of ShopApi's ORDER STATES,
 * paid as OrderApi pays them.
 */
package server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.GoodsApi.lines;
import static server.GoodsApi.row;
import static server.GoodsApi.shop;
import static server.GoodsApi.unit;
import static server.PersonalApi.balance;
import static server.PersonalApi.money;

public class CheckoutApi {
    static void register(ShopServer s) {
        Store st = s.store;
        s.on("pay/submitOrder", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> shop = shop(st, r.p("shopId"));
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> c : lines(st, m, shop.get("shopId"))) {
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
                    "telephone", addr.get("telephone"), "address", addr.get("address"), "doesDefault", 1, "location", str(addr.get("location"))));
            d.put("shop", row("shopId", str(shop.get("shopId")), "shopName", shop.get("shopName"), "isPickUp", str(shop.get("doesZiti")),
                    "isPlatSend", str(shop.get("isPlatSend")), "location", shop.get("lng") + "," + shop.get("lat"),
                    "contactNo", shop.get("contactNo"), "address", shop.get("address")));
            List<Map<String, Object>> prefers = new ArrayList<>();
            for (Map<String, Object> c : coupons(st, m, shop)) prefers.add(GoodsApi.prefer(c));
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
            List<Map<String, Object>> lines = lines(st, m, shop.get("shopId"));
            if (lines.isEmpty()) throw new Fail("购物车没有商品");
            if ("2".equals(shop.get("shopStatus"))) throw new Fail("店铺未营业");
            boolean pickup = "2".equals(r.p("sendType"));
            if (pickup && !"1".equals(str(shop.get("doesZiti")))) throw new Fail("该店铺不支持到店自取");
            Map<String, Object> addr = pickup ? null : st.row("memberAddresses", "addressId", r.p("addressId"));
            if (!pickup && (addr == null || !Store.same(addr.get("memberId"), m.get("id")))) throw new Fail("请选择收货地址");
            Map<String, Object> t = totals(st, r, m, shop);
            BigDecimal price = new BigDecimal((String) t.get("totalPrice"));
            String payType = r.p("payType", "");
            if (payType.equals("4")) {
                if (m.get("payPassword") == null) throw new Fail("请先设置支付密码");
                if (!Store.same(m.get("payPassword"), OrderApi.md5(r.p("payPassword", "")))) throw new Fail("支付密码错误");
                if (balance(m).compareTo(price) < 0) throw new Fail("余额不足");
            } else if (!payType.equals("1") && !payType.equals("2")) {
                throw new Fail("请选择支付方式");
            }
            String id = st.nextId("orders");
            Map<String, Object> o = row("id", id, "orderId", id, "orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                    "memberId", m.get("id"), "memberName", m.get("name"), "shopId", str(shop.get("shopId")),
                    "orderType", pickup ? "2" : "1".equals(str(shop.get("isPlatSend"))) ? "1" : "3", "state", "1", "orderTime", OrderApi.now(),
                    "expectTime", r.p("sendTime", ""), "orderPrice", t.get("totalPrice"), "sendPrice", t.get("postPrice"),
                    "giftPrice", t.get("preferPrice"), "preferId", r.p("preferId", ""), "remark", r.p("remark", ""));
            int n = 0;
            List<Map<String, Object>> og = new ArrayList<>();
            for (Map<String, Object> c : lines) {
                Map<String, Object> g = st.row("goods", "goodsId", c.get("goodsId"));
                n += Integer.parseInt(str(c.get("goodsNum")));
                og.add(row("goodsId", str(c.get("goodsId")), "goodsPic", g.get("mainPic"), "goodsName", g.get("goodsName"),
                        "goodsSpec", str(c.get("pros")), "goodsPrice", money(unit(st, c)), "goodsNum", str(c.get("goodsNum"))));
            }
            o.put("goodsTotalNum", String.valueOf(n));
            o.put("orderGoods", og);
            if (addr != null) for (String k : new String[]{"receiver", "telephone", "address"}) o.put(k, addr.get(k));
            Map<String, Object> coupon = coupon(st, r, m, shop);
            if (coupon != null) coupon.put("used", true);
            st.t("carts").removeAll(lines);
            st.insert("orders", o);
            if (payType.equals("4")) {
                m.put("balance", money(balance(m).subtract(price)));
                PersonalApi.record(st, m, "消费", price.negate());
                OrderApi.paid(o);
                return Res.ok().with("message", "支付成功").with("orderId", id);
            }
            String no = (String) o.get("orderNo");
            // Alipay's SDK takes a signed order string that carries app_id and biz_content; this
            // one has no signature.
            if (payType.equals("1")) return Res.ok("out_trade_no=" + no + "&total_amount=" + money(price) + "&subject=订单支付").with("orderId", id);
            // The sign is a String hash of the order number and amount, not a WeChat Pay signature
            // made with the merchant key.
            return Res.ok(row("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", no, "noncestr", no,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((no + money(price)).hashCode()))).with("orderId", id);
        });
    }

    /** goods, delivery fee (none for pickup), the chosen coupon and the amount to pay */
    static Map<String, Object> totals(Store st, Req r, Map<String, Object> m, Map<String, Object> shop) {
        BigDecimal goods = goodsTotal(st, m, shop);
        BigDecimal post = "2".equals(r.p("sendType")) ? BigDecimal.ZERO : new BigDecimal(PersonalApi.str(shop.get("postPrice"), "0"));
        Map<String, Object> coupon = coupon(st, r, m, shop);
        BigDecimal prefer = coupon == null ? BigDecimal.ZERO : new BigDecimal(str(coupon.get("preferMoney")));
        return row("goodsPrice", money(goods), "postPrice", money(post), "preferPrice", money(prefer),
                "totalPrice", money(goods.subtract(prefer).max(BigDecimal.ZERO).add(post)));
    }

    /** the member's claimed coupons of the shop that are unused and in date */
    static List<Map<String, Object>> coupons(Store st, Map<String, Object> m, Map<String, Object> shop) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : st.rows("memberCoupons", "memberId", m.get("id"))) {
            if (PersonalApi.valid(c) && Store.same(c.get("shopId"), shop.get("shopId"))) l.add(c);
        }
        return l;
    }

    /** the coupon of the request's preferId, if the member may use it on this order */
    static Map<String, Object> coupon(Store st, Req r, Map<String, Object> m, Map<String, Object> shop) {
        if (r.p("preferId", "").isEmpty()) return null;
        for (Map<String, Object> c : coupons(st, m, shop)) {
            if (!Store.same(c.get("preferId"), r.p("preferId"))) continue;
            if (goodsTotal(st, m, shop).compareTo(new BigDecimal(str(c.get("leastConsume")))) < 0) throw new Fail("总金额没满" + c.get("leastConsume"));
            return c;
        }
        throw new Fail("优惠券不可用");
    }

    static BigDecimal goodsTotal(Store st, Map<String, Object> m, Map<String, Object> shop) {
        BigDecimal t = BigDecimal.ZERO;
        for (Map<String, Object> c : lines(st, m, shop.get("shopId"))) t = t.add(unit(st, c).multiply(new BigDecimal(str(c.get("goodsNum")))));
        return t;
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
