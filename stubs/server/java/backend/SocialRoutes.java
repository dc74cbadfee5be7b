// Stand-in for the app's backend server, which cannot be had: friends (contacts), contact groups
// and group-buy invitations.
package backend;

import com.google.gson.*;

import java.util.*;

final class SocialRoutes {
    private SocialRoutes() {}

    static void register(BackendServer s, State st) {
        s.on("GET", "api/Contact/Search", true, r -> {
            String k = r.p("keyword") == null ? "" : r.p("keyword").trim().toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            if (k.isEmpty()) return BackendServer.ok(out);
            for (State.Account a : st.accounts.values()) {
                if (a == r.acct || a.disabled) continue;
                if ((a.username + " " + a.nickname() + " " + J.s(a.profile, "email", "") + " " + J.s(a.profile, "mobilephonenumber", "")).toLowerCase(Locale.ROOT).contains(k))
                    out.add(person(a, r.acct.contacts.contains(a.id)));
            }
            return BackendServer.ok(out);
        });
        s.on("POST", "api/Contact", true, r -> {
            State.Account a = st.account(r.req("contactUserId"));
            if (a == null || a == r.acct) return Reply.err(40402, "查無此會員");
            r.acct.contacts.add(a.id);
            return BackendServer.ok(person(a, true));
        });
        s.on("POST", "api/Contact/Group", true, r -> {
            String name = r.req("groupName");
            JsonObject g = J.o("serialNo", st.nextId("CG"), "owner", r.acct.id, "name", name, "photoUrl", st.baseUrl + "img/contact-group.png",
                    "members", J.a(members(st, r, r.list("users"))));
            st.contactGroups.add(g);
            return BackendServer.ok(groupInfo(st, r.acct, g));
        });
        s.on("GET", "api/Contact/Group/{id}", true, r -> BackendServer.ok(groupInfo(st, r.acct, mine(st, r, r.p("id")))));
        s.on("PUT", "api/Contact/Group/{id}", true, r -> {
            JsonObject g = mine(st, r, r.p("id"));
            String name = r.p("groupName", "name");
            if (name != null && !name.isBlank()) g.addProperty("name", name);
            if (r.p("users") != null) g.add("members", J.a(members(st, r, r.list("users"))));
            return BackendServer.ok(groupInfo(st, r.acct, g));
        });
        // The app's lists by type: 0 the friends (the entry is a friend's account), 1 the groups (the entry is a group).
        s.on("DELETE", "api/Contact/Group/{type}/{serialNo}", true, r -> {
            String id = r.p("serialNo"), type = r.p("type");
            if (type.equals("0")) {
                if (!r.acct.contacts.remove(id)) throw Reply.notFound("userId=" + id);
                for (JsonObject g : st.contactGroups) if (r.acct.id.equals(J.s(g, "owner"))) remove(g, id);
                return BackendServer.ok(J.o("removed", id));
            }
            if (!type.equals("1")) throw Reply.notFound("type=" + type);
            st.contactGroups.remove(mine(st, r, id));
            return BackendServer.ok(J.o("removed", id));
        });
        s.on("GET", "api/Contact/GroupFriendList", true, r -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : st.contactGroups)
                if (r.acct.id.equals(J.s(g, "owner"))) groups.add(J.o("serialNo", J.s(g, "serialNo"), "name", J.s(g, "name"), "isAdded", true, "isSelected", false));
            JsonArray friends = new JsonArray();
            for (String id : r.acct.contacts) { State.Account a = st.account(id); if (a != null) friends.add(person(a, true)); }
            return BackendServer.ok(J.a(List.of(J.o("title", "群組", "type", 1, "entities", groups), J.o("title", "好友", "type", 0, "entities", friends))));
        });
        s.on("POST", "api/Contact/Invite", true, r -> {
            Set<String> to = new LinkedHashSet<>();
            for (String g : r.list("contactSerialNos")) {
                JsonObject grp = mine(st, r, g);
                for (JsonElement m : J.arr(grp, "members")) to.add(m.getAsString());
            }
            for (String u : r.list("userSerialNos")) { if (st.account(u) == null) throw Reply.notFound("user=" + u); to.add(u); }
            if (to.isEmpty()) return Reply.err(4000, "請選擇邀請對象");
            for (String u : to)
                st.invitations.add(J.o("from", r.acct.id, "to", u, "groupUrl", r.p("groupUrl"), "productName", r.p("productName"), "time", J.now().toString()));
            return BackendServer.ok(J.o("count", to.size()));
        });
    }

    static JsonObject person(State.Account a, boolean added) {
        return J.o("isAdded", added, "isSelected", false, "serialNo", a.id, "photoUrl", a.photo(), "name", a.nickname(), "email", J.s(a.profile, "email"));
    }

    private static List<String> members(State st, Req r, List<String> users) {
        List<String> out = new ArrayList<>();
        for (String u : users) {
            if (st.account(u) == null) throw Reply.notFound("user=" + u);
            if (!out.contains(u)) out.add(u);
        }
        return out;
    }

    private static JsonObject mine(State st, Req r, String id) {
        JsonObject g = State.find(st.contactGroups, "serialNo", id);
        if (g == null || !r.acct.id.equals(J.s(g, "owner"))) throw Reply.notFound("group=" + id);
        return g;
    }

    private static boolean remove(JsonObject g, String user) {
        JsonArray m = J.arr(g, "members"), n = new JsonArray();
        for (JsonElement e : m) if (!e.getAsString().equals(user)) n.add(e);
        g.add("members", n);
        return n.size() != m.size();
    }

    static JsonObject groupInfo(State st, State.Account me, JsonObject g) {
        JsonArray in = new JsonArray(), out = new JsonArray();
        Set<String> ids = new HashSet<>();
        for (JsonElement m : J.arr(g, "members")) {
            ids.add(m.getAsString());
            State.Account a = st.account(m.getAsString());
            if (a != null) in.add(person(a, true));
        }
        for (String c : me.contacts) { State.Account a = st.account(c); if (a != null && !ids.contains(c)) out.add(person(a, false)); }
        return J.o("groupInfo", J.o("serialNo", J.s(g, "serialNo"), "name", J.s(g, "name"), "photoUrl", J.s(g, "photoUrl")), "inGroup", in, "outGroup", out);
    }
}
