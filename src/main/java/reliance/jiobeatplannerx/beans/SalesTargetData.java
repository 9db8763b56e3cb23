package reliance.jiobeatplannerx.beans;

/**
 * Sales figures for one type, with numeric measures as floats and identifiers as Strings. It has
 * no annotations, so any name-based mapping uses these exact field spellings, including the
 * capitalised Type and Type_Name. Nothing is derived here; a caller computes ratios itself.
 */
public class SalesTargetData extends BaseBean {

    /**
     * Unset fields keep Java defaults: 0 for Type, 0.0f for the floats and null for the Strings.
     */
    int Type;
    String Type_Name;
    String agent_id;
    String data_update_date;
    float ftd_ach;
    float ftd_retailers;
    /**
     * Float division by a zero target yields Infinity or NaN rather than an exception; for
     * example, mtd_ach 45 over mtd_target 60 gives 0.75, but over 0 it gives Infinity.
     */
    float ftd_target;
    float lmtd_ach;
    float lmtd_target;
    float mtd_ach;
    float mtd_retailers;
    float mtd_target;
    float ytd_ach;
    float ytd_target;

    public String getAgent_id() {
        return agent_id;
    }

    public String getData_update_date() {
        return data_update_date;
    }

    public float getFtd_ach() {
        return ftd_ach;
    }

    public float getFtd_retailers() {
        return ftd_retailers;
    }

    public float getFtd_target() {
        return ftd_target;
    }

    public float getLmtd_ach() {
        return lmtd_ach;
    }

    public float getLmtd_target() {
        return lmtd_target;
    }

    public float getMtd_ach() {
        return mtd_ach;
    }

    public float getMtd_retailers() {
        return mtd_retailers;
    }

    public float getMtd_target() {
        return mtd_target;
    }

    public int getType() {
        return Type;
    }

    public String getType_Name() {
        return Type_Name;
    }

    public float getYtd_ach() {
        return ytd_ach;
    }

    public float getYtd_target() {
        return ytd_target;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public void setData_update_date(String data_update_date) {
        this.data_update_date = data_update_date;
    }

    public void setFtd_ach(float ftd_ach) {
        this.ftd_ach = ftd_ach;
    }

    public void setFtd_retailers(float ftd_retailers) {
        this.ftd_retailers = ftd_retailers;
    }

    public void setFtd_target(float ftd_target) {
        this.ftd_target = ftd_target;
    }

    public void setLmtd_ach(float lmtd_ach) {
        this.lmtd_ach = lmtd_ach;
    }

    public void setLmtd_target(float lmtd_target) {
        this.lmtd_target = lmtd_target;
    }

    public void setMtd_ach(float mtd_ach) {
        this.mtd_ach = mtd_ach;
    }

    public void setMtd_retailers(float mtd_retailers) {
        this.mtd_retailers = mtd_retailers;
    }

    public void setMtd_target(float mtd_target) {
        this.mtd_target = mtd_target;
    }

    /**
     * The capitalised field name differs from the parameter, so the plain assignment needs no
     * this.
     */
    public void setType(int type) {
        Type = type;
    }

    public void setType_Name(String type_Name) {
        Type_Name = type_Name;
    }

    public void setYtd_ach(float ytd_ach) {
        this.ytd_ach = ytd_ach;
    }

    public void setYtd_target(float ytd_target) {
        this.ytd_target = ytd_target;
    }

}
