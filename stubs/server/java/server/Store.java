/* Stand-in server (see ShopServer): the in-memory store, tables of rows seeded from seed.json. */
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    Store() {
        tables = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(
                new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
    }

    /** a table's rows (an empty table comes into being on first use) */
    public List<Map<String, Object>> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** the first row whose field equals the value (compared as text), or null */
    public Map<String, Object> row(String table, String field, Object value) {
        for (Map<String, Object> r : t(table)) if (same(r.get(field), value)) return r;
        return null;
    }

    public List<Map<String, Object>> rows(String table, String field, Object value) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : t(table)) if (same(r.get(field), value)) l.add(r);
        return l;
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** one page (from 1) of a list */
    public static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.min(l.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** the named fields of a row */
    public static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, row.get(k));
        return m;
    }

    public static List<Map<String, Object>> pick(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> row : rows) l.add(pick(row, keys));
        return l;
    }

    /** one more than the largest numeric id of the table */
    public String nextId(String table) {
        long max = 0;
        for (Map<String, Object> r : t(table)) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(r.get("id"))));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    public Map<String, Object> insert(String table, Map<String, Object> row) {
        row.putIfAbsent("id", nextId(table));
        t(table).add(row);
        return row;
    }

    /** "sends" an SMS code: keeps it for the phone and prints it to the log */
    public String sms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** a code is good once, for the phone it was sent to */
    public boolean checkSms(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone)) && smsCodes.remove(phone) != null;
    }
}
