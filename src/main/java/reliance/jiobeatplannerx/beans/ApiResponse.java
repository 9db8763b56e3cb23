/*
 * Carries the result of a service call: status code, message, app version code and incoming
 * transaction id, plus a nested AuthToken with a token, its expiry, a user type, a mandatory flag
 * and message, and a new-refresh-token flag. Both classes only hold values: setters store them,
 * getters return them, with no checks or derived values.
 */
package reliance.jiobeatplannerx.beans;

import java.io.Serializable;

public class ApiResponse extends BaseBean{

	private AuthToken CommonResponse;
	private String Message;
	private int Status;
	private int appVersionCode;

	/**
	 * Starts as an empty string, so getIncommingTransactionId returns "" rather than null until a
	 * setter replaces it.
	 */
	private String IncommingTransactionId  = "";

	public int getAppVersionCode() {
		return appVersionCode;
	}

	public AuthToken getCommonResponse() {
		return CommonResponse;
	}

	public String getIncommingTransactionId() {
		return IncommingTransactionId;
	}

	public String getMessage() {
		return Message;
	}

	public int getStatus() {
		return Status;
	}

	public void setAppVersionCode(int appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public void setCommonResponse(AuthToken CommonResponse) {
		this.CommonResponse = CommonResponse;
	}

	public void setIncommingTransactionId(String incommingTransactionId) {
		IncommingTransactionId = incommingTransactionId;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public void setStatus(int status) {
		Status = status;
	}

	/**
	 * Inner, non-static class: each AuthToken is tied to an enclosing ApiResponse, so code outside
	 * must create it as response.new AuthToken().
	 */
	public class AuthToken implements Serializable {
		private int expiresIn;
		private int isMandatory;
		private String mandatoryMessage;
		private String token,userType;
		private boolean isNewRefreshToken;

		public int getExpiresIn() {
			return expiresIn;
		}

		public int getIsMandatory() {
			return isMandatory;
		}

		public String getMandatoryMessage() {
			return mandatoryMessage;
		}

		public String getToken() {
			return token;
		}

		public String getUserType() {
			return userType;
		}

		public boolean isNewRefreshToken() {
			return isNewRefreshToken;
		}

		public void setExpiresIn(int expiresIn) {
			this.expiresIn = expiresIn;
		}

		public void setIsMandatory(int isMandatory) {
			this.isMandatory = isMandatory;
		}

		/**
		 * Spelled "Referesh" while the getter is isNewRefreshToken; both read and write the single
		 * field isNewRefreshToken.
		 */
		public void setIsNewRefereshToken(boolean isNewRefereshToken) {
			this.isNewRefreshToken = isNewRefereshToken;
		}

		public void setMandatoryMessage(String mandatoryMessage) {
			this.mandatoryMessage = mandatoryMessage;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public void setUserType(String userType) {
			this.userType = userType;
		}
	}
}
