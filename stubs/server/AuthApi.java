// Stand-in for the app's backend server: log-in, OTP, log-out and app settings (see Backend).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Types 0 / 228 (log in, LoginResponse), 268 (resend OTP), 269 (verify OTP), 270 (complete the
 * log-in after the OTP), 4 (log out) and 229 (app settings, ConfigResponse; FormApi answers the
 * device configuration 3 with the same rows).
 */
final class AuthApi {

    /** Types answered without a session. */
    static final Set<Integer> OPEN = new HashSet<>(Arrays.asList(0, 228));
    /** Types a temp (OTP or face check pending) session may send; 227 records the face check. */
    static final Set<Integer> TEMP = new HashSet<>(Arrays.asList(228, 268, 269, 270, 4, 227));

    static final long OTP_VALIDITY_MS = 5 * 60 * 1000;
    static final int OTP_ATTEMPTS = 3;
    static final int OTP_RESENDS = 3;

    private AuthApi() {
    }

    static void register(Map<Integer, Api> apis) {
        apis.put(0, AuthApi::login);
        apis.put(228, AuthApi::login);
        apis.put(268, AuthApi::resendOtp);
        apis.put(269, AuthApi::verifyOtp);
        apis.put(270, AuthApi::completeLogin);
        apis.put(4, AuthApi::logout);
        apis.put(229, AuthApi::appSettings);
    }

    /** Log in with domain id and password; the forced log-in (228) may also come on the session. */
    static JsonObject login(Backend.Call c, State s) {
        State.User u;
        if (c.req.has("userName")) {
            u = s.user(c.str("userName"));
            if (u == null || !u.password.equals(c.str("password"))) {
                return Api.status(5002, "Invalid Domain ID or Password");
            }
        } else {
            u = s.sessionUser(c.token, c.type);
            if (u == null) {
                return Api.status(5023, "Session expired, please log in again");
            }
            State.Session old = s.session(c.token);
            if (old != null && old.temp && !old.otpVerified && u.otpOn()) {
                return Api.status(5002, "OTP not verified");
            }
        }
        boolean force = c.type == 228 || "true".equals(c.str("isForcefullyLogin"));
        synchronized (s) {
            if (!force && s.hasFullSession(u)) {
                return Api.status(5021, "You are already logged in on another device");
            }
            if (u.otpOn() && c.type == 0) {
                State.Session session = s.openSession(u, true);
                JsonObject otpInfo;
                if (u.otpAttemptsLeft <= 0 && u.otp != null && System.currentTimeMillis() - u.otpTime < OTP_VALIDITY_MS) {
                    otpInfo = otpInfo(u, 5402, "Too many wrong OTPs, try again in a few minutes", session.token);
                } else {
                    s.sendOtp(u);
                    u.otpAttemptsLeft = OTP_ATTEMPTS;
                    u.otpResends = 0;
                    otpInfo = otpInfo(u, 5001, "OTP sent to " + masked(u), session.token);
                }
                return loginAnswer(s, u, session, true, otpInfo, c.str("TransactionId"));
            }
            // with face log-in on, the log-in completes with the 228 after the face check
            State.Session session = s.openSession(u, c.type == 0 && faceLogin(s, u));
            return loginAnswer(s, u, session, false, null, c.str("TransactionId"));
        }
    }

    /** Whether the user's settings turn the face check at log-in on. */
    static boolean faceLogin(State s, State.User u) {
        int on = 0;
        for (JsonElement e : mobileConfig(s, u)) {
            JsonObject o = e.getAsJsonObject();
            String key = o.get("key").getAsString();
            if ((key.equals("KEY_IS_FR_ENABLED") || key.equals("KEY_IS_FR_LOGIN_ENABLED")) && o.get("value").getAsString().equals("1")) {
                on++;
            }
        }
        return on == 2;
    }

    static JsonObject resendOtp(Backend.Call c, State s) {
        State.Session session = s.session(c.token);
        State.User u = session.user;
        JsonObject answer;
        synchronized (s) {
            if (u.otpResends >= OTP_RESENDS) {
                answer = Api.status(5406, "OTP resend limit reached");
            } else {
                u.otpResends++;
                s.sendOtp(u);
                u.otpAttemptsLeft = OTP_ATTEMPTS;
                answer = Api.status(5001, "OTP resent to " + masked(u));
            }
            answer.add("Result", progress(u, c.str("TransactionId")));
        }
        answer.addProperty("IncommingTransactionId", c.str("TransactionId"));
        return answer;
    }

    static JsonObject verifyOtp(Backend.Call c, State s) {
        State.Session session = s.session(c.token);
        State.User u = session.user;
        JsonObject answer;
        synchronized (s) {
            String otp = c.str("OTP").isEmpty() ? c.str("otp") : c.str("OTP");
            if (session.otpVerified) {
                answer = Api.status(5001, "OTP verified");
            } else if (u.otp == null || u.otpAttemptsLeft <= 0) {
                s.closeSessions(u);
                answer = Api.status(5403, "No attempts left, please log in again");
            } else if (System.currentTimeMillis() - u.otpTime > OTP_VALIDITY_MS) {
                answer = Api.status(5405, "OTP expired, please resend");
            } else if (u.otp.equals(otp)) {
                session.otpVerified = true;
                u.otp = null;
                answer = Api.status(5001, "OTP verified");
            } else {
                u.otpAttemptsLeft--;
                if (u.otpAttemptsLeft <= 0) {
                    s.closeSessions(u);
                    answer = Api.status(5403, "Wrong OTP, no attempts left");
                } else {
                    answer = Api.status(5404, "Wrong OTP");
                }
            }
            answer.add("Result", progress(u, c.str("TransactionId")));
        }
        answer.addProperty("IncommingTransactionId", c.str("TransactionId"));
        return answer;
    }

    static JsonObject completeLogin(Backend.Call c, State s) {
        State.Session temp = s.session(c.token);
        if (!temp.temp || !temp.otpVerified) {
            JsonObject a = Api.status(5002, "OTP not verified");
            JsonObject r = new JsonObject();
            r.addProperty("IncommingTransactionId", c.str("TransactionId"));
            a.add("Result", r);
            return a;
        }
        State.Session session = s.openSession(temp.user, false);
        return loginAnswer(s, temp.user, session, false, null, c.str("TransactionId"));
    }

    static JsonObject logout(Backend.Call c, State s) {
        s.closeSessions(c.user);
        return Api.status(5001, "Logged out");
    }

    /** ConfigResponse: the user's mobile configuration again (the app compares FR flags). */
    static JsonObject appSettings(Backend.Call c, State s) {
        JsonObject r = new JsonObject();
        r.add("mobileconfig", mobileConfig(s, c.user));
        r.addProperty("lastupdate", State.now());
        return Api.ok(r);
    }

    private static JsonObject loginAnswer(State s, State.User u, State.Session session, boolean otp, JsonObject otpInfo, String transactionId) {
        JsonObject auth = new JsonObject();
        auth.addProperty("token", session.token);
        auth.addProperty("expiresIn", 86400);
        auth.addProperty("isMandatory", s.seed.has("isMandatory") ? s.seed.get("isMandatory").getAsInt() : 2);
        auth.addProperty("mandatoryMessage", s.seed.has("mandatoryMessage") ? s.seed.get("mandatoryMessage").getAsString() : "");
        auth.addProperty("userType", str(u.profile, "userType"));
        auth.addProperty("isNewRefreshToken", false);

        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.profile.entrySet()) {
            if (!e.getKey().equals("password") && !e.getKey().equals("mobileConfig") && !e.getKey().equals("OTP_ON")) {
                r.add(e.getKey(), e.getValue());
            }
        }
        r.addProperty("employeeid", str(u.profile, "employeeId"));
        r.addProperty("displayName", str(u.profile, "firstName") + " " + str(u.profile, "lastName"));
        r.addProperty("token", session.token);
        r.addProperty("OTP_ON", otp ? 1 : 0);
        if (otpInfo != null) {
            r.add("otpInfo", otpInfo);
        }
        JsonArray config = mobileConfig(s, u);
        config.add(entry("IS_OTP_ENABLED", new JsonPrimitive(u.otpOn() ? 1 : 0)));
        r.add("mobileConfig", config);
        r.addProperty("IncommingTransactionId", transactionId);

        JsonObject answer = Api.status(5001, "Login successful");
        answer.add("CommonResponse", auth);
        answer.add("Result", r);
        answer.addProperty("IncommingTransactionId", transactionId);
        return answer;
    }

    /**
     * The seed's mobile configuration, whether the user's team has attendance and claims waiting
     * for the user's decision and whether the user has days to claim, and the user's own entries
     * over it, as MobileConfig rows.
     */
    static JsonArray mobileConfig(State s, State.User u) {
        JsonObject merged = new JsonObject();
        if (s.seed.has("mobileConfig")) {
            for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("mobileConfig").entrySet()) {
                merged.add(e.getKey(), e.getValue());
            }
        }
        if (s.seed.has("navigation")) {
            merged.add("NEW_NAVIGATION", s.seed.get("navigation"));
        }
        if (u != null) {
            // attendance and claims of the team still to decide, under the app's preference keys (SPref)
            JsonObject pending = TeamApi.pendingFlags(s, u);
            merged.add("Sharepref ispendingflag", pending.get("ispendingflag"));
            merged.add("Sharepref isclaimapprovalflag", pending.get("isclaimapprovalflag"));
            // the user's own days with visits not yet claimed: the drawer's Claims opens on My Claims
            merged.addProperty("IS_CLAIM_SUBMIT_PENDING", TeamApi.claimSubmitPending(s, u));
        }
        if (u != null && u.profile.has("mobileConfig")) {
            for (Map.Entry<String, JsonElement> e : u.profile.getAsJsonObject("mobileConfig").entrySet()) {
                merged.add(e.getKey(), e.getValue());
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : merged.entrySet()) {
            list.add(entry(e.getKey(), e.getValue()));
        }
        return list;
    }

    private static JsonObject entry(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        String type = "string";
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
            type = "boolean";
        } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            double d = value.getAsDouble();
            // numeric *_TIME settings are read with getLong
            type = d != Math.rint(d) ? "float" : Math.abs(d) > Integer.MAX_VALUE || key.endsWith("_TIME") ? "long" : "int";
        }
        o.addProperty("value", value.isJsonPrimitive() ? value.getAsString() : value.toString());
        o.addProperty("type", type);
        return o;
    }

    private static JsonObject otpInfo(State.User u, int status, String message, String tempToken) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Message", message);
        o.addProperty("TempToken", tempToken);
        o.addProperty("Numerator", u.otpAttemptsLeft);
        o.addProperty("Denominator", OTP_ATTEMPTS);
        o.addProperty("otpResendTimer", 30);
        o.addProperty("FooterMessage", "After " + OTP_ATTEMPTS + " wrong OTPs log-in is locked for 5 minutes");
        return o;
    }

    /** TransactionProgress: attempts left of all, footer, and the request's transaction id. */
    private static JsonObject progress(State.User u, String transactionId) {
        JsonObject o = new JsonObject();
        o.addProperty("Numerator", Math.max(u.otpAttemptsLeft, 0));
        o.addProperty("Denominator", OTP_ATTEMPTS);
        o.addProperty("FooterMessage", "After " + OTP_ATTEMPTS + " wrong OTPs log-in is locked for 5 minutes");
        o.addProperty("IncommingTransactionId", transactionId);
        return o;
    }

    private static String masked(State.User u) {
        String m = str(u.profile, "mobile");
        return m.length() > 4 ? "******" + m.substring(m.length() - 4) : m;
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
