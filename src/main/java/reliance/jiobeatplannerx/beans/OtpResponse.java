/*
 * Holds the fields of an OTP reply: a temporary token, status, message, footer text, two counters
 * and a resend timer, as get/set pairs. The int fields read 0 and the strings read null until set.
 */
package reliance.jiobeatplannerx.beans;

public class OtpResponse {
	public int getDenominator() {
		return Denominator;
	}
	public String getFooterMessage() {
		return FooterMessage;
	}
	public String getMessage() {
		return Message;
	}
	public int getNumerator() {
		return Numerator;
	}
	public int getOtpResendTimer() {
		return otpResendTimer;
	}
	public int getStatus() {
		return Status;
	}
	public String getTempToken() {
		return TempToken;
	}
	public void setDenominator(int denominator) {
		Denominator = denominator;
	}
	public void setFooterMessage(String footerMessage) {
		FooterMessage = footerMessage;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public void setNumerator(int numerator) {
		Numerator = numerator;
	}
	public void setOtpResendTimer(int otpResendTimer) {
		this.otpResendTimer = otpResendTimer;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public void setTempToken(String tempToken) {
		TempToken = tempToken;
	}
	/**
	 * Package-private and capitalised, so same-package code can read or write these directly,
	 * bypassing the accessors.
	 */
	String TempToken;
	int Status;
	String Message;
	int Denominator;
	int Numerator;
	int otpResendTimer;
	String FooterMessage;
}
