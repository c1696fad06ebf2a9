/* Stand-in server (see ShopServer): members — SMS codes, register, log in. */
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
    }

    /** a new token for the member, answered with the fields the app keeps */
    public static Res login(Map<String, Object> m) {
        m.put("token", UUID.randomUUID().toString());
        Res res = Res.ok(m);
        for (String k : new String[]{"id", "token", "loginname", "name", "photoUrl"}) res.with(k, m.get(k));
        return res;
    }
}
