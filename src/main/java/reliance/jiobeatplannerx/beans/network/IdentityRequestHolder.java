/*
 * Request that wraps a single IdentityDetails object in the capitalised field IdentityRequest. The
 * object is stored and returned by reference and is null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;
import reliance.jiobeatplannerx.beans.IdentityDetails;

public class IdentityRequestHolder extends DataCollector {
    private IdentityDetails IdentityRequest;

    public IdentityDetails getIdentityRequest() {
        return this.IdentityRequest;
    }

    public void setIdentityRequest(IdentityDetails identityDetails) {
        this.IdentityRequest = identityDetails;
    }
}
