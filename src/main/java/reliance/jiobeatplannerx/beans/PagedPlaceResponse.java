/*
 * Holds one page of PlaceResult items with a status string and a token for fetching the next page.
 */
package reliance.jiobeatplannerx.beans;

import java.util.ArrayList;

public class PagedPlaceResponse {
    /**
     * Fields are public and also have accessors, so both routes touch the same values; results
     * stays null until set.
     */
    public String next_page_token;
    public ArrayList<PlaceResult> results;
    public String status;

    public String getNext_page_token() {
        return next_page_token;
    }

    public ArrayList<PlaceResult> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setNext_page_token(String next_page_token) {
        this.next_page_token = next_page_token;
    }

    public void setResults(ArrayList<PlaceResult> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
