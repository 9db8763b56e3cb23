/*
 * Ties one question's string identifiers and its Course.Alternative choices to the Android widgets
 * that collect the answer: a list of CheckBox views and a RadioGroup. It does not extend BaseBean,
 * so it is not Serializable, and it holds references to the live views. choice_multi is kept as a
 * String, and no code here uses it to decide which widget set applies.
 */
package reliance.jiobeatplannerx.beans;

import android.widget.CheckBox;
import android.widget.RadioGroup;

import java.util.ArrayList;

public class QuestionGroup {

    /**
     * Each CheckBox is held one by one, so callers can read each box's checked state straight from
     * this list.
     */
    private ArrayList<CheckBox> checkBoxes;
    String nid, vid, alternatives_id, rid, tid, choice_multi, number;
    ArrayList<Course.Alternative> alternatives;
    /**
     * Kept next to the check boxes; nothing here requires that only one of the two be set.
     */
    private RadioGroup radioGroup;

    public ArrayList<Course.Alternative> getAlternatives() {
        return alternatives;
    }

    public String getAlternatives_id() {
        return alternatives_id;
    }

    public ArrayList<CheckBox> getCheckBoxes() {
        return checkBoxes;
    }

    public String getChoice_multi() {
        return choice_multi;
    }

    public String getNid() {
        return nid;
    }

    public String getNumber() {
        return number;
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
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

    public void setAlternatives(ArrayList<Course.Alternative> alternatives) {
        this.alternatives = alternatives;
    }

    public void setAlternatives_id(String alternatives_id) {
        this.alternatives_id = alternatives_id;
    }

    public void setCheckBoxes(ArrayList<CheckBox> checkBoxes) {
        this.checkBoxes = checkBoxes;
    }

    public void setChoice_multi(String choice_multi) {
        this.choice_multi = choice_multi;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRadioGroup(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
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
