/*
 * Flat record of one account visit, with every field public and typed as String, counts and
 * coordinates included. Numbers are held as text, so a caller parses them before doing arithmetic
 * or comparisons. There are no methods, and each field stays null until something assigns it.
 */
package reliance.jiobeatplannerx.beans;

public class AccountDetails extends BaseBean {
	
	public String ID;
	
	public String CUSTOMER_ID;
	
	public String ACCOUNT_NAME;
	/**
	 * Coordinates are text, so they must be parsed into numbers before a point can be placed.
	 */
	public String LAT;
	public String LON;
	 
 	/**
 	 * Sixteen fields forming a grid: two kinds, MIFI and SIMS, each split across four providers
 	 * named in the field, and each provider having a COCP and an IOIP value.
 	 */
 	public String  	COMP_CONNTYPE_MIFI_AIRTEL_COCP;
  	public String  	COMP_CONNTYPE_MIFI_AIRTEL_IOIP;
 	public String  	COMP_CONNTYPE_MIFI_TATA_COCP;
 	public String  	COMP_CONNTYPE_MIFI_TATA_IOIP;
 	public String  	COMP_CONNTYPE_MIFI_RCOM_COCP;
 	public String  	COMP_CONNTYPE_MIFI_RCOM_IOIP;
 	public String  	COMP_CONNTYPE_MIFI_OTHERS_COCP;
 	public String  	COMP_CONNTYPE_MIFI_OTHERS_IOIP;
 	public String  	COMP_CONNTYPE_SIMS_AIRTEL_COCP;
 	public String  	COMP_CONNTYPE_SIMS_AIRTEL_IOIP;
 	public String  	COMP_CONNTYPE_SIMS_IDEA_COCP;
 	public String  	COMP_CONNTYPE_SIMS_IDEA_IOIP;
 	public String  	COMP_CONNTYPE_SIMS_VODAFO_COCP;
 	public String  	COMP_CONNTYPE_SIMS_VODAFO_IOIP;
 	public String  	COMP_CONNTYPE_SIMS_OTHERS_COCP;
 	public String  	COMP_CONNTYPE_SIMS_OTHERS_IOIP;
    /**
     * Thirteen EXIS_ fields for existing connections, covering conversions, new requirements and
     * sold counts, each paired with a CAF_NU text field.
     */
    public String	EXIS_CONN_CONVE_COCP_TO_IOIP;
    public String	EXIS_CONN_CONVE_PRE_TO_POST;
    public String	EXIS_CONN_CONVE_POST_TO_PRE;
    public String	EXIS_CONN_CONVE_DISCONNECTION;
    public String	EXIS_NEW_CONN_REQUIR_SIMS_COCP;
    public String	EXIS_NEW_CONN_REQUIR_SIMS_IOIP;
    public String	EXIS_NEW_CONN_REQUIR_MIFI_COCP;
    public String	EXIS_NEW_CONN_REQUIR_MIFI_IOIP;
    public String	EXIS_NEW_CONN_SOLD_COCP_COUNT;
    public String	EXIS_NEW_CONN_SOLD_COCP_CAF_NU;
    public String	EXIS_NEW_CONN_SOLD_IOIP_COUNT;
    public String	EXIS_NEW_CONN_SOLD_IOIP_CAF_NU;
    public String	EXIS_CONNCONVE_COCP_PRIMECONVE;
    
    public String  	JIO_NETWORK_COVERAGE;
    
    /**
     * Visit and contact details, such as the person met, their number and email, kept as free
     * text.
     */
    public String NEW_CONNECTION;
    public String VISITING_CARD;
    public String WELCOME_TREATMENT;
    public String NUMBER_OF_EMPLOYEES;
    public String OPINION_ABOUT_NETWORK;
    public String OPINON_ABOUT_JIO;
    public String DEPARTMENT;
    public String DESIGNATION;
    public String NAME_OF_PERSON_MET;
    public String CONTACT_NUMBER;
    public String EMAIL_ID;
  
	/**
	 * Fields ending in _VER form their own group alongside ACCOUNT_VERTICAL and ACCOUNT_SEGMENT.
	 */
	public String ACCOUNT_VERTICAL;
	public String CONNECTION_TYPE_VER;
	public String ACCOUNT_SEGMENT;
	public String BUYING_SIGNAL;
	public String ACCOUNT_TURN_OVER;
	public String CONTACT_PERSON_NAME_VER;
	public String CONTACT_PERSON_MOBILE_VER;
	public String ACCOUNT_NAME_VER;
	public String ACCOUNT_ADDRESSS_VER;
	public String LEAD_VALIDTY_VER;
	
	/**
	 * LEAD_STATUS is set together with one of the REASON_ fields below, all held as text.
	 */
	public String LEAD_STATUS;
	public String REASON_FOR_INVALID_LEAD_VER;
	public String REASON_FOR_OPEN;
	public String REASON_FOR_DROP;
	public String REASON_FOR_PARTIAL;
    public String EMPLOYEE_ID;

}
