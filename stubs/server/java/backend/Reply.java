// Stand-in for the app's backend server, which cannot be had: one answer.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** An answer: the JSON envelope {"syscode","sysmsg","data"} (always HTTP 200), an HTML page or a redirect. */
final class Reply {
    final int code;
    final String msg;
    final JsonElement data;
    final String html, location;

    private Reply(int code, String msg, JsonElement data, String html, String location) {
        this.code = code; this.msg = msg; this.data = data; this.html = html; this.location = location;
    }

    static Reply ok(Object data) { return new Reply(200, "成功", J.tree(data), null, null); }
    static Reply warn(int code, String msg, Object data) { return new Reply(code, msg, J.tree(data == null ? new JsonObject() : data), null, null); }
    static Reply err(int code, String msg) { return warn(code, msg, new JsonObject()); }
    static Reply html(String page) { return new Reply(200, null, null, page, null); }
    static Reply redirect(String url) { return new Reply(302, null, null, null, url); }

    JsonObject envelope() {
        JsonObject o = new JsonObject();
        o.addProperty("syscode", code);
        o.addProperty("sysmsg", msg);
        o.add("data", data);
        return o;
    }

    /** Thrown by a handler to answer at once (unknown id, missing parameter, bad code...). */
    static final class Fail extends RuntimeException {
        final Reply reply;
        Fail(Reply r) { super(r.msg, null, false, false); reply = r; }
    }

    static Fail fail(int code, String msg) { return new Fail(err(code, msg)); }
    static Fail notFound(String what) { return new Fail(err(404, "查無資料: " + what)); }
}
