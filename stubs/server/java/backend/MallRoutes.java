// Stand-in for the app's backend server, which cannot be had: the shop front (FunMall), insurance
// pages and the group-buy mall (products, groups created and joined, checkout, closing and
// transfer).
package backend;

import com.google.gson.*;

import java.time.LocalDateTime;
import java.util.*;

/**
 * Groups are JsonObjects in State.groups: {braveRenId, code, productId, productType, masterId, braveRenName, introduction,
 * joinType, startDateTime, finishDateTime, deliveryType, deliveryInfo, productAttributeValueId, remark,
 * status (0 being created, 1 open, 2 succeeded, 3 closed), members [accountId]}.
 */
final class MallRoutes {
    private MallRoutes() {}

    static void register(BackendServer s, State st) {
        s.on("GET", "api/FunMall/GetAll", true, r -> {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : st.mall.entrySet()) {
                JsonObject sec = e.getValue().getAsJsonObject().deepCopy();
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject x : J.objs(J.arr(sec, "dataList"))) if (!x.has("enable") || J.b(x, "enable")) items.add(x);
                items.sort(Comparator.comparingInt(x -> J.i(x, "displayOrder", 0)));
                if (e.getKey().equals("announcement")) items = latestAnnouncement(st, r.acct);
                sec.add("dataList", J.a(items));
                out.add(e.getKey(), sec);
            }
            return BackendServer.ok(out);
        });
        s.on("POST", "api/FunMall/AddExitLog", true, r -> {
            st.mallExits.add(J.o("accountId", r.acct.id, "hotStoreSerialNo", r.p("hotStoreSerialNo"), "time", J.now().toString()));
            return BackendServer.ok(J.o("count", st.mallExits.size()));
        });
        // the web pages the mall data, the groups and the insurance list link to
        s.on("GET", "mall/{page}", false, r -> Reply.html(mallPage(st, "mall/" + r.p("page"))));
        s.on("GET", "mall/{kind}/{id}", false, r -> Reply.html(mallPage(st, "mall/" + r.p("kind") + "/" + r.p("id"))));
        s.on("GET", "insurance/{page}", false, r -> Reply.html(mallPage(st, "insurance/" + r.p("page"))));
        s.on("GET", "policy/joinclub", false, r -> Reply.html(BackendServer.page("揪團規範",
                "<p>團主於截止前結團；未達門檻時，已付款訂單轉入同商品的其他團或全額退款。</p>")));
        s.on("GET", "group/{code}", false, r -> {
            JsonObject g = State.find(st.groups, "code", r.p("code"));
            if (g == null) return Reply.html(BackendServer.page("揪團", "<p>查無此團</p>"));
            JsonObject p = State.find(st.products, "productId", J.s(g, "productId"));
            return Reply.html(BackendServer.page(J.s(g, "braveRenName"), "<p>" + BackendServer.esc(p == null ? "" : J.s(p, "productName"))
                    + "</p><p>團主 " + BackendServer.esc(st.account(J.s(g, "masterId")).nickname()) + "，已訂 " + ordered(st, g)
                    + " 組，截止 " + BackendServer.esc(J.s(g, "finishDateTime")) + "</p><p>加入代碼 " + BackendServer.esc(J.s(g, "code")) + "</p>"));
        });
        s.on("GET", "api/Insurance/{serialno}", true, r -> BackendServer.ok(State.need(st.insurance, "serialNo", r.p("serialno"))));
        // the group-buy discount ranking: group-buy products sold under their old price, the largest discount first
        s.on("GET", "api/FunMall/RankingProduct/GetListByModuleFunctionId", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.products) {
                if (lowest(p) >= J.i(p, "productOldPrice", 0)) continue;
                l.add(J.o("serialno", J.s(p, "sku"), "funMallRankingSerialno", "RK-JOINCLUB", "productId", J.i(p, "productId", 0), "ProductCode", J.s(p, "sku"),
                        "productType", J.i(p, "productType", 0), "couponSerialno", J.s(p, "couponSerialno"), "name", J.s(p, "productName"),
                        "description", J.s(p, "shortDescription"), "originalPrice", J.i(p, "productOldPrice", 0), "price", lowest(p),
                        "url", st.baseUrl + "mall/p/" + J.s(p, "productId"), "imageUrl", J.arr(p, "imageList").get(0).getAsString()));
            }
            l.sort(Comparator.comparingInt((JsonObject x) -> J.i(x, "price", 0) - J.i(x, "originalPrice", 0)));
            for (int i = 0; i < l.size(); i++) l.get(i).addProperty("displayOrder", i + 1);
            return BackendServer.ok(J.page(l, r.i("currentPage", 1), r.i("pageSize", 10)));
        });

        // ---- group buy
        s.on("POST", "api/BraveRen/GetCategory", true, r -> {
            Map<String, String> cats = new LinkedHashMap<>();
            for (JsonObject p : st.products) cats.put(J.s(p, "categoryId"), J.s(p, "categoryName"));
            JsonArray res = new JsonArray();
            cats.forEach((k, v) -> res.add(J.o("Id", Integer.parseInt(k), "Name", v)));
            return BackendServer.ok(J.o("Results", res));
        });
        s.on("GET", "api/JoinClub/BraveRen/GetProducts", true, r -> {
            String cat = r.p("categoryId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.products) {
                if (cat != null && !cat.isEmpty() && !cat.equals("0") && !cat.equals(J.s(p, "categoryId"))) continue;
                l.add(J.o("sku", J.s(p, "sku"), "productId", J.i(p, "productId", 0), "productName", J.s(p, "productName"), "shortDescription", J.s(p, "shortDescription"),
                        "productOldPrice", J.i(p, "productOldPrice", 0), "productPrice", lowest(p), "productPictureUrl", J.arr(p, "imageList").get(0).getAsString(),
                        "minThreshold", J.i(p, "threshold", 1), "productType", J.i(p, "productType", 0), "isJoinClubArea", !openGroups(st, p).isEmpty(),
                        "couponSerialno", J.s(p, "couponSerialno")));
            }
            int page = r.i("currentPage", 1), size = r.i("pageSize", 20);
            return BackendServer.ok(J.arr(J.page(l, page, size), "Results"));
        });
        s.on("GET", "api/JoinClub/BraveRen/GetProductDetail", true, r -> {
            JsonObject p = State.need(st.products, "productId", r.req("productId"));
            JsonArray attrs = new JsonArray(), values = new JsonArray();
            for (JsonObject a : J.objs(J.arr(p, "attributes"))) {
                attrs.add(J.o("productCost", J.i(a, "productCost", 0), "productAttributeValueId", J.i(a, "productAttributeValueId", 0),
                        "couponAttributeValueId", J.i(a, "productAttributeValueId", 0), "productPrice", J.i(a, "productPrice", 0), "originalPrice", J.i(a, "originalPrice", 0),
                        "originalCost", J.i(a, "productCost", 0), "priceAdjustment", 0, "costAdjustment", 0, "threshold", J.i(p, "threshold", 1),
                        "isLimited", J.b(p, "isLimited"), "productAttributeValueName", J.s(a, "productAttributeValueName")));
                values.add(J.o("productAttributeName", J.s(p, "attributeName"), "productAttributeValueId", J.i(a, "productAttributeValueId", 0),
                        "productAttributeValueName", J.s(a, "productAttributeValueName")));
            }
            return BackendServer.ok(J.o("sku", J.s(p, "sku"), "productId", J.i(p, "productId", 0), "productType", J.i(p, "productType", 0),
                    "couponSerialno", J.s(p, "couponSerialno"), "couponIntro", J.s(p, "couponIntro"), "couponRule", J.s(p, "couponRule"), "couponNote", null,
                    "canUseMarketingPoint", J.b(p, "canUseMarketingPoint"), "productName", J.s(p, "productName"), "shortDescription", J.s(p, "shortDescription"),
                    "productOldPrice", J.i(p, "productOldPrice", 0), "isShipEnabled", true, "isFreeShipping", true, "productPicturesUrl", J.arr(p, "imageList"),
                    "taxMark", "TX", "fullDescription", J.s(p, "fullDescription"), "returnInstructions", J.s(p, "returnInstructions"),
                    "deliveryType", deliveryName(J.i(p, "deliveryType", 1)), "cacheKey", J.s(p, "productId") + "-" + st.orders.size(), "productJoinClubAttribute", attrs,
                    "productAttributeValue", values, "StockQuantity", stock(st, p), "originalPrice", J.i(p, "productOldPrice", 0), "lowestPrice", lowest(p),
                    "limitedSetCount", J.i(p, "limitedSetCount", 0), "availableSetCount", stock(st, p)));
        });
        s.on("GET", "api/JoinClub/BraveRen/GetCanJoinList", true, r -> {
            JsonObject p = State.need(st.products, "productId", r.req("productId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : openGroups(st, p)) {
                State.Account m = st.account(J.s(g, "masterId"));
                int ordered = ordered(st, g);
                l.add(J.o("joinClubBraveRenId", J.i(g, "braveRenId", 0), "clubMasterName", m.nickname(), "clubMasterImageUrl", m.photo(), "lowestPrice", lowest(p),
                        "orderConstraint", J.i(p, "threshold", 1), "orderedCount", ordered, "restCountOfOrderConstraint", Math.max(0, J.i(p, "threshold", 1) - ordered)));
            }
            return BackendServer.ok(J.page(l, r.i("currentPage", 1), r.i("pageSize", 10)));
        });
        s.on("GET", "api/JoinClub/BraveRen/GetListCurrentUser", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            // status as the list reads it: 0 open, 1 succeeded, 2 closed without enough orders
            for (JsonObject g : st.groups) {
                boolean master = r.acct.id.equals(J.s(g, "masterId"));
                if (!master && !isMember(g, r.acct.id)) continue;
                if (J.i(g, "status", 0) == 0) continue;
                JsonObject p = st.products.stream().filter(x -> J.s(x, "productId").equals(J.s(g, "productId"))).findFirst().orElse(new JsonObject());
                int status = J.i(g, "status", 0);
                l.add(J.o("productName", J.s(p, "productName"), "imageUrl", J.arr(p, "imageList").isEmpty() ? null : J.arr(p, "imageList").get(0).getAsString(),
                        "url", groupUrl(st, g), "code", J.s(g, "code"), "isMyBraveRen", master, "isDisplayInvitationButton", master && status == 1,
                        "isDisplayCloseGroupButton", master && status == 1, "isDisplayUpperLimitButton", J.b(p, "isLimited") && stock(st, p) <= 0,
                        "joinClubBraveRenId", J.i(g, "braveRenId", 0), "productType", J.i(p, "productType", 0), "status", status - 1,
                        "finishDateTime", J.iso(J.s(g, "finishDateTime"))));
            }
            return BackendServer.ok(J.page(l, r.i("currentPage", 1), r.i("pageSize", 20)));
        });
        s.on("GET", "api/JoinClub/BraveRen/Get", true, r -> {
            String code = r.p("code"), id = r.p("braveRenId");
            JsonObject g = code != null && !code.isEmpty() ? State.find(st.groups, "code", code) : State.find(st.groups, "braveRenId", id);
            if (g == null) throw Reply.notFound("group " + (code != null ? code : id));
            return BackendServer.ok(groupDetail(st, g, r.acct));
        });
        s.on("POST", "api/JoinClub/BraveRen/CreateJoinClubBraveRen", true, r -> {
            JsonObject q = r.json();
            JsonObject p = null;
            for (JsonObject x : st.products)
                for (JsonObject a : J.objs(J.arr(x, "attributes")))
                    if (a.get("productAttributeValueId").getAsString().equals(J.s(q, "productAttributeValueId", J.s(q, "couponAttributeValueId")))) p = x;
            if (p == null) throw Reply.notFound("productAttributeValueId=" + J.s(q, "productAttributeValueId"));
            // the product page sends no name: the group is named after its leader and product
            String name = J.s(q, "braveRenName", "").isBlank() ? r.acct.nickname() + " 的" + J.s(p, "productName") + "團" : J.s(q, "braveRenName");
            LocalDateTime fin = J.t(J.s(q, "finishDateTime"));
            if (fin == null) fin = J.now().plusDays(7);
            if (!fin.isAfter(J.now())) return Reply.err(4000, "結束時間需晚於現在");
            String code = "BR" + Integer.toString(Math.abs(UUID.randomUUID().hashCode()), 36).toUpperCase(Locale.ROOT);
            JsonObject g = J.o("braveRenId", nextGroupId(st), "code", code, "productId", J.i(p, "productId", 0), "productType", J.i(p, "productType", 0),
                    "masterId", r.acct.id, "braveRenName", name, "introduction", J.s(q, "introduction"), "joinType", J.s(q, "joinType", "Private"),
                    "startDateTime", J.now().toString().replace('T', ' ').substring(0, 16), "finishDateTime", fin.toString().replace('T', ' ').substring(0, 16),
                    "deliveryType", "MultiplePlace".equalsIgnoreCase(J.s(q, "deliveryType")) || J.i(q, "deliveryType", 1) == 2 ? 2 : 1, "deliveryInfo", J.obj(q, "deliveryInfo"), "productAttributeValueId", J.i(q, "productAttributeValueId", 0),
                    "remark", J.s(q, "remark"), "status", 0, "members", J.a(List.of(r.acct.id)));
            st.groups.add(g);
            return BackendServer.ok(code);
        });
        s.on("GET", "api/BraveRen/SetIsCreateSuccess", true, r -> {
            String id = r.req("groupId");
            JsonObject g = State.find(st.groups, "braveRenId", id);
            if (g == null) g = State.need(st.groups, "code", id);
            if (!r.acct.id.equals(J.s(g, "masterId"))) return Reply.err(4031, "只有團主可以開團");
            if (J.i(g, "status", 0) == 0) g.addProperty("status", 1);
            return BackendServer.ok(J.s(g, "code"));
        });
        s.on("GET", "api/JoinClub/BraveRen/Join", true, r -> {
            JsonObject g = State.need(st.groups, "code", r.req("code"));
            for (JsonObject o : st.ordersOf(r.acct.id))
                if (J.s(g, "braveRenId").equals(J.s(o, "braveRenId")) && "unpaid".equals(J.s(o, "state"))) {
                    OrderRoutes.cancel(st, o, "取消揪團訂單");
                    return BackendServer.ok(J.o("cancelledOrderNo", J.s(o, "orderNo")));
                }
            if (J.i(g, "status", 0) != 1) return Reply.err(4000, "此團已結束");
            if (!isMember(g, r.acct.id)) J.arr(g, "members").add(r.acct.id);
            return BackendServer.ok(J.o("braveRenId", J.i(g, "braveRenId", 0), "members", J.arr(g, "members").size()));
        });
        s.on("POST", "api/JoinClub/Order/Create", true, r -> {
            JsonObject q = r.json();
            JsonObject g = State.need(st.groups, "braveRenId", J.s(q, "braveRenId"));
            // the leader's first order opens a group just created
            boolean opens = J.i(g, "status", 0) == 0 && r.acct.id.equals(J.s(g, "masterId"));
            if (J.i(g, "status", 0) != 1 && !opens) return Reply.err(4000, "此團已結束");
            JsonObject p = State.need(st.products, "productId", J.s(g, "productId"));
            int total = 0, count = 0;
            // every set sells at the group's price: that of the tier its leader chose
            JsonObject tier = State.find(J.objs(J.arr(p, "attributes")), "productAttributeValueId", J.s(g, "productAttributeValueId"));
            int price = J.i(tier == null ? J.objs(J.arr(p, "attributes")).get(0) : tier, "productPrice", 0);
            JsonArray lines = new JsonArray();
            for (JsonObject it : J.objs(J.arr(q, "productItems"))) {
                int n = J.i(it, "quantity", 0);
                if (n <= 0) continue;
                JsonObject a = State.need(J.objs(J.arr(p, "attributes")), "productAttributeValueId", J.s(it, "attributeValueId"));
                total += n * price;
                count += n;
                lines.add(J.o("name", J.s(p, "productName") + " " + J.s(a, "productAttributeValueName"), "count", n, "price", price,
                        "attributeValueId", J.i(a, "productAttributeValueId", 0), "attributeName", J.s(a, "productAttributeValueName")));
            }
            if (count == 0) return Reply.err(4000, "請選擇商品數量");
            if (J.b(p, "isLimited") && count > stock(st, p)) return Reply.err(4000, "庫存不足，剩 " + stock(st, p) + " 組");
            if (q.has("totalAmount") && J.i(q, "totalAmount", total) != total) return Reply.err(4000, "金額不符，應為 " + total);
            // the points the buyer chose: the point model named by pointType, pointAmount of it (at most the balance and the total)
            int code = 0, points = 0;
            List<JsonObject> models = OrderRoutes.pointModels(r.acct);
            for (JsonObject pc : J.objs(J.arr(q, "pointCalculateList"))) {
                if (J.i(pc, "pointAmount", 0) <= 0) continue;
                for (JsonObject pm : models)
                    if (J.s(pm, "name").equals(J.s(pc, "pointType"))) { code = J.i(pm, "code", 0); points = J.i(pc, "pointAmount", 0); }
                // the checkout's one "點數折抵" line: the first point model's points (OrderRoutes.calculate)
                if (OrderRoutes.MALL_POINTS.equals(J.s(pc, "pointType")) && !models.isEmpty()) {
                    code = J.i(models.get(0), "code", 0);
                    points = J.i(pc, "pointAmount", 0);
                }
            }
            JsonObject o = OrderRoutes.newOrder(st, r, "mall", OrderRoutes.TYPE_MALL, J.s(p, "productName"), J.arr(p, "imageList").get(0).getAsString(), total, 0);
            if (code > 0) {
                int used = st.spendPoints(r.acct, code, Math.min(points, Math.min(r.acct.balance(code), total)), J.s(o, "orderNo"), J.s(p, "productName"));
                o.addProperty("pointCode", code);
                o.addProperty("pointAmount", used);
                o.addProperty("cashAmount", total - used);
            }
            o.addProperty("braveRenId", J.i(g, "braveRenId", 0));
            o.addProperty("quantity", count);
            o.add("items", lines);
            o.add("delivery", J.obj(q, "deliveryInfo"));
            o.addProperty("isJoinClubMasterOrder", r.acct.id.equals(J.s(g, "masterId")));
            if (!isMember(g, r.acct.id)) J.arr(g, "members").add(r.acct.id);
            if (opens) g.addProperty("status", 1);
            OrderRoutes.begin(st, o);
            return BackendServer.ok(OrderRoutes.transaction(o));
        });
        s.on("PATCH", "api/JoinClub/BraveRen/CloseAndTransferGroup", true, r -> {
            JsonObject g = State.need(st.groups, "braveRenId", r.req("GroupId"));
            if (!r.acct.id.equals(J.s(g, "masterId"))) return Reply.err(4031, "只有團主可以結團");
            if (J.i(g, "status", 0) != 1) return Reply.err(4000, "此團已結束");
            JsonObject p = State.need(st.products, "productId", J.s(g, "productId"));
            if (ordered(st, g) >= J.i(p, "threshold", 1)) {
                g.addProperty("status", 2);
                return BackendServer.ok(J.o("status", 2, "transferred", 0, "refunded", 0));
            }
            g.addProperty("status", 3);
            JsonObject target = null;
            for (JsonObject x : openGroups(st, p)) if (x != g) { target = x; break; }
            int moved = 0, refunded = 0;
            for (JsonObject o : new ArrayList<>(st.orders)) {
                if (!J.s(g, "braveRenId").equals(J.s(o, "braveRenId"))) continue;
                if ("unpaid".equals(J.s(o, "state"))) { OrderRoutes.cancel(st, o, "揪團結束"); continue; }
                if (!"paid".equals(J.s(o, "state"))) continue;
                if (target != null) {
                    o.addProperty("braveRenId", J.i(target, "braveRenId", 0));
                    if (!isMember(target, J.s(o, "accountId"))) J.arr(target, "members").add(J.s(o, "accountId"));
                    OrderRoutes.history(o, 1, "訂單轉入 " + J.s(target, "braveRenName"));
                    moved++;
                } else {
                    for (JsonObject c : J.objs(J.arr(o, "codes"))) c.addProperty("status", 10);
                    OrderRoutes.refund(st, o, new ArrayList<>(), J.i(o, "totalAmount", 0), "未成團");
                    o.addProperty("state", "refunded");
                    o.addProperty("orderStatus", 3);
                    refunded++;
                }
            }
            return BackendServer.ok(J.o("status", 3, "transferred", moved, "refunded", refunded,
                    "targetBraveRenId", target == null ? null : J.i(target, "braveRenId", 0)));
        });
    }

    /** The mall's announcement section: the newest announcement, read or not by this account. */
    private static List<JsonObject> latestAnnouncement(State st, State.Account me) {
        List<JsonObject> l = new ArrayList<>(st.announcements);
        l.sort(Comparator.comparing((JsonObject a) -> J.s(a, "announceDate")).reversed());
        List<JsonObject> out = new ArrayList<>();
        if (!l.isEmpty()) {
            JsonObject a = l.get(0);
            out.add(J.o("serialno", J.s(a, "id"), "sendtype", J.i(a, "sendType", 0), "title", J.s(a, "title"), "createdatetime", J.iso(J.s(a, "announceDate")),
                    "isread", me.readAnnouncements.contains(J.s(a, "id")), "creatorname", J.s(a, "announcer")));
        }
        return out;
    }

    /** A linked page: the name of the mall item, banner or insurance product whose url it is. */
    private static String mallPage(State st, String path) {
        String url = st.baseUrl + path;
        String title = findName(st.mall, url);
        if (title == null) for (JsonObject b : st.publicBanners) if (url.equals(J.s(b, "url"))) title = J.s(b, "name");
        if (title == null) title = findName(J.a(st.insurance), url);
        if (title == null) return BackendServer.page("商城", "<p>查無此頁</p>");
        return BackendServer.page(title, "<p>" + BackendServer.esc(path) + "</p>");
    }

    private static String findName(JsonElement e, String url) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) { String n = findName(x, url); if (n != null) return n; }
        if (!e.isJsonObject()) return null;
        JsonObject o = e.getAsJsonObject();
        if (o.has("url") && url.equals(J.s(o, "url")) && o.has("name")) return J.s(o, "name");
        for (Map.Entry<String, JsonElement> x : o.entrySet()) { String n = findName(x.getValue(), url); if (n != null) return n; }
        return null;
    }

    /** Paying a group-buy order: the order counts towards its group from now on. */
    static void onPaid(State st, JsonObject o) {
        JsonObject g = State.find(st.groups, "braveRenId", J.s(o, "braveRenId"));
        if (g != null) OrderRoutes.history(o, 1, "已加入 " + J.s(g, "braveRenName"));
    }

    /** The group's state as the group page reads it (JiuBraveRenMallEntity.status). */
    private static String statusName(State st, JsonObject g, JsonObject p) {
        switch (J.i(g, "status", 0)) {
            case 0: return "WaitingToStart";
            case 1: return J.b(p, "isLimited") && stock(st, p) <= 0 ? "UpperLimit" : "Processing";
            case 2: return "Closed";
            default: return "Cancel";
        }
    }

    /** Delivery as the app reads it: 1 to the group leader's one address, 2 to each buyer. */
    private static String deliveryName(int type) {
        return type == 1 ? "SinglePlace" : "MultiplePlace";
    }

    /** Who may join: the app sends and reads Private / Company / General (the seed's 0, 1, 2). */
    private static String joinTypeName(String type) {
        if (type == null) return "Private";
        switch (type) {
            case "0": return "Private";
            case "1": return "Company";
            case "2": return "General";
            default: return type;
        }
    }

    /** Group ids are numbers, as the app reads them: one past the highest so far. */
    private static int nextGroupId(State st) {
        int max = 3000;
        for (JsonObject g : st.groups) max = Math.max(max, J.i(g, "braveRenId", 0));
        return max + 1;
    }

    /** The group's page; the app reads the join code from its code parameter (getInvitedCode). */
    private static String groupUrl(State st, JsonObject g) {
        return st.baseUrl + "group/" + J.s(g, "code") + "?code=" + J.s(g, "code");
    }

    private static boolean isMember(JsonObject g, String id) {
        for (JsonElement e : J.arr(g, "members")) if (e.getAsString().equals(id)) return true;
        return false;
    }

    private static List<JsonObject> openGroups(State st, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.groups)
            if (J.s(p, "productId").equals(J.s(g, "productId")) && J.i(g, "status", 0) == 1 && J.t(J.s(g, "finishDateTime")).isAfter(J.now())) out.add(g);
        return out;
    }

    private static int lowest(JsonObject p) {
        int m = Integer.MAX_VALUE;
        for (JsonObject a : J.objs(J.arr(p, "attributes"))) m = Math.min(m, J.i(a, "productPrice", 0));
        return m == Integer.MAX_VALUE ? 0 : m;
    }

    /** Sets still for sale: limitedSetCount minus what paid or unpaid orders hold. */
    private static int stock(State st, JsonObject p) {
        int n = J.i(p, "limitedSetCount", 0);
        for (JsonObject o : st.orders) {
            JsonObject g = State.find(st.groups, "braveRenId", J.s(o, "braveRenId"));
            if (g != null && J.s(p, "productId").equals(J.s(g, "productId")) && ("paid".equals(J.s(o, "state")) || "unpaid".equals(J.s(o, "state"))))
                n -= J.i(o, "quantity", 0);
        }
        return n;
    }

    private static int ordered(State st, JsonObject g) {
        int n = 0;
        for (JsonObject o : st.orders) if (J.s(g, "braveRenId").equals(J.s(o, "braveRenId")) && "paid".equals(J.s(o, "state"))) n += J.i(o, "quantity", 0);
        return n;
    }

    /** One object serving both JiuBraveRenMallEntity (by code) and JiuGroupOrderDetailEntity (by braveRenId). */
    private static JsonObject groupDetail(State st, JsonObject g, State.Account me) {
        JsonObject p = State.need(st.products, "productId", J.s(g, "productId"));
        State.Account master = st.account(J.s(g, "masterId"));
        JsonArray details = new JsonArray(), mine = new JsonArray(), summaries = new JsonArray(), values = new JsonArray();
        int total = 0;
        for (JsonObject a : J.objs(J.arr(p, "attributes")))
            values.add(J.o("productAttributeName", J.s(p, "attributeName"), "productAttributeValueId", J.i(a, "productAttributeValueId", 0),
                    "productAttributeValueName", J.s(a, "productAttributeValueName")));
        Map<String, JsonObject> per = new LinkedHashMap<>();
        for (JsonObject o : st.orders) {
            if (!J.s(g, "braveRenId").equals(J.s(o, "braveRenId")) || !("paid".equals(J.s(o, "state")) || "unpaid".equals(J.s(o, "state")))) continue;
            State.Account buyer = st.account(J.s(o, "accountId"));
            JsonArray prods = new JsonArray();
            for (JsonObject l : J.objs(J.arr(o, "items"))) prods.add(J.o("productAttributeName", J.s(l, "attributeName"), "productCount", J.i(l, "count", 0)));
            JsonObject d = J.o("orderSerialNo", J.s(o, "orderSerialNo"), "OrderNo", J.s(o, "orderNo"), "purchaserName", buyer.nickname(), "profileLogo", buyer.photo(),
                    "totalCount", J.i(o, "quantity", 0), "CreateDateTime", J.iso(OrderRoutes.created(o)), "productList", prods, "status", J.i(o, "orderStatus", 0));
            details.add(d);
            if (me.id.equals(buyer.id)) mine.add(d);
            if ("paid".equals(J.s(o, "state"))) total += J.i(o, "quantity", 0);
            JsonObject s = per.computeIfAbsent(buyer.id, k -> J.o("AccountSerialNo", buyer.id, "ProfileLogo", buyer.photo(), "PurchaserName", buyer.nickname(),
                    "TotalPrice", 0, "BraveRenOrderProductAttributeSummarys", new JsonArray(), "SelectRect", false));
            s.addProperty("TotalPrice", J.i(s, "TotalPrice", 0) + J.i(o, "totalAmount", 0));
            for (JsonObject l : J.objs(J.arr(o, "items")))
                J.arr(s, "BraveRenOrderProductAttributeSummarys").add(J.o("TotalCount", J.i(l, "count", 0), "AttributeName", J.s(l, "attributeName")));
        }
        per.values().forEach(summaries::add);
        JsonObject di = J.obj(g, "deliveryInfo");
        JsonObject attr = State.find(J.objs(J.arr(p, "attributes")), "productAttributeValueId", J.s(g, "productAttributeValueId"));
        if (attr == null) attr = J.objs(J.arr(p, "attributes")).get(0);
        int threshold = J.i(p, "threshold", 1);
        return J.o("sku", J.s(p, "sku"), "productId", J.i(p, "productId", 0), "joinClubProductId", J.i(p, "productId", 0), "productType", J.i(p, "productType", 0),
                "canUseMarketingPoint", J.b(p, "canUseMarketingPoint"), "productName", J.s(p, "productName"), "shortDescription", J.s(p, "shortDescription"),
                "imageList", J.arr(p, "imageList"), "deliveryType", deliveryName(J.i(g, "deliveryType", 1)), "master", master.nickname(),
                "masterDeliveryInfo", J.o("address", J.s(di, "address"), "localPhone", J.s(di, "localPhone"), "memo", J.s(di, "memo"),
                        "mobilePhoneNumber", J.s(di, "mobilePhoneNumber"), "recipient", J.s(di, "recipient")),
                "taxMark", "TX", "introduction", J.s(g, "introduction"), "braveRenId", J.i(g, "braveRenId", 0), "productAttributeValueId", J.i(attr, "productAttributeValueId", 0),
                "productAttributeValue", values, "outcome", total >= threshold ? "成團" : "未成團", "payee", master.nickname(), "threshold", threshold,
                "isLimited", J.b(p, "isLimited"), "limitedSetCount", J.i(p, "limitedSetCount", 0), "availableSetCount", stock(st, p), "totalOrdersCount", total,
                "productCost", J.i(attr, "productCost", 0), "productPrice", J.i(attr, "productPrice", 0), "originalPrice", J.i(attr, "originalPrice", 0),
                "orderConstraint", threshold, "status", statusName(st, g, p), "remark", J.s(g, "remark"), "couponNote", null, "couponSerialno", J.s(p, "couponSerialno"),
                "couponIntro", J.s(p, "couponIntro"), "couponRule", J.s(p, "couponRule"), "joinClubPolicyUrl", st.baseUrl + "policy/joinclub",
                "canEdit", me.id.equals(master.id) && J.i(g, "status", 0) <= 1, "returnInstructions", J.s(p, "returnInstructions"), "pickupDateTime", null,
                "joinBraveRenOrdersDetail", details, "JoinBraveRenOrdersDetailPersonal", mine, "BraveRenPersonalOrderSummarys", summaries,
                "joinType", joinTypeName(J.s(g, "joinType")), "clubMasterImageUrl", master.photo(), "fullDescription", J.s(p, "fullDescription"),
                "finishDateTime", J.iso(J.s(g, "finishDateTime")), "startDateTime", J.iso(J.s(g, "startDateTime")), "url", groupUrl(st, g),
                "name", J.s(g, "braveRenName"), "code", J.s(g, "code"));
    }
}
