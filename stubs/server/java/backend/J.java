// Stand-in for the app's backend server, which cannot be had: small JSON and date helpers.
package backend;

import com.google.gson.*;

import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

/** JSON building and reading helpers, plus the date formats the app's entities parse. */
final class J {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final ZoneId TW = ZoneOffset.ofHours(8);

    private J() {}

    /** Builds an object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray a(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(tree(x));
        return a;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return GSON.toJsonTree(v);
    }

    /** Member lookup that ignores case (the app's field names vary in case). */
    static JsonElement get(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e != null) return e;
        for (Map.Entry<String, JsonElement> en : o.entrySet())
            if (en.getKey().equalsIgnoreCase(key)) return en.getValue();
        return null;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = get(o, key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String key, String def) {
        String v = s(o, key);
        return v == null ? def : v;
    }

    static int i(JsonObject o, String key, int def) {
        try { String v = s(o, key); return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v); }
        catch (NumberFormatException e) { return def; }
    }

    static double d(JsonObject o, String key, double def) {
        try { String v = s(o, key); return v == null || v.isEmpty() ? def : Double.parseDouble(v); }
        catch (NumberFormatException e) { return def; }
    }

    static boolean b(JsonObject o, String key) {
        String v = s(o, key);
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject copy(JsonObject o) { return o.deepCopy(); }

    /** Copies only the named keys (those present) of an object. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) { JsonElement e = get(o, k); if (e != null) out.add(k, e.deepCopy()); }
        return out;
    }

    /** Paged shape {CurrentPage, Count, PageSize, NextPage, Results}. page counts from 1; NextPage -1 after the last page, as the app reads it. */
    static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        JsonArray res = new JsonArray();
        for (JsonElement e : all.subList(from, to)) res.add(e);
        return o("CurrentPage", page, "Count", all.size(), "PageSize", size,
                "NextPage", to < all.size() ? page + 1 : -1, "Results", res);
    }

    // ---- dates. Internally a time is a LocalDateTime in GMT+8 ("yyyy-MM-dd HH:mm" in the seed). ----

    static LocalDateTime now() { return LocalDateTime.now(TW).withNano(0); }

    static LocalDateTime t(String s) {
        if (s == null || s.isEmpty()) return null;
        s = s.trim().replace('/', '-').replace('T', ' ');
        if (s.length() == 10) s += " 00:00";
        if (s.length() > 16) s = s.substring(0, 16);
        return LocalDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");

    private static LocalDateTime utc(LocalDateTime l) {
        return l.atZone(TW).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime();
    }

    /** ISO UTC: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. */
    static String iso(LocalDateTime l) { return l == null ? null : (l.getYear() >= 9999 ? "9999-12-31T00:00:00.000Z" : ISO.format(utc(l))); }

    /** yyyy/MM/dd HH:mm:ss 'GMT' (UTC). */
    static String gmt(LocalDateTime l) { return l == null ? null : l.getYear() >= 9999 ? "9999/12/31 00:00:00 GMT" : SLASH.format(utc(l)) + " GMT"; }

    /** For java.util.Date fields: yyyy/MM/dd HH:mm:ss GMT+08 (the app appends ":00"). */
    static String date(LocalDateTime l) { return l == null ? null : SLASH.format(l) + " GMT+08"; }

    /** Plain local display text yyyy/MM/dd HH:mm. */
    static String local(LocalDateTime l) { return l == null ? null : LOCAL.format(l); }

    static String iso(String seed) { return iso(t(seed)); }
    static String gmt(String seed) { return gmt(t(seed)); }
    static String date(String seed) { return date(t(seed)); }
}
