/*
 * Carries the result of a face match as ten string fields: an error text, in and out times, a
 * latency, live and match percentages, a reference bucket and key, a status and a user-exists
 * value. Every value, numbers included, is kept as raw text, so callers parse percentages or
 * latency themselves and must handle null for any field never set. The fields are package-private,
 * so classes in the same package can also read them directly.
 */
package reliance.jiobeatplannerx.beans;

public class FaceMatchResponse {
    String error;
    String intime;
    String latency;
    String livePercentage;
    String matchPercentage;
    String outtime;
    String referenceBucket;
    String referenceKey;
    String status;
    /**
     * Stored as a String rather than a boolean, so any check on it compares text.
     */
    String user_exists;

    public String getError() {
        return error;
    }

    public String getIntime() {
        return intime;
    }

    public String getLatency() {
        return latency;
    }

    public String getLivePercentage() {
        return livePercentage;
    }

    public String getMatchPercentage() {
        return matchPercentage;
    }

    public String getOuttime() {
        return outtime;
    }

    public String getReferenceBucket() {
        return referenceBucket;
    }

    public String getReferenceKey() {
        return referenceKey;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_exists() {
        return user_exists;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public void setLatency(String latency) {
        this.latency = latency;
    }

    public void setLivePercentage(String livePercentage) {
        this.livePercentage = livePercentage;
    }

    public void setMatchPercentage(String matchPercentage) {
        this.matchPercentage = matchPercentage;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public void setReferenceBucket(String referenceBucket) {
        this.referenceBucket = referenceBucket;
    }

    public void setReferenceKey(String referenceKey) {
        this.referenceKey = referenceKey;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_exists(String user_exists) {
        this.user_exists = user_exists;
    }
}
