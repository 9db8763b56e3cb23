package reliance.jiobeatplannerx.classes;

/**
 * This is the simple NetResonse bean that holds only the response code and
 * response string
 */
public class NetResponse {
    /**
     * defines a http response code like 2xx, 4xx , 501 etc
     */
    public int netRespCode = -1;
    /**
     * the response string coming from server
     */
    public String respStr = null;
}
