/*
 * Drives BarActivity through Robolectric: each test starts it on cleared logs, finds its data
 * binding under the content view, and taps product buttons with HomeActivityTest's helpers. Resets
 * append checkouts to the JSON log, read back through GsonHelper, and a long press on the header
 * opens StatisticActivity, whose list and chart are built from that log. A simulated process death
 * checks that counts survive the saved state.
 */
package de.ib.pfingsten;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.Series;

import de.ib.pfingsten.databinding.ActivityPfingstenBinding;
import de.ib.pfingsten.databinding.Row3Binding;
import de.ib.pfingsten.logger.Checkout;
import de.ib.pfingsten.logger.GsonHelper;
import de.ib.pfingsten.logger.POS;
import de.ib.pfingsten.statistics.StatisticActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static de.ib.pfingsten.HomeActivityTest.count;
import static de.ib.pfingsten.HomeActivityTest.fragment;
import static de.ib.pfingsten.HomeActivityTest.restartAfterProcessDeath;
import static de.ib.pfingsten.HomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BarActivity, its JSON log and the statistics screen that reads it. */
@RunWith(RobolectricTestRunner.class)
public class BarActivityTest {
    /**
     * Kept so that restartAfterProcessDeath can save this activity's state; show() replaces it
     * together with activity and binding.
     */
    private ActivityController<BarActivity> controller;
    private BarActivity activity;
    private ActivityPfingstenBinding binding;

    @Before
    public void start() throws Exception {
        // Deletes the logs before the activity starts, so every checkout read later comes from
        // this test alone.
        Logs.clear();
        show(Robolectric.buildActivity(BarActivity.class).setup());
    }

    private void show(ActivityController<BarActivity> started) {
        controller = started;
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
        // The layout's root is the content frame's first child, and DataBindingUtil gives back the
        // binding bound to it.
        binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void tenButtonsInFiveRowsCountTotalAndShowDetails() {
        // Each container holds one row of five buttons, read in child order.
        assertEquals("[Havana, Wo. OCL, Shot, Sekt, Becher]", names(binding.fragmentContainer1).toString());
        assertEquals("[Gin Tonic, Wo. Pump, Flying H., Sekt Fl., Flasche]", names(binding.fragmentContainer2).toString());

        tap(activity, "Havana", 2);
        tap(activity, "Flasche", 1);
        assertEquals("2", count(activity, "Havana"));
        // Two Havana and one Flasche; with Havana at 5,50 (two make 11,00 € in the restart test)
        // the Flasche takes 1,00 off.
        assertEquals("10,00 €", binding.tvSum.getText().toString());
        assertEquals("1", binding.tvMarkenOutCount.getText().toString());

        // A plain tap on the header swaps to the detailed figures; idling lets the binding apply
        // the change before visibility is checked.
        binding.header.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(binding.tvBecherOutCount.isShown());
        assertTrue(fragment(activity, "Havana").getView().findViewById(R.id.productbutton_glRoot).isShown());
    }

    @Test
    public void resetAppendsTheCountedLinesAsJsonUnderBarAndZeroes() throws Exception {
        tap(activity, "Havana", 2);
        tap(activity, "Becher", 1);
        binding.btnReset.performClick();
        tap(activity, "Gin Tonic", 1);
        binding.btnReset.performClick();
        shadowOf(getMainLooper()).idle();

        // Two resets give two checkouts, in the order they were made.
        List<Checkout> checkouts = GsonHelper.readCheckout().checkoutList;
        assertEquals(2, checkouts.size());
        Checkout first = checkouts.get(0);
        assertEquals(POS.BAR, first.pointOfSale);
        // Two Havana at 5,50 make 11,00, and the Becher takes 2,00 off, giving 9,00.
        assertEquals(9.0, first.summary.getTotalPrice(), 0.001);
        assertEquals(1, first.summary.getBecherIn());
        assertEquals(2, first.productList.size());
        assertEquals("Havana", first.productList.get(0).getName());
        assertEquals(2, first.productList.get(0).getAnzahl());
        assertEquals("Becher", first.productList.get(1).getName());
        assertEquals("Gin Tonic", checkouts.get(1).productList.get(0).getName());
        assertEquals("0", count(activity, "Havana"));
        assertEquals("0,00 €", binding.tvSum.getText().toString());
    }

    @Test
    public void longPressOpensTheStatisticsWhichListAndChartTheCheckouts() throws Exception {
        tap(activity, "Havana", 2);
        tap(activity, "Gin Tonic", 1);
        binding.btnReset.performClick();
        tap(activity, "Havana", 1);
        binding.btnReset.performClick();

        // Robolectric only records the started intent, so the test builds StatisticActivity from
        // it itself.
        binding.header.performLongClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatisticActivity.class.getName(), intent.getComponent().getClassName());

        StatisticActivity statistic = Robolectric.buildActivity(StatisticActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        ListView list = statistic.getListView();
        assertEquals(2, list.getAdapter().getCount());
        Row3Binding row = DataBindingUtil.getBinding(list.getChildAt(0));
        assertTrue(row.date.getText().toString().matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\dUhr"));
        // Row 0 carries the first checkout, Havana twice and Gin Tonic once, so the list keeps the
        // order of the log.
        assertEquals("16,50 €", row.tvSum.getText().toString());
        assertEquals("3", row.tvBecherOutCount.getText().toString());
        assertEquals("3", row.tvMarkenOutCount.getText().toString());

        List<Series> series = ((GraphView) statistic.findViewById(R.id.chart)).getSeries();
        List<Double> bars = new ArrayList<>();
        // The chart's last series is read over every x from 0 upward; it holds one value per
        // checkout, 3 and 1 here, in either order.
        Iterator<DataPoint> points = series.get(series.size() - 1).getValues(0, Double.MAX_VALUE);
        while (points.hasNext()) {
            bars.add(points.next().getY());
        }
        assertEquals(2, bars.size());
        assertTrue(bars.contains(3.0) && bars.contains(1.0));

        statistic.findViewById(R.id.header).performLongClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(statistic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterProcessDeathTheButtonsKeepCountingAndResetLogsThem() throws Exception {
        tap(activity, "Havana", 1);
        // Replaces controller, activity and binding with the restored ones, so the later taps and
        // reads go to the new activity.
        show(restartAfterProcessDeath(controller));
        tap(activity, "Havana", 1);

        assertEquals("2", count(activity, "Havana"));
        // Two Havana at 5,50 each; the one tapped before the restart still counts.
        assertEquals("11,00 €", binding.tvSum.getText().toString());
        binding.btnReset.performClick();
        shadowOf(getMainLooper()).idle();
        Checkout checkout = GsonHelper.readCheckout().checkoutList.get(0);
        assertEquals("Havana", checkout.productList.get(0).getName());
        assertEquals(2, checkout.productList.get(0).getAnzahl());
        assertEquals("0", count(activity, "Havana"));
    }

    @Test
    public void statisticsStartWithNoLogNoCountedLineAndALogWithoutList() throws Exception {
        // Built without an intent and with no log at all, the statistics show an empty list rather
        // than failing.
        assertEquals(0, Robolectric.buildActivity(StatisticActivity.class).setup().get().getListView().getCount());

        // Unlike the CSV register, a reset with nothing counted still appends a checkout here.
        binding.btnReset.performClick();
        assertEquals(1, Robolectric.buildActivity(StatisticActivity.class).setup().get().getListView().getCount());

        // Overwrites the log with one whose list is null: the statistics show no rows, and the
        // next reset starts a list holding just its own checkout.
        Files.write(Logs.json().toPath(), "{\"checkoutList\": null}".getBytes("UTF-8"));
        assertEquals(0, Robolectric.buildActivity(StatisticActivity.class).setup().get().getListView().getCount());
        tap(activity, "Shot", 1);
        binding.btnReset.performClick();
        assertEquals(1, GsonHelper.readCheckout().checkoutList.size());
    }

    private static List<String> names(ViewGroup container) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            names.add(((TextView) container.getChildAt(i).findViewById(R.id.productbutton_name)).getText().toString());
        }
        return names;
    }
}
