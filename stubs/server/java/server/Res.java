/* Stand-in server (see ShopServer): an answer in the shape the app reads (success, message, data, ...). */
package server;

import java.util.LinkedHashMap;

public class Res extends LinkedHashMap<String, Object> {
    public static Res ok() {
        return new Res().with("success", true).with("message", "成功");
    }

    public static Res ok(Object data) {
        return ok().with("data", data);
    }

    public static Res fail(String message) {
        return new Res().with("success", false).with("message", message);
    }

    public Res with(String key, Object value) {
        put(key, value);
        return this;
    }
}
