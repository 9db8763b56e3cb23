package reliance.jiobeatplannerx.interfaces;

/**
 * This interface is helpful for the confirmation actions taken by user.
 */
public interface ConfirmationListener {
    /**
     * Called for the two choices of a confirmation prompt.
     */
    void onProceedClick();

    void onCancelClick();
}
