/*
 * Holds a Technician list under Result, which stays null until set; unlike the other responses
 * here, it does not extend ApiResponse.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.Technician;

public class ListResponse2 {

	private ArrayList<Technician> Result;

	public ArrayList<Technician> getResult() {
		return Result;
	}

	public void setResult(ArrayList<Technician> result) {
		Result = result;
	}

}
