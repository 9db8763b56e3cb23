/*
 * Wraps a StoreList, whose only content is one storelist String, as the Result of an ApiResponse.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class StoreListResponse extends ApiResponse {

    /**
     * Non-static inner class, so new instances need an enclosing StoreListResponse; its content is
     * a single String, not a collection.
     */
    public class StoreList {

        private String storelist;

        public String getStorelist() {
            return storelist;
        }

        public void setStorelist(String storelist) {
            this.storelist = storelist;
        }
    }

    /**
     * Null until setResult is called.
     */
    private StoreList Result;

    public StoreList getResult() {
        return Result;
    }

    public void setResult(StoreList result) {
        Result = result;
    }
}
