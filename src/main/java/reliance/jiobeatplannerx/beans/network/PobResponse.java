/*
 * Returns a list of RfsItem entries in the pobRFS field of an ApiResponse; the list is null until
 * setPobRFS is called.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.RfsItem;

public class PobResponse extends ApiResponse {
    private ArrayList<RfsItem> pobRFS;

    public ArrayList<RfsItem> getPobRFS() {
        return pobRFS;
    }

    public void setPobRFS(ArrayList<RfsItem> pobRFS) {
        this.pobRFS = pobRFS;
    }
}
