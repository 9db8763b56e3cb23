/*
 * Holds the result of a face-match transaction as plain get/set properties on a DataCollector
 * subclass: a FaceMatchResponse body, a response code, and call, type and timing fields. Every
 * field starts as null until its setter runs.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;
import reliance.jiobeatplannerx.beans.FaceMatchResponse;

public class BaseResponse extends DataCollector
{
    /**
     * These fields have package access, so classes in this package can read or assign them
     * directly without going through the accessors.
     */
    FaceMatchResponse frResponseBody;
    String frResponseCode;
    /**
     * Start and end times are kept as strings; nothing here parses them or checks their format or
     * order.
     */
    String transactionEndTime;
    String transactionFor;
    String transactionStartTime;
    String transactionType;
    String xCallId;

    public FaceMatchResponse getFrResponseBody()
    {
        return this.frResponseBody;
    }

    public String getFrResponseCode()
    {
        return this.frResponseCode;
    }

    public String getTransactionEndTime()
    {
        return this.transactionEndTime;
    }

    public String getTransactionFor()
    {
        return this.transactionFor;
    }

    public String getTransactionStartTime()
    {
        return this.transactionStartTime;
    }

    public String getTransactionType()
    {
        return this.transactionType;
    }

    public String getxCallId()
    {
        return this.xCallId;
    }

    /**
     * Stores the reference it is given, so later changes to that FaceMatchResponse are seen
     * through getFrResponseBody.
     */
    public void setFrResponseBody(FaceMatchResponse faceMatchResponse)
    {
        this.frResponseBody = faceMatchResponse;
    }

    public void setFrResponseCode(String frResponseCode)
    {
        this.frResponseCode = frResponseCode;
    }

    public void setTransactionEndTime(String transactionEndTime)
    {
        this.transactionEndTime = transactionEndTime;
    }

    public void setTransactionFor(String transactionFor)
    {
        this.transactionFor = transactionFor;
    }

    public void setTransactionStartTime(String transactionStartTime)
    {
        this.transactionStartTime = transactionStartTime;
    }

    public void setTransactionType(String transactionType)
    {
        this.transactionType = transactionType;
    }

    public void setxCallId(String xCallId)
    {
        this.xCallId = xCallId;
    }
}
