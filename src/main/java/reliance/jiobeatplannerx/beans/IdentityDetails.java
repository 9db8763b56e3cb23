/*
 * Describes one user and device identity as strings plus two optional integer codes, each set and
 * read through its own accessors. The two Integer fields differ from the rest: they start null and
 * their getters turn null into 0, so to a caller an unset code and an explicit 0 look the same.
 */
package reliance.jiobeatplannerx.beans;

public class IdentityDetails extends BaseBean
{
	private String channel;

	private String customAttribute;

	private String devicePin;

	private String deviceType;

	private String email;

	private String employeeId;

	private String identity;

	/**
	 * Boxed so that "never set" can be held as null; getIdentityCategory reports that case as 0.
	 */
	private Integer identityCategory = null;

	private String imei;

	private String imsi;

	private String msisdn;

	private String name;

	/**
	 * Follows the same null-to-0 rule as identityCategory, applied in getType.
	 */
	private Integer type = null;

	public String getChannel()
	{
		return channel;
	}

	public String getCustomAttribute()
	{
		return customAttribute;
	}

	public String getDevicePin()
	{
		return devicePin;
	}

	public String getDeviceType()
	{
		return deviceType;
	}

	public String getEmail() {
		return email;
	}

	public String getEmployeeId()
	{
		return employeeId;
	}

	public String getIdentity() {
		return identity;
	}

	/**
	 * Unboxes only when the field is non-null, so this never throws for an unset value; a fresh
	 * instance returns 0.
	 */
	public int getIdentityCategory() {
		return identityCategory == null ? 0 : identityCategory;
	}

	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public String getName()
	{
		return name;
	}

	public int getType()
	{
		return type == null ? 0 : type;
	}

	public void setChannel(String channel)
	{
		this.channel = channel;
	}

	public void setCustomAttribute(String customAttribute)
	{
		this.customAttribute = customAttribute;
	}

	public void setDevicePin(String devicePin)
	{
		this.devicePin = devicePin;
	}

	public void setDeviceType(String deviceType)
	{
		this.deviceType = deviceType;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public void setEmployeeId(String employeeId)
	{
		this.employeeId = employeeId;
	}

	public void setIdentity(String identity)
	{
		this.identity = identity;
	}

	/**
	 * The int argument is boxed on storage, so once set, the field cannot be returned to null
	 * through this class.
	 */
	public void setIdentityCategory(int identityCategory)
	{
		this.identityCategory = identityCategory;
	}

	public void setImei(String imei)
	{
		this.imei = imei;
	}

	public void setImsi(String imsi)
	{
		this.imsi = imsi;
	}

	public void setMsisdn(String msisdn)
	{
		this.msisdn = msisdn;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setType(int type)
	{
		this.type = type;
	}

}
