// Stand-in for the app's backend server, which cannot be had: events (fun activities): list,
// detail, sign-up, participant forms, orders, refunds, and the sign-in desk with QR sign-in.
package backend;

import com.google.gson.*;

import java.time.LocalDateTime;
import java.util.*;
import java.util.regex.*;

/**
 * An event order is an order of kind "event" with funActivitySerialno and one entry in "codes" per ticket
 * (payment): {serialno = paymentSerialno, exchangeCode = short serial, couponSerialno, name, price, status
 * (0 unpaid, 1 usable, 4 refunded, 7 under review), waitingSequence, userInfo [{columnName, columnValue}]}.
 */
final class EventRoutes {
    private EventRoutes() {}

    /** Participant form columns: the app sends and reads a column's number (ColumnName), the answers carry its name. */
    static final List<String> COLUMNS = List.of("paymentSerialno", "accountname", "accountid", "mobilephone", "contactPhone", "emailaddress",
            "contactaddress", "birthday", "personalid", "arrivalDate", "definitionID", "invoiceTaxId", "department", "departmentCode",
            "departmentHeadCount", "gender", "clothSize", "dietaryPreference", "contactps", "customText", "customDropDownList");

    /** An answer's column as a name: a column number becomes the column's name. */
    private static String columnName(JsonObject answer) {
        String c = J.s(answer, "columnName", J.s(answer, "ColumnName"));
        return c != null && c.matches("\\d+") && Integer.parseInt(c) < COLUMNS.size() ? COLUMNS.get(Integer.parseInt(c)) : c;
    }

    static void register(BackendServer s, State st) {
        s.on("GET", "api/FunActivity/GetFunActivityList", true, r -> {
            int code = r.i("pointModelCode", 0), off = r.i("offset", 0), n = r.i("fetch", 20);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : st.events) {
                if (code > 0 && !acceptsPoint(e, code)) continue;
                l.add(J.o("funActivtiySerialNo", J.s(e, "serialno"), "name", J.s(e, "activeName"), "imageUrl", J.s(e, "activeImageUrl"),
                        "url", st.baseUrl + "event/" + J.s(e, "serialno"), "startDateTime", J.iso(J.s(e, "activeBegindate")), "endDateTime", J.iso(J.s(e, "activeEnddate")),
                        "isSticky", J.b(e, "isSticky"), "isNew", J.t(J.s(e, "createDate", "2000-01-01 00:00")).isAfter(J.now().minusDays(14)), "type", J.i(e, "type", 1)));
            }
            l.sort(Comparator.comparing((JsonObject x) -> !J.b(x, "isSticky")));
            return BackendServer.ok(J.o("list", J.a(l.subList(Math.min(off, l.size()), Math.min(l.size(), off + Math.max(1, n))))));
        });
        s.on("GET", "event/{serialno}", false, r -> {
            JsonObject e = State.find(st.events, "serialno", r.p("serialno"));
            if (e == null) return Reply.html(BackendServer.page("活動", "<p>查無此活動</p>"));
            return Reply.html(BackendServer.page(J.s(e, "activeName"), "<p>" + BackendServer.esc(J.s(e, "activeBegindate")) + " ~ "
                    + BackendServer.esc(J.s(e, "activeEnddate")) + "</p><p>" + BackendServer.esc(J.s(e, "activePlace")) + "</p>" + J.s(e, "description", "")));
        });
        s.on("POST", "api/FunActivity/GetFunActivityEventsDetailV2", true, r -> {
            JsonObject e = State.need(st.events, "serialno", r.req("SerialNo"));
            JsonArray coupons = new JsonArray(), images = new JsonArray(), acts = new JsonArray();
            for (JsonObject c : J.objs(J.arr(e, "coupons"))) coupons.add(couponOut(st, e, c));
            int i = 0;
            for (JsonElement img : J.arr(e, "images"))
                images.add(J.o("imageName", img.getAsString(), "pid", pid(e) * 100 + (++i), "serialno", J.s(e, "serialno") + "-img" + i, "tableID", pid(e), "tableName", "FunActivity"));
            acts.add(base(st, e, r.acct));
            return BackendServer.ok(J.o("CompanyData", J.arr(e, "company"), "FunActivityImages", images, "FunActivity", acts, "FunActivityCoupons", coupons,
                    "description", J.s(e, "description")));
        });
        s.on("POST", "api/FunActivity/ToSignupActivity", true, r -> {
            JsonObject q = r.json();
            JsonObject e = State.need(st.events, "serialno", J.s(q, "funActivitySerialno"));
            if (J.t(J.s(e, "signupEnddate", J.s(e, "activeEnddate"))).isBefore(J.now())) return Reply.err(2040, "報名已截止");
            JsonArray codes = new JsonArray(), detail = new JsonArray();
            int total = 0;
            for (JsonObject item : J.objs(J.arr(q, "itemList"))) {
                int n = J.i(item, "value", 0);
                if (n <= 0) continue;
                JsonObject c = State.need(J.objs(J.arr(e, "coupons")), "serialno", J.s(item, "key"));
                if (n < J.i(c, "couponBuyLow", 1) || n > J.i(c, "couponbuyhigh", 10)) return Reply.err(4000, J.s(c, "couponName") + " 每人可報名 " + J.i(c, "couponBuyLow", 1) + "～" + J.i(c, "couponbuyhigh", 10) + " 張");
                if (remaining(st, c) < n && !J.b(e, "isEnableWaitingList")) return Reply.err(4000, J.s(c, "couponName") + " 名額不足");
                JsonArray pays = new JsonArray();
                for (int k = 0; k < n; k++) {
                    String ps = UUID.randomUUID().toString();
                    codes.add(J.o("serialno", ps, "exchangeCode", ps.substring(0, 8).toUpperCase(Locale.ROOT), "couponSerialno", J.s(c, "serialno"),
                            "name", J.s(c, "couponName"), "price", J.i(c, "couponPrice", 0), "salePrice", J.i(c, "couponPrice", 0), "status", 0,
                            "tickNumber", k + 1, "waitingSequence", 0, "userInfo", new JsonArray()));
                    pays.add(J.o("paymentSerialno", ps));
                    total += J.i(c, "couponPrice", 0);
                }
                detail.add(J.o("couponSerialno", J.s(c, "serialno"), "couponName", J.s(c, "couponName"), "paymentList", pays));
            }
            if (codes.isEmpty()) return Reply.err(4000, "請選擇報名票種與數量");
            JsonObject o = OrderRoutes.newOrder(st, r, "event", OrderRoutes.TYPE_EVENT, J.s(e, "activeName"), J.s(e, "activeImageUrl"), total, 0);
            o.addProperty("funActivitySerialno", J.s(e, "serialno"));
            o.addProperty("quantity", codes.size());
            o.addProperty("lockstatus", 0);
            o.addProperty("expiryDate", J.s(e, "activeEnddate"));
            o.add("codes", codes);
            return BackendServer.ok(J.o("funActivitySerialno", J.s(e, "serialno"), "orderNumber", J.s(o, "orderNo"), "paymentDetailList", detail));
        });
        s.on("POST", "api/FunActivity/ToCreateFunActivityUserInfo", true, r -> {
            JsonObject q = r.json(), od = J.obj(q, "orderData");
            JsonObject o = OrderRoutes.own(st, r, J.s(od, "orderNumber"));
            JsonObject e = State.need(st.events, "serialno", J.s(o, "funActivitySerialno"));
            for (JsonObject u : J.objs(J.arr(q, "getUserInfoList"))) {
                JsonObject code = State.need(J.objs(J.arr(o, "codes")), "serialno", J.s(u, "paymentSerialno"));
                JsonObject c = State.need(J.objs(J.arr(e, "coupons")), "serialno", J.s(code, "couponSerialno"));
                JsonArray kv = new JsonArray();
                for (JsonObject a : J.objs(J.arr(u, "keyValueList"))) kv.add(J.o("columnName", columnName(a), "columnValue", J.s(a, "columnValue")));
                for (JsonObject col : J.objs(J.arr(c, "columns"))) {
                    if (!J.b(col, "IsRequired")) continue;
                    JsonObject given = State.find(J.objs(kv), "columnName", J.s(col, "ColumnName"));
                    if (given == null || J.s(given, "columnValue", "").isBlank()) return Reply.err(4000, "請填寫 " + J.s(col, "DisplayColumnName"));
                }
                code.add("userInfo", kv.deepCopy());
            }
            return BackendServer.ok(J.o("orderNumber", J.s(o, "orderNo")));
        });
        s.on("POST", "api/FunActivity/Order", true, r -> {
            JsonObject o = OrderRoutes.own(st, r, r.req("OrderNumber", "orderNumber"));
            if (!"unpaid".equals(J.s(o, "state")) || J.s(o, "paymentUrl") != null || J.b(o, "payAtHost")) return BackendServer.ok(OrderRoutes.transaction(o));
            JsonObject e = State.need(st.events, "serialno", J.s(o, "funActivitySerialno"));
            String event = r.p("FunActivitySerialNo", "funActivitySerialno");
            if (event != null && !event.equals(J.s(e, "serialno"))) return Reply.err(4000, "訂單不屬於此活動");
            if (r.p("amount") != null && r.i("amount", 0) != J.i(o, "totalAmount", 0)) return Reply.err(4000, "金額不符，應為 " + J.i(o, "totalAmount", 0));
            for (JsonObject c : J.objs(J.arr(o, "codes")))
                for (JsonObject col : J.objs(J.arr(State.need(J.objs(J.arr(e, "coupons")), "serialno", J.s(c, "couponSerialno")), "columns")))
                    if (J.b(col, "IsRequired") && State.find(J.objs(J.arr(c, "userInfo")), "columnName", J.s(col, "ColumnName")) == null)
                        return Reply.err(4000, "請先填寫參加者資料");
            JsonObject inv = J.obj(o, "invoice");
            for (String k : new String[]{"carrierId", "buyerName", "buyerAddress"}) if (r.p(k) != null) inv.addProperty(k, r.p(k));
            if (r.p("buyerId", "buyerID") != null) inv.addProperty("buyerId", r.p("buyerId", "buyerID"));
            if (r.p("invoiceType") != null) inv.addProperty("invoiceType", r.i("invoiceType", 0));
            // the app's checkout names no model: an event paid in the app takes its first point model (as its checkout calculates)
            int code = r.i("pointModelCode", J.i(e, "activityPayType", 1) == 0 && !J.arr(e, "pointModel").isEmpty() ? J.i(J.objs(J.arr(e, "pointModel")).get(0), "code", 0) : 0);
            if (code > 0 && !acceptsPoint(e, code)) return Reply.err(4000, "此活動不接受這種點數");
            State.Account a = r.acct;
            if (code > 0) {
                int pts = st.spendPoints(a, code, Math.min(a.balance(code), J.i(o, "totalAmount", 0)), J.s(o, "orderNo"), J.s(o, "name"));
                o.addProperty("pointCode", code);
                o.addProperty("pointAmount", pts);
                o.addProperty("cashAmount", J.i(o, "totalAmount", 0) - pts);
            }
            boolean waiting = false;
            for (JsonObject c : J.objs(J.arr(e, "coupons"))) if (remaining(st, c) < 0) waiting = true;
            boolean review = J.b(e, "hasToVerify");
            if (waiting || review) {
                int seq = 0;
                for (JsonObject x : st.orders)
                    if (J.s(e, "serialno").equals(J.s(x, "funActivitySerialno"))) for (JsonObject c : J.objs(J.arr(x, "codes"))) seq = Math.max(seq, J.i(c, "waitingSequence", 0));
                for (JsonObject c : J.objs(J.arr(o, "codes"))) { c.addProperty("status", 7); if (waiting) c.addProperty("waitingSequence", ++seq); }
                o.addProperty("state", waiting ? "waiting" : "review");
                OrderRoutes.history(o, 0, waiting ? "候補中" : "待審核");
                int sc = waiting && review ? 6005 : waiting ? 6003 : 6004;
                return Reply.warn(sc, waiting && review ? "已列入候補並待審核" : waiting ? "已列入候補" : "報名待審核", OrderRoutes.transaction(o));
            }
            // activityPayType 1: the host collects what is left, so no card page; 0: the card page, or paid when nothing is left
            if (J.i(o, "cashAmount", 0) > 0 && J.i(e, "activityPayType", 1) != 0) {
                o.addProperty("payAtHost", true);
                OrderRoutes.history(o, 0, "現場付款");
            } else OrderRoutes.begin(st, o);
            return BackendServer.ok(OrderRoutes.transaction(o));
        });
        s.on("POST", "api/FunActivity/ToGetOrderDetail", true, r -> BackendServer.ok(orderDetail(st, OrderRoutes.own(st, r, r.req("orderNumber")))));
        s.on("POST", "api/FunActivity/ToUpdateOrderWork", true, r -> {
            JsonObject o = OrderRoutes.own(st, r, r.req("orderNumber"));
            o.addProperty("lockstatus", r.i("lockStatus", 0));
            return BackendServer.ok(J.o("orderNumber", J.s(o, "orderNo"), "lockstatus", r.i("lockStatus", 0)));
        });
        s.on("POST", "api/FunActivity/ToRefundFunActivityTicket", true, r -> {
            JsonObject o = OrderRoutes.own(st, r, r.req("orderNumber"));
            if (!"paid".equals(J.s(o, "state"))) return Reply.err(4001, "此訂單不能退款");
            if (!J.s(o, "funActivitySerialno", "").equals(r.p("funActivitySerialno"))) return Reply.err(4001, "此訂單不屬於這個活動");
            List<String> serials = new ArrayList<>();
            Pattern p = Pattern.compile("paymentSerialno='([^']*)'");
            for (String t : r.list("ticketInfoList")) { Matcher m = p.matcher(t); serials.add(m.find() ? m.group(1) : t); }
            List<JsonObject> codes = OrderRoutes.codesFor(o, serials);
            if (codes.isEmpty()) return Reply.err(4001, "沒有可退的票券");
            // the amount the refund step quoted for these tickets (RefundCalculate: less the fee)
            int amount = J.i(OrderRoutes.refundCalc(st, o, codes), "FinalTotalAmount", 0);
            return BackendServer.ok(J.o("refundNo", OrderRoutes.refund(st, o, codes, amount, "活動退票")));
        });

        // ---- sign-in desk
        s.on("POST", "api/FunActivitySignIn/GetFunActivityEvents", true, r -> {
            int m = r.i("getPageMethod", 0);
            JsonArray out = new JsonArray();
            for (JsonObject e : st.events) {
                boolean ended = J.t(J.s(e, "activeEnddate")).isBefore(J.now());
                if ((m == 1 && ended) || (m == 2 && !ended)) continue;
                if (!staff(r, e)) continue;
                out.add(base(st, e, r.acct));
            }
            return BackendServer.ok(out);
        });
        s.on("GET", "api/FunActivitySignIn/ToSignInFormList", true, r -> {
            JsonObject e = desk(st, r, r.req("funActivitySerialNo"));
            JsonArray forms = new JsonArray();
            for (JsonObject f : J.objs(J.arr(e, "signInForms"))) {
                int[] c = counts(st, e, J.s(f, "serialno"));
                forms.add(J.o("defaultFlag", J.b(f, "defaultFlag"), "formName", J.s(f, "formName"), "funActivitySerialno", J.s(e, "serialno"),
                        "serialno", J.s(f, "serialno"), "waitingSequence", 0, "checkinCount", c[1], "totalCount", c[0]));
            }
            return BackendServer.ok(J.o("funActivityInfo", info(e), "signInFormList", forms));
        });
        s.on("GET", "api/FunActivitySignIn/SignInPeopleList", true, r -> {
            JsonObject e = desk(st, r, r.req("funActivitySerialNo"));
            form(e, r.req("signinFormSerialNo"));
            JsonArray out = new JsonArray();
            for (JsonObject[] oc : people(st, e))
                out.add(J.o("couponSerialno", J.s(oc[1], "couponSerialno"), "paymentSerialno", J.s(oc[1], "serialno"), "paymentShortSerialno", J.s(oc[1], "exchangeCode"),
                        "orderNumber", J.s(oc[0], "orderNo"), "couponName", J.s(oc[1], "name"), "userInfoList", J.arr(oc[1], "userInfo"),
                        "waitingSequence", J.i(oc[1], "waitingSequence", 0) > 0 ? J.i(oc[1], "waitingSequence", 0) : null));
            return BackendServer.ok(out);
        });
        s.on("GET", "api/FunActivitySignIn/SignInPeopleQuantity", true, r -> {
            JsonObject e = desk(st, r, r.req("funActivitySerialNo"));
            int[] c = counts(st, e, J.s(form(e, r.req("signinFormSerialNo")), "serialno"));
            return BackendServer.ok(J.o("peopleTotalCount", c[0], "signinPeopleCount", c[1], "signoutPeopleCount", c[2]));
        });
        s.on("GET", "api/FunActivitySignIn/SigninSignoutStatus", true, r -> {
            desk(st, r, r.req("funActivitySerialno"));
            JsonObject log = findLog(st, r.p("signinFormSerialno"), r.p("paymentSerialno"));
            if (log == null) {
                if (r.p("paymentSerialno") != null) ticket(st, r.p("paymentSerialno"));
                return BackendServer.ok(J.o("isCreateStatus", true, "funActivitySerialno", r.p("funActivitySerialno"), "signLogSerialno", null,
                        "signinFormSerialno", r.p("signinFormSerialno"), "signinTime", null, "signoutTime", null, "signinTimeString", null, "signoutTimeString", null));
            }
            return BackendServer.ok(status(log));
        });
        s.on("POST", "api/FunActivitySignIn/FunActivitySignLogQRCode", true, r -> {
            JsonObject q = r.json();
            JsonObject[] oc = ticket(st, J.s(q, "paymentSerialno"));
            String formId = J.s(q, "signinFormSerialno");
            JsonObject e = desk(st, r, J.s(oc[0], "funActivitySerialno"));
            if (J.s(q, "funActivitySerialno") != null && !J.s(q, "funActivitySerialno").equals(J.s(e, "serialno"))) return Reply.err(4000, "此票券不屬於本活動");
            if (formId == null) formId = J.s(J.objs(J.arr(e, "signInForms")).get(0), "serialno");
            form(e, formId);
            JsonObject log = findLog(st, formId, J.s(oc[1], "serialno"));
            int modify = J.i(q, "modifyStatus", 0);
            if (modify == 2) {
                if (log == null) return Reply.err(4000, "尚未報到");
                if (J.s(log, "signoutTime") != null) return Reply.err(4000, "已簽退");
                log.addProperty("signoutTime", J.now().toString());
            } else {
                if (log != null) return Reply.err(4000, "已報到");
                log = newLog(st, e, formId, oc, true);
            }
            JsonObject out = status(log);
            out.addProperty("modifyStatus", modify);
            out.add("userInfoList", J.arr(oc[1], "userInfo"));
            return BackendServer.ok(out);
        });
        s.on("POST", "api/FunActivitySignIn/{signinFormSerialno}/signLog", true, r -> {
            JsonObject q = r.json();
            JsonObject[] oc = ticket(st, J.s(q, "paymentSerialno"));
            JsonObject e = desk(st, r, J.s(oc[0], "funActivitySerialno"));
            String formId = r.p("signinFormSerialno");
            form(e, formId);
            JsonObject log = findLog(st, formId, J.s(oc[1], "serialno"));
            if (log != null) return Reply.err(4000, "已報到");
            int m = J.i(q, "modifyStatus", 0);
            if (m != 0 && m != 2) return Reply.err(4000, "尚未報到");
            log = newLog(st, e, formId, oc, m == 0);
            if (m == 2) log.addProperty("signoutTime", J.now().toString());
            return BackendServer.ok(status(log));
        });
        // modifyStatus: 0 sign in, 1 cancel the sign-in, 2 sign out, 3 cancel the sign-out
        s.on("PUT", "api/FunActivitySignIn/{signinFormSerialno}/signLog/{signLogSerialno}", true, r -> {
            JsonObject log = State.need(st.signLogs, "signLogSerialno", r.p("signLogSerialno"));
            if (!J.s(log, "signinFormSerialno").equals(r.p("signinFormSerialno"))) throw Reply.notFound("signLogSerialno=" + r.p("signLogSerialno"));
            desk(st, r, J.s(log, "funActivitySerialno"));
            int m = J.i(r.json(), "modifyStatus", 2);
            String field = m == 0 || m == 1 ? "signinTime" : "signoutTime";
            boolean set = m == 0 || m == 2;
            if (set == (J.s(log, field) != null)) return Reply.err(4000, set ? (m == 0 ? "已報到" : "已簽退") : (m == 1 ? "尚未報到" : "尚未簽退"));
            if (set) log.addProperty(field, J.now().toString()); else log.add(field, JsonNull.INSTANCE);
            if (J.s(log, "signinTime") == null && J.s(log, "signoutTime") == null) {
                st.signLogs.remove(log);
                JsonObject out = status(log);
                out.addProperty("isCreateStatus", true);
                return BackendServer.ok(out);
            }
            return BackendServer.ok(status(log));
        });
    }

    /** Paying an event order makes its tickets usable. */
    static void onPaid(State st, JsonObject o) {
        for (JsonObject c : J.objs(J.arr(o, "codes"))) if (J.i(c, "status", 0) == 0 || J.i(c, "status", 0) == 7) c.addProperty("status", 1);
    }

    private static boolean acceptsPoint(JsonObject e, int code) {
        for (JsonObject p : J.objs(J.arr(e, "pointModel"))) if (J.i(p, "code", 0) == code) return true;
        return false;
    }

    private static int remaining(State st, JsonObject c) {
        int n = J.i(c, "stock", 0);
        for (JsonObject o : st.orders)
            if (!"cancelled".equals(J.s(o, "state")))
                for (JsonObject x : J.objs(J.arr(o, "codes")))
                    if (J.s(c, "serialno").equals(J.s(x, "couponSerialno")) && J.i(x, "status", 0) != 4) n--;
        return n;
    }

    private static int sold(State st, JsonObject e) {
        int n = 0;
        for (JsonObject o : st.orders) if (J.s(e, "serialno").equals(J.s(o, "funActivitySerialno")) && "paid".equals(J.s(o, "state"))) n += OrderRoutes.available(o);
        return n;
    }

    private static JsonObject couponOut(State st, JsonObject e, JsonObject c) {
        JsonArray cols = new JsonArray();
        for (JsonObject col : J.objs(J.arr(c, "columns"))) {
            JsonObject x = col.deepCopy();
            x.addProperty("SerialNo", J.s(c, "serialno") + "-" + J.s(col, "ColumnName"));
            x.addProperty("ColumnName", COLUMNS.indexOf(J.s(col, "ColumnName")));
            cols.add(x);
        }
        String b = J.s(c, "couponBegindate", J.s(e, "createDate", "2000-01-01 00:00")), en = J.s(c, "couponEnddate", J.s(e, "signupEnddate", J.s(e, "activeEnddate")));
        return J.o("columnStatusList", cols, "couponFee", 0, "couponBegindate", J.date(b), "couponBegindatestring", J.date(b), "couponBuyLow", J.i(c, "couponBuyLow", 1),
                "couponEnddate", J.date(en), "couponEnddatestring", J.date(en), "couponDescription", J.s(c, "couponDescription"), "couponName", J.s(c, "couponName"),
                "couponOrder", J.i(c, "couponOrder", 0), "couponPayType", J.i(c, "couponPrice", 0) > 0 ? 1 : 0, "couponPrice", J.i(c, "couponPrice", 0),
                "couponSaleUnit", 1, "couponbuyhigh", J.i(c, "couponbuyhigh", 10), "funactivePid", pid(e), "pid", pid(e) * 100 + J.objs(J.arr(e, "coupons")).indexOf(c) + 1,
                "remainingTicket", Math.max(0, remaining(st, c)), "serialno", J.s(c, "serialno"));
    }

    private static JsonObject base(State st, JsonObject e, State.Account me) {
        int total = 0;
        for (JsonObject c : J.objs(J.arr(e, "coupons"))) total += J.i(c, "stock", 0);
        int sold = sold(st, e), mine = 0, waiting = 0, myWaiting = 0;
        for (JsonObject o : st.orders)
            if (J.s(e, "serialno").equals(J.s(o, "funActivitySerialno")) && "waiting".equals(J.s(o, "state")))
                for (JsonObject c : J.objs(J.arr(o, "codes")))
                    if (J.i(c, "waitingSequence", 0) > 0) { waiting++; if (me.id.equals(J.s(o, "accountId"))) myWaiting++; }
        for (JsonObject o : st.ordersOf(me.id)) if (J.s(e, "serialno").equals(J.s(o, "funActivitySerialno")) && "paid".equals(J.s(o, "state"))) mine += OrderRoutes.available(o);
        boolean open = J.t(J.s(e, "activeEnddate")).isAfter(J.now());
        JsonArray pms = new JsonArray();
        for (JsonObject p : J.objs(J.arr(e, "pointModel")))
            pms.add(J.o("serialno", J.s(p, "serialno"), "name", J.s(p, "name"), "code", J.i(p, "code", 0), "availablePoint", me.balance(J.i(p, "code", 0))));
        String b = J.s(e, "activeBegindate"), en = J.s(e, "activeEnddate");
        return J.o("serialno", J.s(e, "serialno"), "AccountCountLimit", J.i(e, "accountCountLimit", 10), "SalesCountLimit", total, "TotalActivityCount", mine,
                "accountWaitingListCount", myWaiting, "salesWaitingListCount", waiting, "activePS", J.s(e, "activePS"), "activePsTitle", "注意事項",
                "alertContent", J.s(e, "alertContent"), "hasToAlert", J.s(e, "alertContent") != null, "hasToVerify", J.b(e, "hasToVerify"),
                "isEnableWaitingList", J.b(e, "isEnableWaitingList"), "isSticky", J.b(e, "isSticky"), "pid", pid(e),
                "activeCompanyId", J.s(e, "activeCompanyId"), "activeName", J.s(e, "activeName"), "activeFlag", open ? 1 : 0,
                "activeBegindate", J.date(b), "activeEnddate", J.date(en), "activeBegindatestring", J.date(b), "activeEnddatestring", J.date(en),
                "activeCoOrganized", J.s(e, "activeCoOrganized"), "activeHost", J.s(e, "activeHost"), "activeAddr", J.s(e, "activeAddr"), "activePlace", J.s(e, "activePlace"),
                "activeShortDescription", J.s(e, "activeShortDescription"), "couponOrderCount", mine, "signupCount", sold, "cutCount", signedIn(st, e), "sumCount", total,
                "IsPurchaseAvailable", open && sold < total, "ButtonText", open ? (sold < total ? "我要報名" : "額滿") : "已結束", "ButtonTextEn", open ? (sold < total ? "Sign up" : "Full") : "Closed",
                "SalesModel", 0, "activityPayType", J.i(e, "activityPayType", 1), "pointModel", pms, "activeImageUrl", J.s(e, "activeImageUrl"), "activeLogoUrl", J.s(e, "activeImageUrl"));
    }

    private static JsonObject info(JsonObject e) {
        String b = J.s(e, "activeBegindate"), en = J.s(e, "activeEnddate");
        return J.o("serialno", J.s(e, "serialno"), "activeCompanyID", J.s(e, "activeCompanyId"), "activeName", J.s(e, "activeName"),
                "activeDescription", J.s(e, "description"), "activeShortDescription", J.s(e, "activeShortDescription"), "activeCoOrganized", J.s(e, "activeCoOrganized"),
                "activePlace", J.s(e, "activePlace"), "activeAddr", J.s(e, "activeAddr"), "activeHost", J.s(e, "activeHost"), "activePS", J.s(e, "activePS"),
                "activeFlag", J.t(en).isAfter(J.now()) ? 1 : 0, "activeBegindatestring", J.date(b), "activeBegindate", J.date(b), "activeEnddatestring", J.date(en), "activeEnddate", J.date(en));
    }

    private static JsonObject orderDetail(State st, JsonObject o) {
        JsonObject e = State.need(st.events, "serialno", J.s(o, "funActivitySerialno"));
        JsonObject inv = J.obj(o, "invoice");
        State.Account a = st.account(J.s(o, "accountId"));
        LocalDateTime paid = J.s(o, "paidAt") == null ? null : LocalDateTime.parse(J.s(o, "paidAt"));
        JsonObject order = J.o("orderNumber", J.s(o, "orderNo"), "buyerId", J.s(inv, "buyerId"), "buyerName", J.s(inv, "buyerName", a.nickname()),
                "buyerEmail", J.s(a.profile, "email"), "buyerAddress", J.s(inv, "buyerAddress"), "carrierId", J.s(inv, "carrierId"),
                "totalAmount", J.i(o, "totalAmount", 0), "cashAmount", J.i(o, "cashAmount", 0), "pointAmount", J.i(o, "pointAmount", 0), "payInfo", J.s(o, "cardNo"),
                "payType", J.i(o, "cashAmount", 0) > 0 ? 1 : 0, "instmtTimes", 0, "cardType", J.i(o, "cardType", 0), "bankShortName", J.s(o, "bankShortName"),
                "cardNo", J.s(o, "cardNo"), "paymentDateString", J.local(paid), "paymentDate", J.iso(paid), "accountSerialno", a.id,
                "invoiceType", J.i(inv, "invoiceType", 0), "invoiceDateString", null, "invoiceDate", null, "invoiceNo", null, "orderType", OrderRoutes.TYPE_EVENT,
                "orderPs", null, "serialno", J.s(o, "orderSerialNo"), "useStatus", J.i(o, "orderStatus", 0), "carrierType", 0, "lockstatus", J.i(o, "lockstatus", 0),
                "pointPayTypeName", J.i(o, "pointAmount", 0) > 0 ? OrderRoutes.pointName(a, J.i(o, "pointCode", 1)) : null,
                "payTypeName", J.i(o, "cashAmount", 0) > 0 ? "信用卡" : "點數", "funactivityserialno", J.s(e, "serialno"));
        Map<String, int[]> per = new LinkedHashMap<>();
        Map<String, String> names = new HashMap<>();
        JsonArray tickets = new JsonArray();
        JsonObject check = OrderRoutes.codeCheck(o);
        for (JsonObject c : J.objs(J.arr(o, "codes"))) {
            int[] x = per.computeIfAbsent(J.s(c, "couponSerialno"), k -> new int[4]);
            names.put(J.s(c, "couponSerialno"), J.s(c, "name"));
            x[0]++; x[3] = J.i(c, "price", 0);
            if (J.i(c, "status", 0) == 4) x[1]++; else x[2]++;
            tickets.add(J.o("paymentSerialno", J.s(c, "serialno"), "paymentShotSerialno", J.s(c, "exchangeCode"), "couponName", J.s(c, "name"),
                    "couponPrice", J.i(c, "price", 0), "useStatus", useStatus(st, c), "waitingSequence", OrderRoutes.waitingSequence(c),
                    "SignupUserInfoList", J.arr(c, "userInfo"), "sysCode", J.i(check, "sysCode", 0), "sysMessage", J.s(check, "sysMessage")));
        }
        JsonArray details = new JsonArray();
        per.forEach((k, x) -> details.add(J.o("orderNumber", J.s(o, "orderNo"), "couponSerialno", k, "couponName", names.get(k), "couponPrice", x[3],
                "totalCount", x[0], "cutCount", x[1], "effectiveCount", x[2], "totalPrice", x[0] * x[3])));
        JsonArray infos = new JsonArray();
        infos.add(info(e));
        return J.o("orders", order, "ordersDetailList", details, "ticketInfoList", tickets, "histories", OrderRoutes.histories(o),
                "orderStatus", J.i(o, "orderStatus", 0), "funActivityInfoList", infos);
    }

    /** A ticket's useStatus as the app reads it (FunActivityTicketInfoEntity): 0 unused, 1 refunded, 2 used (signed in at the desk), 3 in review. */
    private static int useStatus(State st, JsonObject c) {
        return switch (J.i(c, "status", 0)) {
            case 4 -> 1;
            case 7 -> 3;
            default -> J.s(findLog(st, null, J.s(c, "serialno")), "signinTime") != null ? 2 : 0;
        };
    }

    /** The event's numeric key (the app reads pid as a number): the digits of its serial number, EV01 -> 1. */
    private static long pid(JsonObject e) {
        return Long.parseLong("0" + J.s(e, "serialno").replaceAll("\\D", ""));
    }

    /** The sign-in desk is for managers and the event's host only. */
    private static boolean staff(Req r, JsonObject e) {
        return "manager".equals(r.acct.role) || r.acct.id.equals(J.s(e, "hostAccountId"));
    }

    private static JsonObject desk(State st, Req r, String eventId) {
        JsonObject e = State.need(st.events, "serialno", eventId);
        if (!staff(r, e)) throw Reply.fail(4031, "無權限");
        return e;
    }

    private static JsonObject form(JsonObject e, String id) { return State.need(J.objs(J.arr(e, "signInForms")), "serialno", id); }

    /** Paid tickets of an event: [order, code]. */
    private static List<JsonObject[]> people(State st, JsonObject e) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject o : st.orders)
            if (J.s(e, "serialno").equals(J.s(o, "funActivitySerialno")) && "paid".equals(J.s(o, "state")))
                for (JsonObject c : J.objs(J.arr(o, "codes"))) if (J.i(c, "status", 0) == 1) out.add(new JsonObject[]{o, c});
        return out;
    }

    /** {total, signed in, signed out} of a sign-in form. */
    private static int[] counts(State st, JsonObject e, String formId) {
        int[] c = {people(st, e).size(), 0, 0};
        for (JsonObject l : st.signLogs)
            if (formId.equals(J.s(l, "signinFormSerialno"))) { if (J.s(l, "signinTime") != null) c[1]++; if (J.s(l, "signoutTime") != null) c[2]++; }
        return c;
    }

    private static int signedIn(State st, JsonObject e) {
        int n = 0;
        for (JsonObject l : st.signLogs) if (J.s(e, "serialno").equals(J.s(l, "funActivitySerialno"))) n++;
        return n;
    }

    private static JsonObject[] ticket(State st, String paymentSerialno) {
        for (JsonObject o : st.orders)
            if ("event".equals(J.s(o, "kind")))
                for (JsonObject c : J.objs(J.arr(o, "codes")))
                    if (J.s(c, "serialno").equalsIgnoreCase(String.valueOf(paymentSerialno)) || J.s(c, "exchangeCode").equalsIgnoreCase(String.valueOf(paymentSerialno))) {
                        if (J.i(c, "status", 0) != 1) throw Reply.fail(4000, "此票券無法報到");
                        return new JsonObject[]{o, c};
                    }
        throw Reply.notFound("paymentSerialno=" + paymentSerialno);
    }

    private static JsonObject findLog(State st, String formId, String payment) {
        for (JsonObject l : st.signLogs)
            if (J.s(l, "paymentSerialno").equals(payment) && (formId == null || formId.equals(J.s(l, "signinFormSerialno")))) return l;
        return null;
    }

    private static JsonObject newLog(State st, JsonObject e, String formId, JsonObject[] oc, boolean signedIn) {
        JsonObject l = J.o("signLogSerialno", st.nextId("SL"), "signinFormSerialno", formId, "funActivitySerialno", J.s(e, "serialno"),
                "paymentSerialno", J.s(oc[1], "serialno"), "orderNumber", J.s(oc[0], "orderNo"), "signinTime", signedIn ? J.now().toString() : null, "signoutTime", null);
        st.signLogs.add(l);
        return l;
    }

    private static JsonObject status(JsonObject l) {
        LocalDateTime in = J.s(l, "signinTime") == null ? null : LocalDateTime.parse(J.s(l, "signinTime"));
        LocalDateTime out = J.s(l, "signoutTime") == null ? null : LocalDateTime.parse(J.s(l, "signoutTime"));
        return J.o("isCreateStatus", false, "funActivitySerialno", J.s(l, "funActivitySerialno"), "signLogSerialno", J.s(l, "signLogSerialno"),
                "signinFormSerialno", J.s(l, "signinFormSerialno"), "signinTime", J.iso(in), "signoutTime", J.iso(out),
                "signinTimeString", J.local(in), "signoutTimeString", J.local(out));
    }
}
