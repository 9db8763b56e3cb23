package reliance.jiobeatplannerx.beans;

/**
 * One choice of a single-choice filter list: its name and whether it is the one picked.
 */
public class FilterItem2 extends BaseBean {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
