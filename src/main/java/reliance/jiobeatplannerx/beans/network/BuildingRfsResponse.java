/*
 * Wraps a list of ColorOption entries in an ApiResponse; the getter returns the same list
 * reference the setter stored, or null if none was set.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.ColorOption;

public class BuildingRfsResponse extends ApiResponse {
    private ArrayList<ColorOption> buildingRFS;

    public ArrayList<ColorOption> getBuildingRFS() {
        return buildingRFS;
    }

    public void setBuildingRFS(ArrayList<ColorOption> buildingRFS) {
        this.buildingRFS = buildingRFS;
    }
}
