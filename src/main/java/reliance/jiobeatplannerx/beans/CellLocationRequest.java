/*
 * Request body describing the device's radio environment: radio type, carrier, home country and
 * network codes, visible cell towers and Wi-Fi access points. It also carries source, error
 * margin, location age, an address flag and three identity strings. The Integer fields stay null
 * until their int setters autobox a value, and their getters turn null into 0.
 */
package reliance.jiobeatplannerx.beans;

import java.util.ArrayList;

public class CellLocationRequest extends BaseBean {
	/**
	 * Reference fields start null, and their getters return null until set.
	 */
	private String radioType = null;
	private String carrier = null;
	/**
	 * Boxed so that unset is null; the int getters below turn that into 0.
	 */
	private Integer homeMobileCountryCode = null;
	private Integer homeMobileNetworkCode = null;
	private ArrayList<CellSignalInfo> cellTowers = null;
	private ArrayList<WifiNetworkInfo> wifiAccessPoints = null;
	private Integer source;
	private Integer errorMargin;
	/**
	 * Defaults to "N", so a request that never calls the setter still carries a value.
	 */
	private String isAddressNeeded = "N";
	private Integer ageOfLocation;
	private String heId;
	private String srcSubscriberIdentity;
	private String destSubscriberIdentity;



	public String getIsAddressNeeded() {
		return isAddressNeeded;
	}

	public void setIsAddressNeeded(String isAddressNeeded) {
		this.isAddressNeeded = isAddressNeeded;
	}

	/**
	 * A boxed Integer is returned as int, so calling this before setErrorMargin gives 0. The same
	 * holds for getAgeOfLocation, getSource, getHomeMobileCountryCode and getHomeMobileNetworkCode.
	 */
	public int getErrorMargin() {
		return errorMargin == null ? 0 : errorMargin;
	}

	public void setErrorMargin(int errorMargin) {
		this.errorMargin = errorMargin;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this request.
	 */
	public ArrayList<WifiNetworkInfo> getWifiAccessPoints() {
		return wifiAccessPoints;
	}

	public void setWifiAccessPoints(ArrayList<WifiNetworkInfo> wifiAccessPoints) {
		this.wifiAccessPoints = wifiAccessPoints;
	}

	public int getAgeOfLocation() {
		return ageOfLocation == null ? 0 : ageOfLocation;
	}

	public void setAgeOfLocation(int ageOfLocation) {
		this.ageOfLocation = ageOfLocation;
	}

	public String getHeId() {
		return heId;
	}

	public void setHeId(String heId) {
		this.heId = heId;
	}

	public String getSrcSubscriberIdentity() {
		return srcSubscriberIdentity;
	}

	public void setSrcSubscriberIdentity(String srcSubscriberIdentity) {
		this.srcSubscriberIdentity = srcSubscriberIdentity;
	}

	public String getDestSubscriberIdentity() {
		return destSubscriberIdentity;
	}

	public void setDestSubscriberIdentity(String destSubscriberIdentity) {
		this.destSubscriberIdentity = destSubscriberIdentity;
	}



	/**
	 * Autoboxes the int, so after any call the field is never null again.
	 */
	public void setSource(int source) {
		this.source = source;
	}

	/**
	 * A stored 0 and an unset source both read as 0 here.
	 */
	public int getSource() {
		return source == null ? 0 : source;
	}

	public String getRadioType() {
		return radioType;
	}
	public void setRadioType(String radioType) {
		this.radioType = radioType;
	}
	public String getCarrier() {
		return carrier;
	}
	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}
	
	public int getHomeMobileCountryCode() {
		return homeMobileCountryCode == null ? 0 : homeMobileCountryCode;
	}
	
	public void setHomeMobileCountryCode(int homeMobileCountryCode) {
		this.homeMobileCountryCode = homeMobileCountryCode;
	}
	
	public int getHomeMobileNetworkCode() {
		return homeMobileNetworkCode == null ? 0 : homeMobileNetworkCode;
	}
	
	public void setHomeMobileNetworkCode(int homeMobileNetworkCode) {
		this.homeMobileNetworkCode = homeMobileNetworkCode;
	}
	
	/**
	 * Null until setCellTowers is called; the list passed in is kept by reference.
	 */
	public ArrayList<CellSignalInfo> getCellTowers() {
		return cellTowers;
	}
	
	public void setCellTowers(ArrayList<CellSignalInfo> cellTowers) {
		this.cellTowers = cellTowers;
	}
}
