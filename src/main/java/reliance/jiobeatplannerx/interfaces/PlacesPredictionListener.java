/*
 * Callback that receives place predictions, each given as a map from string keys to string values.
 */
package reliance.jiobeatplannerx.interfaces;

import java.util.HashMap;
import java.util.List;

public interface PlacesPredictionListener {

    void onPlacesPredicted(List<HashMap<String, String>> placesList);
}
