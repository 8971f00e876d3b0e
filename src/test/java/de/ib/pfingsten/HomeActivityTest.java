/*
 * Runs every test twice through the parameterized runner, once on HomeActivity and once on
 * HomeActivity1, which share button names and behaviour but have their own layouts and binding
 * classes, so binding views are looked up by field name through reflection. The static helpers
 * find a product button's fragment by its model's name, tap it, read its count or restart an
 * activity after a simulated process death; BarActivityTest and CsvHelperTest use them too. Every
 * test starts from deleted logs.
 */
package de.ib.pfingsten;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.ib.pfingsten.databinding.ProductButtonBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the two registers for THEKE and BAR, each on its own layout. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Names of the buttons shown for each register; buttons with an empty name are left out, as
     * shownButtons skips them.
     */
    static final List<String> THEKE = Arrays.asList("Bier", "Wasser", "Soft", "Schorle gr.", "Schorle kl.", "Wein Fl.", "Wein kl.", "Becher", "Flasche");
    static final List<String> BAR = Arrays.asList("Havana", "Gin Tonic", "Wo. OCL", "Wo. Pump", "Shot", "Flying H.", "Sekt", "Sekt Fl.", "Becher", "Flasche");

    /**
     * Each run is named after the class its first parameter holds.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> registers() {
        return Arrays.asList(new Object[][] {{HomeActivity.class}, {HomeActivity1.class}});
    }

    private final Class<? extends AppCompatActivity> register;
    private ActivityController<? extends AppCompatActivity> controller;
    private AppCompatActivity activity;
    /**
     * Typed as the common ViewDataBinding since the class differs per layout; view() reaches its
     * fields by name.
     */
    private ViewDataBinding binding;

    public HomeActivityTest(Class<? extends AppCompatActivity> register) {
        this.register = register;
    }

    @Before
    public void start() throws Exception {
        Logs.clear();
        show(Robolectric.buildActivity(register).setup());
    }

    private void show(ActivityController<? extends AppCompatActivity> started) {
        controller = started;
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
        binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void startShowsThekeWithBecherAndFlascheAtZero() throws Exception {
        assertEquals(THEKE.size(), shownButtons(activity).size());
        assertTrue(shownButtons(activity).containsAll(THEKE));
        assertEquals("0,00 €", header("tvSum"));
    }

    @Test
    public void tapsCountAndTheHeaderSumsPriceAndPfand() throws Exception {
        tap(activity, "Bier", 3);
        tap(activity, "Flasche", 1);

        assertEquals("3", count(activity, "Bier"));
        // Three Bier at 2,50 plus 2,00 Pfand make 13,50, and the Flasche takes 1,00 off.
        assertEquals("12,50 €", header("tvSum"));
        assertEquals("3", header("tvBecherOutCount"));
        assertEquals("1", header("tvFlaschenInCount"));
        assertEquals("0", header("tvBecherInCount"));
        assertEquals("0", header("tvFlaschenOutCount"));
        // With three cups out and one bottle in, two Pfand marks are expected, shown both in
        // tvMarkenOutCount and in the collapsed header's textView.
        assertEquals("2", header("tvMarkenOutCount"));
        assertEquals("2", header("textView"));
    }

    @Test
    public void pfandOfOneCountsBottlesOutZeroNoMarksMinusTwoCupsIn() throws Exception {
        tap(activity, "Wasser", 1);
        tap(activity, "Wein Fl.", 1);
        tap(activity, "Becher", 1);

        assertEquals("10,00 €", header("tvSum"));
        assertEquals("1", header("tvFlaschenOutCount"));
        assertEquals("1", header("tvBecherInCount"));
        assertEquals("0", header("tvBecherOutCount"));
        assertEquals("0", header("tvMarkenOutCount"));
    }

    @Test
    public void headerTapSwapsTheGroupsAndShowsPreisAndPfand() throws Exception {
        assertTrue(view("textView").isShown());
        assertFalse(view("tvBecherOutCount").isShown());

        // A tap, unlike a long press, only swaps the header's groups and shows price and Pfand on
        // each button; idling lets the binding apply it.
        view("header").performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(view("textView").isShown());
        assertTrue(view("tvBecherOutCount").isShown());
        ProductButtonBinding bier = DataBindingUtil.getBinding(fragment(activity, "Bier").getView());
        assertTrue(bier.detailInfo.isShown());
        assertEquals("2,50", bier.productbuttonTvPreis.getText().toString());
        assertEquals("2,00", bier.productbuttonTvPfand.getText().toString());
        // The button with an empty name fills a place in the grid and shows no details even while
        // they are switched on.
        ProductButtonBinding dummy = DataBindingUtil.getBinding(fragment(activity, "").getView());
        assertFalse(dummy.detailInfo.isShown());
    }

    @Test
    public void resetWritesOneCsvCheckoutAndZeroes() throws Exception {
        tap(activity, "Bier", 2);
        view("btnReset").performClick();
        shadowOf(getMainLooper()).idle();

        // One line of column names and one checkout line: column 1 holds the register, column 2
        // the total, and each product has a column named after it.
        List<String> lines = Logs.csvLines();
        assertEquals(2, lines.size());
        List<String> columns = Arrays.asList(lines.get(0).split(","));
        String[] checkout = lines.get(1).split(",");
        assertEquals("Timestamp", columns.get(0));
        assertEquals("THEKE", checkout[1]);
        // Two Bier at 2,50 plus 2,00 Pfand each make 9,00.
        assertEquals("9.0", checkout[2]);
        assertEquals("2", checkout[columns.indexOf("Bier")]);
        assertEquals("0", count(activity, "Bier"));
        assertEquals("0,00 €", header("tvSum"));

        // A reset with nothing counted writes no further line.
        view("btnReset").performClick();
        assertEquals(2, Logs.csvLines().size());
    }

    @Test
    public void longPressLogsUnderThekeAndSwitchesToBar() throws Exception {
        tap(activity, "Bier", 1);
        // The long press first logs what is counted under the register shown before the switch,
        // then swaps to the BAR buttons with the counts at zero.
        view("header").performLongClick();
        shadowOf(getMainLooper()).idle();

        assertEquals("THEKE", Logs.csvLines().get(1).split(",")[1]);
        assertEquals(BAR.size(), shownButtons(activity).size());
        assertTrue(shownButtons(activity).containsAll(BAR));
        assertEquals("0", count(activity, "Bier"));

        // Switching back with nothing counted logs nothing, so the log still holds one checkout.
        view("header").performLongClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shownButtons(activity).containsAll(THEKE));
        assertEquals(2, Logs.csvLines().size());
    }

    @Test
    public void afterProcessDeathTheShownButtonsKeepCountingAndLogging() throws Exception {
        // Switches to BAR before counting, so the restart has to bring back the register as well
        // as the count.
        view("header").performLongClick();
        tap(activity, "Havana", 1);

        show(restartAfterProcessDeath(controller));
        tap(activity, "Havana", 1);

        assertEquals(BAR.size(), shownButtons(activity).size());
        assertEquals("2", count(activity, "Havana"));
        // Two Havana at 5,50 each.
        assertEquals("11,00 €", header("tvSum"));
        view("btnReset").performClick();
        shadowOf(getMainLooper()).idle();
        List<String> columns = Arrays.asList(Logs.csvLines().get(0).split(","));
        String[] checkout = Logs.csvLines().get(1).split(",");
        assertEquals("BAR", checkout[1]);
        assertEquals("2", checkout[columns.indexOf("Havana")]);
        assertEquals("0", count(activity, "Havana"));
    }

    private View view(String field) throws Exception {
        // Public fields of a generated binding are named after the view ids, so the same names
        // reach the views of both layouts.
        return (View) binding.getClass().getField(field).get(binding);
    }

    private String header(String field) throws Exception {
        return ((TextView) view(field)).getText().toString();
    }

    static ProductButtonFragment fragment(AppCompatActivity activity, String name) {
        // Every fragment of the activity is taken to be a product button; the first whose model
        // has the name is returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (((ProductButtonFragment) fragment).getViewModel().getName().equals(name)) {
                return (ProductButtonFragment) fragment;
            }
        }
        // An unknown name fails the test at once instead of giving null to the caller.
        throw new AssertionError("no button " + name);
    }

    /**
     * Saves the activity's state as the system does before it kills the process, and starts the
     * same activity anew from that state, sent through a Parcel as it would be.
     */
    static <T extends AppCompatActivity> ActivityController<T> restartAfterProcessDeath(ActivityController<T> controller) {
        Bundle state = new Bundle();
        // The lifecycle runs in the order the system uses, with the state saved after stop and
        // before the activity is destroyed.
        controller.pause().stop().saveInstanceState(state).destroy();
        Parcel parcel = Parcel.obtain();
        // Writing the Bundle into a Parcel and reading it back puts every value through real
        // marshalling, as across a process boundary; the position must go back to 0 before
        // reading.
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        // The class loader lets the app's own Parcelable or Serializable values be recreated.
        Bundle restored = parcel.readBundle(HomeActivityTest.class.getClassLoader());
        parcel.recycle();
        // setup(restored) hands the Bundle to a new instance of the same class as its saved state.
        return Robolectric.buildActivity((Class<T>) controller.get().getClass()).setup(restored);
    }

    static void tap(AppCompatActivity activity, String name, int times) {
        for (int i = 0; i < times; i++) {
            fragment(activity, name).getView().findViewById(R.id.productbutton_glRoot).performClick();
        }
        // The looper is idled once, after all clicks, so posted binding updates show before the
        // caller reads.
        shadowOf(getMainLooper()).idle();
    }

    static String count(AppCompatActivity activity, String name) {
        return ((TextView) fragment(activity, name).getView().findViewById(R.id.productbutton_anzahl)).getText().toString();
    }

    static List<String> shownButtons(AppCompatActivity activity) {
        List<String> names = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            String name = ((ProductButtonFragment) fragment).getViewModel().getName();
            // Hidden buttons and empty-named ones are left out; isShown needs the view and all its
            // parents to be visible.
            if (fragment.getView().isShown() && !name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }
}
