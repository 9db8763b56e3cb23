package reliance.jiobeatplannerx.beans;

/**
 * Outcome of a multipart image upload, built from the upload answer's JSON: Status is the HTTP-like
 * code as text ("200" on success), Message the server's text ("Success"), Result the image URL.
 */
public class UploadResponse {
    private String Status;
    private String Message;
    private String Result;

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public String getResult() {
        return Result;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }
}
