/* Stand-in server (see ShopServer): one request's form fields and uploaded files. */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public static class Upload {
        public String name, fileName;
        public byte[] bytes;
    }

    public final ShopServer server;
    public final Map<String, String> params = new HashMap<>();
    public final List<Upload> uploads = new ArrayList<>();

    Req(ShopServer server, byte[] body, String contentType, String query) {
        this.server = server;
        if (query != null) form(query);
        if (contentType != null && contentType.startsWith("multipart/")) {
            multipart(body, contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            params.put(ShopServer.decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : ShopServer.decode(pair.substring(i + 1)));
        }
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = headers.replaceFirst("(?s).*?name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                Upload u = new Upload();
                u.name = name;
                u.fileName = new String(headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1")
                        .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                u.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                uploads.add(u);
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** a field, or null when the app did not send it */
    public String p(String key) {
        return params.get(key);
    }

    public String p(String key, String def) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? def : v;
    }

    public int i(String key, int def) {
        try {
            return Integer.parseInt(p(key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** the files sent under one field */
    public List<Upload> files(String key) {
        List<Upload> l = new ArrayList<>();
        for (Upload u : uploads) if (u.name.equals(key)) l.add(u);
        return l;
    }

    /** the member that sent id + token, as every logged-in call does */
    public Map<String, Object> member() {
        Map<String, Object> m = server.store.row("members", "id", p("id"));
        if (m == null || m.get("token") == null || !m.get("token").equals(p("token"))) throw new Fail("登录超时");
        return m;
    }
}
