/*
 * Adds one Keyword string to DataCollector. The field is public, so it can be set without going
 * through the setter.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class KeywordRequest extends DataCollector {
    public String Keyword;

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }
}
