/*
 * Serializable holder for one API exchange: a response code (initially -1), the response and
 * request beans, a base bean, a request time and an untyped list.
 */
package reliance.jiobeatplannerx.classes;

import java.io.Serializable;
import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.DataCollector;

public class ApiPacket implements Serializable {
    public int respcode = -1;
    public ApiResponse respBean = null;
    public DataCollector reqBean = null;
    public BaseBean bBean = null;
    public long requestTime = 0;
    public ArrayList list = null;
}
