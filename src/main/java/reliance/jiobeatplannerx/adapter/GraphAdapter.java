/*
 * Fills a grid of ring charts, one per DailyStat, each showing the day's percentage and date, and
 * passes a tap on a chart to a GraphItemClickListener. The constructor sorts the caller's list in
 * place and keeps it. On every bind, a grey background ring is added to the chart's DecoView and
 * fills to full. An orange data series is then added; it appears after a short delay and animates
 * to the stat's percentage.
 */
package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.DecoDrawEffect;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.Collections;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.DailyStat;
import reliance.jiobeatplannerx.util.DateTimeHelper;

public class GraphAdapter extends BaseAdapter {


    /**
     * Upper end of every series' range. With a maximum of 100, a DailyStat percentage maps
     * straight onto the arc, so 75 fills three quarters of the ring.
     */
    private final float mSeriesMax = 100f;
    private Context context;
    private GraphItemClickListener graphitemlistner;


    private ArrayList<DailyStat> graphBeanlist;

    public GraphAdapter(Context activityContext, ArrayList<DailyStat> dailyStats, GraphItemClickListener listener) {

        this.context = activityContext;
        this.graphBeanlist = dailyStats;
        this.graphitemlistner = listener;
        // Sorts by DailyStat's own ordering, which reorders the same list the caller passed in and
        // this adapter displays.
        Collections.sort(dailyStats);
    }


    private void createBackSeries(DecoView decoView) {
        int backIndex = decoView.addSeries(new SeriesItem.Builder(Color.parseColor("#FFE2E2E2"))
                .setRange(0f, mSeriesMax, 0f)
                .setInitialVisibility(true)
                .build());
        decoView.executeReset();
        // Animates the background ring from 0 to full over 1250 ms, starting 20 ms after it is
        // queued.
        decoView.addEvent(new DecoEvent.Builder(mSeriesMax)
                .setIndex(backIndex)
                .setDuration(1250)
                .setDelay(20)
                .build());

    }


    private void createDataSeries1(final GraphViewHolder viewHolder, final DailyStat dailyStat) {

        // Starts hidden so that it appears only through the spiral-out event below.
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#FFFF8800"))
                .setRange(0, mSeriesMax, 0)
                .setInitialVisibility(false)
                .build();

        seriesItem1.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
            @Override
            public void onSeriesItemAnimationProgress(float progress, float currentPosition) {
                // The percentage and date text are written only from this animation callback, so
                // they appear once the data series starts to move. The percentage gets a percent
                // sign appended; for example, 42 becomes "42%".
                viewHolder.txtview_percentage.setText(dailyStat.getPercentage() + "%");
                viewHolder.txtview_date.setText(DateTimeHelper.getDateTimeForGraph(dailyStat.getDate()));
                viewHolder.txtview_date.setTextSize(10);

            }

            @Override
            public void onSeriesItemDisplayProgress(float percentComplete) {

            }


        });

        int series1Index = viewHolder.decoView.addSeries(seriesItem1);

        // Reveals the data series 500 ms after it is queued, with zero duration, so it shows at
        // once.
        viewHolder.decoView.addEvent(new DecoEvent.Builder(DecoDrawEffect.EffectType.EFFECT_SPIRAL_OUT)
                .setIndex(series1Index)
                .setDuration(0)
                .setDelay(500)
                .build());

        // The series then moves to the stat's percentage, also after a 500 ms delay.
        viewHolder.decoView.addEvent(new DecoEvent.Builder(dailyStat.getPercentage())
                .setIndex(series1Index)
                .setDelay(500)
                .build());
    }

    @Override
    public int getCount() {
        return graphBeanlist.size();
    }

    @Override
    public Object getItem(int position) {
        return graphBeanlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index, View view, ViewGroup parent) {
        GraphViewHolder holder = null;
        if (view != null) {
            holder = (GraphViewHolder) view.getTag();
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.graph_grid, null);
            holder = new GraphViewHolder();
            holder.txtview_percentage = (TextView) view.findViewById(R.id.percentage);
            holder.txtview_date = (TextView) view.findViewById(R.id.date);
            holder.decoView = (DecoView) view.findViewById(R.id.graph);


            view.setTag(holder);
        }
        DailyStat graphItem = graphBeanlist.get(index);

        createBackSeries(holder.decoView);
        createDataSeries1(holder, graphItem);
        // The tap handler looks up the stat by index at click time.
        holder.decoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graphitemlistner.graphListItemClick(graphBeanlist.get(index));

            }
        });
        return view;
    }

    public interface GraphItemClickListener {
        void graphListItemClick(DailyStat graphItem);
    }

    class GraphViewHolder {
        TextView txtview_percentage;
        TextView txtview_date;
        DecoView decoView;
    }
}
