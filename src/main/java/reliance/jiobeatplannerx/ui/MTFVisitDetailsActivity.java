/*
 * Reads the JSON string extra "data", parses it with Gson as a RetailerListResponse, and lists its
 * result through VisitDetailAdapter in the screen's ListView.
 */
package reliance.jiobeatplannerx.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.VisitDetailAdapter;
import reliance.jiobeatplannerx.beans.network.RetailerListResponse;

public class MTFVisitDetailsActivity extends BaseActivity {

    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtf_visit_details);

        lv = (ListView)findViewById(R.id.list);

        String data = getIntent().getStringExtra("data");
        RetailerListResponse response = new Gson().fromJson(data, RetailerListResponse.class);

        VisitDetailAdapter adapter = new VisitDetailAdapter(this, response.getResult());
        lv.setAdapter(adapter);
    }
}
