/*
 * Holds two integer settings, locationSyncon and getIdentityCall, both zero when omitted.
 */
package reliance.jiobeatplannerx.beans

data class FeaturedConfigData(val locationSyncon: Int = 0, val getIdentityCall: Int = 0)
