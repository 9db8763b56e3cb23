/*
 * Mutable holder for a single network request's inputs; the download path reads filePath,
 * fileName, preemptedFlag and baseBean, and httpMethod starts at -1.
 */
package reliance.jiobeatplannerx.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.DataCollector;
import reliance.jiobeatplannerx.beans.MultiPartRequest;

public class NetworkRequest {
	public String fileName = null;
	public BaseBean baseBean = null;
	public boolean preemptedFlag = false;
	public DataCollector reqBean = null;
	public String filePath = null;
	public ArrayList mIdList = null;
	public MultiPartRequest multiPartNetworkOperationRequest;
	public int httpMethod = -1;
}
