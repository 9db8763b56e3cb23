package app.config;

import android.util.SparseArray;

/**
 * Texts for the status codes the server returns in ApiResponse.Status. Screens show them or write
 * them to the file log; a code with no text here gives a text that names the code.
 */
public class ErrorMessages {

	private static final SparseArray<String> MESSAGES = new SparseArray<>();

	static {
		MESSAGES.put(5001, "Success");
		MESSAGES.put(5002, "Request failed");
		MESSAGES.put(5004, "No data found");
		MESSAGES.put(5007, "Check out failed");
		MESSAGES.put(5021, "Already logged in on another device");
		MESSAGES.put(5022, "Session timed out");
		MESSAGES.put(5023, "Session timed out");
		MESSAGES.put(5025, "Token expired");
		MESSAGES.put(5035, "Attendance could not be marked");
		MESSAGES.put(5039, "Invalid response");
		MESSAGES.put(5050, "Confirmation required");
	}

	public static String getMessage(int status) {
		String message = MESSAGES.get(status);
		return message != null ? message : "Error " + status;
	}
}
