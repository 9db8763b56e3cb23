/*
 * Describes a multipart HTTP request as a URL, a header list and a list of MultiPartItem parts.
 */
package reliance.jiobeatplannerx.beans;

import java.util.ArrayList;

public class MultiPartRequest extends BaseBean {


    /**
     * All three fields start as empty lists or text rather than null, so the getters return usable
     * values until a setter replaces them.
     */
    ArrayList<Object> headers = new ArrayList<>();
    ArrayList<MultiPartItem> multiPartBody = new ArrayList<>();
    String url = "";

    /**
     * Returns the live list, so callers can add headers in place. Its elements are untyped
     * Objects.
     */
    public ArrayList<Object> getHeaders() {
        return headers;
    }

    public ArrayList<MultiPartItem> getMultiPartBody() {
        return multiPartBody;
    }

    public String getUrl() {
        return url;
    }

    public void setHeaders(ArrayList<Object> headers) {
        this.headers = headers;
    }

    public void setMultiPartBody(ArrayList<MultiPartItem> multiPartBody) {
        this.multiPartBody = multiPartBody;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
