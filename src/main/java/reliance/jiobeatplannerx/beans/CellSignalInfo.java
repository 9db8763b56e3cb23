/*
 * Carries cell radio readings as five boxed integers plus a signal-strength string, filled through
 * setters and read back through getters.
 */
package reliance.jiobeatplannerx.beans;

public class CellSignalInfo extends BaseBean {

	/**
	 * These Integer fields start as null, and each int getter unboxes its field, so calling a
	 * getter before its setter throws NullPointerException.
	 */
	private Integer	age;
	private Integer	cellId;
	private Integer	locationAreaCode;
	private Integer	mobileCountryCode;
	private Integer	mobileNetworkCode;
	/**
	 * Held as text, not a number, and unlike the fields above it reads back as null rather than
	 * throwing when unset.
	 */
	private String	signalStrength;

	public int getAge() {
		return age;
	}

	public int getCellId() {
		return cellId;
	}

	public int getLocationAreaCode() {
		return locationAreaCode;
	}

	public int getMobileCountryCode() {
		return mobileCountryCode;
	}

	public int getMobileNetworkCode() {
		return mobileNetworkCode;
	}

	public String getSignalStrength() {
		return signalStrength;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setCellId(int cellId) {
		this.cellId = cellId;
	}

	public void setLocationAreaCode(int locationAreaCode) {
		this.locationAreaCode = locationAreaCode;
	}

	public void setMobileCountryCode(int mobileCountryCode) {
		this.mobileCountryCode = mobileCountryCode;
	}

	public void setMobileNetworkCode(int mobileNetworkCode) {
		this.mobileNetworkCode = mobileNetworkCode;
	}

	public void setSignalStrength(String signalStrength) {
		this.signalStrength = signalStrength;
	}

}
