// Stand-in for the app's backend server: customer mobile OTPs of the JSV and SMB forms, SMB
// event slots and JSV follow-ups (see Backend).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * JSV: send (255) and verify (256) a customer's OTP, follow-up update (259). SMB: send (271) and
 * verify (272) the association head's OTP, free event slots of a day (264) and booking (265).
 * OTPs are random, "sent" to the mobile number (logged; {@link Backend#lastOtp} with the number).
 */
final class CustomerApi {

    static final int ATTEMPTS = 3;
    static final int SLOT_CAPACITY = 2;
    static final String[][] SLOTS = {{"S1", "10:00", "11:00"}, {"S2", "12:00", "13:00"}, {"S3", "15:00", "16:00"}};

    private CustomerApi() {
    }

    static void register(Map<Integer, Api> apis) {
        apis.put(255, CustomerApi::sendOtp);
        apis.put(271, CustomerApi::sendOtp);
        apis.put(256, CustomerApi::verifyOtp);
        apis.put(272, CustomerApi::verifyOtp);
        apis.put(259, (c, s) -> {
            s.record("jsvfollowup", c.user, c.req);
            return Api.status(5001, "Follow-up saved");
        });
        apis.put(264, CustomerApi::slots);
        apis.put(265, CustomerApi::book);
    }

    static JsonObject progress(State.Otp otp) {
        JsonObject p = new JsonObject();
        p.addProperty("Numerator", otp == null ? 0 : otp.attemptsLeft);
        p.addProperty("Denominator", ATTEMPTS);
        p.addProperty("FooterMessage", "The code is valid for " + AuthApi.OTP_VALIDITY_MS / 60000 + " minutes");
        return p;
    }

    /** ProgressResponse (255) / TransactionResponse (271): a new code for the mobile number. */
    static JsonObject sendOtp(Backend.Call c, State s) {
        String mobile = c.str("MobileNo").trim();
        if (!mobile.matches("[6-9][0-9]{9}")) {
            return Api.status(5002, "Enter a valid 10 digit mobile number");
        }
        State.Otp otp = s.sendCustomerOtp(mobile);
        String transactionId = "TX" + System.nanoTime();
        JsonObject a = Api.status(5001, "OTP sent to " + mobile);
        a.addProperty("TransactionId", transactionId);
        a.add(c.type == 255 ? "Result" : "result", progress(otp));
        return a;
    }

    /** DefaultResultResponse (256) / ResultWrapperResponse (272): 5001, 5404 wrong, 5403 none left. */
    static JsonObject verifyOtp(Backend.Call c, State s) {
        String mobile = c.str("MobileNo").trim();
        State.Otp otp = s.customerOtp(mobile);
        JsonObject a;
        synchronized (s) {
            if (otp == null || otp.attemptsLeft <= 0) {
                a = Api.status(5403, "No valid OTP for this number, send a new one");
            } else if (System.currentTimeMillis() - otp.time > AuthApi.OTP_VALIDITY_MS) {
                a = Api.status(5405, "OTP expired, send a new one");
            } else if (otp.code.equals(c.str("OTP").trim())) {
                otp.attemptsLeft = 0;
                s.record("customerverified", c.user, c.req);
                a = Api.status(5001, "Mobile number verified");
            } else {
                otp.attemptsLeft--;
                a = otp.attemptsLeft > 0 ? Api.status(5404, "Wrong OTP") : Api.status(5403, "Wrong OTP, no attempts left");
            }
        }
        JsonObject p = progress(otp);
        p.addProperty("IncommingTransactionId", c.str("TransactionId"));
        a.add("Result", p);
        return a;
    }

    /** PlanListResponse: the day's slots with the places still free. */
    static JsonObject slots(Backend.Call c, State s) {
        JsonArray list = new JsonArray();
        for (String[] slot : SLOTS) {
            JsonObject o = new JsonObject();
            o.addProperty("slotId", slot[0]);
            o.addProperty("slotStartTime", slot[1]);
            o.addProperty("slotEndTime", slot[2]);
            o.addProperty("availableSlot", String.valueOf(SLOT_CAPACITY - booked(s, c.str("eventDate"), slot[0])));
            list.add(o);
        }
        return Api.ok(list);
    }

    static int booked(State s, String date, String slotId) {
        int n = 0;
        for (JsonObject r : s.records("smbbooking")) {
            if (AuthApi.str(r, "evSlotId").equals(slotId) && AuthApi.str(r, "evDateTime").startsWith(date.length() >= 10 ? date.substring(0, 10) : date)) {
                n++;
            }
        }
        return n;
    }

    /** StringResponse2: books a slot while places are free. */
    static JsonObject book(Backend.Call c, State s) {
        synchronized (s) {
            String date = c.str("evDateTime");
            if (booked(s, date.length() >= 10 ? date.substring(0, 10) : date, c.str("evSlotId")) >= SLOT_CAPACITY) {
                return Api.status(5002, "This slot is full, pick another");
            }
            s.record("smbbooking", c.user, c.req);
        }
        return Api.ok(new JsonPrimitive("Slot booked"));
    }
}
