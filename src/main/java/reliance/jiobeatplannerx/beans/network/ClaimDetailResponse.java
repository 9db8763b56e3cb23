/*
 * Carries a single AssignmentResponse.AssignmentDetails object as the Result of an ApiResponse,
 * null until set and returned by reference.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ClaimDetailResponse extends ApiResponse {
    private AssignmentResponse.AssignmentDetails Result;

    public AssignmentResponse.AssignmentDetails getResult() {
        return Result;
    }

    public void setResult(AssignmentResponse.AssignmentDetails result) {
        Result = result;
    }
}
