/*
 * Carries an error code and message, each an empty string by default.
 */
package reliance.jiobeatplannerx.beans.network

data class Error(val errorCode: String = "", val errorMessage: String = "")
