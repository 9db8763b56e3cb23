// Stand-in for the app's backend server: its state (users, sessions, OTPs, beats, stores,
// visits, uploads...), seeded from stubs/server/seed.json (see Backend).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Everything the server knows. Reads answer from here and writes change it, so a check-in shows in
 * the next beat list. All access goes through synchronized methods or the State monitor.
 */
public final class State {

    /** The app's date format for beat and visit times. */
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** beatPlanId -> beat (the Beat bean's fields plus "owner", "day" and "stores"). */
    final Map<Integer, JsonObject> beats = new LinkedHashMap<>();
    /** Everything uploaded or submitted, by kind ("photo", "form", "tracking", "diary"...). */
    final Map<String, List<JsonObject>> records = new ConcurrentHashMap<>();
    /** Customer mobile number -> the OTP last sent to it. */
    private final Map<String, Otp> customerOtps = new ConcurrentHashMap<>();

    private State(JsonObject seed) {
        this.seed = seed;
    }

    static State load(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        State s = new State(JsonParser.parseString(text).getAsJsonObject());
        for (JsonElement e : s.seed.getAsJsonArray("users")) {
            User u = new User(e.getAsJsonObject());
            s.users.put(u.userName.toLowerCase(Locale.ROOT), u);
        }
        for (JsonElement e : s.seed.getAsJsonArray("beats")) {
            JsonObject beat = e.getAsJsonObject().deepCopy();
            s.dateBeat(beat);
            s.beats.put(beat.get("beatPlanId").getAsInt(), beat);
        }
        if (s.seed.has("history")) {
            for (JsonElement e : s.seed.getAsJsonArray("history")) {
                s.recordPast(e.getAsJsonObject().deepCopy());
            }
        }
        return s;
    }

    /**
     * Keeps a seeded past record ("kind", "user", "day" days from today at "time"; a value "@day"
     * becomes that day) as if it had been sent then.
     */
    private void recordPast(JsonObject r) {
        String day = dayString(r.remove("day").getAsInt());
        String kind = r.remove("kind").getAsString();
        for (Map.Entry<String, JsonElement> f : r.entrySet()) {
            if (f.getValue().isJsonPrimitive() && f.getValue().getAsString().equals("@day")) {
                f.setValue(new com.google.gson.JsonPrimitive(day));
            }
        }
        r.add("_user", r.remove("user"));
        r.addProperty("_time", day + "T" + r.remove("time").getAsString());
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(r);
    }

    /** Gives a seeded beat its dates: "day" days from today, "start"/"end" times of that day. */
    private void dateBeat(JsonObject beat) {
        int day = beat.has("day") ? beat.get("day").getAsInt() : 0;
        String start = beat.has("start") ? beat.get("start").getAsString() : "00:00:00";
        String end = beat.has("end") ? beat.get("end").getAsString() : "23:59:59";
        beat.addProperty("startDate", dayString(day) + "T" + start);
        beat.addProperty("endDate", dayString(day) + "T" + end);
        beat.addProperty("endExpiryDate", dayString(day) + "T" + end);
        beat.addProperty("beatExpiryDateMilliSec", parse(dayString(day) + "T" + end));
        beat.addProperty("startTimeMilliSec", parse(dayString(day) + "T" + start));
        beat.addProperty("endTimeMilliSec", parse(dayString(day) + "T" + end));
        if (!beat.has("beatStatus")) {
            beat.addProperty("beatStatus", day < 0 ? 3 : 1);
        }
        JsonArray stores = beat.getAsJsonArray("stores");
        beat.addProperty("totalStores", stores.size());
        for (JsonElement se : stores) {
            JsonObject store = se.getAsJsonObject();
            store.addProperty("beatPlanId", beat.get("beatPlanId").getAsInt());
            if (!store.has("status")) {
                store.addProperty("status", 1);
            }
            store.addProperty("defaultLat", store.get("latitude").getAsDouble());
            store.addProperty("defaultLng", store.get("longitude").getAsDouble());
            store.addProperty("assignDateTime", beat.get("startDate").getAsString());
        }
    }

    static String dayString(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    static String now() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    static long parse(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    // ---- users and sessions ----

    synchronized User user(String userName) {
        return userName == null ? null : users.get(userName.trim().toLowerCase(Locale.ROOT));
    }

    /**
     * The user a request acts for: any live session for the log-in flow's own types, only a full
     * (not OTP-pending) session for the rest.
     */
    User sessionUser(String token, int type) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) {
            return null;
        }
        if (s.temp && !AuthApi.TEMP.contains(type)) {
            return null;
        }
        return s.user;
    }

    Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Opens a session; a full one replaces the user's earlier sessions. */
    synchronized Session openSession(User u, boolean temp) {
        if (!temp) {
            sessions.values().removeIf(s -> s.user == u);
        }
        Session s = new Session(u, newToken(), temp);
        sessions.put(s.token, s);
        return s;
    }

    synchronized boolean hasFullSession(User u) {
        for (Session s : sessions.values()) {
            if (s.user == u && !s.temp) {
                return true;
            }
        }
        return false;
    }

    synchronized void closeSessions(User u) {
        sessions.values().removeIf(s -> s.user == u);
    }

    private static String newToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** A fresh random OTP of the seeded length, "sent" to the user (kept and logged). */
    synchronized String sendOtp(User u) {
        int len = seed.has("otpLength") ? seed.get("otpLength").getAsInt() : 6;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        u.otp = sb.toString();
        u.otpTime = System.currentTimeMillis();
        Backend.log("OTP for " + u.userName + " (" + u.profile.get("mobile").getAsString() + "): " + u.otp);
        return u.otp;
    }

    /** The OTP last sent to a user (by domain id) or to a customer mobile number, or null. */
    synchronized String lastOtp(String userNameOrMobile) {
        User u = user(userNameOrMobile);
        if (u != null) {
            return u.otp;
        }
        Otp o = customerOtps.get(userNameOrMobile);
        return o == null ? null : o.code;
    }

    /** A fresh random OTP "sent" to a customer's mobile number (JSV / SMB forms). */
    synchronized Otp sendCustomerOtp(String mobile) {
        Otp o = new Otp();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        o.code = sb.toString();
        o.time = System.currentTimeMillis();
        o.attemptsLeft = CustomerApi.ATTEMPTS;
        customerOtps.put(mobile, o);
        Backend.log("OTP for customer " + mobile + ": " + o.code);
        return o;
    }

    synchronized Otp customerOtp(String mobile) {
        return customerOtps.get(mobile);
    }

    synchronized String describeUsers() {
        StringBuilder sb = new StringBuilder();
        for (User u : users.values()) {
            sb.append(sb.length() == 0 ? "" : ", ").append(u.userName).append('/').append(u.password)
                    .append(u.otpOn() ? " (OTP)" : "");
        }
        return sb.toString();
    }

    // ---- beats and stores ----

    synchronized List<JsonObject> beatsOf(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : beats.values()) {
            if (b.get("owner").getAsString().equalsIgnoreCase(u.userName)) {
                list.add(b);
            }
        }
        return list;
    }

    synchronized JsonObject beat(User u, int beatPlanId) {
        JsonObject b = beats.get(beatPlanId);
        return b != null && b.get("owner").getAsString().equalsIgnoreCase(u.userName) ? b : null;
    }

    synchronized JsonObject store(User u, int beatPlanId, String prmId) {
        JsonObject b = beat(u, beatPlanId);
        if (b == null || prmId == null) {
            return null;
        }
        for (JsonElement e : b.getAsJsonArray("stores")) {
            if (prmId.equals(e.getAsJsonObject().get("partnerPrmId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    synchronized void record(String kind, User u, JsonObject data) {
        JsonObject r = data.deepCopy();
        r.addProperty("_user", u == null ? "" : u.userName);
        r.addProperty("_time", now());
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(r);
    }

    /** What was recorded of this kind (photos, forms, tracking, claims...), oldest first. */
    synchronized List<JsonObject> records(String kind) {
        List<JsonObject> l = records.get(kind);
        return l == null ? new ArrayList<JsonObject>() : new ArrayList<>(l);
    }

    /** A seeded user: log-in data, profile (LoginResponse.AgentDetails fields) and OTP state. */
    public static final class User {
        final String userName;
        final String password;
        final JsonObject profile;
        String otp;
        long otpTime;
        int otpAttemptsLeft;
        int otpResends;

        User(JsonObject seed) {
            this.profile = seed;
            this.userName = seed.get("userName").getAsString();
            this.password = seed.get("password").getAsString();
        }

        boolean otpOn() {
            return profile.has("OTP_ON") && profile.get("OTP_ON").getAsInt() == 1;
        }
    }

    /** A code sent to a customer's mobile number. */
    static final class Otp {
        String code;
        long time;
        int attemptsLeft;
    }

    /** A log-in session; temp while the OTP is not yet verified and the log-in not completed. */
    public static final class Session {
        final User user;
        final String token;
        boolean temp;
        boolean otpVerified;

        Session(User user, String token, boolean temp) {
            this.user = user;
            this.token = token;
            this.temp = temp;
        }
    }
}
