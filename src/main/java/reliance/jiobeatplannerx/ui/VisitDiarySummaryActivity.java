/*
 * Shows the JSON object passed in the "data" extra as scrollable text with one bold key and its
 * value per line. Keys and values are HTML-escaped before being wrapped, so {"a":"<x>"} becomes
 * <b>a  : </b>&lt;x&gt;<br><br> and the value shows as literal text. If parsing throws
 * JSONException, the view shows only what was built before the failure, which is nothing when the
 * whole string fails to parse.
 */
package reliance.jiobeatplannerx.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import reliance.jiobeatplannerx.R;

public class VisitDiarySummaryActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_diary_summary);
        String dataStr = getIntent().getStringExtra("data");
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data = data.concat("<b>" + TextUtils.htmlEncode(key) + "  : </b>"
                        + TextUtils.htmlEncode(jsonObject.getString(key)) + "<br><br>");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TextView tv = findViewById(R.id.tv);
        tv.setMovementMethod(new ScrollingMovementMethod());
        tv.setText(Html.fromHtml(data));


    }
}
