/*
 * Backs a list of place suggestions whose rows come from two sources: typed-text predictions
 * fetched through getFilter, or geocode results loaded by updateSearchList. Both replace
 * resultList, a list of string maps whose "description" entry is the row text. isGeocodeSearch
 * records which source filled it, and getView uses it to mark geocode rows through a keyed view
 * tag. getFilterResult is a separate synchronous autocomplete request that returns parsed
 * predictions to its caller and does not change the rows.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.maps.parse.PlaceParser;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.GeocodeResponse2;
import reliance.jiobeatplannerx.interfaces.PlacesPredictionListener;
import reliance.jiobeatplannerx.network.GooglePlacesService;
import reliance.jiobeatplannerx.network.NetworkManager;
import reliance.jiobeatplannerx.network.google.GoogleRequest;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class GooglePlacesAdapter extends BaseAdapter implements Filterable{
	private final String TAG = GooglePlacesAdapter.class.getName();
	public static final int SHOW_PROGRESS = 2;
	public static final int HIDE_PROGRESS = 1;
	public static final int NO_DATA_FOUND =3;

    /**
     * Row data: each map holds at least "description", and geocode rows also hold "lat" and "lon".
     * getItem returns only the description.
     */
    public List<HashMap<String,String>> resultList=new ArrayList<>();
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_BUTTON = 1;

	// Handler
	private Handler uiHandler;
	private Resources mResources = null;
	private Context mContext = null;
	private Typeface iconTypeface = null;
	private Typeface gothamTypeface;
	private boolean isGeocodeSearch = false;// make this true when a search has
	// been made; typed suggestions end it

	public GooglePlacesAdapter(Context context, Handler uiHandler) {
		mResources = context.getResources();
		mContext = context;
        gothamTypeface = AppUtil.getCnnSansThinTypeface(mContext);
		iconTypeface=AppUtil.getIcomoonTypeface(context);
		this.uiHandler = uiHandler;
	}
	
	
	@Override
	public int getCount() {
		return resultList.size();
	}
	
	@Override
	public Filter getFilter() {
		// performFiltering starts an asynchronous prediction request with the typed text and the
		// last saved location, then returns empty results at once. The rows change only when the
		// listener receives predictions: it replaces resultList, clears the geocode flag and
		// redraws. A null constraint sends no request, and publishResults does nothing because
		// updates arrive through that listener.
		Filter filter = new Filter() {
			
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				if (constraint != null) {

					GooglePlacesService googlePlacesService = GooglePlacesService.getInstance();

					googlePlacesService.getAutocompletePredictions(constraint.toString(), SPref.getLastLatLng(), new PlacesPredictionListener() {
						@Override
						public void onPlacesPredicted(List<HashMap<String,String>> places) {

							resultList = places;
							isGeocodeSearch = false;
							GooglePlacesAdapter.this.notifyDataSetChanged();
						}
					});

				}
				return filterResults;
			}
			
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {

			}
		};
		return filter;
	}

	
	public List<HashMap<String,String>> getFilterResult(String values) {

		// When offline it shows a toast and returns null, so callers must handle null as well as
		// an empty list.
		if(!NetworkManager.getInstance().isDeviceOnline(mContext)){
			CustomToast.showToast(mContext, "Please check your network connection");
			return null;
		}
		JSONObject object = null;
        double lati = SPref.getLastLatitude();
        double longi = SPref.getLastLongitude();

        List<HashMap<String,String>> predictions=new ArrayList<>();

		try {
			// The location bias comes from the last saved coordinates, e.g. 19.07 and 72.87 give
			// "&location=19.07,72.87".
			String latlong ="&location="+lati+","+ longi;
			// The input is URL-encoded as UTF-8 so that spaces and symbols survive in the query
			// string.
			String encValues = URLEncoder.encode(values, "utf8");
			GoogleRequest googleRequest = new GoogleRequest();
			googleRequest.setApiType(106);
			googleRequest.setRequestmethod("get");
			googleRequest.setJson("");
			googleRequest.setUrl("https://maps.googleapis.com/maps/api/place/autocomplete/json?&key=&radius=500" + latlong + "&components=country:in&input=" + encValues);
			googleRequest = NetworkManager.getInstance().sendGoogleSearchHttpRequest(googleRequest);

			String json = null;
			// A null response or an empty body leaves predictions as the empty list.
			if (googleRequest != null)
				json = googleRequest.getJson();
			if (json != null && json.length() > 0) {
				object = new JSONObject(json);

				PlaceParser placePlacer = new PlaceParser();
				predictions = placePlacer.parse(object);
			}

		} catch (IOException e) {
			Log.e(TAG, "Network IOException:", e);
            e.printStackTrace();
		} catch (JSONException e){
			Log.e(TAG, "JSONException:", e);
		}
		return predictions;
	}
	@Override
	public String getItem(int position) {
        // Throws for a position outside resultList; returns null if the map has no description.
        return resultList.get(position).get("description");
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlacesViewHolder holder = null;
		if (convertView == null) {
			holder = new PlacesViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(mContext);
			convertView = mInflater.inflate(R.layout.google_search_row, null);
			
			holder.tv_icon=(TextView)convertView.findViewById(R.id.tv_icon);
			holder.tv_icon.setTypeface(iconTypeface);
			holder.tv_icon.setText(R.string.marker);
			holder.tv_search = (TextView) convertView
					.findViewById(R.id.tv_subname);
			holder.tv_search.setTypeface(gothamTypeface);

			convertView.setTag(holder);
			
		} else {
			holder = (PlacesViewHolder) convertView.getTag();
		}
        if (resultList != null) {
            try {
                // A row whose lookup fails keeps its previous text, because the exception is only
                // printed.
                holder.tv_search.setText(resultList.get(position).get("description"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		// A geocode row is marked by the geocode_search tag key, so a reader of the row can tell
		// which search produced it; a reused row loses the mark when it shows a suggestion. Every
		// row's map is under suggestion_map, where the readers take it. These keyed tags are
		// separate from the holder stored with setTag(Object).
		if (resultList != null) {
			// Set on every bind, so a reused row gets the mark or loses it according to the
			// current source.
			if (isGeocodeSearch)
				convertView.setTag(R.integer.geocode_search,
						resultList.get(position));
			else
				convertView.setTag(R.integer.geocode_search, null);
			convertView.setTag(R.integer.suggestion_map,
					resultList.get(position));

		}

		return convertView;
	}

	private class PlacesViewHolder {
		
		private TextView tv_search,tv_icon;

	}
	
	/**
	 * Only clears the flag; the rows stay as they are until new data replaces them.
	 */
	public void resetGeocodeSearchFlag() {
		isGeocodeSearch = false;
	}
	
	/**
	 * Replaces the rows in place with geocode results and skips null entries. Coordinates are
	 * stored as strings, so 19.07 becomes "19.07". The geocode flag stays set until
	 * resetGeocodeSearchFlag is called or typed suggestions replace the rows.
	 */
	public void updateSearchList(ArrayList<GeocodeResponse2.GeocodeResult> responseList) {
		// The list is cleared in place when it exists; after typed predictions this is the same
		// list object the prediction listener supplied.
		if (resultList == null)
			resultList = new ArrayList<>();
		else
			resultList.clear();

		// responseList must be non-null; null entries inside it are skipped, so the row count can
		// be smaller than its size.
		for (int i = 0; i < responseList.size(); i++) {
			GeocodeResponse2.GeocodeResult result = responseList.get(i);
			if (result != null) {
                HashMap<String,String> description=new HashMap<>();
                description.put("description", result.getFullAddress());
                description.put("lat", String.valueOf(result.getLat()));
                description.put("lon", String.valueOf(result.getLon()));
                resultList.add(description);

			}
		}
		notifyDataSetChanged();
		// Set last, so rows bound from now on carry the geocode mark until typed predictions
		// arrive or resetGeocodeSearchFlag is called.
		isGeocodeSearch = true;
	}
}
