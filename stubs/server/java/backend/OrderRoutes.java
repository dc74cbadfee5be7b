// Stand-in for the app's backend server, which cannot be had: point balances and calculation,
// coupon checkout, the payment page, order lists and details, the e-ticket box, refunds,
// purchasing details and credit cards.
package backend;

import com.google.gson.*;

import java.time.LocalDateTime;
import java.util.*;

/**
 * Orders are JsonObjects in State.orders: {orderNo, orderSerialNo, accountId, kind (coupon|mall|event|gift),
 * orderType, state (unpaid|paid|cancelled|refunded), orderStatus (0 process, 1 finished, 2 cancel, 3 refund),
 * name, imageUrl, ticketId, storeId, quantity, unitPrice, totalAmount, pointAmount, pointCode, cashAmount,
 * paymentUrl, createdAt, paidAt, cardNo (the last four digits), cardType (1 VISA, 2 MasterCard, 3 JCB), invoice {invoiceType, carrierId, buyerName, buyerId, buyerAddress},
 * codes [{serialno, exchangeCode, status (1 usable, 2 used, 3 refunding, 4 refunded, 6 expired), transactionDate}],
 * histories [{id, status, description, updateTime}]}.
 */
final class OrderRoutes {
    static final String MALL_POINTS = "點數折抵";
    static final int TYPE_COUPON = 0, TYPE_MALL = 1003, TYPE_GIFT = 4, TYPE_EVENT = 2, TYPE_SHOP = 1002;

    private OrderRoutes() {}

    static void register(BackendServer s, State st) {
        // ---- points
        s.on("POST", "api/Point/v1/Calculate", true, r -> {
            int amount = r.i("amount", 0), code = r.i("pointModelCode", 0), option = r.i("pointOption", 1);
            return BackendServer.ok(calculate(st, r.acct, amount, code, option));
        });
        s.on("POST", "api/Point/QueryTotalPoint", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject pm : pointModels(r.acct)) {
                int code = J.i(pm, "code", 0), mk = 0;
                for (JsonObject lot : r.acct.points) if (J.i(lot, "code", 0) == code && J.b(lot, "isMarketing")) mk += J.i(lot, "availPoint", 0);
                out.add(J.o("code", code, "pointType", J.s(pm, "name"), "pointAmount", r.acct.balance(code), "pointStatus", 1, "marketingPointAmount", mk));
            }
            return BackendServer.ok(out);
        });
        s.on("POST", "api/Point/QueryUserPoint", true, r -> {
            int code = r.i("code", 0);
            List<JsonObject> lots = new ArrayList<>();
            for (JsonObject lot : r.acct.points) {
                if (code != 0 && J.i(lot, "code", 0) != code) continue;
                lots.add(J.o("pointId", J.s(lot, "pointId"), "description", J.s(lot, "description"), "totalPoint", J.i(lot, "totalPoint", 0),
                        "availPoint", J.i(lot, "availPoint", 0), "effectStartDate", J.iso(J.s(lot, "effectStartDate")), "effectEndDate", J.iso(J.s(lot, "effectEndDate")),
                        "escrowBeginDate", J.iso(J.s(lot, "effectStartDate")), "escrowEndDate", J.iso(J.s(lot, "effectEndDate")),
                        "pointcode", J.i(lot, "code", 0), "isMarketing", J.b(lot, "isMarketing")));
            }
            return BackendServer.ok(J.page(lots, r.i("page", 1), r.i("pageSize", 10)));
        });
        s.on("POST", "api/Point/QueryPointTransaction", true, r -> {
            int code = r.i("code", 0);
            String pointId = r.p("pointId");
            JsonArray out = new JsonArray();
            for (int i = r.acct.pointLog.size() - 1; i >= 0; i--) {
                JsonObject e = r.acct.pointLog.get(i);
                if (code != 0 && J.i(e, "code", 0) != code) continue;
                if (pointId != null && !pointId.isEmpty() && !pointId.equals(J.s(e, "pointId"))) continue;
                JsonObject o = st.order(J.s(e, "orderNo"));
                LocalDateTime when = LocalDateTime.parse(J.s(e, "date"));
                out.add(J.o("orderNo", J.s(e, "orderNo"), "orderId", o == null ? null : J.s(o, "orderSerialNo"), "description", J.s(e, "description"),
                        "pointAmount", J.i(e, "pointAmount", 0), "cashAmount", o == null ? 0 : J.i(o, "cashAmount", 0), "totalAmount", o == null ? 0 : J.i(o, "totalAmount", 0),
                        "couponName", o == null ? null : J.s(o, "name"), "imageUrl", o == null ? null : J.s(o, "imageUrl"), "ticketId", o == null ? null : J.s(o, "ticketId"),
                        "storeName", o == null ? null : J.s(o, "storeName"), "orderDate", J.iso(when), "expiryDate", o == null ? null : J.iso(J.s(o, "expiryDate")),
                        "orderTypeName", o == null ? "點數" : typeName(J.i(o, "orderType", 0)), "contentType", J.i(e, "pointAmount", 0) < 0 ? 1 : 2,
                        "pointStatus", J.i(e, "pointAmount", 0) < 0 ? 1 : 2, "status", o == null ? 1 : J.i(o, "orderStatus", 0),
                        "totalCount", o == null ? 0 : J.i(o, "quantity", 0), "availableCount", o == null ? 0 : available(o)));
            }
            return BackendServer.ok(out);
        });

        // ---- coupon checkout and payment
        s.on("POST", "api/CouponTransaction/v1/Order", true, r -> {
            JsonObject t = State.need(st.tickets, "ticketId", r.req("ticketId"));
            JsonObject live = StoreRoutes.ticketOut(st, t, r.acct, false);
            int qty = r.i("quantity", 1);
            if (qty < 1) return Reply.err(4000, "數量錯誤");
            if (J.i(t, "saleNumLimit", 0) > 0 && qty > J.i(t, "saleNumLimit", 0)) return Reply.err(4000, "每次最多購買 " + J.i(t, "saleNumLimit", 0) + " 張");
            if (!J.b(live, "saleStatus") || J.i(live, "soldQuantity", 0) + qty > J.i(t, "quantity", 0)) return Reply.err(4000, "票券已售完");
            if (J.t(J.s(t, "lastUseTime")).isBefore(J.now())) return Reply.err(2040, "票券已過期");
            int unit = J.i(t, "salePrice", 0);
            String sub = r.p("subProductId");
            if (sub != null && !sub.isEmpty()) unit = J.i(State.need(J.objs(J.arr(t, "subProducts")), "subProductId", sub), "subSalePrice", unit);
            int total = unit * qty;
            if (r.p("amount") != null && r.i("amount", total) != total) return Reply.err(4000, "金額不符，應為 " + total);
            int code = r.i("pointModelCode", 0);
            if (code > 0 && !StoreRoutes.acceptsPoint(t, code)) return Reply.err(4000, "此票券不接受這種點數");
            // the branch the buyer chose (storeId), when it is one of the ticket's branches
            String branch = r.p("storeId");
            if (branch == null || !J.arr(t, "branchIds").contains(new JsonPrimitive(branch))) branch = J.s(t, "storeId");
            JsonObject store = st.store(branch);
            JsonObject o = newOrder(st, r, "coupon", TYPE_COUPON, J.s(t, "couponName"), J.s(t, "imageUrl"), total, code);
            o.addProperty("ticketId", J.s(t, "ticketId"));
            o.addProperty("subProductId", sub);
            o.addProperty("storeId", branch);
            o.addProperty("storeName", store == null ? null : J.s(store, "storeName"));
            o.addProperty("quantity", qty);
            o.addProperty("unitPrice", unit);
            o.addProperty("expiryDate", J.s(t, "lastUseTime"));
            begin(st, o);
            return BackendServer.ok(transaction(o));
        });
        s.on("DELETE", "api/CouponTransaction/Orders/{orderId}", true, r -> {
            JsonObject o = own(st, r, r.p("orderId"));
            if (!"unpaid".equals(J.s(o, "state"))) return Reply.err(4000, "只能取消未付款的訂單");
            cancel(st, o, "使用者取消");
            return BackendServer.ok(J.o("orderNo", J.s(o, "orderNo"), "orderStatus", 2));
        });
        s.on("GET", "pay/{orderNo}", false, r -> Reply.html(payPage(st, st.order(r.p("orderNo")), null)));
        s.on("POST", "pay/{orderNo}", false, r -> {
            JsonObject o = st.order(r.p("orderNo"));
            if (o == null || !"unpaid".equals(J.s(o, "state"))) return Reply.html(payPage(st, o, null));
            if (r.b("cancel")) return Reply.redirect(st.baseUrl + "Member/OrdersHistory?transSuccess=false&orderNo=" + J.s(o, "orderNo"));
            State.Account a = st.account(J.s(o, "accountId"));
            String card = r.p("card"), number = r.p("cardNumber") == null ? "" : r.p("cardNumber").replaceAll("\\s", "");
            String last4, bin;
            if (card != null && !card.isEmpty() && !card.equals("new")) {
                JsonObject c = State.find(a.cards, "serialno", card);
                if (c == null) return Reply.html(payPage(st, o, "找不到這張卡"));
                last4 = J.s(c, "last_four");
                bin = J.s(c, "bin", "");
                o.addProperty("cardType", J.i(c, "type", 0));
            } else {
                if (!luhn(number)) return Reply.html(payPage(st, o, "卡號錯誤"));
                if (number.startsWith("4000000000000002"))
                    return Reply.redirect(st.baseUrl + "Member/OrdersHistory?transSuccess=false&orderNo=" + J.s(o, "orderNo"));
                last4 = number.substring(number.length() - 4);
                bin = number.substring(0, 6);
                int type = number.startsWith("4") ? 1 : number.startsWith("5") ? 2 : 3;
                o.addProperty("cardType", type);
                if (r.b("save")) a.cards.add(J.o("serialno", st.nextId("CC"), "last_four", last4, "expiry_date", r.p("expiry") == null ? "12/30" : r.p("expiry"),
                        "type", type, "bin", bin, "isDefault", a.cards.isEmpty()));
            }
            o.addProperty("cardNo", last4);
            o.addProperty("bankShortName", bank(bin));
            settle(st, o);
            return Reply.redirect(st.baseUrl + "Member/OrdersHistory?transSuccess=true&orderNo=" + J.s(o, "orderNo"));
        });
        s.on("GET", "Member/OrdersHistory", false, r -> {
            JsonObject o = st.order(r.p("orderNo"));
            return Reply.html(BackendServer.page("訂單紀錄", "<p>" + (r.b("transSuccess") ? "付款成功" : "付款未完成") + "</p>"
                    + (o == null ? "" : "<p>訂單 " + BackendServer.esc(J.s(o, "orderNo")) + "：" + BackendServer.esc(J.s(o, "name")) + "</p>")));
        });

        // ---- order lists and details
        s.on("GET", "api/Transaction/Orders", true, r -> {
            JsonArray out = new JsonArray();
            // a gift's coupons are listed under their gift order
            for (JsonObject o : st.ordersOf(r.acct.id)) if (!o.has("giftOrderNo")) out.add(orderEntity(st, o));
            return BackendServer.ok(out);
        });
        s.on("GET", "api/CouponTransaction/Orders/{orderNo}", true, r -> BackendServer.ok(couponInfo(st, own(st, r, r.p("orderNo")))));
        s.on("GET", "api/Purchasing/Orders/{orderNo}", true, r -> BackendServer.ok(purchasing(st, own(st, r, r.p("orderNo")))));
        s.on("GET", "api/CouponTransaction/CouponBox", true, r -> {
            boolean usable = r.p("isShowDemoCoupon") == null || r.b("isShowDemoCoupon");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : st.ordersOf(r.acct.id)) {
                if (!"paid".equals(J.s(o, "state")) && !"refunded".equals(J.s(o, "state"))) continue;
                if (J.arr(o, "codes").isEmpty()) continue;
                if (usable != (available(o) > 0)) continue;
                items.add(boxItem(o));
            }
            return BackendServer.ok(J.page(items, 1, Math.max(1, items.size())));
        });

        // ---- refunds
        // refundType is what the app sends there: how many tickets it refunds (used when it names no serial numbers)
        s.on("POST", "api/CouponTransaction/RefundCalculate", true, r -> {
            JsonObject o = own(st, r, r.req("orderNo"));
            return BackendServer.ok(refundCalc(st, o, refundCodes(o, r.list("serialNos"), r.i("refundType", 0))));
        });
        // orderNo is the order's number, or (as the refund step sends it) the serial numbers of the codes to refund, joined by commas
        s.on("POST", "api/CouponTransaction/Refund", true, r -> {
            String no = r.req("orderNo");
            List<String> serials = st.order(no) == null ? Arrays.asList(no.split(",")) : List.of();
            JsonObject o = st.order(no) != null ? own(st, r, no) : own(st, r, orderOfCode(st, serials.get(0)));
            List<JsonObject> codes = codesFor(o, serials);
            JsonObject calc = refundCalc(st, o, codes);
            return BackendServer.ok(J.o("refundNo", refund(st, o, codes, J.i(calc, "FinalTotalAmount", 0), "使用者申請退款")));
        });

        // ---- credit cards
        s.on("GET", "api/CreditCard", true, r -> BackendServer.ok(J.a(r.acct.cards)));
        s.on("PUT", "api/CreditCard/Default", true, r -> {
            JsonObject c = State.need(r.acct.cards, "serialno", r.req("serialno"));
            for (JsonObject x : r.acct.cards) x.addProperty("isDefault", x == c);
            return BackendServer.ok(J.a(r.acct.cards));
        });
        s.on("DELETE", "api/CreditCard/{serialno}", true, r -> {
            JsonObject c = State.need(r.acct.cards, "serialno", r.p("serialno"));
            r.acct.cards.remove(c);
            if (J.b(c, "isDefault") && !r.acct.cards.isEmpty()) r.acct.cards.get(0).addProperty("isDefault", true);
            return BackendServer.ok(J.a(r.acct.cards));
        });
    }

    // ------------------------------------------------------------------ shared order logic

    static List<JsonObject> pointModels(State.Account a) {
        List<JsonObject> out = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        for (JsonObject g : J.objs(J.arr(a.profile, "groups")))
            for (JsonObject pm : J.objs(J.arr(g, "pointmodels"))) if (seen.add(J.i(pm, "code", 0))) out.add(pm);
        return out;
    }

    static String pointName(State.Account a, int code) {
        for (JsonObject pm : pointModels(a)) if (J.i(pm, "code", 0) == code) return J.s(pm, "name");
        return "點數";
    }

    /**
     * Points usable on an amount: per point model, min(usable points, amount). pointOption 0 lets the marketing points
     * count, 1 (and the tickets' other options) not (GenericMallCheckoutActivity.recalculatePoints). The group-buy
     * checkout names no model (code 0) and reads one "點數折抵" line: the first model's points.
     */
    static JsonArray calculate(State st, State.Account a, int amount, int code, int option) {
        JsonArray out = new JsonArray();
        List<JsonObject> models = pointModels(a);
        for (JsonObject pm : models) {
            int c = J.i(pm, "code", 0), usable = 0;
            if (code == 0 ? pm != models.get(0) : c != code) continue;
            for (JsonObject lot : a.points) if (J.i(lot, "code", 0) == c && (option == 0 || !J.b(lot, "isMarketing"))) usable += J.i(lot, "availPoint", 0);
            out.add(J.o("pointType", code == 0 ? MALL_POINTS : J.s(pm, "name"), "pointAmount", Math.max(0, Math.min(usable, amount))));
        }
        return out;
    }

    /** A new order of the caller; points are taken at once (min(balance, total) of pointCode). */
    static JsonObject newOrder(State st, Req r, String kind, int type, String name, String image, int total, int pointCode) {
        JsonObject o = J.o("orderNo", st.nextOrderNo(kind.substring(0, 1).toUpperCase(Locale.ROOT)), "orderSerialNo", UUID.randomUUID().toString(),
                "accountId", r.acct.id, "kind", kind, "orderType", type, "state", "unpaid", "orderStatus", 0, "name", name, "imageUrl", image,
                "quantity", 1, "totalAmount", total, "pointCode", pointCode, "pointAmount", 0, "cashAmount", total, "createdAt", J.now().toString(),
                "invoice", J.o("invoiceType", r.i("invoiceType", 0), "carrierId", r.p("carrierId"), "buyerName", r.p("buyerName"),
                        "buyerId", r.p("buyerID", "buyerId"), "buyerAddress", r.p("buyerAddress")),
                "codes", new JsonArray(), "histories", new JsonArray());
        if (pointCode > 0) {
            int pts = st.spendPoints(r.acct, pointCode, Math.min(r.acct.balance(pointCode), total), J.s(o, "orderNo"), name);
            o.addProperty("pointAmount", pts);
            o.addProperty("cashAmount", total - pts);
        }
        st.orders.add(o);
        history(o, 0, "訂單成立");
        return o;
    }

    /** The card brand of a card type (1 VISA, 2 MasterCard, 3 JCB), as the card page and the order history name it; orders keep the type. */
    static String cardType(int type) {
        return switch (type) { case 1 -> "VISA"; case 2 -> "MasterCard"; case 3 -> "JCB"; default -> null; };
    }

    /** The issuing bank of a card, by the first six digits of its number (the test cards' banks). */
    static String bank(String bin) {
        return switch (bin == null ? "" : bin) {
            case "424242" -> "示範銀行";
            case "545454", "555555" -> "星河銀行";
            case "353011", "356600" -> "東方銀行";
            default -> bin == null || bin.isEmpty() ? null : "發卡銀行 " + bin;
        };
    }

    /** After creation: a payment URL when cash is due, otherwise paid at once. */
    static void begin(State st, JsonObject o) {
        if (J.i(o, "cashAmount", 0) > 0) {
            o.addProperty("paymentUrl", st.baseUrl + "pay/" + J.s(o, "orderNo"));
            o.addProperty("paymentExpiryDate", J.now().plusHours(1).toString());
        } else settle(st, o);
    }

    static JsonObject transaction(JsonObject o) {
        return J.o("orderNo", J.s(o, "orderNo"), "orderSerialNo", J.s(o, "orderSerialNo"), "paymentUrl", J.s(o, "paymentUrl"),
                "pointAmount", J.i(o, "pointAmount", 0), "cashAmount", J.i(o, "cashAmount", 0));
    }

    /** Marks an order paid and runs what paying means for its kind. */
    static void settle(State st, JsonObject o) {
        o.addProperty("state", "paid");
        o.addProperty("orderStatus", 1);
        o.addProperty("paidAt", J.now().toString());
        o.remove("paymentUrl");
        history(o, 1, paidText(st, o));
        switch (J.s(o, "kind")) {
            case "coupon" -> {
                JsonArray codes = J.arr(o, "codes");
                for (int i = 0; i < J.i(o, "quantity", 1); i++)
                    codes.add(J.o("serialno", st.nextId("EC"), "exchangeCode", String.format("%010d", Math.abs(UUID.randomUUID().getMostSignificantBits()) % 10_000_000_000L),
                            "status", 1, "exchangeMode", 1, "salePrice", J.i(o, "unitPrice", 0), "tickNumber", i + 1, "transactionDate", null));
                o.add("codes", codes);
            }
            case "mall" -> MallRoutes.onPaid(st, o);
            case "event" -> EventRoutes.onPaid(st, o);
            default -> { }
        }
    }

    /** What settling an order did: a gift exchanged, or the points and the card that paid it. */
    static String paidText(State st, JsonObject o) {
        if ("gift".equals(J.s(o, "kind")) || o.has("giftOrderNo")) return "禮品兌換完成";
        int pts = J.i(o, "pointAmount", 0), cash = J.i(o, "cashAmount", 0);
        String points = pts > 0 ? pointKindName(st, o) + "折抵 " + pts + " 點" : "";
        String card = cash > 0 ? cardType(J.i(o, "cardType", 0)) + " ****" + J.s(o, "cardNo") + " 付款 " + cash + " 元" : "";
        return (pts == 0 && cash == 0 ? "免費訂單" : points + (pts > 0 && cash > 0 ? "，" : "") + card) + "，付款完成";
    }

    /** A code's sysCode and sysMessage: 20000 once its order is paid; an unpaid or cancelled order's codes cannot be used yet. */
    static JsonObject codeCheck(JsonObject o) {
        String state = J.s(o, "state");
        if ("cancelled".equals(state)) return J.o("sysCode", 4001, "sysMessage", "此訂單已取消，票券無法使用");
        if ("unpaid".equals(state)) return J.o("sysCode", 4002, "sysMessage", J.b(o, "payAtHost") ? "請於活動現場付款後使用票券" : "此訂單尚未付款，付款後才能使用票券");
        return J.o("sysCode", 20000, "sysMessage", null);
    }

    static void cancel(State st, JsonObject o, String why) {
        State.Account a = st.account(J.s(o, "accountId"));
        st.returnPoints(a, J.i(o, "pointCode", 0), J.i(o, "pointAmount", 0), J.s(o, "orderNo"), "取消訂單退還: " + J.s(o, "name"));
        o.addProperty("state", "cancelled");
        o.addProperty("orderStatus", 2);
        o.remove("paymentUrl");
        history(o, 2, why);
    }

    static void history(JsonObject o, int status, String text) {
        JsonArray h = J.arr(o, "histories");
        h.add(J.o("id", h.size() + 1, "status", status, "description", text, "updateTime", J.now().toString()));
        o.add("histories", h);
    }

    static JsonArray histories(JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonObject h : J.objs(J.arr(o, "histories"))) {
            LocalDateTime t = LocalDateTime.parse(J.s(h, "updateTime"));
            out.add(J.o("id", J.i(h, "id", 0), "status", J.i(h, "status", 0), "description", J.s(h, "description"),
                    "updateTime", J.gmt(t), "updateTimeString", J.gmt(t)));
        }
        return out;
    }

    /** The caller's order, or 404 (also for another member's order). */
    static JsonObject own(State st, Req r, String no) {
        JsonObject o = st.order(no);
        if (o == null || !r.acct.id.equals(J.s(o, "accountId"))) throw Reply.notFound("orderNo=" + no);
        return o;
    }

    /** A ticket's place on its event's waiting list, or null (the app then numbers the tickets in order). */
    static Integer waitingSequence(JsonObject code) {
        return J.i(code, "waitingSequence", 0) > 0 ? J.i(code, "waitingSequence", 0) : null;
    }

    static int available(JsonObject o) {
        int n = 0;
        for (JsonObject c : J.objs(J.arr(o, "codes"))) if (J.i(c, "status", 0) == 1) n++;
        return n;
    }

    static String typeName(int type) {
        return switch (type) { case TYPE_COUPON -> "電子票券"; case TYPE_MALL -> "揪團購物"; case TYPE_EVENT -> "活動報名"; case TYPE_GIFT -> "禮品兌換"; default -> "訂單"; };
    }

    static String statusName(int status) {
        return switch (status) { case 0 -> "處理中"; case 1 -> "已完成"; case 2 -> "已取消"; case 3 -> "已退款"; default -> ""; };
    }

    static LocalDateTime created(JsonObject o) { return LocalDateTime.parse(J.s(o, "createdAt")); }

    static JsonObject orderEntity(State st, JsonObject o) {
        JsonArray details = new JsonArray();
        int used = 0, usable = 0;
        State.Account a = st.account(J.s(o, "accountId"));
        JsonObject check = codeCheck(o);
        for (JsonObject c : J.objs(J.arr(o, "codes"))) {
            int status = J.i(c, "status", 0);
            if (status == 2) used++;
            if (status == 1) usable++;
            details.add(J.o("serialNo", J.s(c, "serialno"), "ticketAccountName", a == null ? null : a.nickname(), "exchangeCode", J.s(c, "exchangeCode"),
                    "transactionDate", J.s(c, "transactionDate") == null ? null : J.gmt(LocalDateTime.parse(J.s(c, "transactionDate"))),
                    "exchangeMode", J.i(c, "exchangeMode", 1), "status", status, "orderNo", J.s(o, "orderNo"), "tickNumber", J.i(c, "tickNumber", 0),
                    "productUrl", J.s(o, "imageUrl"), "waitingSequence", waitingSequence(c), "ticketName", J.s(c, "name", J.s(o, "name")),
                    "ticketStoreName", J.s(o, "storeName"), "sysCode", J.i(check, "sysCode", 0), "sysMessage", J.s(check, "sysMessage")));
        }
        LocalDateTime t = created(o);
        return J.o("orderId", J.s(o, "orderSerialNo"), "orderNo", J.s(o, "orderNo"), "orderName", J.s(o, "name"), "orderTitle", J.s(o, "name"),
                "ticketEffectiveCount", usable, "ticketTotalCount", details.size(), "ticketCutCount", used,
                "orderDate", J.gmt(t), "orderDateTime", J.local(t), "orderItemCount", J.i(o, "quantity", 1),
                "orderStatusName", statusName(J.i(o, "orderStatus", 0)), "orderStatus", J.i(o, "orderStatus", 0), "orderType", J.i(o, "orderType", 0),
                "url", J.s(o, "paymentUrl"), "orderCategory", J.i(o, "orderType", 0), "totalAmount", J.i(o, "totalAmount", 0),
                "pointAmount", J.i(o, "pointAmount", 0), "cashAmount", J.i(o, "cashAmount", 0), "ticketDetails", details,
                "isJoinClubMasterOrder", J.b(o, "isJoinClubMasterOrder"));
    }

    static JsonObject invoiceInfo(JsonObject o) {
        JsonObject inv = J.obj(o, "invoice");
        return J.o("carrierId", J.s(inv, "carrierId"), "buyerName", J.s(inv, "buyerName"), "buyerId", J.s(inv, "buyerId"), "buyerAddress", J.s(inv, "buyerAddress"));
    }

    static JsonObject couponInfo(State st, JsonObject o) {
        JsonArray codes = new JsonArray(), branches = new JsonArray();
        JsonObject check = codeCheck(o);
        for (JsonObject c : J.objs(J.arr(o, "codes")))
            codes.add(J.o("serialno", J.s(c, "serialno"), "exchangeCode", J.s(c, "exchangeCode"),
                    "transactionDate", J.s(c, "transactionDate") == null ? null : J.date(LocalDateTime.parse(J.s(c, "transactionDate"))),
                    "exchangeMode", J.i(c, "exchangeMode", 1), "status", J.i(c, "status", 0), "salePrice", J.i(c, "salePrice", 0), "Note", null,
                    "tickNumber", J.i(c, "tickNumber", 0), "productUrl", J.s(o, "imageUrl"), "balances", 0, "checked", false,
                    "sysCode", J.i(check, "sysCode", 0), "sysMessage", J.s(check, "sysMessage")));
        JsonObject t = st.ticket(J.s(o, "ticketId"));
        if (t != null) for (JsonElement b : J.arr(StoreRoutes.ticketOut(st, t, null, true), "branches")) {
            JsonObject bo = b.getAsJsonObject();
            bo.addProperty("storeNo", J.s(bo, "storeId"));
            branches.add(bo);
        }
        JsonObject inv = J.obj(o, "invoice");
        boolean refunded = J.i(o, "orderStatus", 0) == 3;
        return J.o("orderNo", J.s(o, "orderNo"), "ticketId", J.s(o, "ticketId"), "couponName", J.s(o, "name"), "imageUrl", J.s(o, "imageUrl"),
                "orderDate", J.gmt(created(o)), "expiryDate", J.gmt(J.s(o, "expiryDate")), "expiryType", J.s(o, "expiryDate") == null || J.s(o, "expiryDate").startsWith("9999") ? 1 : 0,
                "totalCount", J.arr(o, "codes").size(), "availableCount", available(o), "pointAmount", J.i(o, "pointAmount", 0), "cashAmount", J.i(o, "cashAmount", 0),
                "cardType", J.i(o, "cardType", 0), "cardNo", J.s(o, "cardNo"), "bankShortName", J.s(o, "bankShortName"),
                "invoiceNo", J.s(o, "invoiceNo"), "invoiceType", J.i(inv, "invoiceType", 0), "invoiceInfo", invoiceInfo(o),
                "specificProduct", null, "specificBranch", null, "histories", histories(o), "branches", branches, "exchangeCodes", codes,
                "storeName", J.s(o, "storeName"), "price", J.i(o, "unitPrice", 0), "salePrice", J.i(o, "unitPrice", 0),
                "orderStatus", J.i(o, "orderStatus", 0), "refundStatus", refunded ? 1 : 0, "isGiftOrder", "gift".equals(J.s(o, "kind")) || o.has("giftOrderNo"),
                "instmtTimes", 0, "payTypeName", J.i(o, "cashAmount", 0) > 0 ? "信用卡" : "點數", "pointPayTypeName", pointKindName(st, o),
                "couponRefundPage", "mall".equals(J.s(o, "kind")) ? 20 : 21, "couponType", 0, "orderType", J.i(o, "orderType", 0));
    }

    private static String pointKindName(State st, JsonObject o) {
        State.Account a = st.account(J.s(o, "accountId"));
        return J.i(o, "pointCode", 0) == 0 || a == null ? null : pointName(a, J.i(o, "pointCode", 0));
    }

    static JsonObject purchasing(State st, JsonObject o) {
        State.Account a = st.account(J.s(o, "accountId"));
        JsonArray items = new JsonArray(), refundsOut = new JsonArray();
        JsonArray lines = J.arr(o, "items");
        if (lines.isEmpty()) lines.add(J.o("name", J.s(o, "name"), "count", J.i(o, "quantity", 1), "price", J.i(o, "unitPrice", J.i(o, "totalAmount", 0))));
        int n = 0, listed = 0;
        for (JsonObject l : J.objs(lines)) listed += J.i(l, "count", 1) * J.i(l, "price", 0);
        for (JsonObject l : J.objs(lines))
            items.add(J.o("name", J.s(l, "name"), "count", J.i(l, "count", 1), "price", J.i(l, "price", 0), "serialno", J.s(o, "orderNo") + "-" + (++n),
                    "refundStatus", J.i(o, "orderStatus", 0) == 3 ? 1 : 0, "itemNo", n, "orderSerialno", J.s(o, "orderSerialNo"),
                    "refundTotalCount", 0, "refundCount", 0, "refundTotalAmount", 0, "refundAmount", 0, "taxMark", "TX",
                    "creator", a.username, "createdatetime", J.gmt(created(o)), "latestupdater", a.username, "latestupdatedatetime", J.gmt(created(o))));
        for (JsonObject rf : st.refunds) {
            if (!J.s(o, "orderNo").equals(J.s(rf, "orderNo"))) continue;
            LocalDateTime t = LocalDateTime.parse(J.s(rf, "date"));
            refundsOut.add(J.o("orderserialno", J.s(o, "orderSerialNo"), "refundNo", J.s(rf, "refundNo"), "allowanceNo", null, "allowancemail", J.s(a.profile, "email"),
                    "statusMessage", "退款完成", "status", 1, "amount", J.i(rf, "amount", 0), "refundReason", J.s(rf, "reason"),
                    "pointRefundDatetimeGMT", J.gmt(t), "cashRefundDatetimeGMT", J.gmt(t), "creditRefundserialno", J.s(rf, "refundNo"),
                    "pointRefundDatetime", J.date(t), "allowancetype", 0, "pointAmount", J.i(rf, "pointAmount", 0), "cashAmount", J.i(rf, "cashAmount", 0)));
        }
        JsonObject dl = J.obj(o, "delivery");
        LocalDateTime paid = J.s(o, "paidAt") == null ? null : LocalDateTime.parse(J.s(o, "paidAt"));
        return J.o("orderNo", J.s(o, "orderNo"), "purchasingCode", J.s(o, "orderSerialNo"), "recipientName", J.s(dl, "recipient", a.nickname()),
                "recipientAddress", J.s(dl, "address", J.s(a.profile, "address")), "recipientMobile", J.s(dl, "mobilePhoneNumber", J.s(a.profile, "mobilephonenumber")),
                "orderdate", J.gmt(created(o)), "purchaserName", a.nickname(), "purchaserEmail", J.s(a.profile, "email"), "purchaserMobile", J.s(a.profile, "mobilephonenumber"),
                "totalAmount", J.i(o, "totalAmount", 0), "totalDiscount", Math.max(0, listed - J.i(o, "totalAmount", 0)), "orderType", J.i(o, "orderType", 0), "orderStatus", J.i(o, "orderStatus", 0),
                "bankShortName", J.s(o, "bankShortName"), "cardNo", J.s(o, "cardNo"), "cardType", J.i(o, "cardType", 0),
                "paytype", J.i(o, "cashAmount", 0) > 0 ? 1 : 0, "accountid", a.id, "serialno", J.s(o, "orderSerialNo"), "instmtTimes", 0,
                "pointAmount", J.i(o, "pointAmount", 0), "paymentdate", J.gmt(paid), "cashAmount", J.i(o, "cashAmount", 0), "itemList", items,
                "refundThirdPartyList", refundsOut, "createdatetime", J.gmt(created(o)), "purchasingStatus", J.i(o, "orderStatus", 0),
                "itemDesc", J.s(o, "name"), "payTypeName", J.i(o, "cashAmount", 0) > 0 ? "信用卡" : "點數", "invoiceInfo", invoiceInfo(o),
                "checkoutUrl", J.s(o, "paymentUrl"), "paymentExpiryDate", J.gmt(J.s(o, "paymentExpiryDate") == null ? null : LocalDateTime.parse(J.s(o, "paymentExpiryDate"))),
                "histories", histories(o), "invoiceNo", J.s(o, "invoiceNo"), "invoiceType", J.i(J.obj(o, "invoice"), "invoiceType", 0));
    }

    private static JsonObject boxItem(JsonObject o) {
        JsonArray items = new JsonArray();
        int used = 0, expired = 0, unavailable = 0;
        JsonObject check = codeCheck(o);
        for (JsonObject c : J.objs(J.arr(o, "codes"))) {
            int status = J.i(c, "status", 0);
            if (status == 2) used++; else if (status == 6) expired++; else if (status != 1) unavailable++;
            items.add(J.o("sysCode", J.i(check, "sysCode", 0), "Title", J.s(c, "name", J.s(o, "name")), "DisplayDateTime", J.local(J.t(J.s(o, "expiryDate"))),
                    "DisplayCode", J.s(c, "exchangeCode"), "ExchangeCode", J.s(c, "exchangeCode"), "Status", status,
                    "CautionMessage", status == 1 ? null : "此票券已無法使用", "FunActivityBuyerName", J.s(c, "buyerName"), "sysMessage", J.s(check, "sysMessage")));
        }
        return J.o("OrderNo", J.s(o, "orderNo"), "OrderType", J.i(o, "orderType", 0), "OrderTypeName", typeName(J.i(o, "orderType", 0)),
                "OrderCreateDateTime", J.local(created(o)), "Title", J.s(o, "name"), "BeginDate", J.local(created(o)), "EndDate", J.local(J.t(J.s(o, "expiryDate"))),
                "DisplayDateTime", J.local(J.t(J.s(o, "expiryDate"))), "AvailableColumnName", "可使用", "AvailableAmount", available(o),
                "PictureUrl", J.s(o, "imageUrl"), "Url", null, "UsedCount", used, "ExpiredCount", expired, "UnavailableCount", unavailable,
                "ExpiredColumnVisible", expired > 0, "UnavailableColumnVisible", unavailable > 0, "UsedColumnVisible", used > 0,
                "ExchangeMode", 1, "CouponItems", items);
    }

    /** The usable codes named (all usable codes when none are named). */
    static List<JsonObject> codesFor(JsonObject o, List<String> serials) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : J.objs(J.arr(o, "codes")))
            if (J.i(c, "status", 0) == 1 && (serials.isEmpty() || serials.contains(J.s(c, "serialno")))) out.add(c);
        return out;
    }

    /** The order number of the order holding the code with this serial number, or the serial itself. */
    static String orderOfCode(State st, String serial) {
        synchronized (st) {
            for (JsonObject o : st.orders)
                for (JsonObject c : J.objs(J.arr(o, "codes"))) if (serial.equals(J.s(c, "serialno"))) return J.s(o, "orderNo");
        }
        return serial;
    }

    /** The usable codes named, or, when none are named, the first count usable codes. */
    static List<JsonObject> refundCodes(JsonObject o, List<String> serials, int count) {
        List<JsonObject> codes = codesFor(o, serials);
        return serials.isEmpty() ? codes.subList(0, Math.max(0, Math.min(count, codes.size()))) : codes;
    }

    /** The refund quote for these codes (an order without codes, a mall order, is refunded whole); the fee is the seed's rate. */
    static JsonObject refundCalc(State st, JsonObject o, List<JsonObject> codes) {
        if (!"paid".equals(J.s(o, "state"))) throw Reply.fail(4001, "此訂單不能退款");
        boolean whole = J.arr(o, "codes").isEmpty();
        int count = whole ? 1 : codes.size(), apply = 0;
        if (count == 0) throw Reply.fail(4001, "沒有可退款的票券");
        if (whole) apply = J.i(o, "totalAmount", 0);
        else for (JsonObject c : codes) apply += J.i(c, "price", J.i(c, "salePrice", J.i(o, "unitPrice", 0)));
        double rate = J.d(st.seed, "refundFeeRate", 0.1);
        int fee = (int) Math.round(apply * rate);
        return J.o("OrderNo", J.s(o, "orderNo"), "RefundSet", count, "ApplyTotalAmount", apply, "OrderType", J.i(o, "orderType", 0), "Count", count,
                "Price", apply / count, "JoinClubCouponCount", 0, "JoinClubOrderAmount", 0, "FeeRate", rate, "JoinClubPrice", 0, "JoinClubUsedValue", 0,
                "OrderSet", J.arr(o, "codes").size(), "Fee", fee, "FinalTotalAmount", apply - fee, "OriginalTotalAmount", J.i(o, "totalAmount", 0));
    }

    /** Refunds codes worth amount: points back first (up to what was paid in points), then cash. */
    static String refund(State st, JsonObject o, List<JsonObject> codes, int amount, String reason) {
        State.Account a = st.account(J.s(o, "accountId"));
        int pointsLeft = J.i(o, "pointAmount", 0) - J.i(o, "pointsRefunded", 0);
        int pts = Math.min(pointsLeft, amount), cash = amount - pts;
        String no = st.nextId("RF");
        st.returnPoints(a, J.i(o, "pointCode", 0), pts, J.s(o, "orderNo"), "退款退還: " + J.s(o, "name"));
        o.addProperty("pointsRefunded", J.i(o, "pointsRefunded", 0) + pts);
        for (JsonObject c : codes) c.addProperty("status", 4);
        if (available(o) == 0) { o.addProperty("state", "refunded"); o.addProperty("orderStatus", 3); }
        history(o, 3, "退款 " + amount + " 元 (" + reason + ")");
        st.refunds.add(J.o("refundNo", no, "orderNo", J.s(o, "orderNo"), "accountId", a.id, "amount", amount, "pointAmount", pts, "cashAmount", cash,
                "count", codes.size(), "reason", reason, "date", J.now().toString()));
        return no;
    }

    static boolean luhn(String n) {
        if (!n.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String payPage(State st, JsonObject o, String error) {
        if (o == null) return BackendServer.page("付款", "<p>查無此訂單</p>");
        if (!"unpaid".equals(J.s(o, "state")))
            return BackendServer.page("付款", "<p>此訂單狀態為 " + statusName(J.i(o, "orderStatus", 0)) + "，不需付款。</p><p><a href=\"/Member/OrdersHistory?transSuccess="
                    + "paid".equals(J.s(o, "state")) + "&orderNo=" + J.s(o, "orderNo") + "\">回訂單紀錄</a></p>");
        State.Account a = st.account(J.s(o, "accountId"));
        StringBuilder cards = new StringBuilder();
        for (JsonObject c : a.cards)
            cards.append("<p><label><input type=\"radio\" name=\"card\" value=\"").append(BackendServer.esc(J.s(c, "serialno"))).append("\"")
                    .append(J.b(c, "isDefault") ? " checked" : "").append("> ").append(BackendServer.esc(cardType(J.i(c, "type", 0)))).append(" ****")
                    .append(BackendServer.esc(J.s(c, "last_four"))).append("</label></p>");
        String no = BackendServer.esc(J.s(o, "orderNo"));
        return BackendServer.page("信用卡付款",
                (error == null ? "" : "<p style=\"color:red\">" + BackendServer.esc(error) + "</p>")
                        + "<p>訂單 " + no + "：" + BackendServer.esc(J.s(o, "name")) + "</p><p>總額 " + J.i(o, "totalAmount", 0) + " 元，點數折抵 "
                        + J.i(o, "pointAmount", 0) + "，應付 <b id=\"cash\">" + J.i(o, "cashAmount", 0) + "</b> 元</p>"
                        + "<form id=\"pay\" method=\"post\" action=\"/pay/" + no + "\">" + cards
                        + "<p><label><input type=\"radio\" name=\"card\" value=\"new\"" + (a.cards.isEmpty() ? " checked" : "") + "> 新卡號 "
                        + "<input name=\"cardNumber\" inputmode=\"numeric\" placeholder=\"4242 4242 4242 4242\"></label> <input name=\"expiry\" placeholder=\"MM/YY\" size=\"5\">"
                        + " <label><input type=\"checkbox\" name=\"save\" value=\"true\"> 儲存</label></p>"
                        + "<p><button type=\"submit\">確認付款</button> <button type=\"submit\" name=\"cancel\" value=\"true\">取消</button></p></form>");
    }
}
