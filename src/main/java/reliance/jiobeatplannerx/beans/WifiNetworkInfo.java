package reliance.jiobeatplannerx.beans;

/**
 * Holds one scanned Wi-Fi access point reading: a MAC address, signal strength, signal-to-noise
 * ratio, channel and age.
 */
public class WifiNetworkInfo extends BaseBean{

	private String macAddress;
	/**
	 * The numbers are boxed Integers that start as null. Each getter unboxes its field to int, so
	 * calling one before its matching setter throws a NullPointerException.
	 */
	private Integer signalStrength;
	private Integer signalToNoiseRatio;
	private Integer channel;
	private Integer age;

	public int getAge() {
		return age;
	}
	public int getChannel() {
		return channel;
	}
	public String getMacAddress() {
		return macAddress;
	}
	public int getSignalStrength() {
		return signalStrength;
	}
	public int getSignalToNoiseRatio() {
		return signalToNoiseRatio;
	}

	public void setAge(int age) {
		this.age = age;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	public void setSignalStrength(int signalStrength) {
		this.signalStrength = signalStrength;
	}
	public void setSignalToNoiseRatio(int signalToNoiseRatio) {
		this.signalToNoiseRatio = signalToNoiseRatio;
	}

}
