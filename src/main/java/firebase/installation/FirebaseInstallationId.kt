/*
 * Holds nullable fid and authToken strings together as one data value.
 */
package firebase.installation

data class FirebaseInstallationId(val fid: String?, val authToken: String?)
