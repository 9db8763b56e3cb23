package reliance.jiobeatplannerx.interfaces;

/* Interface to handle string results */
public interface StringCallback {
        /**
         * Failure carries no reason; only success delivers a string.
         */
        void onSuccess(String result);

        void onFailure();
}
