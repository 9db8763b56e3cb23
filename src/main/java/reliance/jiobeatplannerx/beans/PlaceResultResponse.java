/*
 * Pairs a single PlaceResult with a status string; both fields are public and also reachable
 * through the getters and setters.
 */
package reliance.jiobeatplannerx.beans;

public class PlaceResultResponse extends BaseBean {
    public String status;
    public PlaceResult result;

    public PlaceResult getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(PlaceResult result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }




}
