/*
 * Returns one page of place results, where Result holds a SearchResults containing a list of
 * PlaceResult entries and a next_page_token string.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlaceResult;

public class SearchResponse extends ApiResponse {

    /**
     * Result is package-private, so classes in this package can read or replace it without the
     * accessors.
     */
    SearchResults Result;

    public SearchResults getResult() {
        return Result;
    }

    public void setResult(SearchResults result) {
        Result = result;
    }

    /**
     * SearchResults is a non-static inner class with package-private fields, so code in this
     * package can read them directly, and a new instance needs an enclosing SearchResponse.
     */
    public class SearchResults {
        String next_page_token;
        ArrayList<PlaceResult> results;

        public String getNext_page_token() {
            return next_page_token;
        }

        public ArrayList<PlaceResult> getResults() {
            return results;
        }

        public void setNext_page_token(String next_page_token) {
            this.next_page_token = next_page_token;
        }

        public void setResults(ArrayList<PlaceResult> results) {
            this.results = results;
        }
    }
}
