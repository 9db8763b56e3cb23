package reliance.jiobeatplannerx.beans;

/**
 * Bean for one selectable POB entry, holding a name, an int type and a selected flag that starts
 * false. The constants are the type codes, with values running 1 to 4 and 8 to 20, each distinct.
 * setPobType accepts any int and does not check it against them.
 */
public class PobItem extends BaseBean {
	
	public static final int POB_CHANNEL = 1;
	public static final int POB_ACCOUNTS =  2;
	
	public static final int POB_OFFICES = 3;
	public static final int POB_LEADS = 4;
    public static final int POB_FTTX_LEADS = 9;
    public static final int POB_JIOPOIS = 10;
    public static final int POB_JIOPRIME =  11;
    public static final int POB_AJIO = 12;

    public static final int POB_BUILDING = 8;
    public static final int POB_ENTERPRISE_LEADS = 14;
    public static final int POB_RVF = 15;
	public static final int POB_ENTERPRISEBUILDING = 16;
	public static final int POB_JIOLINK_LEADS = 17;
	public static final int POB_RESQ = 18;
	public static final int POB_FUEL_ADF = 19;
	public static final int POB_RELCONSUMERBRANDS = 20;
	/**
	 * Declared last, but its value of 13 sits between POB_AJIO and POB_ENTERPRISE_LEADS.
	 */
	public static final int POB_TRENDS=13;

	private String pobName;
	/**
	 * Plain int; it is compared against the constants above by value.
	 */
	private int pobType;
	private boolean isSelected = false;
	
	public String getPobName() {
		return pobName;
	}
	
	public int getPobType() {
		return pobType;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setPobName(String pobName) {
		this.pobName = pobName;
	}
	
	public void setPobType(int pobType) {
		this.pobType = pobType;
	}
		
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
}
