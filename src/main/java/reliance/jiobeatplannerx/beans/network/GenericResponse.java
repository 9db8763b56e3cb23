/*
 * Standalone reply holder that does not extend ApiResponse. It declares its own Message string,
 * its own int Status and a Result list of untyped Object entries, and these stay null or zero
 * until set.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

public class GenericResponse {
    private String Message;
    private ArrayList<Object> Result;
    private int Status;

    public String getMessage() {
        return this.Message;
    }

    public ArrayList<Object> getResult() {
        return this.Result;
    }

    public int getStatus() {
        return this.Status;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public void setResult(ArrayList<Object> result) {
        this.Result = result;
    }

    public void setStatus(int status) {
        this.Status = status;
    }
}
