package reliance.jiobeatplannerx.beans;

/**
 * Holds one String given at construction; there is no setter, so it never changes afterward.
 */
public class DataHolder {
    private String data;

    public DataHolder(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
