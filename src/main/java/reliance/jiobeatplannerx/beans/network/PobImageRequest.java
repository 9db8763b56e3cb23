/*
 * Bundles a PlannerStore, a list of image URLs and a file name into one request.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;
import reliance.jiobeatplannerx.beans.PlannerStore;

public class PobImageRequest extends DataCollector{

    
    private PlannerStore pob;
    /**
     * Declared as a raw ArrayList, so the compiler checks no element type and readers must cast
     * each element.
     */
    private ArrayList imageURL;
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public ArrayList getImageURL() {
        return imageURL;
    }

    public PlannerStore getPob() {
        return pob;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setImageURL(ArrayList imageURL) {
        this.imageURL = imageURL;
    }

    public void setPob(PlannerStore pob) {
        this.pob = pob;
    }
}
