// Stand-in for the app's backend server, which cannot be had: sign-in, tokens, profile, menu,
// version, privacy, forgotten account/password, mobiles, push registration, company-domain login,
// biometrics and permissions.
package backend;

import com.google.gson.*;

import java.util.*;

final class AuthRoutes {
    static final int MAX_WRONG = 5, MAX_SMS = 5;

    private AuthRoutes() {}

    static void register(BackendServer s, State st) {
        // ---- sign-in and tokens
        s.on("POST", "api/auth/SignIn", false, r -> {
            State.Account a = st.byUsername(r.req("username"));
            if (a == null) a = byContact(st, r.p("username"));
            return signIn(st, a, r.p("password"));
        });
        s.on("POST", "api/auth/SignOut", true, r -> {
            st.tokens.remove(r.token);
            return BackendServer.ok(J.o());
        });
        s.on("POST", "api/auth/token", false, r -> {
            String old = r.p("refreshToken");
            State.Account a = st.byToken(old);
            if (a == null && (old == null || old.isEmpty())) a = r.acct;
            if (a == null) return Reply.err(401, "請重新登入");
            String acc = r.p("accountid");
            if (acc != null && !acc.isEmpty() && !acc.equals(a.id)) return Reply.err(401, "帳號不符");
            String fresh = st.issueToken(a.id);
            return BackendServer.ok(J.o("accessToken", fresh, "refreshToken", old == null ? fresh : old,
                    "expiredDatetime", J.iso(J.now().plusDays(30))));
        });
        s.on("GET", "api/Auth/GetSignInDataByAuthToken", false, r -> {
            String id = st.ssoTokens.remove(r.req("token"));
            // a dead or used link signs nobody in: no Token, the failure Splash's link sign-in checks for (401 would read as an expired session)
            if (id == null) return BackendServer.ok(J.o("Token", null, "CreateDatetime", null));
            return BackendServer.ok(J.o("Token", st.issueToken(id), "CreateDatetime", J.iso(J.now())));
        });
        s.on("GET", "api/auth/GetMenu", true, r -> BackendServer.ok(menu(st, r.acct)));
        s.on("GET", "api/Accounts/@me", true, r -> BackendServer.ok(profile(st, r.acct)));

        // ---- version and privacy
        s.on("GET", "api/version", false, r -> {
            String cur = r.p("currentVersion");
            String latest = J.s(st.version, "latestVersionNumber"), min = J.s(st.version, "minimumVersionNumber", "0");
            boolean older = cur != null && compareVersions(cur, latest) < 0;
            int type = cur != null && compareVersions(cur, min) < 0 ? 1 : older ? 2 : 0;
            return BackendServer.ok(J.o("latestVersionNumber", latest, "isNeedToUpdate", older, "updateType", type,
                    "releaseNote", J.s(st.version, "releaseNote")));
        });
        s.on("GET", "api/Privacy", true, r -> {
            String cur = J.s(st.seed, "privacyVersion");
            JsonObject d = J.o("versionName", cur);
            return cur.equals(r.acct.privacyVersion) ? BackendServer.ok(d) : Reply.warn(404, "請同意新版隱私權政策", d);
        });
        s.on("POST", "api/Privacy", true, r -> {
            String cur = J.s(st.seed, "privacyVersion"), v = r.req("VersionName");
            if (!cur.equals(v)) return Reply.err(404, "隱私權政策版本不符，目前版本為 " + cur);
            r.acct.privacyVersion = v;
            return BackendServer.ok(J.o("versionName", v));
        });

        // ---- password and profile
        s.on("POST", "api/auth/updatepassword", true, r -> {
            if (!r.acct.password.equals(r.req("oldpassword"))) return Reply.err(40102, "舊密碼錯誤");
            String np = r.req("newpassword");
            if (np.length() < 6) return Reply.err(4000, "新密碼至少需 6 碼");
            if (np.equals(r.acct.password)) return Reply.err(4000, "新密碼不可與舊密碼相同");
            r.acct.password = np;
            r.acct.profile.addProperty("isNeedToUpdatePassword", false);
            return BackendServer.ok(J.o());
        });
        s.on("PUT", "api/Accounts/@me", true, r -> updateProfile(st, r, false));
        s.on("POST", "api/Accounts/@me/Register", true, r -> updateProfile(st, r, true));
        // first sign-in: the account is activated with the password its owner sets (PasswordSetupFragment)
        s.on("POST", "api/Accounts/@me/Activate", true, r -> {
            String np = r.req("password");
            if (np.length() < 6) return Reply.err(4000, "新密碼至少需 6 碼");
            r.acct.password = np;
            r.acct.profile.addProperty("isNeedToUpdatePassword", false);
            return BackendServer.ok(J.o());
        });
        s.on("POST", "api/Accounts/@me/HeadShot", true, r -> {
            byte[] file = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (file == null || file.length == 0) return Reply.err(4000, "沒有收到檔案");
            String path = "uploads/" + r.acct.id.toLowerCase(Locale.ROOT) + "-" + st.nextId("h") + ".png";
            st.uploads.put(path, file);
            String url = st.baseUrl + path;
            r.acct.profile.addProperty("photopath", url);
            return BackendServer.ok(url);
        });

        // ---- mobiles
        s.on("POST", "api/Accounts/@me/Mobiles/SendVerificationCode", true, r -> {
            String m = r.req("mobilephonenumber");
            if (mobileTaken(st, m, r.acct)) return Reply.err(4000, "此手機號碼已被使用");
            return sendCode(st, r.acct, m, "mobile");
        });
        s.on("POST", "api/Accounts/@me/Mobiles/Register", true, r -> {
            JsonObject v = checkCode(st, r.req("verificationKey"), r.req("verificationCode"), "mobile");
            if (!r.acct.id.equals(J.s(v, "accountId"))) return Reply.err(40010, "驗證碼與帳號不符");
            String m = r.req("mobilephonenumber");
            if (!m.equals(J.s(v, "to"))) return Reply.err(40010, "驗證碼與手機號碼不符");
            st.verifications.remove(r.p("verificationKey"));
            r.acct.profile.addProperty("mobilephonenumber", m);
            r.acct.profile.addProperty("mobileVerifyStatus", 2);
            return BackendServer.ok(J.o("verificationKey", r.p("verificationKey")));
        });
        s.on("POST", "api/auth/CheckMobileDuplicated", true, r ->
                BackendServer.ok(J.o("isDuplicated", mobileTaken(st, r.req("mobilephonenumber"), r.acct))));

        // ---- forgotten account and password
        s.on("POST", "api/auth/accounthint", false, r -> {
            State.Account a = st.byUsername(r.req("keyword"));
            if (a == null) a = byContact(st, r.p("keyword"));
            if (a == null) return Reply.err(40402, "查無此帳號");
            return BackendServer.ok(J.o("email", mask(J.s(a.profile, "email")), "mobileVerifyStatus", J.i(a.profile, "mobileVerifyStatus", 0),
                    "mobilephonenumber", mask(J.s(a.profile, "mobilephonenumber")), "username", a.username));
        });
        s.on("POST", "api/auth/accountlookup", false, r -> {
            String m = r.p("mobilephonenumber");
            List<String> names = new ArrayList<>();
            State.Account first = null;
            for (State.Account a : st.accounts.values())
                if (m != null && m.equals(J.s(a.profile, "mobilephonenumber"))) { names.add(a.username); if (first == null) first = a; }
            if (first == null) return Reply.err(40402, "查無此手機號碼的帳號");
            send(st, first, r.i("type", 0) == 1 ? J.s(first.profile, "email") : m, null, "您的帳號: " + String.join(", ", names), null);
            return BackendServer.ok(J.o("count", names.size()));
        });
        s.on("POST", "api/auth/forgot", false, r -> {
            State.Account a = st.byUsername(r.req("username"));
            if (a == null) return Reply.err(40402, "查無此帳號");
            if (a.disabled) return Reply.err(40017, "帳號已停用");
            String type = r.p("type") == null ? "0" : r.p("type");
            boolean email = type.equalsIgnoreCase("email") || type.equals("1");
            if (email) {
                String to = J.s(a.profile, "email");
                if (to == null || to.isEmpty()) return Reply.err(40018, "帳號沒有 e-mail");
                // the e-mail carries the reset link (?acct&token), which opens the app's reset page
                String key = "rk-" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
                st.resetKeys.put(key, a.id);
                send(st, a, to, null, "重設密碼: https://portal.example/Account/ResetPassword?acct=" + a.username + "&token=" + key, null);
                return BackendServer.ok(J.o("sentTo", mask(to)));
            }
            String mobile = J.s(a.profile, "mobilephonenumber", ""), given = r.p("verificationMobile");
            if (given == null || mobile.length() < 4 || !mobile.endsWith(given.length() > 4 ? given.substring(given.length() - 4) : given) || given.length() < 4)
                return Reply.err(40016, "手機末四碼不符");
            return sendCode(st, a, mobile, "forgot");
        });
        s.on("POST", "api/auth/forgot/challenge", false, r -> {
            JsonObject v = checkCode(st, r.req("verificationKey"), r.req("verificationCode"), "forgot");
            State.Account a = st.account(J.s(v, "accountId"));
            if (a == null || !a.username.equalsIgnoreCase(r.req("username"))) return Reply.err(40010, "驗證碼與帳號不符");
            st.verifications.remove(r.p("verificationKey"));
            String key = "rk-" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            st.resetKeys.put(key, a.id);
            return BackendServer.ok(J.o("resetPasswordKey", key, "accountId", a.id));
        });
        s.on("POST", "api/auth/forgot/validate", false, r -> {
            String id = st.resetKeys.get(r.req("resetPasswordKey"));
            if (id == null) return Reply.err(40018, "重設密碼連結無效或已過期");
            State.Account a = resetAccount(st, r.p("accountId"), r.req("resetPasswordKey"));
            return BackendServer.ok(J.o("accountId", a.id, "username", a.username));
        });
        s.on("POST", "api/auth/forgot/reset", false, r -> {
            State.Account a = resetAccount(st, r.p("AccountId"), r.req("resetPasswordKey"));
            String np = r.req("newpassword");
            if (np.length() < 6) return Reply.err(4000, "新密碼至少需 6 碼");
            a.password = np;
            a.wrongPasswords = 0;
            a.profile.addProperty("isNeedToUpdatePassword", false);
            st.resetKeys.remove(r.p("resetPasswordKey"));
            return BackendServer.ok(J.o());
        });

        // ---- push registration
        s.on("POST", "api/Notification/Register", true, r -> {
            String id = r.req("deviceId");
            r.acct.devices.removeIf(d -> id.equals(J.s(d, "deviceId")));
            r.acct.devices.add(J.o("deviceType", r.p("deviceType"), "deviceId", id, "deviceToken", r.req("deviceToken")));
            return BackendServer.ok(J.o("devices", r.acct.devices.size()));
        });
        s.on("DELETE", "api/Notification/Unregister", false, r -> {
            String id = r.req("deviceId");
            int n = 0;
            for (State.Account a : st.accounts.values()) {
                int before = a.devices.size();
                a.devices.removeIf(d -> id.equals(J.s(d, "deviceId")));
                n += before - a.devices.size();
            }
            return BackendServer.ok(J.o("removed", n));
        });

        // ---- company-domain (AD) login: domain check, the login page, the code exchange
        s.on("GET", "api/auth/ValidADDomain", false, r -> {
            String d = r.req("domain");
            JsonObject dom = State.find(J.objs(J.arr(st.seed, "adDomains")), "domain", d);
            if (dom == null) return Reply.err(404, "查無此公司網域: " + d);
            return BackendServer.ok(J.o("url", st.baseUrl + "Account/AdLogin?domain=" + d));
        });
        s.on("GET", "Account/AdLogin", false, r -> Reply.html(adPage(r.p("domain"), null)));
        s.on("POST", "Account/AdLogin", false, r -> {
            String d = r.p("domain");
            if (d == null || d.isEmpty()) return Reply.html(adPage("", "請輸入公司網域"));
            State.Account a = st.byUsername(r.p("username") == null ? "" : r.p("username"));
            if (a == null || !d.equalsIgnoreCase(J.s(a.profile, "adDomain", "")) || !a.password.equals(r.p("password")))
                return Reply.html(adPage(d, "帳號或密碼錯誤"));
            String code = "ad-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            st.adCodes.put(code, a.id);
            return Reply.redirect(st.baseUrl + "Account/ExternalAdLogin?code=" + code + "&domain=" + d);
        });
        s.on("GET", "Account/ExternalAdLogin", false, r -> Reply.html(BackendServer.page("登入完成", "<p>請回到 App。</p>")));
        s.on("POST", "api/auth/ExternalAdLogin", false, r -> {
            String id = st.adCodes.remove(r.req("code"));
            if (id == null) return Reply.err(40019, "登入代碼無效或已使用");
            return signIn(st, st.account(id), null);
        });
        s.on("GET", "api/auth/AccountPermission", true, r -> BackendServer.ok(J.o("role", "manager".equals(r.acct.role) ? 1 : 0)));
        s.on("GET", "api/auth/FunctionPermission", true, r -> {
            JsonArray fns = new JsonArray();
            int order = 0;
            for (JsonObject f : J.objs(J.arr(st.seed, "functions"))) {
                boolean en = false;
                for (JsonElement role : J.arr(f, "roles")) en |= role.getAsString().equalsIgnoreCase(r.acct.role);
                if (!en) continue;   // the permission group lists only the functions it holds
                fns.add(J.o("functionSerialno", J.s(f, "functionid"), "functionid", J.s(f, "functionid"), "functionName", J.s(f, "functionName"),
                        "functionOrder", ++order, "isEnabled", en, "deleteStatus", false, "appPermissions", r.p("platform"),
                        "appPermissionsSerialno", J.s(f, "appPermissionsSerialno", J.s(f, "functionid") + "-" + r.acct.role), "upperFunctionSerialno", null));
            }
            return BackendServer.ok(J.o("permissionGroupName", r.acct.role, "permissionGroupid", r.acct.role, "accountSerialNo", r.acct.id,
                    "permissionGroupSerialno", "PG-" + r.acct.role, "isEnabled", true, "deleteStatus", false, "functionInfoList", fns));
        });

        // ---- biometrics
        // registration (SettingActivity): uid = the device's instance id, sid = its push token
        s.on("POST", "api/auth/BiometricRegister", true, r -> {
            String device = r.req("uid");
            r.acct.biometricDevices.put(device, r.req("sid"));
            return BackendServer.ok(J.o());
        });
        // sign-in (LoginFragment): uid = the account's clientserialno, sid = the instance id, code = the push token
        s.on("POST", "api/auth/SignInByBioMetric", false, r -> {
            String uid = r.req("uid"), sid = r.req("sid"), code = r.req("code");
            for (State.Account a : st.accounts.values())
                if ((uid.equals(a.id) || uid.equals(J.s(a.profile, "clientserialno"))) && code.equals(a.biometricDevices.get(sid)))
                    return signIn(st, a, null);
            return Reply.err(4031, "生物辨識未註冊，請以密碼登入");
        });
    }

    /** Checks a password (null = already authenticated) and answers SignInEntity. */
    static Reply signIn(State st, State.Account a, String password) {
        if (a == null) return Reply.err(40402, "查無此帳號");
        if (a.disabled) return Reply.err(40017, "帳號已停用");
        if (password != null) {
            if (a.wrongPasswords >= MAX_WRONG) return Reply.warn(40101, "密碼錯誤次數過多，請重設密碼", J.o("failedCount", a.wrongPasswords));
            if (!a.password.equals(password)) {
                a.wrongPasswords++;
                if (a.wrongPasswords >= MAX_WRONG) return Reply.warn(40101, "密碼錯誤次數過多，請重設密碼", J.o("failedCount", a.wrongPasswords));
                return Reply.warn(40102, "密碼錯誤，還可嘗試 " + (MAX_WRONG - a.wrongPasswords) + " 次", J.o("failedCount", a.wrongPasswords));
            }
            a.wrongPasswords = 0;
        }
        return BackendServer.ok(J.o("AccessToken", st.issueToken(a.id), "ProfileInfo", profile(st, a)));
    }

    /** ProfileInfoEntity with point counts computed from the account's lots. */
    static JsonObject profile(State st, State.Account a) {
        JsonObject p = a.profile.deepCopy();
        p.remove("adDomain");
        p.addProperty("accountid", a.id);
        p.addProperty("username", a.username);
        for (JsonObject g : J.objs(J.arr(p, "groups")))
            for (JsonObject pm : J.objs(J.arr(g, "pointmodels"))) {
                int code = J.i(pm, "code", 0), mk = 0;
                for (JsonObject lot : a.points) if (J.i(lot, "code", 0) == code && J.b(lot, "isMarketing")) mk += J.i(lot, "availPoint", 0);
                pm.addProperty("pointcount", a.balance(code));
                pm.addProperty("marketingPointAmount", mk);
            }
        return p;
    }

    static JsonArray menu(State st, State.Account a) {
        JsonArray out = new JsonArray();
        for (JsonObject m : st.modules) {
            JsonArray roles = J.arr(m, "roles");
            boolean allowed = roles.isEmpty();
            for (JsonElement r : roles) allowed |= r.getAsString().equalsIgnoreCase(a.role);
            if (!allowed) continue;
            List<String> unread = new ArrayList<>();
            String id = J.s(m, "moduleId");
            for (JsonObject an : st.announcements)
                if (id.equalsIgnoreCase(J.s(an, "menuId")) && !a.readAnnouncements.contains(J.s(an, "id"))) unread.add(J.s(an, "id"));
            if (id.equalsIgnoreCase(J.s(st.seed, "giftBoxModuleId")))
                for (JsonObject g : st.giftBox) if (!a.readAnnouncements.contains(J.s(g, "id"))) unread.add(J.s(g, "id"));
            if (id.equalsIgnoreCase(J.s(st.seed, "questionnaireModuleId")))
                for (JsonObject q : st.questionnaires) if (!a.readQuestionnaires.contains(J.s(q, "id"))) unread.add(J.s(q, "id"));
            out.add(J.o("moduleId", id, "moduleName", J.s(m, "moduleName"), "unreadCount", unread.size(), "unreadList", J.a(unread)));
        }
        return out;
    }

    private static Reply updateProfile(State st, Req r, boolean register) {
        JsonObject p = r.acct.profile;
        String email = r.p("email");
        if (email != null && !email.isEmpty()) {
            for (State.Account o : st.accounts.values())
                if (o != r.acct && email.equalsIgnoreCase(J.s(o.profile, "email"))) return Reply.err(40011, "此 e-mail 已被使用");
            p.addProperty("email", email);
        }
        String[][] map = {{"nickName", "nickname"}, {"birth", "birth"}, {"areaId", "areaId"}, {"zipCode", "zipCode"},
                {"address", "address"}, {"phone", "phonenumber"}, {"idNumber", "IdNumber"}};
        for (String[] m : map) { String v = r.p(m[0]); if (v != null) p.addProperty(m[1], v); }
        if (r.p("gender") != null) p.addProperty("gender", r.i("gender", 0));
        // the first sign-in's form (Register) asks for no nickname
        boolean complete = (register || !J.s(p, "nickname", "").isEmpty()) && !J.s(p, "email", "").isEmpty();
        if (complete) p.addProperty("isNeedToUpdateProfile", false);
        if (register) p.addProperty("isfirstlogin", false);
        return BackendServer.ok(profile(st, r.acct));
    }

    private static State.Account byContact(State st, String key) {
        if (key == null) return null;
        for (State.Account a : st.accounts.values())
            if (key.equalsIgnoreCase(J.s(a.profile, "email")) || key.equals(J.s(a.profile, "mobilephonenumber"))) return a;
        return null;
    }

    private static boolean mobileTaken(State st, String m, State.Account self) {
        for (State.Account o : st.accounts.values())
            if (o != self && m.equals(J.s(o.profile, "mobilephonenumber"))) return true;
        return false;
    }

    /** Sends a 6-digit code (kept in state.outbox, printed to stdout) and answers {verificationKey}. */
    static Reply sendCode(State st, State.Account a, String to, String purpose) {
        long sent = st.outbox.stream().filter(m -> a.id.equals(J.s(m, "accountId")) && J.s(m, "code") != null).count();
        if (sent >= MAX_SMS) return Reply.err(40009, "驗證碼發送次數已達上限");
        String code = String.format("%06d", new Random().nextInt(1_000_000));
        String key = "vk-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        st.verifications.put(key, J.o("accountId", a.id, "to", to, "code", code, "purpose", purpose));
        send(st, a, to, code, "驗證碼 " + code, key);
        return BackendServer.ok(J.o("verificationKey", key));
    }

    /**
     * Every message, including account-name lists and reset links, goes only into the outbox and
     * standard output, unlike the app's real server, which delivers it by SMS or e-mail.
     */
    static void send(State st, State.Account a, String to, String code, String text, String key) {
        st.outbox.add(J.o("to", to, "accountId", a.id, "code", code, "text", text, "verificationKey", key));
        System.out.println("[backend stand-in] message to " + to + ": " + text);
    }

    private static JsonObject checkCode(State st, String key, String code, String purpose) {
        JsonObject v = st.verifications.get(key);
        if (v == null || !J.s(v, "code").equals(code) || !purpose.equals(J.s(v, "purpose"))) throw Reply.fail(40010, "驗證碼錯誤");
        return v;
    }

    private static State.Account resetAccount(State st, String accountId, String key) {
        String id = st.resetKeys.get(key);
        State.Account a = id == null ? null : st.account(id);
        if (a == null || (accountId != null && !accountId.isEmpty() && !accountId.equalsIgnoreCase(a.id) && !accountId.equalsIgnoreCase(a.username)))
            throw Reply.fail(40019, "重設密碼連結無效或已過期");
        return a;
    }

    static String mask(String s) {
        if (s == null || s.length() < 5) return s;
        int at = s.indexOf('@');
        if (at > 1) return s.charAt(0) + "***" + s.substring(at);
        return s.substring(0, 4) + "***" + s.substring(s.length() - 3);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; } }

    private static String adPage(String domain, String error) {
        return BackendServer.page("公司帳號登入 " + BackendServer.esc(domain),
                (error == null ? "" : "<p style=\"color:red\">" + BackendServer.esc(error) + "</p>")
                        + "<form method=\"post\" action=\"/Account/AdLogin\"><input type=\"hidden\" name=\"domain\" value=\"" + BackendServer.esc(domain) + "\">"
                        + "<p><label>帳號 <input name=\"username\"></label></p><p><label>密碼 <input name=\"password\" type=\"password\"></label></p>"
                        + "<p><button type=\"submit\">登入</button></p></form>");
    }
}
