/* Stand-in server (see ShopServer): the member's own side ("我的") — profile, notices, passwords, phone,
 * social accounts, real name, bank cards, wallet, addresses, coupons, collects, messages, platform service,
 * help centre, prizes, zhuli (help) activities, yellow pages. */
package server;

import static server.Store.page;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class PersonalApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(ShopServer s) {
        Store st = s.store;

        // ---- profile and notices
        s.on("personal/getMemberInfo", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("memberId", m.get("id"));
            d.put("memberName", m.get("name"));
            d.put("memberLoginName", m.get("loginname"));
            d.put("memberLevel", str(m.get("level"), "1"));
            d.put("memberSex", str(m.get("sex"), "男"));
            d.put("memberQianming", str(m.get("qianming"), ""));
            d.put("memberPhoto", str(m.get("photoUrl"), "/upload/head.png"));
            d.put("memberMsgNum", String.valueOf(st.rows("memberMessages", "memberId", m.get("id")).size()));
            d.put("shopId", ShopApi.memberShopId(st, m.get("id")));
            d.put("memberShopState", ShopApi.memberShopState(st, m.get("id")));
            return Res.ok(d);
        });
        s.on("personal/getNotices", r -> {
            r.member();
            return Res.ok(st.t("notices"));
        });
        s.on("personal/updateMemberInfo", r -> {
            Map<String, Object> m = r.member();
            if (r.p("memberName") != null) m.put("name", r.p("memberName"));
            if (r.p("memberQianming") != null) m.put("qianming", r.p("memberQianming"));
            if (r.p("memberSex") != null) m.put("sex", "0".equals(r.p("memberSex")) ? "女" : "男");
            for (Req.Upload u : r.files("photoPic")) m.put("photoUrl", s.saveUpload(u));
            return Res.ok();
        });

        // ---- pay password (MD5 in the row's payPassword)
        s.on("personal/retrievePayPass", r -> {
            Map<String, Object> m = r.member();
            if (!Store.same(m.get("password"), r.p("password"))) throw new Fail("登录密码错误");
            m.put("payPassword", need(r, "newPass", "请输入支付密码"));
            return Res.ok();
        });
        s.on("personal/changePayPassword", r -> {
            Map<String, Object> m = r.member();
            if (m.get("payPassword") == null) throw new Fail("请先设置支付密码");
            if (!Store.same(m.get("payPassword"), r.p("oldPass"))) throw new Fail("原支付密码错误");
            m.put("payPassword", need(r, "newPass", "请输入支付密码"));
            return Res.ok();
        });

        // ---- change phone: code to the new number, check it, then the pay password
        s.on("personal/getChangeTelSmsCode", r -> {
            r.member();
            String tel = phone(r.p("telephone"));
            if (st.row("members", "loginname", tel) != null) throw new Fail("该手机号已注册");
            st.sms(tel);
            return Res.ok();
        });
        s.on("personal/validateSMSCode", r -> {
            Map<String, Object> m = r.member();
            if (!st.checkSms(r.p("telephone"), r.p("smsCode"))) throw new Fail("验证码不正确");
            m.put("checkedTel", r.p("telephone"));
            return Res.ok();
        });
        s.on("personal/changeMemberTel", r -> {
            Map<String, Object> m = r.member();
            String tel = r.p("telephone");
            if (tel == null || !tel.equals(m.get("checkedTel"))) throw new Fail("请先验证新手机号");
            if (m.get("payPassword") == null) throw new Fail("请先设置支付密码");
            if (!Store.same(m.get("payPassword"), r.p("password"))) throw new Fail("支付密码错误");
            if (st.row("members", "loginname", tel) != null) throw new Fail("该手机号已注册");
            m.put("loginname", tel);
            m.remove("checkedTel");
            return Res.ok();
        });

        // ---- social accounts: qq and wx at the top level
        s.on("personal/getGamInfo", r -> {
            Map<String, Object> m = r.member();
            return Res.ok().with("qq", m.get("qq")).with("wx", m.get("wx"));
        });
        s.on("personal/updateMemberQQ", r -> {
            r.member().put("qq", need(r, "qq", "请输入qq号"));
            return Res.ok();
        });
        s.on("personal/updateMemberWx", r -> {
            r.member().put("wx", need(r, "wx", "请输入微信号"));
            return Res.ok();
        });

        // ---- real name: none -> 审核中 (the platform reviews it)
        s.on("personal/toRealNameAudit", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("auditState", str(r.member().get("auditState"), "无实名认证"));
            return Res.ok(d);
        });
        s.on("personal/realNameAudit", r -> {
            Map<String, Object> m = r.member();
            String state = str(m.get("auditState"), "无实名认证");
            if (state.equals("审核中") || state.equals("已实名")) throw new Fail("已提交过实名认证");
            need(r, "realName", "姓名不能为空");
            if (!need(r, "identityID", "身份证号码不能为空").matches("\\d{17}[\\dXx]")) throw new Fail("身份证号码格式错误");
            m.put("realName", r.p("realName"));
            m.put("identityID", r.p("identityID"));
            m.put("auditState", "审核中");
            return Res.ok().with("message", "提交成功，请等待审核");
        });

        // ---- bank cards
        s.on("personal/getMemberCards", r -> Res.ok(st.rows("memberCards", "memberId", r.member().get("id"))));
        s.on("personal/unbindMemberCard", r -> {
            Map<String, Object> card = own(st, "memberCards", "cardId", r.p("cardId"), r.member(), "银行卡不存在");
            st.t("memberCards").remove(card);
            return Res.ok();
        });
        s.on("personal/getBandCardSmsCode", r -> {
            r.member();
            st.sms(phone(r.p("telephone")));
            return Res.ok();
        });
        s.on("personal/bindMemberCard", r -> {
            Map<String, Object> m = r.member();
            if (!st.checkSms(r.p("telephone"), r.p("smsCode"))) throw new Fail("验证码不正确");
            String no = need(r, "cardNo", "请输入银行卡卡号").replace(" ", "");
            for (Map<String, Object> c : st.rows("memberCards", "memberId", m.get("id")))
                if (no.equals(c.get("cardNo"))) throw new Fail("该银行卡已绑定");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("cardId", st.nextId("memberCards"));
            c.put("id", c.get("cardId"));
            c.put("memberId", m.get("id"));
            c.put("cardOwner", need(r, "cardOwner", "请输入持卡人姓名"));
            c.put("cardNo", no);
            c.put("bankName", need(r, "bankName", "银行卡卡号不正确"));
            c.put("telephone", r.p("telephone"));
            st.insert("memberCards", c);
            return Res.ok().with("message", "绑定成功");
        });

        // ---- wallet: balance, recharge (the payment stand-ins answer unpaid), withdraw, records
        s.on("personal/getMemberWallet", r -> Res.ok(money(balance(r.member()))));
        s.on("personal/memberRecharge", r -> {
            Map<String, Object> m = r.member();
            BigDecimal amount = amount(r.p("rechargeMoney"), "充值金额有误");
            Map<String, Object> rc = new LinkedHashMap<>();
            rc.put("memberId", m.get("id"));
            rc.put("money", money(amount));
            rc.put("rechargeWay", r.p("rechargeWay", "1"));
            rc.put("paid", false);
            st.insert("recharges", rc);
            String tradeNo = "CZ" + rc.get("id");
            if ("2".equals(rc.get("rechargeWay"))) {
                Map<String, Object> wx = new LinkedHashMap<>();
                wx.put("appid", "wx-standin");
                wx.put("partnerid", "1000000000");
                wx.put("prepayid", "prepay_" + tradeNo);
                wx.put("noncestr", Long.toHexString(System.nanoTime()));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The appid and partnerid are fixed and the sign is a hex hashCode of the trade
                // number plus amount, not the MD5 or HMAC-SHA256 signature WeChat Pay's app
                // parameters carry, so the WeChat SDK will not accept these as a real prepay
                // order.
                wx.put("sign", Integer.toHexString((tradeNo + rc.get("money")).hashCode()));
                return Res.ok(wx);
            }
            // Alipay's app-pay order string holds app_id, method and an RSA signature besides
            // these three fields, and the Alipay SDK rejects it unsigned; this answers only the
            // three.
            return Res.ok("out_trade_no=" + tradeNo + "&total_amount=" + rc.get("money") + "&subject=余额充值");
        });
        s.on("personal/memberWithdraw", r -> {
            Map<String, Object> m = r.member();
            if (m.get("payPassword") == null) throw new Fail("请先设置支付密码");
            if (!Store.same(m.get("payPassword"), r.p("payPassword"))) throw new Fail("支付密码错误");
            BigDecimal amount = amount(r.p("withdrawMoney"), "提现金额有误");
            if (amount.compareTo(balance(m)) > 0) throw new Fail("余额不足");
            if (st.rows("memberCards", "memberId", m.get("id")).isEmpty()) throw new Fail("请先绑定银行卡");
            m.put("balance", money(balance(m).subtract(amount)));
            record(st, m, "提现", amount.negate());
            return Res.ok().with("message", "提现申请已提交");
        });
        s.on("personal/getMemberAccountRecord", r -> {
            Map<String, Object> m = r.member();
            List<String> months = new ArrayList<>();
            List<Map<String, Object>> recs = st.rows("accountRecords", "memberId", m.get("id"));
            for (int i = recs.size() - 1; i >= 0; i--)
                if (!months.contains(recs.get(i).get("month"))) months.add((String) recs.get(i).get("month"));
            int page = r.i("page", 1);
            if (page < 1 || page > months.size()) throw new Fail("暂无更多记录");
            String month = months.get(page - 1);
            BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = recs.size() - 1; i >= 0; i--) {
                Map<String, Object> rec = recs.get(i);
                if (!month.equals(rec.get("month"))) continue;
                BigDecimal v = new BigDecimal((String) rec.get("recordMoney"));
                if (v.signum() < 0) out = out.add(v.negate()); else in = in.add(v);
                list.add(rec);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("month", month);
            d.put("out", money(out));
            d.put("in", money(in));
            d.put("records", list);
            return Res.ok(d);
        });

        // ---- addresses
        s.on("personal/getMemberAddress", r -> Res.ok(st.rows("memberAddresses", "memberId", r.member().get("id"))));
        s.on("personal/addMemberAddress", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("addressId", st.nextId("memberAddresses"));
            a.put("id", a.get("addressId"));
            a.put("memberId", m.get("id"));
            a.put("doesDefault", st.rows("memberAddresses", "memberId", m.get("id")).isEmpty() ? "1" : "0");
            st.insert("memberAddresses", fillAddress(r, a));
            return Res.ok();
        });
        s.on("personal/updateMemberAddress", r -> {
            fillAddress(r, own(st, "memberAddresses", "addressId", r.p("addressId"), r.member(), "地址不存在"));
            return Res.ok();
        });
        s.on("personal/setDefaultAddress", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> a = own(st, "memberAddresses", "addressId", r.p("addressId"), m, "地址不存在");
            for (Map<String, Object> o : st.rows("memberAddresses", "memberId", m.get("id"))) o.put("doesDefault", "0");
            a.put("doesDefault", "1");
            return Res.ok();
        });
        s.on("personal/delMemberAddress", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> a = own(st, "memberAddresses", "addressId", r.p("addressId"), m, "地址不存在");
            st.t("memberAddresses").remove(a);
            List<Map<String, Object>> rest = st.rows("memberAddresses", "memberId", m.get("id"));
            if ("1".equals(a.get("doesDefault")) && !rest.isEmpty()) rest.get(0).put("doesDefault", "1");
            return Res.ok();
        });

        // ---- coupons: valid = unused and not past endDate
        s.on("personal/getValidMemberPreferentials", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.rows("memberCoupons", "memberId", r.member().get("id"))) if (valid(c)) l.add(c);
            return Res.ok(l);
        });
        s.on("personal/getUnvalidMemberPreferentials", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.rows("memberCoupons", "memberId", r.member().get("id"))) if (!valid(c)) l.add(c);
            return Res.ok(page(l, r.i("page", 1), 10));
        });

        // ---- collected shops, followed shops, collected goods
        s.on("personal/myCollect", r -> Res.ok(page(shops(st, "shopCollects", r.member()), r.i("page", 1), 10)));
        s.on("shop/cancleCollectShop", r -> {
            st.t("shopCollects").remove(own(st, "shopCollects", "shopId", r.p("shopId"), r.member(), "未收藏该店铺"));
            return Res.ok();
        });
        s.on("personal/myFocus", r -> Res.ok(shops(st, "shopFocus", r.member())));
        s.on("shop/cancleFocusShop", r -> {
            st.t("shopFocus").remove(own(st, "shopFocus", "shopId", r.p("shopId"), r.member(), "未关注该店铺"));
            return Res.ok();
        });
        s.on("personal/myCollectGoods", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.rows("goodsCollects", "memberId", r.member().get("id"))) {
                Map<String, Object> g = st.row("goods", "goodsId", c.get("goodsId"));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("goodsType", str(c.get("goodsType"), "1"));
                d.put("activityId", c.get("activityId"));
                d.put("goodsId", c.get("goodsId"));
                d.put("shopId", g == null ? c.get("shopId") : g.get("shopId"));
                for (String k : new String[]{"goodsName", "goodsPrice", "goodsSaleNum", "goodsPic"})
                    d.put(k, g == null ? c.get(k) : str(g.get(k), ""));
                l.add(d);
            }
            return Res.ok(page(l, r.i("page", 1), 10));
        });

        // ---- messages
        s.on("personal/getMemberMessage", r -> Res.ok(page(st.rows("memberMessages", "memberId", r.member().get("id")), r.i("page", 1), 10)));
        s.on("personal/memberDeleteMessage", r -> {
            st.t("memberMessages").remove(own(st, "memberMessages", "messageId", r.p("messageId"), r.member(), "消息不存在"));
            return Res.ok();
        });

        // ---- platform: customer service, messages, complaints, app url, copyright, help centre
        s.on("platform/platformKeFu", r -> {
            r.member();
            return Res.ok(page(st.t("kefus"), r.i("page", 1), 10));
        });
        s.on("platform/memberLeaveMsg", r -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("memberId", r.member().get("id"));
            row.put("msg", need(r, "msg", "留言内容不能为空"));
            st.insert("leaveMsgs", row);
            return Res.ok();
        });
        s.on("platform/memberTouSu", r -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("memberId", r.member().get("id"));
            row.put("shopName", need(r, "shopName", "店铺名或投诉内容不能为空"));
            row.put("msg", need(r, "msg", "店铺名或投诉内容不能为空"));
            st.insert("complaints", row);
            return Res.ok();
        });
        s.on("platform/getAppUrl", r -> Res.ok(st.t("appInfo").get(0).get("appUrl")));
        s.on("xieyi/getBanquanXinxi", r -> Res.ok(st.t("appInfo").get(0).get("banquan")));
        s.on("personal/appHelpCenter", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> h : st.t("helpArticles")) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("helpId", h.get("helpId"));
                d.put("question", h.get("question"));
                l.add(d);
            }
            return Res.ok(l);
        });
        s.on("xieyi/helpDetail", r -> {
            Map<String, Object> h = st.row("helpArticles", "helpId", r.p("helpId"));
            if (h == null) throw new Fail("帮助信息不存在");
            return Res.ok(h);
        });

        // ---- prizes
        s.on("personal/getMyPrize", r -> {
            List<Map<String, Object>> l = st.rows("memberPrizes", "memberId", r.member().get("id")), prizes = st.t("prizes");
            l.removeIf(p -> Store.same(p.get("prizeId"), prizes.get(prizes.size() - 1).get("prizeId")));
            return Res.ok(page(l, r.i("page", 1), 10));
        });

        // ---- zhuli: a member's help actor collects helpers until personNeed, then the goods may be claimed
        s.on("personal/getMemberZhuli", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : st.rows("helpActors", "memberId", r.member().get("id"))) {
                Map<String, Object> d = new LinkedHashMap<>();
                for (String k : new String[]{"actorId", "goodsName", "actorPic"}) d.put(k, a.get(k));
                d.put("goodsPrice", a.get("actorPrice"));
                d.put("personCount", String.valueOf(st.rows("helpRecords", "actorId", a.get("actorId")).size()));
                d.put("remainTime", Math.max(0, ((Number) a.get("endTime")).longValue() - System.currentTimeMillis()));
                l.add(d);
            }
            return Res.ok(l);
        });
        s.on("personal/getMemberZhuliDetail", r -> {
            r.member();
            Map<String, Object> a = actor(st, r.p("actorId"));
            int count = st.rows("helpRecords", "actorId", a.get("actorId")).size();
            int need = Integer.parseInt(String.valueOf(a.get("personNeed")));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("progress", Math.min(100, count * 100 / Math.max(1, need)) + "%");
            d.put("personNeed", String.valueOf(need));
            d.put("personCount", String.valueOf(count));
            for (String k : new String[]{"goodsName", "actorPic", "helpDesc", "helpGoodsId", "shopId"}) d.put(k, a.get(k));
            d.put("goodsPrice", a.get("actorPrice"));
            List<Map<String, Object>> helpers = new ArrayList<>();
            for (Map<String, Object> h : st.rows("helpRecords", "actorId", a.get("actorId"))) {
                Map<String, Object> mm = st.row("members", "id", h.get("memberId"));
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("memberName", mm == null ? "" : mm.get("name"));
                p.put("memberPhoto", mm == null ? "" : str(mm.get("photoUrl"), ""));
                helpers.add(p);
            }
            d.put("helpPerson", helpers);
            return Res.ok(d);
        });
        s.on("personal/giveHimHelp", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> a = actor(st, r.p("actorId"));
            if (Store.same(a.get("memberId"), m.get("id"))) throw new Fail("不能给自己助力");
            if (((Number) a.get("endTime")).longValue() < System.currentTimeMillis()) throw new Fail("活动已结束");
            List<Map<String, Object>> helps = st.rows("helpRecords", "actorId", a.get("actorId"));
            for (Map<String, Object> h : helps) if (Store.same(h.get("memberId"), m.get("id"))) throw new Fail("您已经助力过了");
            if (helps.size() >= Integer.parseInt(String.valueOf(a.get("personNeed")))) throw new Fail("助力人数已满");
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("actorId", a.get("actorId"));
            h.put("memberId", m.get("id"));
            st.insert("helpRecords", h);
            return Res.ok();
        });
        s.on("personal/launchHelpActor", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> a = actor(st, r.p("actorId"));
            for (Map<String, Object> o : st.rows("helpActors", "memberId", m.get("id")))
                if (Store.same(o.get("helpGoodsId"), a.get("helpGoodsId"))) throw new Fail("您已参与该助力活动");
            Map<String, Object> mine = new LinkedHashMap<>(a);
            mine.remove("id");
            mine.put("actorId", st.nextId("helpActors"));
            mine.put("memberId", m.get("id"));
            mine.put("endTime", System.currentTimeMillis() + 3L * 24 * 3600 * 1000);
            mine.remove("claimed");
            st.insert("helpActors", mine);
            return Res.ok(mine);
        });
        s.on("pay/createHelpGoodsOrder", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> a = null;
            for (Map<String, Object> o : st.rows("helpActors", "memberId", m.get("id")))
                if (Store.same(o.get("helpGoodsId"), r.p("helpGoodsId"))) a = o;
            if (a == null) throw new Fail("您没有参与该助力活动");
            if (st.rows("helpRecords", "actorId", a.get("actorId")).size() < Integer.parseInt(String.valueOf(a.get("personNeed"))))
                throw new Fail("助力尚未完成");
            if (Boolean.TRUE.equals(a.get("claimed"))) throw new Fail("已领取过该商品");
            Map<String, Object> addr = own(st, "memberAddresses", "addressId", r.p("addressId"), m, "请选择收货地址");
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("memberId", m.get("id"));
            o.put("shopId", a.get("shopId"));
            o.put("helpGoodsId", a.get("helpGoodsId"));
            o.put("goodsName", a.get("goodsName"));
            o.put("orderRemark", r.p("orderRemark", ""));
            o.put("addressId", addr.get("addressId"));
            o.put("orderType", "help");
            o.put("orderTime", LocalDateTime.now().format(TIME));
            st.insert("orders", o);
            a.put("claimed", true);
            return Res.ok().with("orderId", o.get("id"));
        });

        // ---- yellow pages: trades and shop phone numbers of the city
        s.on("personal/getTrade", r -> {
            r.member();
            LinkedHashSet<Object> trades = new LinkedHashSet<>();
            for (Map<String, Object> y : st.t("yellowPages")) trades.add(y.get("trade"));
            return Res.ok(new ArrayList<>(trades));
        });
        s.on("personal/getShopTel", r -> {
            r.member();
            String city = r.p("city"), trade = r.p("trade");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> y : st.t("yellowPages"))
                if ((city == null || city.isEmpty() || "null".equals(city) || city.equals(y.get("city")))
                        && (trade == null || trade.equals(y.get("trade")))) l.add(y);
            return Res.ok(page(l, r.i("page", 1), 10));
        });
    }

    // ---- helpers

    static String str(Object v, String def) {
        return v == null || String.valueOf(v).isEmpty() ? def : String.valueOf(v);
    }

    static String need(Req r, String key, String message) {
        String v = r.p(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(message);
        return v.trim();
    }

    static String phone(String tel) {
        if (tel == null || !tel.matches("1\\d{10}")) throw new Fail("请填写正确手机号");
        return tel;
    }

    /** the row of the table with that key that belongs to the member */
    static Map<String, Object> own(Store st, String table, String key, String value, Map<String, Object> m, String missing) {
        for (Map<String, Object> row : st.rows(table, key, value)) if (Store.same(row.get("memberId"), m.get("id"))) return row;
        throw new Fail(missing);
    }

    static BigDecimal balance(Map<String, Object> m) {
        return new BigDecimal(str(m.get("balance"), "0"));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal amount(String v, String bad) {
        try {
            BigDecimal a = new BigDecimal(v.trim());
            if (a.signum() > 0 && a.scale() <= 2) return a;
        } catch (RuntimeException ignored) {
        }
        throw new Fail(bad);
    }

    static void record(Store st, Map<String, Object> m, String name, BigDecimal money) {
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("memberId", m.get("id"));
        rec.put("recordName", name);
        rec.put("recordTime", LocalDateTime.now().format(TIME));
        rec.put("recordMoney", money(money));
        rec.put("month", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月")));
        st.insert("accountRecords", rec);
    }

    static Map<String, Object> fillAddress(Req r, Map<String, Object> a) {
        a.put("receiver", need(r, "receiver", "请输入收货人姓名"));
        a.put("telephone", phone(r.p("telephone")));
        a.put("address", need(r, "address", "请输入收货地址"));
        a.put("location", r.p("location", str(a.get("location"), "")));
        a.put("city", r.p("city", str(a.get("city"), "")));
        return a;
    }

    static boolean valid(Map<String, Object> c) {
        return !Boolean.TRUE.equals(c.get("used")) && String.valueOf(c.get("endDate")).compareTo(LocalDate.now().toString()) >= 0;
    }


    /** the member's collected / followed shops, in the shape of a shop list row */
    static List<Map<String, Object>> shops(Store st, String table, Map<String, Object> m) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : st.rows(table, "memberId", m.get("id"))) {
            Map<String, Object> shop = st.row("shops", "shopId", c.get("shopId"));
            if (shop == null) continue;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("shopId", shop.get("shopId"));
            d.put("shopName", shop.get("shopName"));
            d.put("shopPic", str(shop.get("shopPic"), ""));
            d.put("doesZiti", str(shop.get("doesZiti"), "1"));
            d.put("doesPeisong", str(shop.get("doesPeisong"), "1"));
            d.put("shopScore", str(shop.get("shopScore"), "5.0"));
            d.put("shopSaleVolume", str(shop.get("shopSaleVolume"), "0"));
            d.put("peisongTime", str(shop.get("peisongTime"), "30分钟"));
            d.put("distance", str(shop.get("distance"), ""));
            d.put("shopGoodsCount", String.valueOf(st.rows("goods", "shopId", shop.get("shopId")).size()));
            d.put("qisongJia", str(shop.get("qisongJia"), "0"));
            d.put("postPrice", str(shop.get("postPrice"), "0"));
            d.put("preferential", str(shop.get("preferential"), ""));
            d.put("trade", str(shop.get("trade"), ""));
            d.put("shopFucusNum", String.valueOf(st.rows("shopFocus", "shopId", shop.get("shopId")).size()));
            l.add(d);
        }
        return l;
    }

    static Map<String, Object> actor(Store st, String actorId) {
        Map<String, Object> a = st.row("helpActors", "actorId", actorId);
        if (a == null) throw new Fail("助力活动不存在");
        return a;
    }
}
