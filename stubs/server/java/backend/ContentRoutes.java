// Stand-in for the app's backend server, which cannot be had: ads and show records,
// announcements, the gift box, gift activities (exchange and gift orders), questionnaires and
// welfare forms with batch signing.
package backend;

import com.google.gson.*;

import java.time.LocalDateTime;
import java.util.*;

final class ContentRoutes {
    private ContentRoutes() {}

    static void register(BackendServer s, State st) {
        // ---- ads
        s.on("GET", "api/Ads/Today", true, r -> {
            int type = r.i("type", 0);
            JsonObject pick = null;
            for (JsonObject ad : live(st.ads)) {
                if (J.i(ad, "type", -1) != type) continue;
                if (pick == null || (r.acct.readAds.contains(J.s(pick, "serialNo")) && !r.acct.readAds.contains(J.s(ad, "serialNo")))) pick = ad;
            }
            return BackendServer.ok(pick == null ? new JsonObject() : adsEntity(pick, r.acct));
        });
        s.on("GET", "api/Ads/List", true, r -> {
            int pos = r.i("position", -1);
            String platform = r.p("platform");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ad : live(st.ads))
                if ((pos < 0 || J.i(ad, "position", -2) == pos) && (platform == null || platform.equalsIgnoreCase(J.s(ad, "platform", platform)))) out.add(adsType(ad));
            out.sort(Comparator.comparingInt(a -> J.i(a, "order", 0)));
            return BackendServer.ok(J.a(out));
        });
        s.on("GET", "api/Ads/Banner", true, r -> {
            int t = r.i("bannerType", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ad : live(st.ads)) if (J.i(ad, "bannerType", -2) == t) out.add(adsType(ad));
            out.sort(Comparator.comparingInt(a -> J.i(a, "order", 0)));
            return BackendServer.ok(J.a(out));
        });
        s.on("POST", "api/Ads/ShowRecord", true, r -> {
            JsonObject ad = State.need(st.ads, "serialNo", r.req("serialNo"));
            r.acct.readAds.add(J.s(ad, "serialNo"));
            st.adShows.add(J.o("serialNo", J.s(ad, "serialNo"), "accountId", r.acct.id, "time", J.now().toString()));
            return BackendServer.ok(adsEntity(ad, r.acct));
        });

        // ---- announcements and gift box (fixed paths before {id})
        s.on("GET", "api/Announcement/List", true, r -> {
            String menu = r.p("menuId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : st.announcements) if (menu == null || menu.isEmpty() || menu.equalsIgnoreCase(J.s(a, "menuId"))) l.add(a);
            l.sort(Comparator.comparing((JsonObject a) -> !J.b(a, "isPinned")).thenComparing(a -> J.s(a, "announceDate"), Comparator.reverseOrder()));
            int page = Math.max(1, r.i("page", 1)), size = J.i(st.seed, "announcementPageSize", 10);
            JsonArray out = new JsonArray();
            for (JsonObject a : l.subList(Math.min(l.size(), (page - 1) * size), Math.min(l.size(), page * size))) out.add(announcementEntity(a, r.acct));
            return BackendServer.ok(out);
        });
        s.on("GET", "api/Announcement/GiftBox", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : st.giftBox) {
                if (!r.acct.id.equals(J.s(g, "accountId", r.acct.id))) continue;
                JsonObject entity = announcementEntity(g, r.acct);
                JsonObject act = State.find(st.giftActivities, "serialNo", J.s(g, "giftActivitySerialNo"));
                entity.addProperty("isConsumed", act != null && giftOrderOf(st, r.acct, J.s(act, "serialNo")) != null);
                entity.addProperty("announceDate", J.gmt(J.s(g, "announceDate"))); // GiftBoxViewModel reads the GMT form
                out.add(entity);
            }
            return BackendServer.ok(out);
        });
        s.on("GET", "api/Announcement/GiftBox/{id}", true, r -> {
            JsonObject g = State.need(st.giftBox, "id", r.p("id"));
            r.acct.readAnnouncements.add(J.s(g, "id"));
            JsonObject act = State.find(st.giftActivities, "serialNo", J.s(g, "giftActivitySerialNo"));
            JsonObject order = act == null ? null : giftOrderOf(st, r.acct, J.s(act, "serialNo"));
            return BackendServer.ok(J.o("announcer", J.s(g, "announcer"), "title", J.s(g, "title"), "content", J.s(g, "content"),
                    "announceDate", J.gmt(J.s(g, "announceDate")), "type", J.i(g, "type", 0), "attachment", J.arr(g, "attachment"),
                    "isConsumed", order != null, "referenceNo", J.s(g, "giftActivitySerialNo"), "referenceOrderNo", order == null ? null : J.s(order, "orderNo"),
                    "StartDate", J.iso(J.s(g, "startDate")), "EndDate", J.iso(J.s(g, "endDate")), "GiftGroupName", order == null ? null : J.s(order, "name"),
                    "ConsumeStatus", order != null ? 1 : 0));
        });
        s.on("GET", "api/Announcement/{id}", true, r -> {
            JsonObject a = State.need(st.announcements, "id", r.p("id"));
            r.acct.readAnnouncements.add(J.s(a, "id"));
            return BackendServer.ok(J.o("announceDate", J.gmt(J.s(a, "announceDate")), "announcer", J.s(a, "announcer"), "attachment", J.arr(a, "attachment"),
                    "content", J.s(a, "content"), "referenceNo", J.s(a, "referenceNo"), "referenceOrderNo", null, "title", J.s(a, "title"), "type", J.i(a, "type", 0)));
        });

        // ---- gift activities
        s.on("GET", "api/GiftActivity/GiftActivity/{activitySerialNo}", true, r -> {
            JsonObject act = State.need(st.giftActivities, "serialNo", r.p("activitySerialNo"));
            JsonArray groups = new JsonArray();
            for (JsonObject g : J.objs(J.arr(act, "giftGroups"))) {
                JsonObject o = J.pick(g, "giftGroupSerialno", "giftGroupName", "giftGroupPrice", "giftGroupImageUrl", "giftGroupSortNum", "giftGroupBackfill", "leadTime", "blogUrl");
                // pickup points (key: place, value: its address) where a group is collected instead of delivered; none in the seed
                o.add("defaultAddress", J.arr(g, "defaultAddress"));
                o.addProperty("isChecked", false);
                groups.add(o);
            }
            return BackendServer.ok(J.o("giftGroup", groups, "giftActivitySerialno", J.s(act, "serialNo"), "activityName", J.s(act, "activityName"),
                    "isDisplayPrice", J.b(act, "isDisplayPrice"), "defaultGiftGroupName", J.s(act, "defaultGiftGroupName"), "endTime", J.gmt(J.s(act, "endTime")),
                    "activityImageUrl", J.s(act, "activityImageUrl"), "activityMessage", J.s(act, "activityMessage")));
        });
        s.on("GET", "api/GiftActivity/GiftAvailable/{activitySerialNo}", true, r -> {
            JsonObject act = State.need(st.giftActivities, "serialNo", r.p("activitySerialNo"));
            JsonArray out = new JsonArray();
            for (JsonObject g : J.objs(J.arr(act, "giftGroups")))
                out.add(J.o("giftGroupSerialno", J.s(g, "giftGroupSerialno"), "status", left(st, g) > 0 ? 1 : 0));
            return BackendServer.ok(J.o("giftAvailable", out));
        });
        s.on("POST", "api/GiftActivity/ExchangeGift", true, r -> {
            JsonObject act = State.need(st.giftActivities, "serialNo", r.req("ActivitySerialNo"));
            JsonObject prior = giftOrderOf(st, r.acct, J.s(act, "serialNo"));
            if (prior != null) return BackendServer.ok(giftState(st, prior, "您已領取過此禮品"));
            if (J.t(J.s(act, "endTime")).isBefore(J.now())) return Reply.err(2040, "活動已結束");
            JsonObject g = State.need(J.objs(J.arr(act, "giftGroups")), "giftGroupSerialno", r.req("GiftGroupSerialNo"));
            if (left(st, g) <= 0) return Reply.err(4000, "此禮品已兌換完畢");
            for (String k : new String[]{"BuyerName", "BuyerAddress", "BuyerPhone"})
                if (r.p(k) == null || r.p(k).isBlank()) return Reply.err(4000, "請填寫 " + k);
            JsonObject o = OrderRoutes.newOrder(st, r, "gift", OrderRoutes.TYPE_GIFT, J.s(g, "giftGroupName"), J.s(g, "giftGroupImageUrl"), 0, 0);
            o.addProperty("giftActivitySerialNo", J.s(act, "serialNo"));
            o.addProperty("giftGroupSerialno", J.s(g, "giftGroupSerialno"));
            o.add("delivery", J.o("recipient", r.p("BuyerName"), "address", r.p("BuyerAddress"), "mobilePhoneNumber", r.p("BuyerPhone"),
                    "localPhone", r.p("BuyerHomePhone"), "arrivalDate", r.p("ArrivalDate"), "memo", r.p("Remarks")));
            OrderRoutes.settle(st, o);
            // each coupon gift is a coupon order of its own (its codes made as the gift order is settled), kept by gift
            JsonObject couponOrders = new JsonObject();
            for (JsonObject x : J.objs(J.arr(g, "gifts"))) {
                if (J.i(x, "giftType", 0) != 1) continue;
                JsonObject c = OrderRoutes.newOrder(st, r, "coupon", OrderRoutes.TYPE_COUPON, J.s(x, "giftName"), J.s(x, "giftImageUrl"), 0, 0);
                c.addProperty("ticketId", J.s(x, "couponSerialno"));
                c.addProperty("quantity", J.i(x, "quantity", 1));
                c.addProperty("giftOrderNo", J.s(o, "orderNo"));
                OrderRoutes.settle(st, c);
                couponOrders.addProperty(String.valueOf(J.i(x, "giftSortNum", 0)), J.s(c, "orderSerialNo"));
            }
            o.add("couponOrders", couponOrders);
            return BackendServer.ok(giftState(st, o, "兌換成功"));
        });
        s.on("GET", "api/GiftActivity/QueryGiftOrder/{orderNo}", true, r -> {
            JsonObject o = OrderRoutes.own(st, r, r.p("orderNo"));
            JsonObject act = State.need(st.giftActivities, "serialNo", J.s(o, "giftActivitySerialNo"));
            JsonObject g = State.need(J.objs(J.arr(act, "giftGroups")), "giftGroupSerialno", J.s(o, "giftGroupSerialno"));
            JsonObject d = J.obj(o, "delivery");
            // shipments: the tracking numbers of the parcels sent for this order (none until it ships)
            List<String> shipments = new ArrayList<>();
            for (JsonElement x : J.arr(o, "shipments")) shipments.add(x.getAsString());
            JsonArray gifts = new JsonArray();
            for (JsonObject x : J.objs(J.arr(g, "gifts"))) {
                JsonObject gx = x.deepCopy();
                gx.addProperty("couponOrderSerialno", J.s(J.obj(o, "couponOrders"), String.valueOf(J.i(x, "giftSortNum", 0))));
                gifts.add(gx);
            }
            return BackendServer.ok(J.o("activityName", J.s(act, "activityName"), "activityMessage", J.s(act, "activityMessage"), "orderNo", J.s(o, "orderNo"),
                    "blogUrl", J.s(g, "blogUrl"), "buyerName", J.s(d, "recipient"), "buyerPhone", J.s(d, "mobilePhoneNumber"), "buyerHomePhone", J.s(d, "localPhone"),
                    "buyerAddress", J.s(d, "address"), "orderStatus", J.i(o, "orderStatus", 0), "arrivalDate", J.s(d, "arrivalDate"), "remarks", J.s(d, "memo"),
                    "gifts", gifts, "histories", OrderRoutes.histories(o), "shipmentList", shipments.isEmpty() ? null : String.join("、", shipments),
                    "shippingMethod", J.s(d, "address", "").isBlank() ? "自取" : "宅配",
                    "deliveryStatusDesc", "cancelled".equals(J.s(o, "state")) ? "已取消" : shipments.isEmpty() ? "備貨中" : "已出貨", "giftGroupBackfill", J.i(g, "giftGroupBackfill", 0), "giftGroupSerialno", J.s(g, "giftGroupSerialno"),
                    "giftGroupImageUrl", J.s(g, "giftGroupImageUrl"), "giftGroupName", J.s(g, "giftGroupName"), "giftGroupSortNum", J.i(g, "giftGroupSortNum", 0),
                    "giftGroupPrice", J.i(g, "giftGroupPrice", 0)));
        });
        s.on("GET", "api/GiftActivity/notTakenOuts", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : st.giftBox) {
                JsonObject act = State.find(st.giftActivities, "serialNo", J.s(g, "giftActivitySerialNo"));
                if (act == null || giftOrderOf(st, r.acct, J.s(act, "serialNo")) != null || J.t(J.s(act, "endTime")).isBefore(J.now())) continue;
                out.add(taken(g, r.acct));
            }
            return BackendServer.ok(out);
        });
        s.on("POST", "api/GiftActivity/notTakenOuts", true, r -> {
            JsonObject g = State.need(st.giftBox, "id", r.req("AnnouncementSerialNo"));
            r.acct.readAnnouncements.add(J.s(g, "id"));
            return BackendServer.ok(taken(g, r.acct));
        });

        // ---- questionnaires (the Url opens a small form page here)
        s.on("POST", "api/Questionnaire/List", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : st.questionnaires) out.add(questionnaire(st, q, r.acct));
            return BackendServer.ok(out);
        });
        s.on("POST", "api/Questionnaire/Get", true, r -> {
            JsonObject q = State.need(st.questionnaires, "id", r.req("questionnaireId"));
            r.acct.readQuestionnaires.add(J.s(q, "id"));
            JsonArray out = new JsonArray();
            out.add(questionnaire(st, q, r.acct));
            return BackendServer.ok(out);
        });
        s.on("GET", "questionnaire/{id}", false, r -> {
            JsonObject q = State.find(st.questionnaires, "id", r.p("id"));
            if (q == null) return Reply.html(BackendServer.page("問卷", "<p>查無此問卷</p>"));
            StringBuilder f = new StringBuilder("<form method=\"post\"><input type=\"hidden\" name=\"AccessToken\" value=\"" + BackendServer.esc(r.token) + "\">");
            int n = 0;
            for (JsonElement qq : J.arr(q, "questions")) f.append("<p><label>").append(BackendServer.esc(qq.getAsString())).append(" <input name=\"q").append(n++).append("\"></label></p>");
            return Reply.html(BackendServer.page(J.s(q, "Title"), f + "<p><button type=\"submit\">送出</button></p></form>"));
        });
        s.on("POST", "questionnaire/{id}", false, r -> {
            JsonObject q = State.find(st.questionnaires, "id", r.p("id"));
            State.Account a = st.byToken(r.token);
            if (q == null || a == null) return Reply.html(BackendServer.page("問卷", "<p>請先登入</p>"));
            JsonArray answers = new JsonArray();
            for (int i = 0; i < J.arr(q, "questions").size(); i++) answers.add(r.p("q" + i) == null ? "" : r.p("q" + i));
            JsonArray done = J.arr(q, "answers");
            done.add(J.o("accountId", a.id, "answers", answers, "time", J.now().toString()));
            q.add("answers", done);
            return Reply.html(BackendServer.page(J.s(q, "Title"), "<p>感謝您的填寫</p>"));
        });

        // ---- welfare
        s.on("POST", "api/Welfare/ApplicationForm/GetSigningList", true, r -> {
            if (!"manager".equals(r.acct.role)) return Reply.err(4031, "無簽核權限");
            return BackendServer.ok(welfareList(st, r, false));
        });
        s.on("POST", "api/Welfare/ApplicationForm/GetAppliedList", true, r -> BackendServer.ok(welfareList(st, r, true)));
        s.on("POST", "api/welfare/apply/new", true, r -> {
            String sheetId = r.p("id");
            if (sheetId == null || sheetId.isEmpty()) return Reply.err(4000, "請選擇申請表");
            JsonObject sheet = null, cat = null;
            for (JsonObject c : st.welfareSheets) for (JsonObject sh : J.objs(J.arr(c, "sheets")))
                if (sheet == null && sheetId.equals(J.s(sh, "id"))) { sheet = sh; cat = c; }
            if (sheet == null) throw Reply.notFound("id=" + sheetId);
            JsonObject f = J.o("recordId", Long.parseLong(st.nextId("")), "caseNumber", "WF" + st.nextId(""), "applicantId", r.acct.id,
                    "applicantChineseName", r.acct.nickname(), "sheetName", J.s(sheet, "sheetName"), "sheetId", J.s(sheet, "id"),
                    "applicationDateTime", J.now().toString(), "status", 1, "isAgent", false, "opinion", null, "latestUpdateDateTime", J.now().toString());
            st.welfareForms.add(f);
            return BackendServer.ok(welfareEntity(f, 0));
        });
        s.on("GET", "api/welfare/apply/sheets", true, r -> BackendServer.ok(J.a(st.welfareSheets)));
        s.on("GET", "api/welfare/permission/authorize", true, r -> BackendServer.ok("manager".equals(r.acct.role)));
        s.on("POST", "api/Welfare/ApplicationForm/BatchSigning", true, r -> {
            if (!"manager".equals(r.acct.role)) return Reply.err(4031, "無簽核權限");
            List<String> ids = r.list("ids");
            int status = r.i("singingStatus", r.i("signingStatus", -1));
            if (ids.isEmpty()) return Reply.err(4000, "請選擇要簽核的表單");
            if (status != 2 && status != 4 && status != 5) return Reply.err(4000, "簽核狀態錯誤");
            List<JsonObject> forms = new ArrayList<>();
            for (String id : ids) {
                JsonObject f = State.need(st.welfareForms, "recordId", id);
                if (J.i(f, "status", 0) != 1 && J.i(f, "status", 0) != 3) return Reply.err(4000, "表單 " + id + " 已簽核");
                forms.add(f);
            }
            for (JsonObject f : forms) {
                f.addProperty("status", status);
                f.addProperty("opinion", r.p("opinion"));
                f.addProperty("signer", r.acct.id);
                f.addProperty("latestUpdateDateTime", J.now().toString());
            }
            return BackendServer.ok(J.o("count", forms.size()));
        });
    }

    private static List<JsonObject> live(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        LocalDateTime now = J.now();
        for (JsonObject x : l) {
            LocalDateTime a = J.t(J.s(x, "start")), b = J.t(J.s(x, "end"));
            if ((a == null || !a.isAfter(now)) && (b == null || b.isAfter(now))) out.add(x);
        }
        return out;
    }

    private static JsonObject adsEntity(JsonObject ad, State.Account a) {
        return J.o("AdsTypeRelationSerialno", J.s(ad, "serialNo"), "fileurl", J.s(ad, "imageUrl"), "link", J.s(ad, "link"),
                "linktype", J.i(ad, "linkType", 0), "title", J.s(ad, "title"), "isRead", a.readAds.contains(J.s(ad, "serialNo")));
    }

    private static JsonObject adsType(JsonObject ad) {
        return J.o("adType", J.i(ad, "adType", 0), "title", J.s(ad, "title"), "linkType", J.i(ad, "linkType", 0), "order", J.i(ad, "order", 0),
                "ratePerHour", J.i(ad, "ratePerHour", 0), "link", J.s(ad, "link"), "imageUrl", J.s(ad, "imageUrl"));
    }

    private static JsonObject announcementEntity(JsonObject a, State.Account me) {
        return J.o("id", J.s(a, "id"), "announcer", J.s(a, "announcer"), "title", J.s(a, "title"), "isRead", me.readAnnouncements.contains(J.s(a, "id")),
                "isFiles", !J.arr(a, "attachment").isEmpty(), "isConsumed", false, "isPinned", J.b(a, "isPinned"),
                "announceDate", J.iso(J.s(a, "announceDate")), "startDate", J.iso(J.s(a, "startDate", J.s(a, "announceDate"))),
                "endDate", J.iso(J.s(a, "endDate", "9999-12-31 00:00")), "type", J.i(a, "type", 0), "sendtype", J.i(a, "sendType", 0), "buildType", J.i(a, "buildType", 0));
    }

    private static JsonObject giftOrderOf(State st, State.Account a, String activity) {
        for (JsonObject o : st.ordersOf(a.id)) if (activity.equals(J.s(o, "giftActivitySerialNo"))) return o;
        return null;
    }

    private static int left(State st, JsonObject group) {
        int n = J.i(group, "stock", 0);
        for (JsonObject o : st.orders) if (J.s(group, "giftGroupSerialno").equals(J.s(o, "giftGroupSerialno"))) n--;
        return n;
    }

    private static JsonObject giftState(State st, JsonObject o, String msg) {
        return J.o("isPicked", 1, "orderNo", J.s(o, "orderNo"), "ClickLabel", "查看訂單", "RedirectUrl", null, "RemindMsg", msg,
                "pickDate", J.date(LocalDateTime.parse(J.s(o, "createdAt"))), "exchangePoint", false);
    }

    private static JsonObject taken(JsonObject g, State.Account a) {
        return J.o("groupSerialNo", J.s(g, "groupSerialNo", "G01"), "giftActivitySerialNo", J.s(g, "giftActivitySerialNo"), "announcementSerialNo", J.s(g, "id"),
                "startDate", J.iso(J.s(g, "startDate")), "endDate", J.iso(J.s(g, "endDate")), "title", J.s(g, "title"), "content", J.s(g, "content"),
                "isRead", a.readAnnouncements.contains(J.s(g, "id")));
    }

    private static JsonObject questionnaire(State st, JsonObject q, State.Account a) {
        boolean done = false;
        for (JsonObject x : J.objs(J.arr(q, "answers"))) done |= a.id.equals(J.s(x, "accountId"));
        return J.o("id", J.s(q, "id"), "StartDate", J.gmt(J.s(q, "StartDate")), "EndDate", J.gmt(J.s(q, "EndDate")), "Title", J.s(q, "Title"),
                "IsRead", a.readQuestionnaires.contains(J.s(q, "id")), "IsComplete", done, "Url", st.baseUrl + "questionnaire/" + J.s(q, "id") + "?from=app");
    }

    private static JsonArray welfareList(State st, Req r, boolean mine) {
        String text = r.p("SearchText"), since = r.p("ApplicationStartDate");
        int status = r.i("SearchStatus", -1), start = r.i("start", 0), len = r.i("length", 20);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : st.welfareForms) {
            if (mine != r.acct.id.equals(J.s(f, "applicantId"))) continue;
            if (!mine && J.i(f, "status", 0) == 0) continue;
            if (status >= 0 && J.i(f, "status", 0) != status) continue;
            if (text != null && !text.isEmpty() && !(J.s(f, "caseNumber") + J.s(f, "applicantChineseName") + J.s(f, "sheetName")).contains(text)) continue;
            if (since != null && !since.isEmpty() && J.t(J.s(f, "applicationDateTime").replace('T', ' ')).isBefore(J.t(since))) continue;
            l.add(f);
        }
        l.sort(Comparator.comparing((JsonObject f) -> J.s(f, "applicationDateTime")).reversed());
        JsonArray out = new JsonArray();
        for (int i = start; i < Math.min(l.size(), start + Math.max(1, len)); i++) out.add(welfareEntity(l.get(i), i));
        return out;
    }

    /** The app's form states: 0 draft, 1 waiting to be signed, 2 sent back for more, 3 more sent, 4 agreed, 5 vetoed, 6 closed. */
    private static final String[] WELFARE_STATUS = {"暫存", "待簽核", "待補件", "已補件", "同意", "駁回", "結案"};

    private static JsonObject welfareEntity(JsonObject f, int index) {
        int s = J.i(f, "status", 0);
        return J.o("caseNumber", J.s(f, "caseNumber"), "applicantChineseName", J.s(f, "applicantChineseName"), "applicantId", J.s(f, "applicantId"),
                "applicationDateTime", J.iso(J.s(f, "applicationDateTime").replace('T', ' ')), "strStatus", WELFARE_STATUS[Math.max(0, Math.min(s, 6))],
                "sheetName", J.s(f, "sheetName"), "recordId", Long.parseLong(J.s(f, "recordId")), "status", s, "isAgent", J.b(f, "isAgent"),
                "latestUpdateDateTime", J.iso(J.s(f, "latestUpdateDateTime", J.s(f, "applicationDateTime")).replace('T', ' ')), "opinion", J.s(f, "opinion"), "index", index);
    }
}
