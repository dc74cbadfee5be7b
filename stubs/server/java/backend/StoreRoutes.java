// Stand-in for the app's backend server, which cannot be had: areas and towns, categories,
// keywords, store and coupon search, store and coupon detail, ratings, error reports, banners and
// favourites.
package backend;

import com.google.gson.*;

import java.util.*;

final class StoreRoutes {
    private StoreRoutes() {}

    static void register(BackendServer s, State st) {
        // ---- areas, towns, categories, keywords
        s.on("GET", "api/Main/FindAreas", true, r -> BackendServer.ok(areas(st, false)));
        s.on("GET", "api/Main/FindFullNameAreas", true, r -> BackendServer.ok(areas(st, true)));
        s.on("POST", "api/Main/FindTowns", true, r -> {
            String county = r.p("countyName");
            JsonObject area = county == null ? null : State.find(st.areas, "area", county);
            if (area == null && county != null) area = State.find(st.areas, "fullName", county);
            if (county != null && !county.isEmpty() && area == null) return Reply.err(404, "查無此縣市: " + county);
            JsonArray out = new JsonArray();
            for (JsonObject t : st.towns)
                if (area == null || J.s(area, "areaId").equals(J.s(t, "pid"))) out.add(t.deepCopy());
            return BackendServer.ok(out);
        });
        s.on("GET", "api/Main/FindCategories", true, r -> BackendServer.ok(J.a(st.categories)));
        s.on("POST", "api/Main/FindKeywordRecord", true, r -> {
            String k = r.p("keyWord") == null ? "" : r.p("keyWord").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject kw : st.keywords) if (J.s(kw, "keyWord").toLowerCase(Locale.ROOT).contains(k)) hits.add(kw.deepCopy());
            hits.sort((a, b) -> J.i(b, "count", 0) - J.i(a, "count", 0));
            return BackendServer.ok(J.a(hits.subList(0, Math.min(10, hits.size()))));
        });

        // ---- search
        s.on("POST", "api/Store/Search", true, r -> {
            JsonObject q = r.json();
            countKeyword(st, J.s(q, "keyWord"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject store : st.stores) if (matches(st, store, q)) hits.add(storeOut(st, store, r.acct, q, false));
            sort(hits, J.i(q, "sort", 0), "avePrice");
            return BackendServer.ok(slice(hits, q));
        });
        s.on("POST", "api/Coupon/Search", true, r -> {
            JsonObject q = r.json();
            countKeyword(st, J.s(q, "keyWord"));
            int code = J.i(q, "PointModelCode", 0);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject t : st.tickets) {
                JsonObject store = st.store(J.s(t, "storeId"));
                JsonObject q2 = q.deepCopy();
                q2.remove("keyWord");
                if (store == null || !matches(st, store, q2)) continue;
                String kw = J.s(q, "keyWord", "").toLowerCase(Locale.ROOT);
                if (!kw.isEmpty() && !(J.s(t, "couponName", "") + J.s(t, "description", "") + J.s(store, "storeName")).toLowerCase(Locale.ROOT).contains(kw)) continue;
                if (code > 0 && !acceptsPoint(t, code)) continue;
                JsonObject o = ticketOut(st, t, r.acct, false);
                o.addProperty("distance", distance(store, q));
                hits.add(o);
            }
            sort(hits, J.i(q, "sort", 0), "salePrice");
            return BackendServer.ok(slice(hits, q));
        });

        // ---- store detail, use, banners, reports
        s.on("POST", "api/Store/GetStoreInfo", true, r -> {
            JsonObject store = State.need(st.stores, "storeId", r.req("storeId"));
            st.clicks.merge(J.s(store, "storeId"), 1, Integer::sum);
            return BackendServer.ok(storeOut(st, store, r.acct, J.o("lat", r.p("lat"), "lng", r.p("lng")), true));
        });
        s.on("POST", "api/Store/SetUsed", true, r -> {
            JsonObject store = State.need(st.stores, "storeId", r.req("storeSerialNo", "storeId"));
            String id = J.s(store, "storeId");
            st.clicks.merge("used:" + id, 1, Integer::sum);
            return BackendServer.ok(J.o("storeId", id, "usedCount", st.clicks.get("used:" + id)));
        });
        s.on("GET", "api/Store/Banner/GetList", true, r -> BackendServer.ok(J.a(st.storeBanners)));
        s.on("GET", "api/Coupon/Banner/GetList", true, r -> BackendServer.ok(J.a(st.couponBanners)));
        s.on("POST", "api/Store/Banner/SetClick", true, r -> {
            JsonObject b = State.need(st.storeBanners, "serialno", r.req("storeBannerSerialno"));
            st.clicks.merge("banner:" + J.s(b, "serialno"), 1, Integer::sum);
            return BackendServer.ok(J.o("clickCount", st.clicks.get("banner:" + J.s(b, "serialno"))));
        });
        s.on("GET", "api/FunMall/Banner/GetList", true, r -> {
            int module = r.i("moduleFunctionEnum", -1);
            boolean onlyDisplay = r.b("isOnlyDisplay");
            JsonArray out = new JsonArray();
            for (JsonObject b : st.publicBanners) {
                if (module >= 0 && J.i(b, "moduleFunctionEnum", module) != module) continue;
                if (onlyDisplay && !J.b(b, "isDisplay")) continue;
                out.add(J.pick(b, "name", "url", "appImageUrl"));
            }
            return BackendServer.ok(out);
        });
        s.on("POST", "api/Store/ErrorReports", true, r -> {
            JsonObject rep = r.json().deepCopy();
            String sid = J.s(rep, "storeSerialno");
            State.need(st.stores, "storeId", sid);
            if (J.s(rep, "reportinDetail", "").isBlank()) return Reply.err(4000, "請填寫回報內容");
            rep.addProperty("id", st.nextId("R"));
            rep.addProperty("accountId", r.acct.id);
            if (J.s(rep, "startDate") == null) rep.addProperty("startDate", J.local(J.now()));
            st.errorReports.add(rep);
            return BackendServer.ok(rep);
        });

        // ---- coupons (tickets) and ratings
        s.on("POST", "api/Coupon/GetCouponInfo", true, r -> {
            JsonObject t = State.need(st.tickets, "ticketId", r.req("ticketId"));
            st.clicks.merge("ticket:" + J.s(t, "ticketId"), 1, Integer::sum);
            return BackendServer.ok(ticketOut(st, t, r.acct, true));
        });
        s.on("POST", "api/Store/Rating", true, r -> rate(st, r, false));
        s.on("POST", "api/Coupon/Rating", true, r -> rate(st, r, true));

        // ---- the store and ticket pages the banners link to
        s.on("GET", "store/{storeId}", false, r -> {
            JsonObject store = st.store(r.p("storeId"));
            if (store == null) return Reply.html(BackendServer.page("找不到商店", "<p>" + BackendServer.esc(r.p("storeId")) + "</p>"));
            return Reply.html(BackendServer.page(J.s(store, "storeName"), "<img src=\"" + BackendServer.esc(J.s(store, "imageUrl")) + "\">"
                    + "<p>" + BackendServer.esc(J.s(store, "description")) + "</p><p>" + BackendServer.esc(J.s(store, "storeAddress")) + "</p>"
                    + "<p>" + BackendServer.esc(J.s(store, "storePhone")) + "</p>"));
        });
        s.on("GET", "coupon/{ticketId}", false, r -> {
            JsonObject t = st.ticket(r.p("ticketId"));
            if (t == null) return Reply.html(BackendServer.page("找不到票券", "<p>" + BackendServer.esc(r.p("ticketId")) + "</p>"));
            JsonObject store = st.store(J.s(t, "storeId"));
            return Reply.html(BackendServer.page(J.s(t, "couponName"), "<img src=\"" + BackendServer.esc(J.s(t, "imageUrl")) + "\">"
                    + "<p>" + BackendServer.esc(store == null ? "" : J.s(store, "storeName")) + "</p><p>" + BackendServer.esc(J.s(t, "description")) + "</p>"
                    + "<p>NT$ " + J.i(t, "salePrice", 0) + "</p><p>" + BackendServer.esc(J.s(t, "rule")) + "</p>"));
        });

        // ---- favourites
        s.on("POST", "api/Main/FindUserFavorite", true, r -> {
            JsonArray out = new JsonArray();
            for (String id : r.acct.favStores) { JsonObject x = st.store(id); if (x != null) out.add(storeOut(st, x, r.acct, new JsonObject(), false)); }
            for (String id : r.acct.favTickets) { JsonObject x = st.ticket(id); if (x != null) out.add(ticketOut(st, x, r.acct, false)); }
            return BackendServer.ok(out);
        });
        for (String kind : new String[]{"Store", "Coupon"}) {
            boolean ticket = kind.equals("Coupon");
            s.on("POST", "api/" + kind + "/AddToFavorite", true, r -> fav(st, r, ticket, true));
            s.on("POST", "api/" + kind + "/RemoveFavorite", true, r -> fav(st, r, ticket, false));
        }
    }

    private static Reply fav(State st, Req r, boolean ticket, boolean add) {
        String id = ticket ? r.req("ticketId") : r.req("storeId");
        State.need(ticket ? st.tickets : st.stores, ticket ? "ticketId" : "storeId", id);
        Set<String> set = ticket ? r.acct.favTickets : r.acct.favStores;
        if (add) set.add(id); else set.remove(id);
        return BackendServer.ok(J.o("isFavorite", add, "countFavorite", favCount(st, id, ticket)));
    }

    private static Reply rate(State st, Req r, boolean ticket) {
        String storeId = r.p("storeId"), ticketId = ticket ? r.req("ticketId") : "";
        int score = r.i("score", -1);
        if (score < 1 || score > 5) return Reply.err(4000, "評分需為 1 到 5");
        if (ticket) State.need(st.tickets, "ticketId", ticketId); else State.need(st.stores, "storeId", r.req("storeId"));
        st.ratings.removeIf(x -> r.acct.id.equals(J.s(x, "accountId")) && (ticket ? ticketId.equals(J.s(x, "ticketId")) : J.s(x, "ticketId", "").isEmpty() && storeId.equals(J.s(x, "storeId"))));
        st.ratings.add(J.o("storeId", storeId, "ticketId", ticketId, "accountId", r.acct.id, "score", score));
        String id = ticket ? ticketId : storeId;
        double[] sc = score(st, id, ticket, r.acct);
        return BackendServer.ok(J.o("aveScore", sc[0], "scoreTimes", (int) sc[1], "userScore", (int) sc[2],
                "countClick", st.clicks.getOrDefault((ticket ? "ticket:" : "") + id, 0),
                "countFavorite", favCount(st, id, ticket),
                "isFavorite", (ticket ? r.acct.favTickets : r.acct.favStores).contains(id)));
    }

    /** {average, times, my score} over the seed's base score plus the ratings held. */
    static double[] score(State st, String id, boolean ticket, State.Account me) {
        JsonObject base = ticket ? st.ticket(id) : st.store(id);
        double sum = J.d(base, "baseScore", 0) * J.i(base, "baseScoreTimes", 0);
        int n = J.i(base, "baseScoreTimes", 0), mine = 0;
        for (JsonObject x : st.ratings) {
            boolean hit = ticket ? id.equals(J.s(x, "ticketId")) : J.s(x, "ticketId", "").isEmpty() && id.equals(J.s(x, "storeId"));
            if (!hit) continue;
            sum += J.i(x, "score", 0);
            n++;
            if (me != null && me.id.equals(J.s(x, "accountId"))) mine = J.i(x, "score", 0);
        }
        return new double[]{n == 0 ? 0 : Math.round(sum / n * 10) / 10.0, n, mine};
    }

    static int favCount(State st, String id, boolean ticket) {
        int n = 0;
        for (State.Account a : st.accounts.values()) if ((ticket ? a.favTickets : a.favStores).contains(id)) n++;
        return n;
    }

    static JsonArray areas(State st, boolean fullName) {
        JsonArray out = new JsonArray();
        for (JsonObject a : st.areas)
            out.add(J.o("areaId", J.i(a, "areaId", 0), "area", fullName ? J.s(a, "fullName", J.s(a, "area")) : J.s(a, "area"), "zipCode", J.s(a, "zipCode")));
        return out;
    }

    private static boolean matches(State st, JsonObject store, JsonObject q) {
        int area = J.i(q, "areaId", 0), group = J.i(q, "groupType", 0);
        String cat = J.s(q, "categoryId", ""), kw = J.s(q, "keyWord", "").toLowerCase(Locale.ROOT);
        if (area > 0 && J.i(store, "areaId", 0) != area) return false;
        if (!cat.isEmpty() && !cat.equals("0") && !cat.equalsIgnoreCase(J.s(store, "categoryId"))) return false;
        if (group > 0 && J.i(store, "groupType", 0) > 0 && J.i(store, "groupType", 0) != group) return false;
        return kw.isEmpty() || (J.s(store, "storeName", "") + " " + J.s(store, "description", "") + " " + J.s(store, "storeAddress", "") + " " + J.s(store, "category", ""))
                .toLowerCase(Locale.ROOT).contains(kw);
    }

    private static void countKeyword(State st, String kw) {
        if (kw == null || kw.isBlank()) return;
        JsonObject k = State.find(st.keywords, "keyWord", kw.trim());
        if (k == null) st.keywords.add(J.o("keyWord", kw.trim(), "count", 1));
        else k.addProperty("count", J.i(k, "count", 0) + 1);
    }

    private static void sort(List<JsonObject> l, int sort, String priceKey) {
        Comparator<JsonObject> c = switch (sort) {
            case 1 -> Comparator.comparingInt(o -> J.i(o, "distance", Integer.MAX_VALUE));
            case 2 -> Comparator.comparingDouble(o -> -J.d(o, "aveScore", 0));
            case 3 -> Comparator.comparingInt(o -> -J.i(o, "favCount", J.i(o, "countFavorite", 0)));
            case 4 -> Comparator.comparingInt(o -> J.i(o, priceKey, 0));
            case 5 -> Comparator.comparingInt(o -> -J.i(o, priceKey, 0));
            default -> null;
        };
        if (c != null) l.sort(c);
    }

    private static JsonArray slice(List<JsonObject> hits, JsonObject q) {
        int from = Math.max(0, J.i(q, "index", 0)), size = J.i(q, "size", 20);
        if (size <= 0) size = 20;
        return J.a(hits.subList(Math.min(from, hits.size()), Math.min(hits.size(), from + size)));
    }

    /** Metres from the caller's lat/lng, or -1 when not given. */
    static int distance(JsonObject store, JsonObject q) {
        double la = J.d(q, "lat", 0), lo = J.d(q, "lng", 0);
        if (la == 0 && lo == 0) return -1;
        double la2 = J.d(store, "lat", 0), lo2 = J.d(store, "lng", 0);
        double dLa = Math.toRadians(la2 - la), dLo = Math.toRadians(lo2 - lo);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(Math.toRadians(la)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    static boolean acceptsPoint(JsonObject t, int code) {
        for (JsonObject p : J.objs(J.arr(t, "couponPointModelInfos"))) if (J.i(p, "code", 0) == code) return true;
        return false;
    }

    /** Store as the app reads it; counts, scores and coupons computed from the state. */
    static JsonObject storeOut(State st, JsonObject store, State.Account me, JsonObject q, boolean withCoupons) {
        JsonObject o = store.deepCopy();
        String id = J.s(store, "storeId");
        o.remove("baseScore"); o.remove("baseScoreTimes");
        double[] sc = score(st, id, false, me);
        o.addProperty("aveScore", sc[0]);
        o.addProperty("scoreTimes", (int) sc[1]);
        o.addProperty("myScore", (int) sc[2]);
        o.addProperty("clickCount", J.i(store, "clickCount", 0) + st.clicks.getOrDefault(id, 0));
        o.addProperty("favCount", favCount(st, id, false));
        o.addProperty("isFavorite", me != null && me.favStores.contains(id));
        o.addProperty("distance", distance(store, q));
        o.addProperty("productType", 0);
        JsonObject area = State.find(st.areas, "areaId", J.s(store, "areaId"));
        if (area != null) o.addProperty("area", J.s(area, "area"));
        JsonObject cat = State.find(st.categories, "categoryId", J.s(store, "categoryId"));
        if (cat != null) o.addProperty("category", J.s(cat, "category"));
        if (withCoupons) {
            JsonArray cs = new JsonArray();
            for (JsonObject t : st.tickets) if (id.equals(J.s(t, "storeId"))) cs.add(ticketOut(st, t, me, false));
            o.add("coupons", cs);
        }
        return o;
    }

    /** Ticket (coupon) as the app reads it: sold count from orders, the caller's points, branches. */
    static JsonObject ticketOut(State st, JsonObject t, State.Account me, boolean withBranches) {
        JsonObject o = t.deepCopy();
        String id = J.s(t, "ticketId");
        o.remove("baseScore"); o.remove("baseScoreTimes"); o.remove("branchIds");
        JsonObject store = st.store(J.s(t, "storeId"));
        if (store != null) {
            o.addProperty("storeName", J.s(store, "storeName"));
            if (J.s(o, "imageUrl") == null) o.addProperty("imageUrl", J.s(store, "imageUrl"));
        }
        int sold = J.i(t, "soldQuantity", 0);
        for (JsonObject ord : st.orders)
            if (id.equals(J.s(ord, "ticketId")) && !"cancelled".equals(J.s(ord, "state"))) sold += J.i(ord, "quantity", 0);
        o.addProperty("soldQuantity", sold);
        o.addProperty("saleStatus", sold < J.i(t, "quantity", 0) && J.b(t, "saleStatus"));
        double[] sc = score(st, id, true, me);
        o.addProperty("aveScore", sc[0]);
        o.addProperty("scoreTimes", (int) sc[1]);
        o.addProperty("myScore", (int) sc[2]);
        o.addProperty("clickCount", J.i(t, "clickCount", 0) + st.clicks.getOrDefault("ticket:" + id, 0));
        o.addProperty("isFavorite", me != null && me.favTickets.contains(id));
        o.addProperty("productType", 1);
        o.addProperty("lastUseTime", J.gmt(J.s(t, "lastUseTime")));
        o.addProperty("lastUseTimeDisplay", J.local(J.t(J.s(t, "lastUseTime"))));
        JsonArray pm = new JsonArray();
        for (JsonObject c : J.objs(J.arr(t, "couponPointModelInfos"))) {
            JsonObject p = c.deepCopy();
            p.addProperty("availablePoint", me == null ? 0 : me.balance(J.i(c, "code", 0)));
            pm.add(p);
        }
        o.add("pointModelInfos", pm);
        if (withBranches) {
            JsonArray br = new JsonArray();
            JsonArray ids = J.arr(t, "branchIds");
            if (ids.isEmpty() && store != null) ids.add(J.s(store, "storeId"));
            for (JsonElement b : ids) { JsonObject bs = st.store(b.getAsString()); if (bs != null) br.add(J.pick(bs, "storeId", "storeName", "storeAddress", "storePhone", "lat", "lng", "imageUrl", "areaId", "area")); }
            o.add("branches", br);
        }
        return o;
    }
}
