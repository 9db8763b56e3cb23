package reliance.jiobeatplannerx.beans;

/**
 * One option of a sub filter: its name and whether it is ticked.
 */
public class SubFilterBean extends BaseBean {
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
