/*
 * Stand-in server (see ShopServer): the member's orders — list by state, detail, pay (balance with the pay
 * password; Alipay/WeChat answer the order string / pay parameters, the payment stand-ins then answer unpaid),
 * cancel, give up a cancel, confirm receipt, delete, pickup code, rating with photos.
 * Rows of `orders` as ShopApi describes them (ORDER STATES: numeric `state`); the member sees the state as text
 * (STATE). Ratings go into `comments` (the goods pages' table).
 */
package server;

import static server.ShopApi.money;
import static server.ShopApi.num;
import static server.ShopApi.str;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class OrderApi {
    /** the member's text of each state: 1 unpaid, 2 paid, 3 confirmed, 4 sending, 5 received, 6 done, 7 cancelled, 8 cancel asked, 9 to refund */
    static final String[] STATE = {"", "待付款", "待配送", "待配送", "正在配送", "待评价", "已完成", "已取消", "订单取消中", "待退款"};
    /** list tab type "0".."5": all, unpaid, to send, sending (to confirm), to rate, done */
    static final String[] TAB = {"123456789", "1", "23", "4", "5", "6"};
    static final long PAY_MINUTES = 15;
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(ShopServer s) {
        Store st = s.store;
        s.on("order/getMemberOrder", r -> {
            Map<String, Object> m = r.member();
            String states = TAB[Math.max(0, Math.min(5, r.i("type", 0)))];
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> o : st.rows("orders", "memberId", m.get("id"))) {
                if (!Store.same(o.get("memberDeleted"), "1") && states.contains(str(o.get("state")))) l.add(0, listRow(s, o));
            }
            int from = (Math.max(1, r.i("page", 1)) - 1) * 10;
            return Res.ok(new ArrayList<>(l.subList(Math.min(from, l.size()), Math.min(from + 10, l.size()))));
        });
        s.on("order/getOrderLastTime", r -> {
            Map<String, Object> o = mine(st, r);
            if (state(o) != 1) throw new Fail("订单不是待付款状态");
            long end = time(o.get("orderTime")) + PAY_MINUTES * 60000;
            return Res.ok().with("lastTime", String.valueOf(Math.max(0, end - System.currentTimeMillis())));
        });
        s.on("pay/orderPay", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> o = mine(st, r);
            if (state(o) != 1) throw new Fail("订单不是待付款状态");
            double price = num(o.get("orderPrice"));
            String payType = r.p("payType", "");
            if (payType.equals("4")) {
                if (m.get("payPassword") == null) throw new Fail("请先设置支付密码");
                if (!Store.same(m.get("payPassword"), md5(r.p("payPassword", "")))) throw new Fail("支付密码错误");
                if (num(m.get("balance")) < price) throw new Fail("余额不足");
                m.put("balance", money(num(m.get("balance")) - price));
                PersonalApi.record(st, m, "消费", java.math.BigDecimal.valueOf(-price));
                paid(o);
                return Res.ok().with("message", "支付成功");
            }
            String orderNo = str(o.getOrDefault("orderNo", o.get("orderId")));
            // This answers only out_trade_no, total_amount and subject, with no app_id, method or
            // sign, whereas an Alipay app-pay order string is signed and the Alipay SDK rejects an
            // unsigned one, so a client cannot complete the payment with it.
            if (payType.equals("1")) return Res.ok("out_trade_no=" + orderNo + "&total_amount=" + money(price) + "&subject=订单支付");
            if (!payType.equals("2")) throw new Fail("请选择支付方式");
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("appid", "wx-stand-in");
            w.put("partnerid", "stand-in");
            w.put("prepayid", orderNo);
            w.put("noncestr", orderNo);
            w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The appid and partnerid are fixed and the sign is the hex hashCode of the order
            // number plus price, whereas WeChat Pay's app parameters come from a real prepay order
            // and carry an MD5 or HMAC-SHA256 signature that the WeChat SDK checks.
            w.put("sign", Integer.toHexString((orderNo + money(price)).hashCode()));
            return Res.ok(w);
        });
        s.on("order/memberCancleOrder", r -> {
            Map<String, Object> o = mine(st, r);
            int state = state(o);
            if (state == 1) {
                o.put("state", "7");
            } else if (state == 2 || state == 3) {
                o.put("stateBeforeCancel", String.valueOf(state));
                o.put("state", "8");
            } else {
                throw new Fail("订单当前状态不能取消");
            }
            return Res.ok();
        });
        s.on("order/giveupCancleOrder", r -> {
            Map<String, Object> o = mine(st, r);
            if (state(o) != 8) throw new Fail("订单不在取消中");
            o.put("state", str(o.getOrDefault("stateBeforeCancel", "2")));
            return Res.ok();
        });
        s.on("order/memberQuerenGetOrder", r -> {
            Map<String, Object> o = mine(st, r);
            if (state(o) != 4) throw new Fail("订单未在配送中");
            o.put("state", "5");
            o.put("takeTime", now());
            ShopApi.credit(st, o);
            Map<String, Object> rider = st.row("senders", "senderId", o.get("senderId"));
            if (rider != null) rider.put("state", "1");
            return Res.ok();
        });
        s.on("order/memberDeleteOrder", r -> {
            Map<String, Object> o = mine(st, r);
            int state = state(o);
            if (state < 5 || state > 7) throw new Fail("订单未完成,不能删除");
            o.put("memberDeleted", "1");
            return Res.ok();
        });
        s.on("order/getMemberOrderZitiDetail", r -> {
            Map<String, Object> o = mine(st, r);
            Map<String, Object> d = detail(s, o);
            d.put("shopAddress", str(shop(st, o).get("address")));
            d.put("checkCode", state(o) == 1 ? "" : str(o.get("checkCode")));
            return Res.ok(d);
        });
        s.on("order/getMemberOrderSendDetail", r -> {
            Map<String, Object> o = mine(st, r);
            Map<String, Object> d = detail(s, o);
            for (String k : new String[]{"receiver", "telephone", "address"}) d.put(k, str(o.get(k)));
            Map<String, Object> rider = st.row("senders", "senderId", o.get("senderId"));
            d.put("senderName", rider == null ? "" : rider.get("senderName"));
            d.put("senderPhone", rider == null ? "" : rider.get("senderPhone"));
            return Res.ok(d);
        });
        s.on("order/getCheckCode", r -> {
            Map<String, Object> o = mine(st, r);
            if (!Store.same(o.get("orderType"), "2")) throw new Fail("该订单不是自提订单");
            int state = state(o);
            if (state == 1) throw new Fail("订单未支付");
            String info;
            if (state == 5 || state == 6) info = "已使用";
            else if (state == 2 || state == 3 || state == 8) info = time(o.get("checkCodeEndTime")) < System.currentTimeMillis() ? "已过期" : "未使用";
            else throw new Fail("订单已取消");
            return Res.ok().with("checkCode", str(o.get("checkCode"))).with("info", info).with("checkCodeEndTime", str(o.get("checkCodeEndTime")));
        });
        s.on("order/uploadPic", r -> {
            r.member();
            List<String> paths = new ArrayList<>();
            for (Req.Upload u : r.files("pic")) paths.add(s.saveUpload(u));
            if (paths.isEmpty()) throw new Fail("请选择图片");
            return Res.ok(String.join(",", paths));
        });
        s.on("order/pingjiaGoods", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> o = mine(st, r);
            if (state(o) != 5) throw new Fail("订单不是待评价状态");
            List<Map<String, Object>> comments = new Gson().fromJson(r.p("comments", "[]"), new TypeToken<List<Map<String, Object>>>() { }.getType());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : goods(o)) {
                Map<String, Object> c = null;
                for (Map<String, Object> x : comments) if (Store.same(x.get("goodsId"), g.get("goodsId"))) c = x;
                if (c == null || str(c.get("contents")).trim().isEmpty()) throw new Fail("请填写评价内容");
                int type = (int) num(c.get("commentType"));
                if (type < 1 || type > 3) throw new Fail("请选择好评、中评或差评");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("commentId", st.nextId("comments"));
                row.put("id", row.get("commentId"));
                row.put("goodsId", str(g.get("goodsId")));
                row.put("shopId", str(o.get("shopId")));
                row.put("orderId", str(o.get("orderId")));
                row.put("memberName", m.get("name"));
                row.put("memberPhoto", str(m.getOrDefault("photoUrl", "/upload/head.png")));
                row.put("comment", c.get("contents"));
                row.put("commentDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                row.put("buyDate", str(o.get("orderTime")).split(" ")[0]);
                row.put("goodsSpec", str(g.get("goodsSpec")));
                row.put("avgScore", (long) (7 - 2 * type));
                row.put("pics", c.get("pics") == null ? new ArrayList<>() : c.get("pics"));
                rows.add(row);
            }
            for (Map<String, Object> row : rows) st.insert("comments", row);
            o.put("state", "6");
            o.put("commentTime", now());
            if (r.i("shopStar", 0) > 0) o.put("shopStar", r.p("shopStar"));
            return Res.ok();
        });
    }

    /** the logged-in member's order of the request's orderId */
    static Map<String, Object> mine(Store st, Req r) {
        Map<String, Object> m = r.member();
        Map<String, Object> o = st.row("orders", "orderId", r.p("orderId"));
        if (o == null || !Store.same(o.get("memberId"), m.get("id")) || Store.same(o.get("memberDeleted"), "1")) throw new Fail("订单不存在");
        return o;
    }

    /** paid now: to the shop for confirming; a pickup order gets its code, good for 7 days */
    static void paid(Map<String, Object> o) {
        o.put("state", "2");
        o.put("payTime", now());
        if (Store.same(o.get("orderType"), "2") && o.get("checkCode") == null) {
            o.put("checkCode", String.format("%08d", new Random().nextInt(100000000)));
            o.put("checkCodeEndTime", new SimpleDateFormat(TIME).format(new Date(System.currentTimeMillis() + 7 * 86400000L)));
        }
    }

    static Map<String, Object> listRow(ShopServer s, Map<String, Object> o) {
        Map<String, Object> shop = shop(s.store, o);
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"orderId", "shopId", "orderType", "orderTime", "goodsTotalNum", "orderPrice", "sendPrice"}) d.put(k, str(o.get(k)));
        d.put("shopName", str(shop.get("shopName")));
        d.put("shopOwnerId", str(shop.getOrDefault("shopOwnerId", shop.get("memberId"))));
        d.put("orderState", STATE[state(o)]);
        d.put("estimatedTime", str(o.getOrDefault("estimatedTime", str(shop.get("peisongTime")).replaceAll("\\D", ""))));
        d.put("orderGoods", goodsOut(s, o));
        return d;
    }

    static Map<String, Object> detail(ShopServer s, Map<String, Object> o) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"orderId", "orderNo", "orderTime", "payTime", "orderPrice", "sendPrice", "remark"}) d.put(k, str(o.get(k)));
        d.put("orderState", STATE[state(o)]);
        d.put("shopName", str(shop(s.store, o).get("shopName")));
        d.put("orderGoods", goodsOut(s, o));
        return d;
    }

    /** the goods lines with full picture addresses */
    static List<Object> goodsOut(ShopServer s, Map<String, Object> o) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> g : goods(o)) {
            Map<String, Object> x = new LinkedHashMap<>();
            for (String k : new String[]{"goodsId", "goodsName", "goodsSpec", "goodsPrice", "goodsNum"}) x.put(k, str(g.get(k)));
            String pic = str(g.get("goodsPic"));
            x.put("goodsPic", pic.startsWith("http") ? pic : s.url() + pic);
            l.add(x);
        }
        return l;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> goods(Map<String, Object> o) {
        Object g = o.get("orderGoods");
        return g == null ? new ArrayList<>() : (List<Map<String, Object>>) g;
    }

    static Map<String, Object> shop(Store st, Map<String, Object> o) {
        Map<String, Object> shop = st.row("shops", "shopId", o.get("shopId"));
        return shop == null ? new LinkedHashMap<>() : shop;
    }

    static int state(Map<String, Object> o) {
        int st = (int) num(o.get("state"));
        return st > 0 && st < STATE.length ? st : 1;
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static long time(Object t) {
        try {
            return new SimpleDateFormat(TIME).parse(str(t)).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, d));
    }
}
