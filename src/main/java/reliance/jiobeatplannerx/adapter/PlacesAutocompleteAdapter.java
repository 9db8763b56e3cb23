/*
 * Backs a filterable list of place suggestions, each held as a string map whose "description"
 * entry is the text shown in a row. The list is filled by two routes: the filter passes typed text
 * to GooglePlacesService and the prediction callback swaps in the returned list, while
 * updateSearchList rebuilds it from geocode results and raises isGeocodeSearch. getView shows each
 * description and tags the row with its map under a key chosen by that flag, which stays set until
 * resetGeocodeSearchFlag is called. getFilterResult is a separate Places autocomplete request that
 * waits for the reply and parses it into a fresh list without touching the adapter's own.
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

public class PlacesAutocompleteAdapter extends BaseAdapter implements Filterable {

	/**
	 * Log lines are tagged with OrderPlacesSearchActivity's class name.
	 */
	private final String TAG = reliance.jiobeatplannerx.ui.OrderPlacesSearchActivity.class.getName();
	/**
	 * Shared by getCount, getItem and getView; the prediction callback replaces it outright and
	 * updateSearchList refills it in place. Each map has a "description" entry, and geocode
	 * entries also carry "lat" and "lon" as strings.
	 */
	public List<HashMap<String, String>> resultList = new ArrayList<HashMap<String,String>>();

	private Resources mResources = null;
	private Context mContext = null;
	private Typeface gothambook, icomoonfree;
	private Handler uiHandler = null;
	/**
	 * True once updateSearchList has filled the list; only resetGeocodeSearchFlag clears it, so
	 * predictions that arrive later are still tagged with the geocode key until then.
	 */
	private boolean isGeocodeSearch = false;

	public final static int HIDE_PROGRESS   = 1;
	public final static int SHOW_PROGRESS   = 2;
	public final static int NO_DATA_FOUND   = 3;

	public PlacesAutocompleteAdapter(Context ctx, Handler _uiHandler) {
		mResources = ctx.getResources();
		this.mContext = ctx;
		gothambook = AppUtil.getCnnSansThinTypeface(ctx);
		icomoonfree = AppUtil.getIcomoonTypeface(ctx);
		uiHandler = _uiHandler;
	}

	@Override
	public int getCount() {
		return resultList.size();
	}

	@Override
	public Filter getFilter() {

		Filter filter = new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// These results are returned empty and publishResults does nothing with them, so
				// the shown list changes only through the prediction callback.
				FilterResults filterResults = new FilterResults();
				// Predictions arrive asynchronously and update the list directly
				GooglePlacesService.getInstance().getAutocompletePredictions(constraint.toString(), SPref.getLastLatLng(), new PlacesPredictionListener() {
                    @Override
                    public void onPlacesPredicted(List<HashMap<String, String>> autocompletes) {
                        resultList = autocompletes;
                        notifyDataSetChanged();
                    }
                });

				return filterResults;
			}


			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
			}
		};

		return filter;
	}

	/**
	 * Waits on sendGoogleSearchHttpRequest before returning. Returns null when the device is
	 * offline, after a toast; an empty list when the reply is null or empty, or when an IO or JSON
	 * error occurs; and otherwise whatever PlaceParser builds from the JSON.
	 */
	public List<HashMap<String, String>> getFilterResult(String search) {
		String jsonResults = null;
		boolean isNetworkAvailable = NetworkManager.getInstance().isDeviceOnline(mContext);
		if (!isNetworkAvailable) {
			CustomToast.showToast(mContext, "Please check your network connection");
			return null;
		}
		double curLat = SPref.getLastLatitude();
		double curLong = SPref.getLastLongitude();


		// This local list shadows the field, so the adapter's shown contents are never changed by
		// this method.
		List<HashMap<String, String>> resultList = new ArrayList<HashMap<String, String>>();
		try {
			StringBuilder sb = new StringBuilder("https://maps.googleapis.com/maps/api/place/autocomplete/" + "json?&key="+"");
			// Biases results to a 500 metre radius around the last saved position and limits them
			// to country code "in". The typed text is URL-encoded as UTF-8 so that spaces and
			// symbols survive in the query.
			sb.append("&radius=" + 500);
			sb.append("&location=" + String.valueOf(curLat) + "," + String.valueOf(curLong));
			sb.append("&components=country:in");
			sb.append("&input=" + URLEncoder.encode(search, "utf8"));
			GoogleRequest httpRequest = new GoogleRequest();
			httpRequest.setApiType(106);
			httpRequest.setRequestmethod("get");
			httpRequest.setUrl(sb.toString());
			httpRequest.setJson("");

			GoogleRequest httpResponse = NetworkManager.getInstance().sendGoogleSearchHttpRequest(httpRequest);
			jsonResults = (httpResponse!=null ? httpResponse.getJson() : null);
			// A null response or an empty body skips parsing and leaves the empty list.
			if (jsonResults != null && jsonResults.length()>0) {
				JSONObject jsonObject = new JSONObject(jsonResults);
				PlaceParser placeParser = new PlaceParser();
				resultList = placeParser.parse(jsonObject);
			}
		} catch (IOException e) {
			Log.e(TAG, "Network IOException:", e);
			e.printStackTrace();
		} catch (JSONException e) {
			Log.e(TAG, "JSONException:", e);
		}

		return resultList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;
		PlaceViewHolder holder = null;
		// Only a new row gets its views looked up and its fonts and marker glyph set; a recycled
		// row reuses the holder kept in its tag.
		if (rowView == null) {
			holder = new PlaceViewHolder();
			rowView = LayoutInflater.from(mContext).inflate(R.layout.google_search_row2, null);
			holder.tv_icon = (TextView) rowView.findViewById(R.id.tv_icon);
			holder.tv_icon.setTypeface(icomoonfree);
			holder.tv_icon.setText(R.string.marker);
			holder.tv_search = (TextView) rowView.findViewById(R.id.tv_subname);
			holder.tv_search.setTypeface(gothambook);
			rowView.setTag(holder);
		}
		else {
			holder = (PlaceViewHolder) convertView.getTag();
		}

		if (resultList!=null) {
			try {
				holder.tv_search.setText(resultList.get(position).get("description"));
			}catch (Exception e){
				e.printStackTrace();
			}
			// The row keeps its whole map under one of two tag keys, chosen by whether the list
			// came from geocode results, so code reading the row can tell which kind of entry it
			// holds.
			if (isGeocodeSearch) {
				rowView.setTag(R.integer.geocode_search, resultList.get(position));
			}
			else {
				rowView.setTag(R.integer.suggestion_map, resultList.get(position));
			}
		}

		return rowView;
	}

	private class PlaceViewHolder {
		TextView tv_icon, tv_search;
	}

	public void resetGeocodeSearchFlag() {
		isGeocodeSearch = false;
	}

	/**
	 * Clears the current list in place, or creates one if the callback left it null. Null results
	 * are skipped, and coordinates are stored as text through String.valueOf, so 19.07 becomes
	 * "19.07".
	 */
	public void updateSearchList(ArrayList<GeocodeResponse2.GeocodeResult> searchList) {
		if(resultList == null){
			resultList = new ArrayList<HashMap<String, String>>();
		}else{
			resultList.clear();
		}
		for (int i=0;i<searchList.size();i++) {
			GeocodeResponse2.GeocodeResult result = searchList.get(i);
			if(result == null){
				continue;
			}
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("description", result.getFullAddress());
			item.put("lat", String.valueOf(result.getLat()));
			item.put("lon", String.valueOf(result.getLon()));
			resultList.add(item);
		}
		notifyDataSetChanged();
		// Set after the refresh is requested; it stays true until resetGeocodeSearchFlag is
		// called.
		isGeocodeSearch = true;
	}

	@Override
	public String getItem(int index) {
		return resultList.get(index).get("description");
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

}
