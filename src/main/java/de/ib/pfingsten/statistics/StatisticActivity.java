/*
 * Shows saved checkouts as a list and a bar chart of total amounts per product. onCreate builds
 * the adapter over an empty list. updateViewmodel then reads checkouts through GsonHelper, feeds
 * them to the adapter and sums each product's amount into an index=total string on the view model.
 * addSeries parses that string into data points on the graph view. A long press on the header
 * opens HomeActivity.
 */
package de.ib.pfingsten.statistics;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.jjoe64.graphview.helper.GraphViewXML;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.PointsGraphSeries;

import de.ib.pfingsten.HomeActivity;
import de.ib.pfingsten.ProductButtonViewModel;
import de.ib.pfingsten.R;
import de.ib.pfingsten.databinding.ActivityStatisticBinding;
import de.ib.pfingsten.databinding.Row3Binding;
import de.ib.pfingsten.logger.Checkout;
import de.ib.pfingsten.logger.GsonHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class StatisticActivity extends ListActivity {

    private CheckoutAdapter m_adapter;
    private Runnable viewCheckouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStatisticBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_statistic);
        // mViewModel is created where it is declared, so it is non-null here, but its chart data
        // stays null until updateViewmodel runs.
        binding.setVm(mViewModel);
        setContentView(binding.getRoot());

        mGraphView = binding.getRoot().findViewById(R.id.chart);

        this.checkouts = new ArrayList<Checkout>();
        // The adapter keeps this exact list object, so later add calls append to it even after the
        // checkouts field is replaced.
        this.m_adapter = new CheckoutAdapter(this, R.layout.row3, checkouts);
        setListAdapter(this.m_adapter);

        // Must run after the adapter exists. If reading fails, checkouts stays the empty list,
        // chart data becomes an empty string and no series is added.
        updateViewmodel();

        // with no counted product there is nothing to chart
        if (!mViewModel.getChartData().isEmpty())
            addSeries(mViewModel.getChartData(), "bar", Color.BLUE, "Products");
        mGraphView.setTitle("Stats");

        // Keeps the screen in portrait orientation whatever the device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LinearLayout ll = findViewById(R.id.header);
        ll.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                switchActivity();
                // Returning false leaves the long press unconsumed after the switch has started.
                return false;
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    public void switchActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }


    private void updateViewmodel() {
        // get Data from json
        try {
            // Replaces the field with the loaded list, while the adapter still holds the list from
            // onCreate.
            this.checkouts = GsonHelper.readCheckout().checkoutList;
            if (checkouts != null && checkouts.size() > 0) {
                m_adapter.notifyDataSetChanged();
                for (int i = 0; i < checkouts.size(); i++) {
                    // Each add copies one loaded checkout into the adapter's own list, which
                    // getView later reads by position.
                    m_adapter.add(checkouts.get(i));
                }
            }
            m_adapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // update chart: sum up the amount per product name
        String cd = "";
        // Maps product name to its summed amount, so the same name in several checkouts becomes
        // one entry.
        HashMap<String, Integer> items = new HashMap<String, Integer>();
        for (Checkout co : checkouts) {
            for (ProductButtonViewModel pb : co.productList) {
                Integer val = items.get(pb.getName());
                if (val == null)
                    val = 0;
                val += pb.getAnzahl();
                items.put(pb.getName(), val);
            }
        }
        int i = 0;
        // HashMap order is unspecified, so bar positions don't follow names in any fixed order.
        // For example, totals 3 and 5 give "0=3;1=5;", and the trailing empty piece is dropped
        // later by split.
        for (String key : items.keySet()) {
            cd += i++ + "=" + String.valueOf(items.get(key)) + ";";
        }
        mViewModel.setChartData(cd);
    }

    /*
     * graph
    */

    GraphViewXML mGraphView;
    private StatisticActivityViewModel mViewModel = new StatisticActivityViewModel();

    /**
     * Requires non-empty data of "x=y" pairs separated by ";". The type defaults to line, color 0
     * keeps the series default, and a non-empty title also makes the legend visible.
     */
    private void addSeries(String seriesData, String seriesType, int seriesColor, String seriesTitle) {
        if (seriesData == null || seriesData.isEmpty())
            throw new IllegalArgumentException("Attribute seriesData is required in the format: 0=5.0;1=5;2=4;3=9");
        DataPoint[] data;
        try {
            String[] dp = seriesData.split(";");
            data = new DataPoint[dp.length];
            int i = 0;
            for (String d : dp) {
                String[] xy = d.split("=");
                // A piece without "=" or with a non-numeric part throws; the catch below logs it
                // and rethrows it as IllegalArgumentException.
                data[i] = new DataPoint(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
                i++;
            }
        } catch (Exception e) {
            Log.e("GraphViewXML", e.toString());
            throw new IllegalArgumentException("Attribute seriesData is broken. Use this format: 0=5.0;1=5;2=4;3=9");
        }
        if (seriesType == null || seriesType.isEmpty())
            seriesType = "line";
        BaseSeries s;
        if (seriesType.equals("line"))
            s = new LineGraphSeries<DataPoint>(data);
        else if (seriesType.equals("bar"))
            s = new BarGraphSeries<DataPoint>(data);
        else if (seriesType.equals("points"))
            s = new PointsGraphSeries<DataPoint>(data);
        else
            throw new IllegalArgumentException("unknown graph type: " + seriesType + ". Possible is line|bar|points");
        // Zero means no color was chosen, so the library's default color stays.
        if (seriesColor != 0)
            s.setColor(seriesColor);
        mGraphView.addSeries(s);
        if (seriesTitle != null && !seriesTitle.isEmpty()) {
            s.setTitle(seriesTitle);
            mGraphView.getLegendRenderer().setVisible(true);
        }
    }

    private ArrayList<Checkout> checkouts = null;
    /**
     * Appends every current checkout to the adapter and refreshes it, the same steps
     * updateViewmodel performs after loading.
     */
    private Runnable returnRes = new Runnable() {

        @Override
        public void run() {
            if (checkouts != null && checkouts.size() > 0) {
                m_adapter.notifyDataSetChanged();
                for (int i = 0; i < checkouts.size(); i++)
                    m_adapter.add(checkouts.get(i));
            }
            m_adapter.notifyDataSetChanged();
        }
    };

    /**
     * Binds each row3 row to the checkout at its position. items is the same list the superclass
     * adds to.
     */
    private class CheckoutAdapter extends ArrayAdapter<Checkout> {

        private ArrayList<Checkout> items;

        public CheckoutAdapter(Context context, int textViewResourceId,
                               ArrayList<Checkout> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            Row3Binding b;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                b = DataBindingUtil.inflate(vi, R.layout.row3, parent, false);
                v = b.getRoot();
            } else {
                // recycled row: rebind it to the checkout at this position
                b = DataBindingUtil.getBinding(v);
            }
            // The position indexes the adapter's list, which holds the checkouts copied in by add.
            Checkout o = items.get(position);
            b.setVm(o);
            return v;
        }
    }

}
