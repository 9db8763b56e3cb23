/*
 * Result of a save operation: a status, a message and a list of FormData, all null until set.
 * Unlike JFResponse, it holds the list directly and has no permission or metadata wrapper.
 */
package com.eltevan.jflib.objects;

import java.util.ArrayList;

public class JFSaveResponse {

    ArrayList<FormData> result;
    String status;
    String message;

    /**
     * Getter
     */

    public String getMessage() {
        return message;
    }

    public ArrayList<FormData> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setter
     */

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ArrayList<FormData> result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
