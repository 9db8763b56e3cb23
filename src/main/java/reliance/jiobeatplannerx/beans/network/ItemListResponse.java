/*
 * Response holding a list of ClaimSignature in Result; the field is package-private, so classes in
 * this package can reach it without the accessors.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.ClaimSignature;

public class ItemListResponse extends ApiResponse {

    ArrayList<ClaimSignature> Result;

    public ArrayList<ClaimSignature> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ClaimSignature> result) {
        Result = result;
    }
}
