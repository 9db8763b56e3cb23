/*
 * Shows the visits of one type on one date and lets the user open a diary for any of them.
 * onResume asks EngineController for the visit list using the intent's "type" and "date" extras.
 * Replies come back through handleEvent: event 244 fills the ListView, and event 246 carries the
 * diary of a tapped visit. A diary tap calls handleDiaryClick, which stores the tapped visit in
 * cVisitData and then requests 246. The 246 reply uses that stored visit to choose between the
 * diary entry screen and the diary summary screen.
 */
package reliance.jiobeatplannerx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.VisitListAdapter;
import reliance.jiobeatplannerx.beans.VisitReport;
import reliance.jiobeatplannerx.beans.network.ReportIdRequest;
import reliance.jiobeatplannerx.beans.network.DiaryResponse;
import reliance.jiobeatplannerx.beans.network.VisitTypeResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.views.CustomToast;

public class VisitDetailsActivity extends BaseActivity
{
    TextView date,totalVisits,validVisits,loader;
    LinearLayout listContainer;
    ListView list;
    TextView close = null;
    /**
     * Set from the "type" extra in onCreate and passed to the adapter so it can render rows for
     * that visit type.
     */
    String type="";

    /**
     * The visit is stored before the request goes out, because the 246 reply carries only diary
     * content and the entry screen still needs the visit itself.
     */
    public void handleDiaryClick(VisitReport cVisitData) {
        ReportIdRequest reportId= new ReportIdRequest();
        reportId.setReportId(cVisitData.getReportId());
        this.cVisitData = cVisitData;
        // 246: diary lookup for the selected visit
        EngineController.getInstance().addEngineRequest(246,reportId);
    }

    /**
     * A null payload only dismisses the dialog and shows a toast. Otherwise the payload is cast to
     * ApiPacket. Any exception below, such as a failed cast or a null result, lands in the catch
     * and shows "Data error".
     */
    @Override
    public void handleEvent(int eventid, Object content)
    {
        try {
            if (content == null) {
                dismissProgressDialogue();
                CustomToast.showToast(VisitDetailsActivity.this, getString(R.string.no_data_found));
                return;
            }
            showNetworkSlowMessage(((ApiPacket) content).requestTime);
            checkAppUpdatedVersion(VisitDetailsActivity.this, ((ApiPacket) content));
            switch (eventid) {
                // visit list response
                case 244:
                    dismissProgressDialogue();
                    ApiPacket mPacket = (ApiPacket) content;
                    showNetworkSlowMessage(((ApiPacket) content).requestTime);
                    // Only a respcode of 100 is handled; any other code leaves the screen as it
                    // is, with the dialog already dismissed.
                    if(mPacket.respcode == 100)
                    {
                        VisitTypeResponse respVisitTypeBean = ((VisitTypeResponse) mPacket.respBean);
                        if(respVisitTypeBean.getStatus() == 5001)
                        {
                            Toast.makeText(VisitDetailsActivity.this, respVisitTypeBean.getResult().toString(), Toast.LENGTH_SHORT);
                            // finish() only schedules the close, so execution continues and the
                            // adapter below is still built for the empty list.
                            if(respVisitTypeBean.getResult().getVisitData().size() == 0)
                            {
                                CustomToast.showToast(VisitDetailsActivity.this,"No visits");
                                finish();
                            }
                           else
                            {
                                list.setVisibility(View.VISIBLE);
                                listContainer.setVisibility(View.VISIBLE);
                            }
                            // The "status" extra defaults to 0 when absent. The adapter's diary
                            // callback routes each row tap back to handleDiaryClick.
                            VisitListAdapter adap = new VisitListAdapter(VisitDetailsActivity.this, respVisitTypeBean.getResult().getVisitData(), type,getIntent().getIntExtra("status",0), new VisitListAdapter.DiaryClickListener() {
                                @Override
                                public void diaryListItemClick(VisitReport visitdata) {
                                     handleDiaryClick(visitdata);
                                }
                            });

                            list.setAdapter(adap);
                        }
                        else
                        {
                            CustomToast.showToast(VisitDetailsActivity.this,"Data error");
                            finish();
                        }
                    }

                    break;
                // diary response for the selected visit
                case 246:
                    dismissProgressDialogue();
                    ApiPacket mPacket1 = (ApiPacket) content;
                    showNetworkSlowMessage(((ApiPacket) content).requestTime);
                    if(mPacket1.respcode == 100)
                    {
                        DiaryResponse diaryResponse = ((DiaryResponse) mPacket1.respBean);
                        if(diaryResponse.getStatus() == 5001)
                        {
                            // No diary counts as a null result, null diary data or an empty
                            // string. In that case the entry screen opens with today's date
                            // formatted as day-month-year with dashes, plus the selected visit.
                            if(diaryResponse.getResult()==null||diaryResponse.getResult().getDiaryData()==null||diaryResponse.getResult().getDiaryData().equals(""))
                            {
                                Intent intent=new Intent(this,VisitDiaryActivity.class);
                                String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                                intent.putExtra("date",currentDate);
                                intent.putExtra("visitData",cVisitData);
                                startActivity(intent);
                            }
                            else
                            {
                                // Existing diary content is handed to the summary screen unchanged
                                // under the "data" key.
                                Intent intent=new Intent(this,VisitDiarySummaryActivity.class);
                                intent.putExtra("data",diaryResponse.getResult().getDiaryData());
                                startActivity(intent);
                            }
                        }
                        else
                        {
                            CustomToast.showToast(VisitDetailsActivity.this,"Data error");
                        }
                    }
                    break;

            }
        }catch (Exception e)
        {
            // The dialog is dismissed here as well, so a failure inside either case never leaves
            // the progress dialog on screen.
            dismissProgressDialogue();
            CustomToast.showToast(VisitDetailsActivity.this,"Data error");
        }
    }

    /**
     * Null until the first diary tap; case 246 reads it when building the entry-screen intent.
     */
    VisitReport cVisitData;
    public void initUI()
    {
        totalVisits = (TextView)findViewById(R.id.totalVisits);
        validVisits = (TextView)findViewById(R.id.validVisits);
        list = (ListView)findViewById(R.id.list);
        loader = (TextView)findViewById(R.id.loader);

        close = ((TextView) findViewById(R.id.close));
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VisitDetailsActivity.this.finish();
            }
        });

        date = (TextView)findViewById(R.id.form_template_name_tv);
        // If the "date" extra is missing, string concatenation shows the literal text "null" in
        // the title.
        date.setText("Visit(s) on " + getIntent().getStringExtra("date"));

        listContainer = (LinearLayout)findViewById(R.id.rl1);
        // The container stays hidden until event 244 delivers a non-empty list.
        listContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_details);
        initUI();
        totalVisits.setVisibility(View.GONE);
        validVisits.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onResume()
    {
        // The request is sent on every resume, so returning from a diary screen reloads the list.
        // The local type and date are read fresh from the intent and shadow the fields of the same
        // names. The progress dialog shown here is dismissed in handleEvent.
        super.onResume();
        showProgressDialogue("Loading Visit Data ... ", false);
        String type = getIntent().getStringExtra("type");
        String date = getIntent().getStringExtra("date");
        EngineController.getInstance().getVisitDetails(type,date);
    }
}
