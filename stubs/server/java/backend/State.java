// Stand-in for the app's backend server, which cannot be had: the in-memory state, seeded from
// /backend/seed.json on the class path.
package backend;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Everything the stand-in holds. Catalogue data stays in the wire shape of the seed (JsonObject);
 * accounts are typed. Collections are public so tests can read and change them directly; every
 * handler synchronises on this object.
 */
public final class State {
    /** One member account and what belongs to it. */
    public static final class Account {
        public String id, username, password;
        /** ProfileInfoEntity fields as sent (groups' pointcount is filled in when sent). */
        public JsonObject profile;
        public int wrongPasswords;
        public boolean disabled;
        public String privacyVersion;            // accepted privacy version, null = never
        public String role = "member";
        public final Set<String> favStores = new LinkedHashSet<>(), favTickets = new LinkedHashSet<>();
        /** Point lots {pointId, code, description, totalPoint, availPoint, effectStartDate, effectEndDate, isMarketing}. */
        public final List<JsonObject> points = new ArrayList<>();
        /** Point movements {code, pointId, orderNo, description, pointAmount, date}. */
        public final List<JsonObject> pointLog = new ArrayList<>();
        /** Credit cards {serialno, last_four, expiry_date, type, isDefault}. */
        public final List<JsonObject> cards = new ArrayList<>();
        public final Set<String> contacts = new LinkedHashSet<>();
        public final Set<String> readAnnouncements = new HashSet<>(), readAds = new HashSet<>(), readQuestionnaires = new HashSet<>();
        /** Devices registered for fingerprint sign-in: instance id -> push token. */
        public final Map<String, String> biometricDevices = new HashMap<>();
        public final List<JsonObject> devices = new ArrayList<>();

        public String nickname() { return J.s(profile, "nickname", username); }
        public String photo() { return J.s(profile, "photopath", ""); }
        public int balance(int code) {
            int sum = 0;
            for (JsonObject p : points) if (J.i(p, "code", 0) == code) sum += J.i(p, "availPoint", 0);
            return sum;
        }
    }

    public final String baseUrl;
    public final JsonObject seed;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** token -> account id. */
    public final Map<String, String> tokens = new HashMap<>();
    /** one-time SSO tokens (deep link) -> account id; AD login codes -> account id. */
    public final Map<String, String> ssoTokens = new HashMap<>(), adCodes = new HashMap<>();
    /** SMS / e-mail codes sent: verificationKey -> {account, mobile, code, purpose}. */
    public final Map<String, JsonObject> verifications = new HashMap<>();
    /** password reset keys -> account id. */
    public final Map<String, String> resetKeys = new HashMap<>();

    public final List<JsonObject> modules, areas, towns, categories, keywords, stores, tickets,
            storeBanners, couponBanners, publicBanners, ads, announcements, giftBox, questionnaires,
            giftActivities, products, groups, events, welfareSheets, welfareForms, insurance;
    public final JsonObject mall, version;
    /** Store ratings {storeId, ticketId, accountId, score}; store error reports; click counts. */
    public final List<JsonObject> ratings = new ArrayList<>(), errorReports = new ArrayList<>();
    public final Map<String, Integer> clicks = new HashMap<>();
    /** Every order (coupon checkout, group-buy checkout, event order, gift exchange), newest last. */
    public final List<JsonObject> orders = new ArrayList<>();
    public final List<JsonObject> refunds = new ArrayList<>();
    /** Event sign-in logs {signLogSerialno, signinFormSerialno, funActivitySerialno, paymentSerialno, signinTime, signoutTime}. */
    public final List<JsonObject> signLogs = new ArrayList<>();
    /** Contact groups {serialNo, owner, name, photoUrl, members:[accountId]}. */
    public final List<JsonObject> contactGroups = new ArrayList<>();
    public final List<JsonObject> invitations = new ArrayList<>();
    public final List<JsonObject> adShows = new ArrayList<>();
    public final List<JsonObject> mallExits = new ArrayList<>();
    /** SMS and e-mails "sent" {to, accountId, code, text, verificationKey}; codes are also printed. */
    public final List<JsonObject> outbox = new ArrayList<>();
    /** Uploaded files by path ("uploads/x.png"). */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private final AtomicInteger seq = new AtomicInteger(1000);

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        String text;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json not on the class path");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        seed = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        for (JsonObject a : list("accounts")) {
            Account acc = new Account();
            acc.id = J.s(a, "accountid");
            acc.username = J.s(a, "username");
            acc.password = J.s(a, "password");
            acc.disabled = J.b(a, "disabled");
            acc.privacyVersion = J.s(a, "privacyVersion");
            acc.role = J.s(a, "role", "member");
            for (JsonElement e : J.arr(a, "favStores")) acc.favStores.add(e.getAsString());
            for (JsonElement e : J.arr(a, "favTickets")) acc.favTickets.add(e.getAsString());
            for (JsonElement e : J.arr(a, "contacts")) acc.contacts.add(e.getAsString());
            acc.points.addAll(J.objs(J.arr(a, "points")));
            acc.cards.addAll(J.objs(J.arr(a, "cards")));
            JsonObject prof = a.deepCopy();
            for (String k : List.of("password", "disabled", "privacyVersion", "role", "favStores", "favTickets", "contacts", "points", "cards"))
                prof.remove(k);
            acc.profile = prof;
            accounts.put(acc.id, acc);
        }
        modules = list("modules"); areas = list("areas"); towns = list("towns"); categories = list("categories");
        keywords = list("keywords"); stores = list("stores"); tickets = list("tickets");
        storeBanners = list("storeBanners"); couponBanners = list("couponBanners"); publicBanners = list("publicBanners");
        ads = list("ads"); announcements = list("announcements"); giftBox = list("giftBox"); questionnaires = list("questionnaires");
        giftActivities = list("giftActivities"); products = list("products"); groups = list("groups"); events = list("events");
        welfareSheets = list("welfareSheets"); welfareForms = list("welfareForms"); insurance = list("insurance");
        contactGroups.addAll(list("contactGroups"));
        orders.addAll(list("orders"));
        mall = J.obj(seed, "mall");
        version = J.obj(seed, "version");
    }

    private List<JsonObject> list(String key) { return new ArrayList<>(J.objs(J.arr(seed, key))); }

    // ---------------------------------------------------------------- for tests and handlers

    /** Signs an account in without a password: a fresh access token for it. */
    public synchronized String issueToken(String accountId) {
        if (!accounts.containsKey(accountId)) throw new IllegalArgumentException("no account " + accountId);
        String t = "tk-" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, accountId);
        return t;
    }

    /** A one-time token for the SSO deep link (/Account/SignInByToken?token=...). */
    public synchronized String issueSsoToken(String accountId) {
        String t = "sso-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        ssoTokens.put(t, accountId);
        return t;
    }

    public synchronized Account account(String id) { return accounts.get(id); }

    public synchronized Account byUsername(String name) {
        for (Account a : accounts.values()) if (a.username.equalsIgnoreCase(name)) return a;
        return null;
    }

    public synchronized Account byToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    /** The order with this orderNo (or orderSerialNo / orderNumber), or null. */
    public synchronized JsonObject order(String no) {
        if (no == null) return null;
        for (JsonObject o : orders)
            if (no.equalsIgnoreCase(J.s(o, "orderNo")) || no.equalsIgnoreCase(J.s(o, "orderSerialNo"))) return o;
        return null;
    }

    /** Orders of one account, newest first. */
    public synchronized List<JsonObject> ordersOf(String accountId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) if (accountId.equals(J.s(o, "accountId"))) out.add(0, o);
        return out;
    }

    public static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list) if (value.equalsIgnoreCase(J.s(o, key))) return o;
        return null;
    }

    /** Like find, but an unknown id answers 404 to the app. */
    static JsonObject need(List<JsonObject> list, String key, String value) {
        JsonObject o = find(list, key, value);
        if (o == null) throw Reply.notFound(key + "=" + value);
        return o;
    }

    /** A new id with a prefix, unique within this run. */
    public String nextId(String prefix) { return prefix + seq.incrementAndGet(); }

    /** A new order number: yyyyMMdd + sequence. */
    public String nextOrderNo(String prefix) {
        LocalDateTime n = J.now();
        return prefix + String.format("%04d%02d%02d%05d", n.getYear(), n.getMonthValue(), n.getDayOfMonth(), seq.incrementAndGet());
    }

    public JsonObject ticket(String id) { return find(tickets, "ticketId", id); }
    public JsonObject store(String id) { return find(stores, "storeId", id); }

    /** Takes points (oldest lots first) for an order; returns what was taken. */
    synchronized int spendPoints(Account a, int code, int amount, String orderNo, String what) {
        int left = amount;
        for (JsonObject lot : a.points) {
            if (left <= 0) break;
            if (J.i(lot, "code", 0) != code) continue;
            int av = J.i(lot, "availPoint", 0), take = Math.min(av, left);
            if (take <= 0) continue;
            lot.addProperty("availPoint", av - take);
            left -= take;
            a.pointLog.add(J.o("code", code, "pointId", J.s(lot, "pointId"), "orderNo", orderNo, "description", what,
                    "pointAmount", -take, "date", J.now().toString()));
        }
        return amount - left;
    }

    /** Gives points back (a refund or cancelled order) as a new lot. */
    synchronized void returnPoints(Account a, int code, int amount, String orderNo, String what) {
        if (amount <= 0) return;
        String id = nextId("P");
        LocalDateTime n = J.now();
        a.points.add(J.o("pointId", id, "code", code, "description", what, "totalPoint", amount, "availPoint", amount,
                "effectStartDate", n.toString(), "effectEndDate", n.plusYears(1).toString(), "isMarketing", false));
        a.pointLog.add(J.o("code", code, "pointId", id, "orderNo", orderNo, "description", what, "pointAmount", amount, "date", n.toString()));
    }
}
