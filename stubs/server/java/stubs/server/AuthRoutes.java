// Stand-in for the app's backend: sign-in — verify codes, the user/passport paths, and the phone,
// password and account paths of user/mine.
package stubs.server;

import static stubs.server.Store.map;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class AuthRoutes {
    private AuthRoutes() {
    }

    static void register(BackendStandIn s) {
        Store st = s.store;
        s.on("/api/user/passport/isTokenValid", r -> map("valid", r.token != null && st.tokens.containsKey(r.token)));
        s.on("/api/user/passport/loginByPhoneCode", r -> {
            checkCode(r, r.str("phone"), r.str("code"));
            return login(r, "phone:" + r.str("phone"), u -> u.phone = r.str("phone"));
        });
        s.on("/api/user/passport/loginByPhone", r -> {
            Store.User u = known(st, "phone:" + r.str("phone"), BackendStandIn.PHONE_NUMBER_NOT_EXIST);
            checkPassword(u, r.str("password"));
            return loggedIn(r, u, false);
        });
        s.on("/api/user/passport/loginByAccount", r -> {
            Store.User u = known(st, "account:" + r.str("account"), BackendStandIn.NAME_OR_ID_INVALID);
            checkPassword(u, r.str("password"));
            return loggedIn(r, u, false);
        });
        // no one-key (carrier) or WeChat/QQ sign-in service here: their tokens can't be checked
        s.on("/api/user/passport/loginByDypns", r -> {
            throw new BackendStandIn.Fail(BackendStandIn.FAIL, "one-key login is not available");
        });
        s.on("/api/user/passport/loginByTripartite", r -> {
            throw new BackendStandIn.Fail(BackendStandIn.FAIL, "third-party login is not available");
        });
        s.on("/api/user/passport/registerByAccount", r -> {
            String key = "account:" + r.str("account");
            if (st.logins.containsKey(key)) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "account already exists");
            }
            Store.User u = newUser(r, key);
            u.account = r.str("account");
            return loggedIn(r, u, true);
        });
        s.on("/api/user/passport/registerByPhone", r -> {
            String key = "phone:" + r.str("phone");
            if (st.logins.containsKey(key)) {
                throw new BackendStandIn.Fail(BackendStandIn.PHONE_NUMBER_IN_USE, "phone in use");
            }
            checkCode(r, r.str("phone"), r.str("code"));
            Store.User u = newUser(r, key);
            u.phone = r.str("phone");
            return loggedIn(r, u, true);
        });
        s.on("/api/user/passport/resetPassword", r -> {
            Store.User u = known(st, "phone:" + r.str("phone"), BackendStandIn.PHONE_NUMBER_NOT_EXIST);
            checkCode(r, r.str("phone"), r.str("code"));
            u.password = r.str("password");
            return map("userId", u.id);
        });
        s.on("/api/user/passport/logout", r -> {
            Long id = r.token == null ? null : st.tokens.remove(r.token);
            return map("userId", id);
        });
        s.on("/api/user/passport/robotToken", r -> {
            Store.User robot = st.newUser();
            robot.info.put("nickName", "robot" + robot.id);
            robot.info.put("robot", true);
            return map("token", st.issueToken(robot), "userId", robot.id);
        });

        // user/mine: phone, password, account, third-party binding
        s.on("/api/user/mine/bindPhone", r -> {
            Store.User u = r.me();
            String key = "phone:" + r.str("phone");
            if (u.phone != null) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "phone already bound");
            }
            if (st.logins.containsKey(key)) {
                throw new BackendStandIn.Fail(BackendStandIn.PHONE_NUMBER_IN_USE, "phone in use");
            }
            checkCode(r, r.str("phone"), r.str("code"));
            u.phone = r.str("phone");
            st.logins.put(key, u.id);
            return map("phone", u.phone);
        });
        // verifyPhone proves the old phone and hands a one-time token that changePhone then needs
        s.on("/api/user/mine/verifyPhone", r -> {
            Store.User u = r.me();
            if (!r.str("phone").equals(u.phone)) {
                throw new BackendStandIn.Fail(BackendStandIn.PHONE_NUMBER_WRONG, "not your phone");
            }
            checkCode(r, r.str("phone"), r.str("code"));
            String token = "cp" + st.newId();
            u.settings.put("changePhoneToken", token);
            return map("token", token);
        });
        s.on("/api/user/mine/changePhone", r -> {
            Store.User u = r.me();
            if (!r.str("token").equals(u.settings.remove("changePhoneToken"))) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "phone not verified");
            }
            String key = "phone:" + r.str("phone");
            if (st.logins.containsKey(key)) {
                throw new BackendStandIn.Fail(BackendStandIn.PHONE_NUMBER_IN_USE, "phone in use");
            }
            checkCode(r, r.str("phone"), r.str("code"));
            st.logins.remove("phone:" + u.phone);
            u.phone = r.str("phone");
            st.logins.put(key, u.id);
            return map("phone", u.phone);
        });
        s.on("/api/user/mine/setPassword", r -> {
            Store.User u = r.me();
            u.password = r.str("password");
            return map("passwordSet", true);
        });
        s.on("/api/user/mine/updatePassword", r -> {
            Store.User u = r.me();
            checkPassword(u, r.str("oldPassword"));
            u.password = r.str("newPassword");
            return map("passwordSet", true);
        });
        s.on("/api/user/mine/updateAccount", r -> {
            Store.User u = r.me();
            String key = "account:" + r.str("account");
            Long owner = st.logins.get(key);
            if (owner != null && owner != u.id) {
                throw new BackendStandIn.Fail(BackendStandIn.FAIL, "account already exists");
            }
            if (u.account != null) {
                st.logins.remove("account:" + u.account);
            }
            u.account = r.str("account");
            st.logins.put(key, u.id);
            return map("account", u.account);
        });
        // an account cancellation request: recorded for the user, processed by nobody here
        s.on("/api/user/mine/cancelAccount", r -> st.add("accountCancel", r.me().id, map()).get("id"));
        s.on("/api/user/mine/bindTripartite", r -> {
            Store.User u = r.me();
            String key = "third:" + r.str("thirdType") + ":" + r.str("thirdId");
            Long owner = st.logins.get(key);
            if (owner != null && owner != u.id) {
                throw new BackendStandIn.Fail(1012, "third account in use");
            }
            st.logins.put(key, u.id);
            u.settings.put("third" + r.str("thirdType"), r.str("thirdId"));
            return map("thirdType", r.integer("thirdType", 0));
        });
        s.on("/api/user/phone/bindstate", r -> map("bind", r.me().phone != null, "state", r.me().phone != null, "phone", r.me().phone));
    }

    /** Sends a verify code to a phone: kept in the store, never in the answer. */
    static Object sendCode(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("\\+?\\d{5,15}")) {
            throw new BackendStandIn.Fail(BackendStandIn.PHONE_NUMBER_WRONG, "phone number wrong");
        }
        String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        r.store.codes.put(phone, code);
        return map("phone", phone, "success", true, "expire", 300);
    }

    static void checkCode(Req r, String phone, String code) {
        if (!code.equals(r.store.codes.get(phone))) {
            throw new BackendStandIn.Fail(BackendStandIn.AUTH_CODE_ERROR, "verify code error");
        }
        r.store.codes.remove(phone);
    }

    private static void checkPassword(Store.User u, String password) {
        if (u.password == null || !u.password.equals(password)) {
            throw new BackendStandIn.Fail(BackendStandIn.FAIL, "wrong password");
        }
    }

    private static Store.User known(Store st, String key, int code) {
        Long id = st.logins.get(key);
        if (id == null) {
            throw new BackendStandIn.Fail(code, "no such user");
        }
        return st.users.get(id);
    }

    private interface Init {
        void apply(Store.User u);
    }

    /** Logs in the user under key, making them first when new. */
    private static Map<String, Object> login(Req r, String key, Init init) {
        Long id = r.store.logins.get(key);
        if (id != null) {
            return loggedIn(r, r.store.users.get(id), false);
        }
        Store.User u = newUser(r, key);
        init.apply(u);
        return loggedIn(r, u, true);
    }

    private static Store.User newUser(Req r, String key) {
        Store.User u = r.store.newUser();
        r.store.logins.put(key, u.id);
        if (r.has("password")) {
            u.password = r.str("password");
        }
        for (String k : new String[]{"nickName", "portrait"}) {
            if (r.has(k)) {
                u.info.put(k, r.str(k));
            }
        }
        if (r.has("inviteCode")) {
            u.info.put("inviteCode", r.str("inviteCode"));
        }
        u.settings.put("registerTime", Store.now());
        return u;
    }

    private static Map<String, Object> loggedIn(Req r, Store.User u, boolean register) {
        return map("token", r.store.issueToken(u), "register", register, "userId", u.id);
    }
}
