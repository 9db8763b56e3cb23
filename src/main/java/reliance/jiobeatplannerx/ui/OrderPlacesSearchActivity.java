/*
 * Lets the user search for a place and returns its latitude, longitude and formatted address to
 * the calling screen. Typed text is passed to the autocomplete adapter's filter, and the adapter
 * is given mGoogleHandler, the same handler that detail lookups report to. Tapping a row either
 * returns the coordinates it already carries or starts a details request. The reply to that
 * request reaches mGoogleHandler, which parses it and finishes with the result. Both return paths
 * put LAT, LON and ADDRESS strings in the extras and use
 * OrderAssignmentActivity.PLACES_SUCCESS_RESPONSE as the result code.
 */
package reliance.jiobeatplannerx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.maps.parse.GeocodeParser;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.PlacesAutocompleteAdapter;
import reliance.jiobeatplannerx.network.NetworkManager;
import reliance.jiobeatplannerx.network.google.GoogleRequest;
import reliance.jiobeatplannerx.network.google.RouteRequestTask;
import reliance.jiobeatplannerx.views.CustomToast;

public class OrderPlacesSearchActivity extends BaseActivity {
	
	SearchView sv_google_search;
	TextView tv_toggle_search;
	ListView lv_google_search;
	private PlacesAutocompleteAdapter mPlacesSearchListAdapter;
	
	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that
	 * constructs the activity. Every message first closes the progress dialogue. Codes 1 and 2
	 * then hide tv_toggle_search, code 3 shows it, and any other code is treated as a finished
	 * request.
	 */
	Handler mGoogleHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message m) {
        	 dismissProgressDialogue();
        	 if(m.what == 2)
        	 {
        		 tv_toggle_search.setVisibility(View.GONE);
				 return true;
        	 }
        	 else if(m.what == 1)
        	 {
        		 tv_toggle_search.setVisibility(View.GONE);
                 return true;
        	 }

        	 else if(m.what == 3)
        	 {
        		 tv_toggle_search.setVisibility(View.VISIBLE);
				 return true;
        	 }
             // A message with no payload is not handled here; returning false lets the Handler
             // fall back to its own handleMessage.
             if (m.obj == null)
             {
				 return false;
			 }
             // The payload must be a GoogleRequest, as sent by getSuggestedSearchDetails; its JSON
             // text is read back as the reply.
             GoogleRequest c = (GoogleRequest) m.obj;
             if (c.getJson() != null) {
                 List<HashMap<String, String>> place = null;
                 GeocodeParser parser ;
                 try {
                      parser = new GeocodeParser();
                      // Only the first parsed entry is used; its lat, lng and formatted_address
                      // values are copied as strings into the result bundle.
                      place = parser.parse(new JSONObject(c.getJson()));
                      Intent returnIntent = new Intent();
                      Bundle bundle = new Bundle();
                      bundle.putString("LAT", place.get(0).get("lat"));
                      bundle.putString("LON",place.get(0).get("lng") );
                      bundle.putString("ADDRESS",place.get(0).get("formatted_address") );
                      returnIntent.putExtras(bundle);
                      setResult(OrderAssignmentActivity.PLACES_SUCCESS_RESPONSE,
                              returnIntent);

                      // The keyboard is hidden before finish so it does not stay over the calling
                      // screen.
                      hideKeyboardFromScreen(OrderPlacesSearchActivity.this);
                      finish();
                 } catch (NumberFormatException e) {
                      e.printStackTrace();
                 } catch (JSONException e) {
                      e.printStackTrace();
                      // A reply that is not valid JSON shows the same message as a missing reply,
                      // and the activity stays open for another pick.
                      CustomToast.showToast(OrderPlacesSearchActivity.this, "Unable to get location from google sever");
                 }
             }
             else
             {
                 CustomToast.showToast(OrderPlacesSearchActivity.this, "Unable to get location from google sever");
             }
             return false;
        }
    }); 

	AdapterView.OnItemClickListener mOnItemClickListener=new AdapterView.OnItemClickListener() {
	      @Override
	      public void onItemClick(AdapterView<?> parent, View view, int position,
	              long id) {

	          // Rows carry their data as view tags. The geocode_search tag marks a row whose map
	          // already holds coordinates, while a row with only suggestion_map needs a details
	          // lookup by its reference.
	          if(parent.getId()==R.id.lv_google_search){ 
	              HashMap<String, String> suggestion=null;
	              // The adapter's geocode flag is reset on every tap in the list, before the
	              // tapped row's tags are read.
	              if(mPlacesSearchListAdapter!=null)
	            	  mPlacesSearchListAdapter.resetGeocodeSearchFlag();
	                  if(view.getTag(R.integer.geocode_search)!=null){
	                      //geo code search
	                      suggestion=(HashMap<String, String>)view.getTag(R.integer.suggestion_map);
	                      
	                      // Geocoded rows return at once with the same bundle layout as the
	                      // handler's parse path, with no network call.
	                      if(suggestion!=null){
	                          Intent returnIntent = new Intent();
	                          Bundle bundle = new Bundle();
	                          bundle.putString("LAT", suggestion.get("lat"));
	                          bundle.putString("LON",suggestion.get("lng") );
	                          bundle.putString("ADDRESS",suggestion.get("formatted_address") );
	                          returnIntent.putExtras(bundle);
	                          setResult(OrderAssignmentActivity.PLACES_SUCCESS_RESPONSE, returnIntent);
	                          hideKeyboardFromScreen(OrderPlacesSearchActivity.this);
	                          finish();               
	                      }                         
	                  }
	                  else if(view.getTag(R.integer.suggestion_map)!=null){
	                      //Places search 
	                      suggestion=(HashMap<String, String>)view.getTag(R.integer.suggestion_map);
	                      if(suggestion!=null){
	                          // Other rows fetch details first; the handler closes the progress
	                          // dialogue when the reply arrives, and the offline branch closes it
	                          // itself.
	                          checkResponse(101, getString(R.string.loading), false);
	                          getSuggestedSearchDetails(suggestion.get("reference"));
	                      }
	                  }
	          }
	      }
	  };

    /**
     * Sends an asynchronous GET to the Places details endpoint for the given reference; the
     * outcome is delivered to mGoogleHandler rather than returned.
     */
    private void getSuggestedSearchDetails(String ref)
    {
    		if (!NetworkManager.getInstance().isDeviceOnline(OrderPlacesSearchActivity.this)) {
				dismissProgressDialogue();
				CustomToast.showToast(OrderPlacesSearchActivity.this, getString(R.string.network_unavailable));
				return;
			}
    
            String details_url = "https://maps.googleapis.com/maps/api/place/details/json?reference="+ref+"&key=";
            GoogleRequest d = new GoogleRequest();
            // API type 106 with an empty JSON body is handed to RouteRequestTask, and the context
            // and handler let the task report back to this activity.
            d.setApiType(106);
            d.setRequestmethod("get");
            d.setUrl(details_url);
            d.setJson("");
            d.setmHandler(mGoogleHandler);
            d.setCtx(OrderPlacesSearchActivity.this);
            RouteRequestTask routeRequestTask = new RouteRequestTask();
            routeRequestTask.execute(d);
    
    }

    /**
     * The focus listener is left empty; both submitting and every keystroke refilter the adapter,
     * so suggestions follow the text as it is typed.
     */
    private void handleGoogleSearch() {
		sv_google_search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		sv_google_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false when there is no adapter leaves the query to the SearchView's
				// default handling.
				if (mPlacesSearchListAdapter == null)
					return false;
				mPlacesSearchListAdapter.getFilter().filter(query);
				return true;
			}
			@Override
			public boolean onQueryTextChange(String newText) {
				if (mPlacesSearchListAdapter == null)
					return false;
				mPlacesSearchListAdapter.getFilter().filter(newText);
				return true;
			}
		});
	}


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_places_search_activity);

		// The root view is padded by the system bar insets so the search box and list are not
		// drawn under the status or navigation bar; requestApplyInsets makes the listener run.
		View v= findViewById(R.id.ll_google_search_view_root);
		if (v!=null) {
			ViewCompat.setOnApplyWindowInsetsListener(v, (v1, insets)-> {
				Insets systemBarInsets=insets.getInsets(WindowInsetsCompat.Type.systemBars());
				v1.setPadding(systemBarInsets.left, systemBarInsets.top, systemBarInsets.right, systemBarInsets.bottom);
				return insets;
			});
			ViewCompat.requestApplyInsets(v);
		}

		sv_google_search = findViewById(R.id.sv_google_search);
		tv_toggle_search = findViewById(R.id.tv_toggle_search);
		lv_google_search = findViewById(R.id.lv_google_search);

		// The adapter is built with mGoogleHandler, so its messages land in the same callback as
		// the details lookup.
		mPlacesSearchListAdapter = new PlacesAutocompleteAdapter(OrderPlacesSearchActivity.this,mGoogleHandler);
		lv_google_search.setAdapter(mPlacesSearchListAdapter);
		lv_google_search.setOnItemClickListener(mOnItemClickListener);

        handleGoogleSearch();

	}
}
