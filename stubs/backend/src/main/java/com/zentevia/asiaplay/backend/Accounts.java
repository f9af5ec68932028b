// Stand-in for the app's backend: OAuth tokens (password, refresh, guest, device code, short-time
// grants; check and revoke), accounts (sign-up with a one-time password it prints to its log, forgot
// and reset password, profile, password change, delete), big-screen device codes, and the devices
// registered to an account with their limit.
package com.zentevia.asiaplay.backend;

import static com.zentevia.asiaplay.backend.BackendServer.date;
import static com.zentevia.asiaplay.backend.BackendServer.fail;
import static com.zentevia.asiaplay.backend.BackendServer.m;
import static com.zentevia.asiaplay.backend.BackendServer.map;
import static com.zentevia.asiaplay.backend.BackendServer.now;
import static com.zentevia.asiaplay.backend.BackendServer.oauthFail;
import static com.zentevia.asiaplay.backend.BackendServer.str;
import static com.zentevia.asiaplay.backend.BackendServer.strings;

import com.zentevia.asiaplay.backend.BackendServer.Req;
import com.zentevia.asiaplay.backend.BackendServer.Res;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

final class Accounts {
    static final long ACCESS_TTL = 3600_000L;
    static final long REFRESH_TTL = 30L * 24 * 3600_000L;
    static final long GUEST_TTL = 24 * 3600_000L;
    static final long SHORT_TTL = 300_000L;
    static final long OTP_TTL = 600_000L;
    static final long SESSION_TTL = 600_000L;

    private final BackendServer s;
    private final State st;
    private final SecureRandom random = new SecureRandom();

    Accounts(BackendServer s) {
        this.s = s;
        this.st = s.state;
        s.route("POST", "/oauth/token", this::token);
        s.route("POST", "/oauth/check_token", this::checkToken);
        s.route("POST", "/oauth/revoke_token", this::revokeToken);
        s.route("GET", "/version", req -> m("version", "1.0", "name", "stand-in backend"));
        s.route("GET", "/accounts/type/{cellPhone}", this::accountType);
        s.route("POST", "/accounts/activationToken", req -> sendOtp(req.param("cellPhone"), "signup"));
        s.route("POST", "/accounts/activationToken/validate", req -> checkOtp(req, "signup"));
        s.route("POST", "/accounts", this::createAccount);
        s.route("POST", "/accounts/forgetPasswordToken", req -> sendOtp(req.param("cellPhone"), "reset"));
        s.route("POST", "/accounts/forgetPasswordToken/validate", req -> checkOtp(req, "reset"));
        s.route("POST", "/accounts/forgetPassword", this::resetPassword);
        s.route("POST", "/accounts/generate/sessionId", this::newSession);
        s.route("POST", "/accounts/validation/sessionId", this::validateSession);
        s.route("POST", "/me/deviceCode", this::bindSession);
        s.route("GET", "/device/activeDeviceCode/{sessionId}", this::sessionDeviceCode);
        s.route("GET", "/me/deviceActivationCode", this::activationCode);
        s.route("GET", "/me", req -> me(req.account()));
        s.route("PUT", "/me", this::updateMe);
        s.route("PUT", "/me/password", req -> {
            changePassword(req.account(), req.param("oldPassword"), req.param("newPassword"));
            return null;
        });
        s.route("POST", "/me/welcomeEmail", req -> {
            s.log("welcome e-mail for account " + req.account().id + " (not sent: stand-in)");
            return Res.empty();
        });
        s.route("POST", "/me/emailValidationToken", req -> {
            State.Account a = req.account();
            s.log("e-mail validation link for " + a.email + ": " + s.base + "/me/emailValidation/" + a.id);
            return Res.empty();
        });
        s.route("GET", "/me/emailValidation/{accountId}", req -> {
            State.Account a = st.accounts.get(req.param("accountId"));
            if (a == null) throw fail(404, "110001", "Account not found");
            a.emailValid = true;
            return null;
        });
        s.route("GET", "/me/allPartners", req -> {
            req.account();
            return new ArrayList<>();
        });
        s.route("GET", "/me/allPartners/{partnerName}", req -> {
            req.account();
            return new ArrayList<>();
        });
        // The Hami pass (a telecom partner's free membership): the member's pass record, which the
        // app activates or deactivates from the telecom's answer and whose flag and credits it sets.
        s.route("GET", "/partners/hamipass", req -> hamiPass(req.account()));
        s.route("POST", "/partners/hamipass/activate", req -> setHamiStatus(req, "active"));
        s.route("POST", "/partners/hamipass/deactivate", req -> setHamiStatus(req, "inactive"));
        s.route("PUT", "/partners/hamipass/inactiveFlag/{flag}", req -> {
            hamiRecord(req.account()).inactiveFlag = Integer.parseInt(req.param("flag"));
            return null;
        });
        s.route("PUT", "/partners/hamipass/hamiPassCredit/{passCredit}", req -> {
            hamiRecord(req.account()).credit = Integer.parseInt(req.param("passCredit"));
            return null;
        });
        s.route("POST", "/partners/hamipass/accumulate/{accumulate}", req -> {
            hamiRecord(req.account()).passes += Integer.parseInt(req.param("accumulate"));
            return null;
        });
        // The telecom's line check (the app's touch request on that telecom's mobile network), here
        // for this machine's line as a test sets it.
        s.route("POST", "/HamiPass/AuthCS", req -> telecomCheck());
        s.route("POST", "/partners/hamipass/cht/users/activities", req -> {
            hamiRecord(req.account()).cellPhones.add(req.param("cellPhone"));
            return null;
        });
        s.route("GET", "/geo", req -> m("isoCode", territory(req), "countryName", territory(req), "publicIp", "127.0.0.1"));
        s.route("GET", "/sites", req -> m("portalUrl", portalUrl(), "webcmsAssetUrl", s.base + "/media"));

        s.op("getProfile", (req, p) -> profile(req, str(p.get("id"))));
        s.op("updateProfile", (req, p) -> updateProfile(req.account(), p));
        s.op("updatePassword", (req, p) -> {
            Object newPassword = p.containsKey("newPassword") ? p.get("newPassword") : p.get("password");
            changePassword(req.account(), str(p.get("oldPassword")), str(newPassword));
            return true;
        });
        s.op("createUser", (req, p) -> {
            State.Account a = create(str(p.get("cellPhone")), firstOf(p, "token", "activationToken", "code"),
                    str(p.get("password")), str(p.get("displayName")), str(p.get("email")));
            return m("id", a.id, "userId", a.id);
        });
        s.op("deleteAccount", this::deleteAccount);
        s.op("getDevices", (req, p) -> {
            List<Object> records = new ArrayList<>();
            for (State.Device d : st.devices.values()) {
                if (d.accountId.equals(req.account().id)) records.add(device(d));
            }
            return m("totalCount", records.size(), "records", records);
        });
        s.op("getDevice", (req, p) -> device(ownDevice(req.account(), firstOf(p, "id", "deviceId"))));
        s.op("createDevice", (req, p) -> device(createDevice(req.account(), p)));
        s.op("updateDevice", (req, p) -> {
            State.Device d = ownDevice(req.account(), str(p.get("id")));
            fillDevice(d, map(p.get("input")).isEmpty() ? p : map(p.get("input")));
            return device(d);
        });
        s.op("deleteDevice", (req, p) -> {
            State.Device d = ownDevice(req.account(), str(p.get("id")));
            st.devices.remove(d.id);
            return d.id;
        });
        s.op("deleteDevices", (req, p) -> {
            List<String> out = new ArrayList<>();
            for (String id : strings(p.get("ids"))) {
                State.Device d = ownDevice(req.account(), id);
                st.devices.remove(d.id);
                out.add(d.id);
            }
            return out;
        });
    }

    // ---- tokens ----

    private Object token(Req req) {
        String grant = req.query.containsKey("grant_type") ? req.query.get("grant_type") : req.param("grant_type");
        if (grant == null) throw oauthFail(400, "invalid_request", "Missing grant type");
        switch (grant) {
            case "password": {
                State.Account a = byCredential(req.param("username"));
                if (a == null || !matches(a, req.param("password"))) {
                    throw oauthFail(400, "invalid_grant", "Bad credentials");
                }
                a.newUser = false;
                return Res.json(200, issue(a.id, grant));
            }
            case "refresh_token": {
                State.Token old = st.tokens.get(req.param("refresh_token"));
                if (old == null || !old.refresh || old.expiresAt < now() || !st.accounts.containsKey(old.accountId)) {
                    throw oauthFail(400, "invalid_grant", "Invalid refresh token");
                }
                State.Token access = st.tokens.remove(old.pair);
                st.tokens.remove(old.value);
                return Res.json(200, issue(old.accountId, access != null ? access.grantType : grant));
            }
            case "client_credentials":
                return Res.json(200, issue(null, grant));
            case "device_token":
            case "device_code": {
                String code = req.param("device_code");
                State.DeviceCode dc = null;
                for (State.DeviceCode c : st.deviceCodes.values()) {
                    if (c.code != null && c.code.equals(code)) dc = c;
                }
                if (dc == null || dc.accountId == null || dc.expiresAt < now()) {
                    throw oauthFail(400, "invalid_grant", "Invalid device code");
                }
                st.deviceCodes.remove(dc.sessionId);
                return Res.json(200, issue(dc.accountId, grant));
            }
            case "shorttime_token": {
                State.Token t = st.tokens.get(req.param("access_token"));
                if (t == null || t.refresh || t.accountId == null || t.expiresAt < now()) {
                    throw oauthFail(400, "invalid_grant", "Invalid access token");
                }
                State.Token shortToken = newToken(t.accountId, grant, false, SHORT_TTL);
                return Res.json(200, m("access_token", shortToken.value, "token_type", "bearer",
                        "expires_in", SHORT_TTL / 1000, "scope", "read"));
            }
            default:
                throw oauthFail(400, "unsupported_grant_type", "Grant type " + grant + " is not available here");
        }
    }

    /** A new access token (and, for an account, its refresh token) as the token endpoint answers it. */
    Map<String, Object> issue(String accountId, String grant) {
        State.Token access = newToken(accountId, grant, false, accountId == null ? GUEST_TTL : ACCESS_TTL);
        Map<String, Object> out = m("access_token", access.value, "token_type", "bearer",
                "expires_in", (access.expiresAt - now()) / 1000, "scope", "read write");
        if (accountId != null) {
            State.Token refresh = newToken(accountId, grant, true, REFRESH_TTL);
            access.pair = refresh.value;
            refresh.pair = access.value;
            out.put("refresh_token", refresh.value);
            out.put("accountId", accountId);
        }
        return out;
    }

    private State.Token newToken(String accountId, String grant, boolean refresh, long ttl) {
        State.Token t = new State.Token();
        t.value = secret(24);
        t.accountId = accountId;
        t.grantType = grant;
        t.refresh = refresh;
        t.expiresAt = now() + ttl;
        st.tokens.put(t.value, t);
        return t;
    }

    private Object checkToken(Req req) {
        State.Token t = st.tokens.get(req.param("token"));
        if (t == null || t.refresh || t.expiresAt < now()) throw oauthFail(400, "invalid_token", "Token was not recognised");
        State.Account a = t.accountId == null ? null : st.accounts.get(t.accountId);
        return Res.json(200, m("active", true, "exp", t.expiresAt / 1000, "grant_type", t.grantType,
                "user_name", a == null ? null : a.cellPhone, "accountId", t.accountId,
                "accountStatus", a == null ? "GUEST" : "ACTIVE", "territory", a == null ? null : a.territory,
                "scope", List.of("read", "write")));
    }

    private Object revokeToken(Req req) {
        State.Token t = st.tokens.remove(req.param("token"));
        if (t != null && t.pair != null) st.tokens.remove(t.pair);
        return Res.empty();
    }

    /**
     * The site's portal as the app takes it: this server's host and port with no path, to which the
     * app adds its paths (a path here would end up escaped inside the host of the addresses it builds).
     */
    String portalUrl() {
        return s.base;
    }

    /** The account of a user's access token; 401 for none, a guest's, an unknown or an expired one. */
    State.Account requireAccount(String bearer) {
        State.Account a = optionalAccount(bearer);
        if (a == null) throw oauthFail(401, "unauthorized", "Sign-in required");
        return a;
    }

    State.Account optionalAccount(String bearer) {
        if (bearer == null || bearer.isEmpty()) return null;
        State.Token t = st.tokens.get(bearer);
        if (t == null || t.refresh) throw oauthFail(401, "invalid_token", "Invalid access token");
        if (t.expiresAt < now()) throw oauthFail(401, "invalid_token", "Access token expired");
        return t.accountId == null ? null : st.accounts.get(t.accountId);
    }

    // ---- sign-up, forgot password ----

    private Object accountType(Req req) {
        State.Account a = byCredential(req.param("cellPhone"));
        return m("cellPhone", req.param("cellPhone"), "type", a == null ? null : a.accountType);
    }

    private Object sendOtp(String phone, String purpose) {
        phone = phone(phone);
        if (phone == null) throw fail(400, "110009", "A cell phone number is required");
        State.Account a = byCredential(phone);
        if (purpose.equals("signup") && a != null) throw fail(400, "110005", "The account already exists");
        if (purpose.equals("reset") && a == null) throw fail(400, "110001", "Account not found");
        State.Otp otp = newOtp(phone, purpose, a == null ? null : a.id);
        return m("cellPhone", phone, "expiryPeriod", "PT10M", "activationToken", "", "retryPeriod", "PT30S",
                "requestId", otp.purpose + "-" + Integer.toHexString(otp.hashCode()));
    }

    State.Otp newOtp(String phone, String purpose, String accountId) {
        st.otps.removeIf(o -> o.expiresAt < now() || (o.purpose.equals(purpose) && o.phone.equals(phone)));
        State.Otp otp = new State.Otp();
        otp.phone = phone;
        otp.purpose = purpose;
        otp.accountId = accountId;
        otp.code = String.format("%06d", random.nextInt(1_000_000));
        otp.expiresAt = now() + OTP_TTL;
        st.otps.add(otp);
        s.log("one-time password for " + phone + " (" + purpose + "): " + otp.code);
        return otp;
    }

    /** The live one-time password of the phone and purpose with this code; fails with 110004/110006. */
    State.Otp otp(String phone, String purpose, String code) {
        for (State.Otp o : st.otps) {
            if (o.purpose.equals(purpose) && (phone == null || o.phone.equals(phone)) && o.code.equals(code)) {
                if (o.expiresAt < now()) throw fail(400, "110004", "The verification code has expired");
                return o;
            }
        }
        throw fail(400, "110006", "The verification code is not valid");
    }

    private Object checkOtp(Req req, String purpose) {
        String code = firstOf(req.json(), "otp", "activationToken", "passwordToken", "token", "code", "verifyCode", "activate_otp_code");
        State.Otp o = otp(phone(firstOf(req.json(), "cellPhone", "mobileNumber", "phone", "account")), purpose, code);
        o.verified = true;
        return m("isValid", true, "valid", true, "activationToken", o.code, "cellPhone", o.phone);
    }

    private Object createAccount(Req req) {
        State.Account a = create(req.param("cellPhone"), req.param("activationToken"), req.param("password"),
                req.param("nickName"), req.param("email"));
        if (req.param("birthday") != null) a.birthday = req.param("birthday");
        if (req.param("billingAddress") != null) a.billingAddress = req.param("billingAddress");
        if (req.param("gender") != null) a.gender = req.param("gender");
        return m("accountId", a.id);
    }

    State.Account create(String phone, String code, String password, String nickName, String email) {
        phone = phone(phone);
        if (phone == null) throw fail(400, "110009", "A cell phone number is required");
        if (byCredential(phone) != null) throw fail(400, "110005", "The account already exists");
        State.Otp o = otp(phone, "signup", code);
        checkFormat(password);
        st.otps.remove(o);
        State.Account a = new State.Account();
        a.id = st.newId("account");
        a.cellPhone = phone;
        a.email = email;
        a.nickName = nickName != null ? nickName : phone;
        a.createdDate = date(now());
        a.territory = s.catalogue.territory();
        setPassword(a, password);
        st.accounts.put(a.id, a);
        s.users.welcome(a);
        s.log("account " + a.id + " created for " + phone);
        return a;
    }

    private Object resetPassword(Req req) {
        String password = req.param("password");
        String confirm = req.param("passwordConfirm") != null ? req.param("passwordConfirm") : req.param("passwordCheck");
        if (confirm != null && !confirm.equals(password)) {
            throw fail(400, "110013", "The passwords do not match");
        }
        // The app's reset sends the code alone (passwordToken), without the phone.
        State.Otp o = otp(phone(req.param("cellPhone")), "reset",
                req.param("activationToken") != null ? req.param("activationToken") : req.param("passwordToken"));
        checkFormat(password);
        State.Account a = st.accounts.get(o.accountId);
        if (a == null) throw fail(400, "110001", "Account not found");
        setPassword(a, password);
        st.otps.remove(o);
        st.tokens.values().removeIf(t -> a.id.equals(t.accountId));
        return Res.empty();
    }

    // ---- profile ----

    Map<String, Object> me(State.Account a) {
        return m("accountId", a.id, "nickName", a.nickName, "cellPhone", a.cellPhone, "email", a.email,
                "birthday", a.birthday, "gender", a.gender, "accountStatus", "ACTIVE", "accountType", a.accountType,
                "emailValid", a.emailValid, "createdDate", a.createdDate, "newUser", a.newUser,
                "billingAddress", a.billingAddress, "territory", a.territory, "socialId", a.id, "billingId", a.id);
    }

    private Object updateMe(Req req) {
        State.Account a = req.account();
        Map<String, Object> in = req.json();
        if (in.containsKey("nickName")) a.nickName = str(in.get("nickName"));
        if (in.containsKey("email") && !String.valueOf(in.get("email")).equals(a.email)) {
            a.email = str(in.get("email"));
            a.emailValid = false;
        }
        if (in.containsKey("birthday")) a.birthday = str(in.get("birthday"));
        if (in.containsKey("billingAddress")) a.billingAddress = str(in.get("billingAddress"));
        if (in.containsKey("gender")) a.gender = str(in.get("gender"));
        // The profile edit page sends the cell phone empty: that leaves it as it is.
        if (in.containsKey("cellPhone") && !str(in.get("cellPhone")).isEmpty() && !String.valueOf(in.get("cellPhone")).equals(a.cellPhone)) {
            throw fail(400, "110017", "The cell phone number cannot be changed here");
        }
        return null;
    }

    void changePassword(State.Account a, String oldPassword, String newPassword) {
        if (!matches(a, oldPassword)) throw fail(400, "110007", "The current password is wrong");
        checkFormat(newPassword);
        setPassword(a, newPassword);
    }

    private Object profile(Req req, String userId) {
        State.Account self = req.user();
        State.Account a = userId == null ? self : st.accounts.get(userId);
        if (a == null) throw userId == null ? oauthFail(401, "unauthorized", "Sign-in required") : fail(404, "110001", "User not found");
        Map<String, Object> out = m("userId", a.id, "displayName", a.nickName, "avatar", a.avatar, "biography", a.biography,
                "type", "USER", "socialLinks", a.socialLinks, "privacySettings", a.privacySettings,
                "profileStatus", a.avatarStatus == null ? "ACTIVE" : a.avatarStatus);
        if (a == self) {
            out.putAll(m("cellPhone", a.cellPhone, "email", a.email, "emailValid", a.emailValid, "status", "ACTIVE",
                    "tokenReceiveMethod", m("pinCode", List.of("LOGIN"), "password", List.of("SMS"))));
        }
        return out;
    }

    private Object updateProfile(State.Account a, Map<String, Object> p) {
        if (p.containsKey("displayName")) a.nickName = str(p.get("displayName"));
        if (p.containsKey("biography")) a.biography = str(p.get("biography"));
        if (p.get("socialLinks") instanceof Map) a.socialLinks = map(p.get("socialLinks"));
        if (p.get("privacy") instanceof Map) a.privacySettings = map(p.get("privacy"));
        return m("userId", a.id, "displayName", a.nickName, "avatar", a.avatar, "biography", a.biography,
                "type", "USER", "socialLinks", a.socialLinks, "privacySettings", a.privacySettings, "profileStatus", "ACTIVE");
    }

    private Object deleteAccount(Req req, Map<String, Object> p) {
        State.Account a = req.account();
        String token = str(p.get("token"));
        if (token == null || !token.equals(req.bearer())) throw fail(400, "110006", "The delete-account token is not valid");
        st.accounts.remove(a.id);
        st.tokens.values().removeIf(t -> a.id.equals(t.accountId));
        st.devices.values().removeIf(d -> a.id.equals(d.accountId));
        st.playlists.values().removeIf(pl -> a.id.equals(pl.ownerId));
        s.users.leaveGroups(a);
        s.log("account " + a.id + " deleted");
        return m("status", "DELETED");
    }

    // ---- big-screen sign-in by session id and device code ----

    private Object newSession(Req req) {
        State.DeviceCode dc = new State.DeviceCode();
        dc.sessionId = secret(8);
        dc.expiresAt = now() + SESSION_TTL;
        st.deviceCodes.put(dc.sessionId, dc);
        return m("sessionId", dc.sessionId, "expiresIn", SESSION_TTL / 1000);
    }

    private State.DeviceCode session(String sessionId) {
        State.DeviceCode dc = sessionId == null ? null : st.deviceCodes.get(sessionId);
        if (dc == null || dc.expiresAt < now()) throw fail(400, "110033", "The session has expired");
        return dc;
    }

    private Object validateSession(Req req) {
        session(req.param("sessionId"));
        return null;
    }

    /** The member grants the big screen's session a device code; the phone reads no data back (the big screen polls for it). */
    private Object bindSession(Req req) {
        State.DeviceCode dc = session(req.param("sessionId"));
        dc.accountId = req.account().id;
        dc.code = secret(12);
        return null;
    }

    /** A code the member reads off the phone and types on a big screen, which trades it for a token (grant device_code). */
    private Object activationCode(Req req) {
        State.DeviceCode dc = new State.DeviceCode();
        dc.sessionId = secret(8);
        dc.accountId = req.account().id;
        dc.code = String.format("%06d", random.nextInt(1_000_000));
        dc.expiresAt = now() + SESSION_TTL;
        st.deviceCodes.put(dc.sessionId, dc);
        return m("activateDeviceCode", dc.code);
    }

    private Object sessionDeviceCode(Req req) {
        State.DeviceCode dc = session(req.param("sessionId"));
        if (dc.code == null) throw fail(400, "110034", "Nobody has signed in with this session yet");
        return m("deviceCode", dc.code, "sessionId", dc.sessionId);
    }

    // ---- devices ----

    private State.Device createDevice(State.Account a, Map<String, Object> p) {
        Map<String, Object> in = map(p.get("input")).isEmpty() ? p : map(p.get("input"));
        String uniqueId = str(in.get("uniqueId"));
        int count = 0;
        for (State.Device d : st.devices.values()) {
            if (!d.accountId.equals(a.id)) continue;
            if (uniqueId != null && uniqueId.equals(d.uniqueId)) {
                fillDevice(d, in);
                return d;
            }
            count++;
        }
        int max = s.catalogue.maxDevices();
        if (count >= max) {
            throw fail(400, "device-0003", "This account already has " + max + " devices",
                    m("arguments", m("maxDeviceCount", max)));
        }
        State.Device d = new State.Device();
        d.id = st.newId("device");
        d.accountId = a.id;
        d.createdDate = date(now());
        fillDevice(d, in);
        st.devices.put(d.id, d);
        return d;
    }

    private void fillDevice(State.Device d, Map<String, Object> in) {
        if (in.containsKey("uniqueId")) d.uniqueId = str(in.get("uniqueId"));
        if (in.containsKey("model")) d.model = str(in.get("model"));
        if (in.containsKey("name")) d.name = str(in.get("name"));
        if (in.containsKey("osType")) d.osType = str(in.get("osType"));
        if (in.containsKey("osVersion")) d.osVersion = str(in.get("osVersion"));
        if (in.containsKey("appVersion")) d.appVersion = str(in.get("appVersion"));
        if (in.containsKey("registrationId")) d.registrationId = str(in.get("registrationId"));
        d.updatedDate = date(now());
    }

    State.Device ownDevice(State.Account a, String id) {
        State.Device d = id == null ? null : st.devices.get(id);
        if (d == null || !d.accountId.equals(a.id)) throw fail(400, "device-0001", "Device not found");
        return d;
    }

    private static Map<String, Object> device(State.Device d) {
        return m("id", d.id, "uniqueId", d.uniqueId, "model", d.model, "name", d.name, "osType", d.osType,
                "osVersion", d.osVersion, "appVersion", d.appVersion, "createdDate", d.createdDate, "updatedDate", d.updatedDate);
    }

    // ---- helpers ----

    State.Account byCredential(String credential) {
        String phone = phone(credential);
        for (State.Account a : st.accounts.values()) {
            if ((phone != null && phone.equals(a.cellPhone)) || (credential != null && credential.equalsIgnoreCase(a.email))) return a;
        }
        return null;
    }

    /** The member's pass as the app reads it; a member with no pass record has no hamiPassUser. */
    Map<String, Object> hamiPass(State.Account a) {
        State.HamiPass p = a.hamiPass;
        if (p == null) return m();
        return m("createdDate", p.createdDate, "updatedDate", p.updatedDate, "hamiPassUser", m("userId", a.id,
                "status", p.status, "inactiveFlag", p.inactiveFlag, "hamiPassCredit", p.credit,
                "activeDate", p.activeDate, "inactiveDate", p.inactiveDate));
    }

    State.HamiPass hamiRecord(State.Account a) {
        if (a.hamiPass == null) throw fail(404, "404", "No Hami pass for this member");
        return a.hamiPass;
    }

    /** Names the line, masked when it has no Hami pass, with a transaction for the activation; off the network it fails. */
    Res telecomCheck() {
        String line = st.telecomLine;
        String answer = line == null ? "<result>fail</result><message>not on the telecom's network</message>"
                : "<result>success</result><subNo>" + (st.telecomLineHami ? line
                        : line.substring(0, 4) + "***" + line.substring(line.length() - 3)) + "</subNo><subType>1</subType>"
                        + "<transId>" + st.newId("trans") + "</transId><sac>" + st.newId("sac") + "</sac>";
        return Res.bytes("text/xml; charset=utf-8", ("<AuthCS>" + answer + "</AuthCS>").getBytes(StandardCharsets.UTF_8));
    }

    /** Activation needs the telecom's answer (transaction id, subscriber number, its code); it makes the record. */
    Map<String, Object> setHamiStatus(Req req, String status) {
        State.Account a = req.account();
        for (String key : new String[] {"transId", "subNo", "sac"}) {
            if (req.param(key) == null || req.param(key).isEmpty()) throw fail(400, "400", key + " is required");
        }
        String today = date(now());
        if (a.hamiPass == null) {
            if (!status.equals("active")) throw fail(404, "404", "No Hami pass for this member");
            a.hamiPass = new State.HamiPass();
            a.hamiPass.createdDate = today;
        }
        State.HamiPass p = a.hamiPass;
        p.updatedDate = today;
        p.status = status;
        p.subNo = req.param("subNo");
        if (status.equals("active")) p.activeDate = today; else p.inactiveDate = today;
        return hamiPass(a);
    }

    String territory(Req req) {
        String t = req.header("ASIAPLAY-TERRITORY");
        return t != null && !t.isEmpty() ? t : s.catalogue.territory();
    }

    private static String phone(String raw) {
        if (raw == null) return null;
        String p = raw.replaceAll("[\\s-]", "");
        return p.isEmpty() ? null : p;
    }

    private static void checkFormat(String password) {
        if (password == null || password.length() < 6 || password.length() > 64) {
            throw fail(400, "110013", "The password must have 6 to 64 characters");
        }
    }

    private void setPassword(State.Account a, String password) {
        a.salt = secret(8);
        a.passwordHash = hash(a.salt, password);
    }

    static boolean matches(State.Account a, String password) {
        return password != null && MessageDigest.isEqual(
                hash(a.salt, password).getBytes(StandardCharsets.UTF_8), a.passwordHash.getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String firstOf(Map<String, Object> p, String... keys) {
        for (String k : keys) {
            if (p.get(k) != null) return str(p.get(k));
        }
        return null;
    }
}
