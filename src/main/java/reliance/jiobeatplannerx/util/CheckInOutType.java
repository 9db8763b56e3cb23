package reliance.jiobeatplannerx.util;

/**
 * What a check-in/out screen is opened for; the same values as FrRequestFactory's, because the
 * face and QR checks get them as their type.
 */
public class CheckInOutType {

    public static final int CHECKIN = FrRequestFactory.CHECKIN;
    public static final int CHECKOUT = FrRequestFactory.CHECKOUT;
    public static final int CHECKOUT_IMAGE = FrRequestFactory.CHECKOUT_IMAGE;

    private CheckInOutType() {
    }
}
