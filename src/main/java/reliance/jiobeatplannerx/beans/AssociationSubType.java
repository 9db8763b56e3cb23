package reliance.jiobeatplannerx.beans;

/**
 * One association type of the SMB master data with its sub types: key is the type's name and
 * values its sub types, comma separated.
 */
public class AssociationSubType {
    private String key;
    private String values;

    public AssociationSubType(String key, String values) {
        this.key = key;
        this.values = values;
    }

    public String getKey() {
        return key;
    }

    public String getValues() {
        return values;
    }
}
