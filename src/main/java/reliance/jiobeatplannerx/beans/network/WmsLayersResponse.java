/*
 * Returns a list of MapLayerItem map layers in the wmsLayers field of an ApiResponse; the list is
 * null until set and kept by reference.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.MapLayerItem;

public class WmsLayersResponse extends ApiResponse {
    private ArrayList<MapLayerItem> wmsLayers;

    public ArrayList<MapLayerItem> getWmsLayers() {
        return wmsLayers;
    }

    public void setWmsLayers(ArrayList<MapLayerItem> layers) {
        this.wmsLayers = layers;
    }
}
