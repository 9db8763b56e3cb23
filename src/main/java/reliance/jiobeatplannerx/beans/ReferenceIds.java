/*
 * Groups six string identifiers, alternatives_id, nid, number, rid, tid and vid, each with a plain
 * getter and setter.
 */
package reliance.jiobeatplannerx.beans;

public class ReferenceIds {
    /**
     * Every id is a String that stays null until its setter runs; nothing here checks the format
     * or that the ids relate to each other.
     */
    private String alternatives_id;
    private String nid;
    private String number;

    public String getAlternatives_id() {
        return alternatives_id;
    }

    public String getNid() {
        return nid;
    }

    public String getNumber() {
        return number;
    }

    public String getRid() {
        return rid;
    }

    public String getTid() {
        return tid;
    }

    public String getVid() {
        return vid;
    }

    private String rid;
    private String tid;
    private String vid;



    public void setAlternatives_id(String alternatives_id) {
        this.alternatives_id = alternatives_id;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
