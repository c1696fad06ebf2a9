/* Stand-in server (see ShopServer): members — SMS codes, register, log in (password, SMS code, QQ/WeChat openId),
   bind a phone, reset and change the password. */
package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class MemberApi {
    static void register(ShopServer s) {
        Store st = s.store;
        s.on("member/getSmsCode", r -> {
            if (st.row("members", "loginname", r.p("loginname")) != null) throw new Fail("该手机号已注册");
            st.sms(r.p("loginname"));
            return Res.ok();
        });
        s.on("member/regist", r -> {
            String phone = r.p("loginname");
            if (st.row("members", "loginname", phone) != null) throw new Fail("该手机号已注册");
            if (!st.checkSms(phone, r.p("phoneCode"))) throw new Fail("验证码不正确");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("loginname", phone);
            m.put("password", r.p("password"));
            m.put("name", phone);
            m.put("photoUrl", "/upload/head.png");
            st.insert("members", m);
            return Res.ok();
        });
        s.on("member/login", r -> {
            Map<String, Object> m = st.row("members", "loginname", r.p("loginname"));
            if (m == null || !Store.same(m.get("password"), r.p("password"))) throw new Fail("用户名或密码错误");
            return login(m);
        });
        // the start: the city the app located, and the IM token
        s.on("member/saveMemberCity", r -> {
            r.member().put("city", r.p("city"));
            return Res.ok();
        });
        s.on("rongCloud/getRongyunToken", r -> {
            Map<String, Object> m = r.member();
            m.putIfAbsent("rongtoken", "rong-" + m.get("id") + "-" + UUID.randomUUID());
            return Res.ok(m.get("rongtoken"));
        });
        s.on("member/getLoginCode", r -> {
            known(st, r.p("loginname"));
            st.sms(r.p("loginname"));
            return Res.ok();
        });
        s.on("member/codeLogin", r -> {
            Map<String, Object> m = known(st, r.p("loginname"));
            if (!st.checkSms(r.p("loginname"), r.p("phoneCode"))) throw new Fail("验证码不正确");
            return login(m);
        });
        // QQ (loginType 1) or WeChat (2): a known openId logs in, a new one is sent to bind a phone
        s.on("member/thirdLogin", r -> {
            String field = "1".equals(r.p("loginType")) ? "qqOpenId" : "wxOpenId";
            if (r.p("openId", "").isEmpty()) throw new Fail("授权失败");
            Map<String, Object> m = st.row("members", field, r.p("openId"));
            return m == null ? Res.ok().with("isBind", false) : login(m).with("isBind", true);
        });
        s.on("member/getBindPhoneSms", r -> {
            if (r.p("telephone", "").length() != 11) throw new Fail("请输入正确手机号");
            st.sms(r.p("telephone"));
            return Res.ok().with("message", "验证码已发送");
        });
        // binds the openId to the phone's member, or makes a new member with the password
        s.on("member/bindTelephone", r -> {
            String phone = r.p("telephone");
            if (!st.checkSms(phone, r.p("phoneCode"))) throw new Fail("验证码不正确");
            Map<String, Object> m = st.row("members", "loginname", phone);
            if (m == null) {
                m = new LinkedHashMap<>();
                m.put("loginname", phone);
                m.put("password", r.p("password"));
                m.put("name", phone);
                m.put("photoUrl", "/upload/head.png");
                st.insert("members", m);
            }
            if (!r.p("qqOpenId", "").isEmpty()) m.put("qqOpenId", r.p("qqOpenId"));
            if (!r.p("wxOpenId", "").isEmpty()) m.put("wxOpenId", r.p("wxOpenId"));
            return login(m).with("message", "绑定成功");
        });
        s.on("member/getForgetPassCode", r -> {
            known(st, r.p("telephone"));
            st.sms(r.p("telephone"));
            return Res.ok();
        });
        s.on("member/validateSMSCode", r -> {
            Map<String, Object> m = known(st, r.p("loginname"));
            if (!st.checkSms(r.p("loginname"), r.p("phoneCode"))) throw new Fail("验证码不正确");
            m.put("resetAllowed", true);
            return Res.ok();
        });
        // only after the code was checked, once
        s.on("member/setNewpassword", r -> {
            Map<String, Object> m = known(st, r.p("loginname"));
            if (m.remove("resetAllowed") == null) throw new Fail("请先验证手机号");
            if (r.p("password", "").isEmpty()) throw new Fail("密码不能为空");
            m.put("password", r.p("password"));
            return Res.ok();
        });
        s.on("personal/changePassword", r -> {
            Map<String, Object> m = r.member();
            if (!Store.same(m.get("password"), r.p("oldPass"))) throw new Fail("原密码错误");
            m.put("password", r.p("newPass"));
            return Res.ok();
        });
        // the agreement page the register screen opens in a WebView
        s.on("xieyi/getXieYiShengMing", r -> "<html><body><h3>协议声明</h3><p>注册即表示同意本平台的用户协议。</p></body></html>");
    }

    static Map<String, Object> known(Store st, String phone) {
        Map<String, Object> m = st.row("members", "loginname", phone);
        if (m == null) throw new Fail("该手机号未注册");
        return m;
    }

    /** a new token for the member, answered with the fields the app keeps */
    public static Res login(Map<String, Object> m) {
        m.put("token", UUID.randomUUID().toString());
        Res res = Res.ok(m);
        for (String k : new String[]{"id", "token", "loginname", "name", "photoUrl"}) res.with(k, m.get(k));
        return res;
    }
}
