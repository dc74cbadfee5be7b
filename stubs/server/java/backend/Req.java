// Stand-in for the app's backend server, which cannot be had: one parsed request.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;

import java.io.*;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * A request with every parameter source merged: path variables, query, form fields
 * (form-urlencoded or multipart) and the top level of a JSON body. Names match ignoring case,
 * and "ids[]" and "ids" are the same name.
 */
final class Req {
    final String method, path, rawQuery;
    final Map<String, String> vars = new HashMap<>();
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> headers = new HashMap<>();
    JsonElement body = JsonNull.INSTANCE;
    String token;
    State.Account acct;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String p = ex.getRequestURI().getRawPath();
        path = URLDecoder.decode(p.replaceAll("^/+", "").replaceAll("/+$", ""), StandardCharsets.UTF_8);
        rawQuery = ex.getRequestURI().getRawQuery();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
        parseForm(rawQuery);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String ct = headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        if (raw.length > 0) {
            if (ct.startsWith("multipart/")) parseMultipart(raw, ct);
            else {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                if (ct.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                    try { body = JsonParser.parseString(text); } catch (JsonParseException e) { parseForm(text); }
                } else parseForm(text);
            }
        }
        if (body.isJsonObject()) for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) add(e.getKey(), x.isJsonPrimitive() ? x.getAsString() : x.toString());
            else if (!v.isJsonNull()) add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        String auth = headers.get("authorization");
        token = headers.get("accesstoken");
        if ((token == null || token.isEmpty()) && auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) token = auth.substring(7).trim();
        if (token == null || token.isEmpty()) token = p("AccessToken");
    }

    private static String key(String name) {
        String k = name.toLowerCase(Locale.ROOT);
        return k.endsWith("[]") ? k.substring(0, k.length() - 2) : k.replaceAll("\\[\\d+]$", "");
    }

    private void add(String name, String value) { params.computeIfAbsent(key(name), x -> new ArrayList<>()).add(value); }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] raw, String ct) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = "--" + ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep), content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String name = m.group(1);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(name.toLowerCase(Locale.ROOT), bytes);
            else add(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** A parameter by name (path variable first), or null. */
    String p(String name) {
        String v = vars.get(name.toLowerCase(Locale.ROOT));
        if (v != null) return v;
        List<String> l = params.get(key(name));
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    /** The first of several alternative names that is present. */
    String p(String... names) {
        for (String n : names) { String v = p(n); if (v != null && !v.isEmpty()) return v; }
        return null;
    }

    String req(String... names) {
        String v = p(names);
        if (v == null || v.isEmpty()) throw new Reply.Fail(Reply.warn(400, "缺少參數 " + names[0], J.o()));
        return v;
    }

    int i(String name, int def) {
        try { String v = p(name); return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v); }
        catch (NumberFormatException e) { return def; }
    }

    boolean b(String name) { String v = p(name); return v != null && (v.equalsIgnoreCase("true") || v.equals("1")); }

    /** Every value of a repeated parameter ("ids", "ids[]", or a JSON array). */
    List<String> list(String name) {
        List<String> out = new ArrayList<>();
        for (String v : params.getOrDefault(key(name), List.of()))
            if (v.startsWith("[")) { try { for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) out.add(e.getAsString()); } catch (RuntimeException e) { out.add(v); } }
            else out.add(v);
        return out;
    }

    JsonObject json() { return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
}
